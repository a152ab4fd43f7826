/*
 * Sends commands to one earphone device and matches its replies, timeouts and notices back to the
 * callers. transmitCommand registers a wrapper under the command's key in mSendCommandMap and then
 * writes the bytes. Data arriving from BluetoothCommunication is routed by kind: button frames,
 * replies and notices. A button frame or reply whose key matches a pending entry completes that
 * wrapper and removes it. A one-second timer handles pending entries that time out and closes the
 * connection after repeated timeouts. Availability changes from the state holder start and stop
 * that timer and empty the map.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommandWrapper;
import com.belvenor.oladanceearphone.bluetooth.command.CommandResultCallback;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicReceiveNoticeCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BasicWriteNoticeCommand;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BtnCommand;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdException;
import com.belvenor.oladanceearphone.bluetooth.handler.BleNotificationHandler;
import com.belvenor.oladanceearphone.bluetooth.handler.BleReceivedDataProcessor;
import com.belvenor.oladanceearphone.bluetooth.notification.BudsNotification;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.TimerUtil;
import com.belvenor.oladanceearphone.util.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.single.SingleToObservable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BluetoothCommandManager {
    protected BluetoothConnectionStateHolder mConnectionStateHolder;
    private BluetoothCommunication mCommunication;
    private TimerUtil mCommandTimeoutTimer;

    /**
     * Pending commands keyed by BasicCommand.getKey(). Every read and write locks this map,
     * because the timer thread, the receive path and transmitCommand all touch it. Sending a
     * second command with the same key replaces the first wrapper, which is then no longer
     * reachable for a reply or a timeout.
     */
    final Map<String, BluetoothCommandWrapper<?, ?>> mSendCommandMap
            = new HashMap<>();

    private final BleReceivedDataProcessor _receivedDataProcessor
            = new BleReceivedDataProcessor();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Read by transmitCommand and by both callbacks. While it is false, new commands are not
     * written, and results that arrive late are dropped without reaching the subscriber.
     */
    private Boolean mIsDeviceAvailable = false;
    private Consumer<BudsNotification> mBleNotificationListener;

    /**
     * One shared source of parsed notices. The emitter of the first subscription is captured in
     * mBleNotificationListener, which onReceivedNoticeData passes to BleNotificationHandler.
     * share() keeps a single upstream for all subscribers. If every subscriber leaves and a new
     * one arrives, the field is overwritten with the new emitter's lambda.
     */
    private final Observable<BudsNotification> budsNotificationObservable =
            Observable.<BudsNotification>create(emitter ->
                            mBleNotificationListener = content -> {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(content);
                                }
                            })
                    .share();

    public Observable<BudsNotification> getBudsNotificationObservable() {
        // Subscription work runs on the IO scheduler, and notices are delivered on the Android
        // main thread.
        return budsNotificationObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static final String TAG = "BluetoothCommandManager";

    private BluetoothCommandManager(BluetoothConnectionStateHolder connectionStateHolder, BluetoothCommunication communication) {
        mConnectionStateHolder = connectionStateHolder;
        mCommunication = communication;
        _setup();
    }

    public static BluetoothCommandManager create(BluetoothConnectionStateHolder connectionStateHolder, BluetoothCommunication communication) {
        return new BluetoothCommandManager(connectionStateHolder, communication);
    }

    private void _setup() {
        mCompositeDisposable.clear();
        // The state holder's availability signal drives the timer and the map. Disposing this
        // subscription also runs onDeviceConnectionInvalid, so tearing down the composite stops
        // the timer as well.
        mCompositeDisposable.add(mConnectionStateHolder.getDeviceConnectionAvailable()
                .doOnDispose(this::onDeviceConnectionInvalid)
                .subscribe(available -> {
                    if (available) {
                        onDeviceConnectionReady();
                    } else {
                        onDeviceConnectionInvalid();
                    }
                })
        );

        mCompositeDisposable.add(mCommunication.receivedDataFromDevice()
                .subscribe(data -> {
                    Utils.LogE("【接收到设备数据】： " + ConvertUtils.bytes2HexString(data));
                    // For breaker devices, raw data goes to the processor, whose output comes back
                    // through observeDataProcess below and then takes the same onReceivedFrame
                    // path. For other devices, each received chunk is handled directly as one
                    // frame.
                    if (mCommunication.mDeviceData.isBreaker()) {
                        _receivedDataProcessor.process(data);
                    } else {
                        onReceivedFrame(data);
                    }
                }, e -> XLog.tag(TAG).e(e))
        );

        mCompositeDisposable.add(_receivedDataProcessor.observeDataProcess()
                .subscribe(this::onReceivedFrame, e -> Utils.LogE(e.getMessage())));
    }

    /**
     * A frame whose handling throws (a notice type a handler refuses, a short frame) is logged and
     * dropped; thrown into the subscriptions above, it would end them and every later reply of
     * this device would be lost.
     */
    private void onReceivedFrame(byte[] data) {
        try {
            onReceivedAnCompleteData(data);
        } catch (RuntimeException e) {
            XLog.tag(TAG).e(e);
        }
    }

    /**
     * Runs on every availability emission, including repeated ones. Entries from an earlier
     * connection are dropped, and the timeout cycle starts, creating the timer on first use.
     */
    public void onDeviceConnectionReady() {
        mIsDeviceAvailable = true;
        clearSendCommandMap();
        startCommandTimeoutTimer();
    }

    /**
     * Also resets the frame processor, so any state it holds from the lost connection is cleared.
     */
    public void onDeviceConnectionInvalid() {
        mIsDeviceAvailable = false;
        stopCommandTimeoutTimer();
        clearSendCommandMap();
        _receivedDataProcessor.reset();
    }

    private void clearSendCommandMap() {
        synchronized (mSendCommandMap) {
            mSendCommandMap.clear();
        }
    }

    public <T extends BleDataParsable> Observable<T> transmitCommand(
            BasicCommand command, Class<T> receivedCommandType
    ) {
        // Nothing is sent until subscription. If the device is unavailable at that point, the
        // source returns without signalling, so the subscriber gets neither a value nor an error.
        return new SingleToObservable<T>(observer -> {
            if (!mIsDeviceAvailable) {
                return;
            }

            CommandResultCallback<T> callback = new CommandResultCallback<T>() {
                @Override
                public void onError(BluetoothCmdException e) {
                    if (!mIsDeviceAvailable) {
                        return;
                    }
                    observer.onError(e);
                    Utils.LogE("蓝牙result data: onError" + e.getClass().getName());
                }

                @Override
                public void onSuccess(T data) {
                    if (!mIsDeviceAvailable) {
                        return;
                    }
                    if (data != null) {
                        // A successful reply is tagged with this device's MAC address, and the
                        // persisted timeout counter stored under that address is reset to 0.
                        data.id = mConnectionStateHolder.getMacAddress();
                        LogUtils.i("蓝牙result:清空超时次数:deviceID:" + data.id);
                        SpUtls.put("DEVICE_TIMEOUT_COUNT" + data.id, 0);
                    }
                    observer.onSuccess(data);
                    Utils.LogE("蓝牙result data:" + GsonUtils.toJson(data));
                }
            };

            // The wrapper is registered before the bytes are written, and under the same lock the
            // receive handlers take. A fast reply therefore cannot be looked up before its entry
            // exists.
            synchronized (mSendCommandMap) {
                String type = command.getCmdType().getDesc();
                Utils.LogE("蓝牙send data：" + Integer.toHexString(command.getCmdType().getType()) + "--" + type);
                Utils.LogE("蓝牙send basicCommand：" + command.toString());

                String key = command.getKey();
                mSendCommandMap.put(key, BluetoothCommandWrapper.createBasicWrapper(command, callback, receivedCommandType));

                writeCommand(command.getCommandData());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void writeCommand(byte[] cmdData) {
        String log = ConvertUtils.bytes2HexString(cmdData);
        Utils.LogE("【下发数据到设备】：" + ConvertUtils.bytes2HexString(cmdData));
        mCommunication.writeDataToDevice(cmdData);
    }

    private void onReceivedAnCompleteData(byte[] data) {
        Utils.LogE("【接收到一条完整的设备数据】：" + ConvertUtils.bytes2HexString(data));
        // Button-type devices parse every frame as a BtnCommand. If no command is pending under
        // its key, the frame is posted as MSG_BTN_NOTYFY with the device MAC and the raw bytes.
        // Otherwise it completes that pending command, which is then removed.
        if (mCommunication.mDeviceData.isBtn()) {
            BtnCommand command = BtnCommand.recvData(data);
            final String key = command.getKey();
            synchronized (mSendCommandMap) {
                final BluetoothCommandWrapper<?, ?> waitingResultCommandWrapper = mSendCommandMap.get(key);
                if (waitingResultCommandWrapper == null) {
                    MsgEvent t = new MsgEvent(MsgEvent.MSG_BTN_NOTYFY);
                    t.setMacAddress(mCommunication.mDeviceData.getMacAddress());
                    t.setData(data);
                    t.post();
                    return;
                } else {
                    Utils.LogE("回复指令 (" + command.getCommandTypeDesc() + ") 【匹配发送指令成功】，准备下一步处理中...");
                    waitingResultCommandWrapper.onBtnReceived(command);
                    mSendCommandMap.remove(key);
                    return;
                }
            }
        }
        // Byte 3 decides the kind of frame: its signed decimal value is parsed back and tested for
        // parity. Even means a reply, odd means a notice. For example, 0x12 gives "18", which is
        // even, so it is a reply; 0x13 gives "19", a notice; 0xFE reads as -2 and also counts as
        // even.
        final String cmdCodeHex = String.valueOf(data[3]);
        final boolean isReplyMode = (Integer.valueOf(cmdCodeHex, 10) % 2 == 0);

        if (isReplyMode) {
            onReceivedReplyData(data);
        } else {
            onReceivedNoticeData(data);
        }
    }

    private void onReceivedReplyData(byte[] data) {
        final BasicReceiveCommand receivedCmd = new BasicReceiveCommand(data);
        Utils.LogE("【解析设备回复的指令数据】：" + receivedCmd);
        final String key = receivedCmd.getKey();
        synchronized (mSendCommandMap) {
            final BluetoothCommandWrapper<?, ?> commandWrapper = mSendCommandMap.get(key);
            // Replies with no pending entry, for example after their entry timed out or was
            // cleared on a connection change, are logged and discarded.
            if (commandWrapper == null) {
                Utils.LogE("回复指令 (" + receivedCmd.getCommandTypeDesc() + ") 【匹配发送指令失败】，放弃处理，跳过...");
                return;
            } else {
                Utils.LogE("回复指令 (" + receivedCmd.getCommandTypeDesc() + ") 【匹配发送指令成功】，准备下一步处理中...");
                // The wrapper's callback runs while the map lock is held, before the entry is
                // removed.
                commandWrapper.onReplyCommandReceived(receivedCmd);
                mSendCommandMap.remove(key);
            }
        }
    }

    private void onReceivedNoticeData(byte[] data) {
        final BasicReceiveNoticeCommand receivedNoticeCommand
                = new BasicReceiveNoticeCommand(data);

        XLog.tag(BluetoothCommandManager.TAG).i("【解析设备上报的通知数据】：" + receivedNoticeCommand);

        Utils.LogE("蓝牙result data notice：" + receivedNoticeCommand);

        //回复给设备
        final BasicWriteNoticeCommand replyCmd
                = new BasicWriteNoticeCommand(receivedNoticeCommand);

        Utils.LogE("蓝牙send data notice：" + replyCmd);

        // Every notice is acknowledged to the device before it is dispatched, whatever the handler
        // then does with it.
        writeCommand(replyCmd.getCommandData());


        // Notices from the device currently in use go through the full handler. Notices from any
        // other device go only through the talk handler.
        if (BluetoothInteractiveManager
                .shared().isCurrentUseDevice(mConnectionStateHolder.getMacAddress())) {
            BleNotificationHandler.processNotification(receivedNoticeCommand, mConnectionStateHolder.getMacAddress(), mBleNotificationListener);
        } else {
            BleNotificationHandler.processTalkNotification(receivedNoticeCommand, mConnectionStateHolder.getMacAddress(), mBleNotificationListener);
        }
    }

    private void startCommandTimeoutTimer() {
        if (mCommandTimeoutTimer == null) {
            mCommandTimeoutTimer = new TimerUtil();
        }
        // Every second, under the map lock, each pending wrapper is given the action below. That
        // action runs only if the wrapper invokes it. Removal goes through the iterator inside it,
        // which is the only change to the map allowed while iterating.
        mCommandTimeoutTimer.startCycleTimerForSecond(1, () -> {
            synchronized (mSendCommandMap) {
                if (mSendCommandMap.size() == 0) {
                    return;
                }
                Iterator<Map.Entry<String, BluetoothCommandWrapper<?, ?>>> iterator = mSendCommandMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    iterator.next().getValue().invokeCallbackOnTimeoutAndRun(() -> {
                        if (mCommunication != null && mCommunication.mDeviceData != null) {
                            // Consecutive timeouts are counted per device id in SpUtls. Example:
                            // with the counter at 0, a timeout stores 1; the next timeout finds
                            // count >= 1, resets the counter to 0 and closes the connection.
                            int count = SpUtls.getInt("DEVICE_TIMEOUT_COUNT" + mCommunication.mDeviceData.getDeviceId());
                            LogUtils.i("蓝牙result:" + "count:" + count);
                            LogUtils.i("蓝牙result:" + "getDeviceId:" + mCommunication.mDeviceData.getDeviceId());
                            if (count >= 1) {
                                SpUtls.put("DEVICE_TIMEOUT_COUNT" + mCommunication.mDeviceData.getDeviceId(), 0);
                                BluetoothInteractiveManager.shared().closeConnection(mCommunication.mDeviceData);
                            } else {
                                SpUtls.put("DEVICE_TIMEOUT_COUNT" + mCommunication.mDeviceData.getDeviceId(), count + 1);
                            }
                        }
                        iterator.remove();
                    });
                }
            }
        });
    }

    private void stopCommandTimeoutTimer() {
        // There is nothing to stop if the connection never became ready, because the timer is
        // created only in startCommandTimeoutTimer.
        if (mCommandTimeoutTimer == null) {
            return;
        }
        mCommandTimeoutTimer.closeTimer();
    }
}
