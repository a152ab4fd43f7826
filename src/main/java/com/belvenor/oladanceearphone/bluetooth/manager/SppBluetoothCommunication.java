/*
 * Manages a serial (SPP) Bluetooth link to one device, described by a DeviceData, through a
 * BTManager. connectDevice first tears down any earlier link. It then builds a connection whose
 * state and read callbacks feed an RxJava chain that races a 20-second timeout, and it reports
 * results through the inherited connection state holder. Incoming bytes from runner devices are
 * rebuilt into GAIA packets by DataAnalyser and unpacked in recvRunner. Other incoming bytes are
 * checked for MP3 commands before falling through to onDeviceDataReceived. Writes need the holder
 * to report connected.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import cn.wandersnail.bluetooth.BTManager;
import cn.wandersnail.bluetooth.ConnectCallback;
import cn.wandersnail.bluetooth.Connection;
import cn.wandersnail.bluetooth.EventObserver;
import cn.wandersnail.bluetooth.UUIDWrapper;
import cn.wandersnail.bluetooth.WriteCallback;
import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.Tag;
import cn.wandersnail.commons.poster.ThreadMode;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveMp3Command;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothConnectException;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.util.Utils;
import com.qualcomm.qti.libraries.gaia.GaiaException;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBREDR;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Instances come only from create; the manager given there is replaced by the one from
 * AppApplication when initDevice runs.
 */
public class SppBluetoothCommunication extends BluetoothCommunication {

    private static final String TAG = "SppBluetoothCommunication";

    /**
     * Holds the pending connect chain so that disconnectDevice can cancel it by clearing this
     * container, which also stops the 200 ms delay and the timeout timer.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private BTManager mBTManager;

    /**
     * Set on every connect attempt and used unguarded by both write paths, so writes before the
     * first connect attempt would hit a null reference.
     */
    private Connection mBluetoothConnection;

    /**
     * The same wrapper is passed to createConnection and releaseConnection, so the channel is
     * keyed by MAC address plus this UUID in both calls.
     */
    private static final UUIDWrapper CMD_UUID_WRAPPER = UUIDWrapper.useDefault();

    private SppBluetoothCommunication(BTManager manager, DeviceData deviceData) {
        mBTManager = manager;
        mDeviceData = deviceData;
    }

    public static SppBluetoothCommunication create(BTManager manager, DeviceData deviceData) {
        return new SppBluetoothCommunication(manager, deviceData);
    }

    /* 初始化连接参数
     * */
    @Override
    protected void initDevice(Context context) {
        mBTManager = AppApplication.getBTManager(context);
    }

    private String _getMacAddress(){
          return mDeviceData.getDeviceId();
    }

