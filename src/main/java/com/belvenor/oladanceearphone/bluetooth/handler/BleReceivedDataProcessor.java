/*
 * Splits an incoming byte stream into whole command frames and emits each one on a subject.
 * process joins new bytes to any leftover tail, reads each frame's length from its second byte,
 * emits every complete frame and keeps the rest for the next call. processSpp passes data on
 * unsplit, and reset drops the tail.
 */
package com.belvenor.oladanceearphone.bluetooth.handler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Arrays;

public class BleReceivedDataProcessor {
    /**
     * -1 means the next frame's length has not been read yet.
     */
    private int _currentCmdLength = -1;
    private byte[] _allData = {};

    private final PublishSubject<byte[]> _dataSubject = PublishSubject.create();

    public Observable<byte[]> observeDataProcess() {
        return _dataSubject.toSerialized();
    }

    public synchronized void reset() {
        _allData = new byte[0];
        _currentCmdLength = -1;
    }

    public synchronized void processSpp(byte[] data) {
        _dataSubject.onNext(data);
    }

    public synchronized void process(byte[] data) {

        int newAllDataLength = _allData.length + data.length;

        if (_allData.length != 0) {
            byte[] target = new byte[newAllDataLength];
            System.arraycopy(_allData, 0, target, 0, _allData.length);
            System.arraycopy(data, 0, target, _allData.length, data.length);
            data = target;
        }

        do {
            if (_currentCmdLength == -1) {
                if (data.length < 2) {
                    break;
                }
                // 第二个字节为数据长度，整条指令再加 3 个字节
                _currentCmdLength = (data[1] & 0xFF) + 3;
            }
            // A length byte of 0x05 gives a frame of 5 + 3 = 8 bytes; from 12 buffered bytes, 8
            // are emitted and 4 remain as the start of the next frame.
            if (data.length >= _currentCmdLength && _currentCmdLength != -1) {
                _dataSubject.onNext(Arrays.copyOfRange(data, 0, _currentCmdLength));
                data = Arrays.copyOfRange(data, _currentCmdLength, data.length);
                _currentCmdLength = -1;
            }
        } while (data.length >= _currentCmdLength && data.length != 0);

        _allData = data;
    }


}
