/*
 * Pairs an outgoing Bluetooth command with the callback and result class that receive its answer,
 * and turns a reply, a button frame or elapsed time into a call to onSuccess or onError. A caller
 * builds it with a factory, then either passes the matched reply to onReplyCommandReceived or
 * onBtnReceived, or polls invokeCallbackOnTimeoutAndRun. Results are built by reflection, so the
 * result class needs a public constructor that takes the payload bytes. The timeout clock starts
 * when the wrapper is created, not when the frame is written.
 */
package com.belvenor.oladanceearphone.bluetooth.command;

import com.blankj.utilcode.util.GsonUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.command.basic.BtnCommand;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdOperationFailedException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdPrasingException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdTimeoutException;

import io.reactivex.rxjava3.functions.Action;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

public class BluetoothCommandWrapper<T1 extends BluetoothCommand, T extends BleDataParsable> {
    private final static String TAG = "BluetoothCommandWrapper";
    public static final long MINUS_CHECK_IMAGE_CRC_TIMEOUT_SECOND = 20L;
    /**
     * Set at construction and read by every timeout check, so any delay between creating the
     * wrapper and writing the command uses up part of the allowance.
     */
    private final Date sendTime = new Date();
    private Class<T> resultClassType;
    private CommandResultCallback<T> resultCallback;
    private T1 command;
    /**
     * Allowance in whole seconds. Both factories set it to 5, and it is public so a caller can
     * widen it. Only the no-argument timeout check reads it.
     */
    public long timeoutSecond;

    private BluetoothCommandWrapper() {
    }

    public static <T1 extends BluetoothCommand, T2 extends BleDataParsable> BluetoothCommandWrapper<T1, T2> createBasicWrapper(T1 command, CommandResultCallback<T2> resultCallback, Class<T2> resultClassType) {
        BluetoothCommandWrapper<T1, T2> btCommand = new BluetoothCommandWrapper<>();
        btCommand.command = command;
        btCommand.resultClassType = resultClassType;
        btCommand.resultCallback = resultCallback;
        btCommand.timeoutSecond = 5L;
        return btCommand;
    }

    public static <T1 extends BluetoothCommand, T2 extends BleDataParsable> BluetoothCommandWrapper<T1, T2> createOtaWrapper(T1 command, CommandResultCallback<T2> resultCallback, Class<T2> resultClassType) {
        BluetoothCommandWrapper<T1, T2> btCommand = new BluetoothCommandWrapper<>();
        btCommand.command = command;
        btCommand.resultClassType = resultClassType;
        btCommand.resultCallback = resultCallback;
        btCommand.timeoutSecond = 5L;
        return btCommand;
    }


    public T1 getCommand() {
        return command;
    }

    private void doOnTimeout() {
        XLog.tag(TAG).e("指令响应超时: %s", command.toString());
        doOnError(new BluetoothCmdTimeoutException(command));
    }

    private void doOnError(BluetoothCmdException bluetoothCommandException) {
        resultCallback.onError(bluetoothCommandException);
    }

    public void doOnSuccess(T resultDataModel) {
        XLog.tag(TAG).d("指令数据转换为数据模型: %s", GsonUtils.toJson(resultDataModel));
        resultCallback.onSuccess(resultDataModel);
    }

    /**
     * Truncates the elapsed milliseconds to whole seconds and requires strictly more than the
     * limit. With a limit of 5, 5999 ms gives 5 and is not late, while 6000 ms gives 6 and is.
     */
    private boolean isTimeout() {
        long duration = new Date().getTime() - sendTime.getTime();
        long diffSecond = duration / 1000L;
        return diffSecond > timeoutSecond;
    }

    public boolean isTimeout(long timeoutSecond) {
        long duration = new Date().getTime() - sendTime.getTime();
        long diffSecond = duration / 1000L;
        return diffSecond > timeoutSecond;
    }

    /**
     * 检测命令是否超时，如果超时则执行timeoutThenWhatdo，并回调onError。
     *
     * @param timeoutThenWhatdo 超时之后执行的任务
     */
    public void invokeCallbackOnTimeoutAndRun(Action timeoutThenWhatdo) {
        // Reports onError first and then runs the action; if the action throws, the exception is
        // logged and swallowed. Nothing records that the timeout fired, so each later call past
        // the deadline reports it again.
        if (isTimeout()) {
            doOnTimeout();
            try {
                timeoutThenWhatdo.run();
            } catch (Throwable throwable) {
                XLog.tag(TAG).d(throwable);
            }
        }
    }

    /**
     * Same steps, but compares against the limit passed in rather than the timeoutSecond field.
     */
    public void invokeCallbackOnTimeoutAndRun(long timeoutSecond, Action timeoutThenWhatdo) {
        if (isTimeout(timeoutSecond)) {
            doOnTimeout();
            try {
                timeoutThenWhatdo.run();
            } catch (Throwable throwable) {
                XLog.tag(TAG).d(throwable);
            }
        }
    }


    public void onReplyCommandReceived(IBluetoothReceiveCommand receiveCommand) {
        // A reply whose status marks failure goes straight to onError, and its payload is never
        // parsed.
        if (!receiveCommand.isSuccess()) {
            doOnError(new BluetoothCmdOperationFailedException(command));
            return;
        }
        try {
            // getConstructor finds only public constructors. A missing constructor, or any
            // exception the constructor throws (arriving wrapped in InvocationTargetException),
            // ends in a parsing error instead of success. The payload is null when the reply
            // carried no extra bytes.
            Constructor<T> constructor = resultClassType.getConstructor(byte[].class);
            T resultDataModel = constructor.newInstance(receiveCommand.getExtraData());
            doOnSuccess(resultDataModel);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException |
                InstantiationException e) {
            XLog.tag(TAG).e("指令数据转换实体失败： ", e);
            doOnError(new BluetoothCmdPrasingException(command));
        }
    }

    /**
     * Button frames have no status to check, so the payload is always parsed. The field is named
     * this.command below because the parameter hides it.
     */
    public void onBtnReceived(BtnCommand command) {
        try {
            Constructor<T> constructor = resultClassType.getConstructor(byte[].class);
            T resultDataModel = constructor.newInstance(command.getData());
            doOnSuccess(resultDataModel);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException |
                InstantiationException e) {
            XLog.tag(TAG).e("指令数据转换实体失败： ", e);
            doOnError(new BluetoothCmdPrasingException(this.command));
        }
    }

}