    @Override
    protected void connectDevice() {
        LogUtils.i("SPP设备连接:开始连接"+_getMacAddress());

        // Releasing first means a repeated connect never leaves two channels for the same MAC; it
        // also clears any earlier pending chain and marks the holder disconnected.
        disconnectDevice();

        // The 200 ms delay gives the release above time to settle before a new channel is created
        // on the io scheduler.
        mCompositeDisposable.add(
                Observable.just(true)
                        .delay(200, TimeUnit.MILLISECONDS)
                        .flatMap(b -> Observable.create((ObservableEmitter<Boolean> emitter) -> {
                                    // The observer's callbacks are the only source of the
                                    // emitter's events: state 4 emits success, while states 0 and
                                    // 5, a null connection or a failed connect emit errors.
                                    Connection connection = mBTManager.createConnection(_getMacAddress(), CMD_UUID_WRAPPER, new EventObserver() {
                                        @Observe
                                        @RunOn(ThreadMode.MAIN)
                                        @Tag("onConnectionStateChanged")
                                        @Override
                                        public void onConnectionStateChanged(BluetoothDevice device, UUIDWrapper uuid, int connectionState) {
                                            LogUtils.i("SPP设备连接:state:"+connectionState);
                                            // States 2 and 3 only log; state 1 is the only one
                                            // that updates the holder before the chain completes.
                                            switch (connectionState) {
                                                case 3:
                                                    Utils.LogE("SPP设备连接 通道连接状态更新: 已配对");
                                                    break;
                                                case 2:
                                                    Utils.LogE("SPP设备连接 通道连接状态更新: 配对中");
                                                    break;
                                                case 1:
                                                    Utils.LogE("SPP设备连接 设备（%s）通道连接状态: 连接中" + device.getAddress());
                                                    mConnectionStateHolder.updateState(BleConnectionStatus.CONNECTING, true);
                                                    break;
                                                case 4:
                                                    Utils.LogE("SPP设备连接 设备（%s）通道连接状态: 已连接" + device.getAddress());
                                                    // Emitting here wins the race against the timer,
                                                    // which is then disposed; the emitter stays open, so
                                                    // a later state 0 or 5 still reaches the error
                                                    // handler.
                                                    if (!emitter.isDisposed()) {
                                                        emitter.onNext(true);
                                                    }
                                                    break;
                                                case 0:
                                                    Utils.LogE("SPP设备连接 设备（%s）通道连接状态: 已断开" + device.getAddress());
                                                    // The reassembly buffer is reset on this state so
                                                    // that a partly received packet is not joined to
                                                    // bytes from the next link.
                                                    mAnalyser.reset();
                                                    if (!emitter.isDisposed()) {
                                                        emitter.onError(new BluetoothConnectException(BleConnectionStatus.DISCONNECTED));
                                                    }
                                                    break;
                                                case 5:
                                                    Utils.LogE("SPP设备连接 设备（%s）通道连接状态: 已释放" + device.getAddress());
                                                    // A release event is posted on the bus with the MAC
                                                    // before the error is emitted, so listeners hear of
                                                    // it even when the chain is already disposed.
                                                    new MsgEvent(MsgEvent.MSG_BLE_RELEASED).setData(_getMacAddress()).post();
                                                    if (!emitter.isDisposed()) {
                                                        emitter.onError(new BluetoothConnectException(BleConnectionStatus.DISCONNECTED));
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }

                                        @Observe
                                        @Override
                                        public void onRead(BluetoothDevice device, UUIDWrapper uuid, byte[] val) {
                                            Utils.LogE("BTManager spp onRead:"+ ConvertUtils.bytes2HexString(val));
                                            // Runner devices send framed GAIA data, so their bytes
                                            // bypass the MP3 check and go straight to the stream
                                            // reassembler.
                                            if (mDeviceData.isRunner()){
                                                mAnalyser.analyse(val);
                                                return;
                                            }
                                            // Parsing may throw on short or unexpected input; the
                                            // flag then stays false and the finally block hands
                                            // the bytes to the generic handler.
                                            boolean isMp3 = false;
                                            try {
                                                BasicReceiveMp3Command command = new BasicReceiveMp3Command(val);
                                                Utils.LogE("BTManager 音频数据:" + command.cmdType);
                                                // Only the two MP3 command types are posted to the
                                                // RTC record bus; any other parsed command is
                                                // treated as ordinary device data.
                                                if (command.cmdType == BleCmdType.handle_Mp3_data.getType() || command.cmdType== BleCmdType.handle_Music_Mp3_data.getType()) {
                                                    isMp3 = true;
                                                    LiveEventBus.get(LiveBusConfig.RTC.RTC_RECORD_MP3).post(command);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                isMp3 = false;
                                            } finally {
                                                Utils.LogE("BTManager 音频数据:isMp3:" + isMp3);
                                                if (!isMp3) {
                                                    onDeviceDataReceived(val);
                                                }
                                            }
                                        }
                                    });
                                    mBluetoothConnection = connection;
                                    // A null connection from createConnection fails fast with
                                    // CONNECT_FAILED instead of waiting for the 20-second timeout.
                                    if (mBluetoothConnection == null) {
                                        Utils.LogE("创建连接失败：");
                                        if (!emitter.isDisposed()) {
                                            emitter.onError(new BluetoothConnectException(BleConnectionStatus.CONNECT_FAILED));
                                        }
                                    } else {
                                      // onSuccess only logs; success is reported solely when the
                                      // state callback delivers state 4.
                                      mBluetoothConnection.connect(new ConnectCallback() {
                                            @Override
                                            public void onSuccess() {
                                                LogUtils.i("SPP设备连接:onSuccess:"+_getMacAddress());
                                            }

                                            @Override
                                            public void onFail(String errorMessage, Throwable t) {
                                                Utils.LogE("连接设备失败：" + errorMessage);
                                                // The failure is posted on the bus with the error
                                                // text and MAC, and the chain then fails with
                                                // CONNECT_FAILED.
                                                LogUtils.i("SPP设备连接:连接设备失败:"+errorMessage+"  mac:"+_getMacAddress());
                                                new MsgEvent(MsgEvent.MSG_SPP_CONNECT_FAIL).setErrorMsg(errorMessage).setData(_getMacAddress()).post();
                                                if (!emitter.isDisposed()) {
                                                    emitter.onError(new BluetoothConnectException(BleConnectionStatus.CONNECT_FAILED));
                                                }
                                            }
                                        });
                                    }

                                })
                                        .ambWith(Observable.timer(20, TimeUnit.SECONDS)
                                                .flatMap(delay -> Observable.<Boolean>error(new BluetoothConnectException(BleConnectionStatus.CONNECTING_TIMEOUT)))))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> mConnectionStateHolder.updateState(BleConnectionStatus.CONNECTED, true), throwable -> {
                            // Errors from any source end here: a timeout gives CONNECTING_TIMEOUT,
                            // and state 0 or 5 gives DISCONNECTED.
                            XLog.tag(TAG).e(throwable);
                            if (throwable instanceof BluetoothConnectException) {
                                // The holder first receives the specific failure type, and then
                                // disconnectDevice below overwrites it with DISCONNECTED without
                                // the notify flag.
                                mConnectionStateHolder.updateState(((BluetoothConnectException) throwable).getType(), true);
                            }
                            // Releasing after a failure leaves no half-open channel; it also
                            // clears the container that holds this very subscription.
                            disconnectDevice();
                        }));

    }

    @Override
    protected void disconnectDevice() {
        Utils.LogE("SPP设备连接 断开与设备(%s)的连接..." + _getMacAddress());
        // Clearing before the release disposes the emitter, so the state callbacks fired by the
        // release see isDisposed and emit nothing further.
        mCompositeDisposable.clear();
        mBTManager.releaseConnection(_getMacAddress(), CMD_UUID_WRAPPER);
        // The holder may be null when this runs from connectDevice before it is set, so the update
        // is skipped in that case.
        if (mConnectionStateHolder != null) {
            mConnectionStateHolder.updateState(BleConnectionStatus.DISCONNECTED, false);
        }
    }

    @Override
    protected void writeDataToDevice(byte[] value) {
        // Commands are dropped, with only a log line, when the holder is missing or not connected;
        // callers get no error.
        if (mConnectionStateHolder == null || !mConnectionStateHolder.isConnected()) {
            Utils.LogE("连接已断开，停止下发指令。");
            return;
        }

        WriteCallback writeCallback = (device1, tag, value1, success) -> {
        };
        byte[]  sendData = value;
        // Runner payloads are wrapped in a GAIA frame before sending; if building the frame
        // throws, the write is silently abandoned.
        if (mDeviceData.isRunner()) {
            // Wrap the data in a GAIA packet (vendor 10, command 560)
            GaiaPacketBREDR packet = new GaiaPacketBREDR(10, 560, value, false);
            try {
                sendData = packet.getBytes();
            } catch (GaiaException e) {
                return;
            }
        }
        // Covers a null input array on the non-runner path, where the value is passed through
        // unchanged.
        if (sendData == null) {
            Utils.LogE("SPP写入数据到【失败】...【MAC 地址: " + mDeviceData.getMacAddress() + "】");
            return;
        }
        // The write result is only logged; the caller of this method never learns whether the
        // write succeeded.
        mBluetoothConnection.write("待定", sendData, (device1, tag1, value1, success) -> {
            if (success) {
                Utils.LogE("SPP写入数据到【成功】...【MAC 地址: " + device1.getAddress() + "】【tag: " + tag1 + "】");
            } else {
                Utils.LogE("SPP写入数据到【失败】...【MAC 地址: " + device1.getAddress() + "】【tag: " + tag1 + "】");
            }
        });
    }

    @Override
    public void send(byte[] data, Listnener listnener) {
        // Unlike writeDataToDevice, the data is sent as given with no GAIA wrapping, even for
        // runner devices. The listener must be non-null because it receives onResult on success
        // and onCancel on failure.
        if (mConnectionStateHolder==null){
            return;
        }
        if (!mConnectionStateHolder.isConnected()) {
            Utils.LogE("连接已断开，停止下发指令。");
            return;
        }
        Utils.LogE("spp send:"+ConvertUtils.bytes2HexString(data, true));
        mBluetoothConnection.write("待定", data, (device1, tag1, value1, success) -> {
            if (success) {
              listnener.onResult();
            } else {
                listnener.onCancel();
            }
        });
    }

    private void recvRunner(byte[] value){
        try {
            GaiaPacketBREDR bredr = new GaiaPacketBREDR(value);
            // 0x230 equals 560, the same command id that writeDataToDevice uses to wrap outgoing
            // runner data.
            if (bredr.getCommand() == 0x230) {
                byte[] payload = bredr.getPayload();
                // Drops the first payload byte; the byte after it is read below as the header.
                byte[] data = ArrayUtils.subArray(payload, 1, payload.length);
                Utils.LogE("spp recvRunner:"+ConvertUtils.bytes2HexString(data));
                int pos = 0;
                int header = (data[pos++] & 255);
                Utils.LogE("spp recvRunner:header："+header);
                // Only data whose header is 0xa0 reaches the generic handler, and the header byte
                // stays in the array passed on; other headers on this command are dropped.
                if (header == 0xa0) {
                    onDeviceDataReceived(data);
                }
            } else {
                // Packets with any other command go to the bus whole, GAIA header included.
                new MsgEvent(MsgEvent.MSG_RUNNER_MSG).setData(value).post();
            }
        }catch (Exception e){
            // Parse errors and empty data, which makes the header read go out of range, are both
            // swallowed here with only a log line.
            Utils.LogE("runner 解析错误");
        }
    }

    /**
     * Shared by onRead, which feeds it, and by the disconnect state, which resets it; it keeps
     * partial-packet state between reads.
     */
    DataAnalyser mAnalyser = new DataAnalyser();

    /**
     * Rebuilds GAIA packets from a byte stream that may split or join packets across reads. It
     * finds a start byte, reads the length from the header and hands each finished packet to
     * recvRunner.
     */
    private class DataAnalyser {

        private int mmReceivedLength;     // Received bytes quantity
        private int mmExpectedLength;     // Expected total number of bytes in the current packet
        private final byte[] mmData;      // Array containing the bytes of the packet
        private int mmFlags;              // The flags byte in the header of the current packet

        /**
         * 263 bytes is both the buffer size and the default expected length, used until the length
         * byte is read.
         */
        private DataAnalyser() {
            mmData = new byte[263];
            mmExpectedLength = 263;
            mmReceivedLength = 0;
        }

        /**
         * The buffer is not cleared; the next packet overwrites it from index 1.
         */
        private void reset() {
            mmReceivedLength = 0;
            mmExpectedLength = 263;
        }

        /**
         * A zero received count means the analyser is waiting for a start byte, and any other byte
         * seen in that state is skipped.
         */
        private void analyse(byte[] received) {
            for (int i = 0; i < received.length; i++) {
                // Once a packet has started, every byte is stored, including 0xFF, so a 0xFF
                // inside a payload does not restart the frame.
                if (mmReceivedLength > 0 && mmReceivedLength < 263) {
                    mmData[mmReceivedLength] = received[i];
                    // For example FF, x, 0x01, 0x04: the flags byte has bit 0 set and the length
                    // byte is 4, so the expected length becomes 8+4+1 = 13. The packet is then
                    // complete when the thirteenth byte arrives.
                    if (mmReceivedLength == 2) {
                        // flags byte
                        mmFlags = received[i];
                    } else if (mmReceivedLength == 3) {
                        // payload length byte: header (8) + payload + optional checksum byte
                        mmExpectedLength = 8 + ((short) (received[i] & 0xFF)) + (((mmFlags & 1) != 0) ? 1 : 0);
                    }
                    mmReceivedLength += 1;
                    // With the 263 default, completion is only possible after the length byte at
                    // index 3 has set the real expected length.
                    if (mmReceivedLength == mmExpectedLength) {
                        byte[] packet = new byte[mmReceivedLength];
                        System.arraycopy(mmData, 0, packet, 0, mmReceivedLength);
                        // The analyser is reset before the packet is dispatched, so the dispatch
                        // code always sees a fresh analyser.
                        reset();
                        recvRunner(packet);
                    }
                } else if (received[i] == -1) {
                    // start of packet (0xFF)
                    mmReceivedLength = 1;
                } else if (mmReceivedLength >= 263) {
                    // A length byte of 255 with flag bit 0 set expects 264 bytes, so the counter
                    // stops at 263. The next byte is then dropped and the analyser reset, unless
                    // that byte is 0xFF, which starts a new packet.
                    Log.w(TAG, "Packet is too long: received length is bigger than the maximum length of a GAIA packet. Resetting analyser.");
                    reset();
                }
            }
        }
    }
}
