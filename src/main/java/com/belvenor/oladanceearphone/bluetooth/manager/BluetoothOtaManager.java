/*
 * Runs a firmware over-the-air upgrade as one process-wide instance, talking to the device through
 * an AbsOtaInteractive given to setup. setup subscribes to the device's incoming OTA bytes and
 * routes each reply to onReceivedReplyData. startOta builds an Rx chain in which each step sends
 * one command through transmitCommand and waits for its typed reply. transmitCommand parks a
 * wrapper in mSendCommandList; a reply removes the first wrapper whose type matches, and a
 * one-second timer sweep handles wrappers that time out. The working flags, the pending list and
 * the result and progress subjects are shared between the chain, the receive path and the timer.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.ScanExceptionLogHelper;
import com.belvenor.oladanceearphone.bluetooth.command.BluetoothCommandWrapper;
import com.belvenor.oladanceearphone.bluetooth.command.CommandResultCallback;
import com.belvenor.oladanceearphone.bluetooth.command.ota.BluetoothCommandOtaType;
import com.belvenor.oladanceearphone.bluetooth.command.ota.OtaCommandBuilder;
import com.belvenor.oladanceearphone.bluetooth.command.ota.OtaCommandFactory;
import com.belvenor.oladanceearphone.bluetooth.command.ota.OtaReceiveCommand;
import com.belvenor.oladanceearphone.bluetooth.command.ota.OtaWriteCommand;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDataParsable;
import com.belvenor.oladanceearphone.bluetooth.entity.BleEmptyResponse;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.BleOtaBreakPoint;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.BleOtaStartResp;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.BleOtaStatusResponse;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.BleOtaVersion;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaConnectionType;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaExceptionType;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaProtocolType;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaProtocolVersion;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaRoleSwitchRandomID;
import com.belvenor.oladanceearphone.bluetooth.entity.ota.OtaUpgradeTypeModel;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdTimeoutException;
import com.belvenor.oladanceearphone.bluetooth.exception.OtaException;
import com.belvenor.oladanceearphone.bluetooth.handler.BleReceivedDataProcessor;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.ui.ota.OtaDataPacket;
import com.belvenor.oladanceearphone.ui.ota.OtaDataResolver;
import com.belvenor.oladanceearphone.util.TimerUtil;
import com.belvenor.oladanceearphone.util.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Single instance reached through shared(); the working and waiting flags are guarded by the
 * instance monitor, and the pending list by its own monitor.
 */
public class BluetoothOtaManager {

    private final static String TAG = "OtaCommandManager";

    /**
     * Commands still waiting for a device reply. transmitCommand adds to it, a matching reply or
     * the timeout sweep removes from it, and start and stop clear it. Every access synchronizes on
     * the list itself.
     */
    final List<BluetoothCommandWrapper<OtaWriteCommand, ?>> mSendCommandList = new ArrayList<>();

    /**
     * Its observeDataProcess output is subscribed in setup and ends in onReceivedAnCompleteData,
     * the same handler used for raw incoming data.
     */
    private final BleReceivedDataProcessor _receivedDataProcessor = new BleReceivedDataProcessor();

    /**
     * Holds the two receive subscriptions made in setup; unlike mOtaCompositeDisposable, it is not
     * cleared when an upgrade stops.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Null until setup runs. stopOta checks it for null, but the send path and the device data
     * getters do not.
     */
    private AbsOtaInteractive mBluetoothOtaInteractive;

    /**
     * Created lazily on the first start and reused across upgrades; stopCommandTimeoutTimer only
     * closes it.
     */
    private TimerUtil mCommandTimeoutTimer;
    /**
     * Set on every startOta call. Its only effect is to give IMAGE_CRC_SEND the longer timeout in
     * the sweep.
     */
    private boolean mIsMinus = false;


    /**
     * Synchronized so the timer callback, Rx worker threads and the receive path all read the
     * latest value.
     */
    public synchronized boolean isOtaWorking() {
        return mIsWorking;
    }

    /**
     * Also pushes a combined state to the interactive, which is told "waiting" only while both
     * flags are true. Example: with waiting true, setOtaWorking(false) notifies false.
     */
    private synchronized void setOtaWorking(boolean working) {
        mIsWorking = working;
        notifyWaitingBudsDisconnectStatus(working && isWaitingBudsDisconnect());
    }

    private synchronized boolean isWaitingBudsDisconnect() {
        return mIsWaitingBudsDisconnect;
    }

    /**
     * Uses the same combined rule as setOtaWorking, so setting waiting to true while no upgrade is
     * running still notifies false.
     */
    private synchronized void setWaitingBudsDisconnect(boolean waiting) {
        mIsWaitingBudsDisconnect = waiting;
        notifyWaitingBudsDisconnectStatus(isOtaWorking() && mIsWaitingBudsDisconnect);
    }

    /**
     * The null check matters because stopOta can run before setup, and stopOta reaches this method
     * through updateOtaStatusOnStop.
     */
    private void notifyWaitingBudsDisconnectStatus(boolean waiting) {
        if (mBluetoothOtaInteractive != null) {
            mBluetoothOtaInteractive.setWaitingBudsDisconnect(waiting);
        }
    }

    /**
     * Holder idiom: the JVM builds INSTANCE on the first shared() call, and class initialization
     * makes that creation happen once.
     */
    private static class SingletonInstance {
        private static final BluetoothOtaManager INSTANCE = new BluetoothOtaManager();
    }

    public static BluetoothOtaManager shared() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Private, so shared() is the only way to get the manager.
     */
    private BluetoothOtaManager() {
    }

    private void clearSendCommandMap() {
        synchronized (mSendCommandList) {
            mSendCommandList.clear();
        }
    }

    /**
     * True from the start of an upgrade until the chain completes successfully or stopOta runs.
     * Outside code reads it through isIgnoreConnectionEvent.
     */
    private boolean mIgnoreConnectionEvents = false;

    private void setIgnoreConnectionEvents(boolean ignore) {
        mIgnoreConnectionEvents = ignore;
    }

    public final boolean isIgnoreConnectionEvent() {
        return this.mIgnoreConnectionEvents;
    }

    /**
     * Must be called before startOta, which dereferences mBluetoothOtaInteractive without a null
     * check. Calling it again drops every earlier subscription in mCompositeDisposable.
     */
    public void setup(AbsOtaInteractive bluetoothInteractive) {
        mBluetoothOtaInteractive = bluetoothInteractive;
        mCompositeDisposable.clear();
        // Raw device bytes go straight to reply matching. The not-working log below does not skip
        // the call; the matching loop in onReceivedReplyData checks the flag itself.
        mCompositeDisposable.add(mBluetoothOtaInteractive.receivedOtaDataFromDevice().subscribe(otaData->{
            Utils.LogE("【接收到设备OTA数据】： " + ConvertUtils.bytes2HexString(otaData));
            if(!isOtaWorking()) {
                Utils.LogE("【接收到设备OTA数据】OTA 已停止，忽略... ");
            }

            onReceivedReplyData(otaData);
        }));

        // 接收处理
        mCompositeDisposable.add(_receivedDataProcessor.observeDataProcess().subscribe(this::onReceivedAnCompleteData, e->{
            // An error here is only logged, and under Rx rules it ends this subscription until
            // setup is called again.
            XLog.tag(TAG).e(e);
        }));

    }

    /**
     * Per-upgrade subscriptions, namely the result listener and the segment sender. It is cleared
     * on both start and stop so nothing from an earlier run keeps feeding the chain.
     */
    private final CompositeDisposable mOtaCompositeDisposable = new CompositeDisposable();

    // 是否 OTA 正在工作中
    private boolean mIsWorking = false;
    // 是否正在等待耳机断开
    private boolean mIsWaitingBudsDisconnect = false;

    /**
     * Working is set to true before the list is cleared and the timer started. The sweep breaks as
     * soon as it sees working is false, so this order lets it act from its first tick. Clearing
     * the list first keeps stale wrappers from an earlier run from matching new replies.
     */
    private void updateOtaStatusOnStart() {

        setIgnoreConnectionEvents(true);

        setOtaWorking(true);
        setWaitingBudsDisconnect(false);
        mOtaCompositeDisposable.clear();

        clearSendCommandMap();
        startCommandTimeoutTimer();

    }

    /**
     * Flags are turned off first so any reply handling or timer sweep in progress stops at its
     * next check. Only then are subscriptions disposed, the timer closed and the pending list
     * emptied.
     */
    private void updateOtaStatusOnStop() {
        setOtaWorking(false);
        setWaitingBudsDisconnect(false);

        mOtaCompositeDisposable.clear();

        stopCommandTimeoutTimer();
        clearSendCommandMap();
    }

    /**
     * 可由外界调用，停止 OtaManager
     */
    public void stopOta() {
        // Runs callAfterOTAStop and resets the ignore flag even when no upgrade is active, so it
        // can be called at any time.
        updateOtaStatusOnStop();
        if (mBluetoothOtaInteractive != null) {
            mBluetoothOtaInteractive.callAfterOTAStop();
        }
        setIgnoreConnectionEvents(false);
    }

    /**
     * Returns null, not a Completable, when an upgrade is already running, so callers must check.
     * isMinus is stored for the image CRC timeout.
     */
    public Completable startOta(OtaDataPacket otaDataPacket, boolean isMinus) {
        if (isOtaWorking()) {
            Utils.LogE("OTA 已经开始了，不作处理...");
            return null;
        }

        // This state change happens at call time, not at subscription. The working flag is already
        // true even if the returned Completable is never subscribed, and later calls then return
        // null until stopOta runs.
        mIsMinus = isMinus;
        updateOtaStatusOnStart();

        OtaCommandBuilder otaCommandBuilder = OtaCommandBuilder.shared();

        // The builder is shared. Its protocol type is set here from the device on every run,
        // before any command is built.
        otaCommandBuilder.setUseProtocolType(_getDeviceData().useOtaProtocolType());

        // Each later step sends one command and waits for its typed reply. A thrown OtaException
        // or a failed reply reaches doOnError, which calls stopOta.
        return mBluetoothOtaInteractive
                .connectOta()

                .flatMap(connected-> Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(@androidx.annotation.NonNull ObservableEmitter<Boolean> emitter) throws Throwable {
                        // 监听 Ota 结果
                        mOtaCompositeDisposable.add(mOtaResultSubject.subscribe(result->{
                            if (!emitter.isDisposed()) {
                                if (result.first) {
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(result.second);
                                }
                            }
                        }, e-> {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                        }));
                        if (!emitter.isDisposed()) {
                            emitter.onNext(true);
                        }
                    }
                }))


                // 获取 OTA 协议版本
                .flatMap(connected-> {
                    // Protocol V0 skips both the protocol version query and the set-user step.
                    if (_getDeviceData().useOtaProtocolType() == OtaProtocolType.V0) {
                        return Observable.just(true);
                    }
                    // The protocol version reply is not examined; only the status of the set-user
                    // reply is checked.
                    return transmitCommand(otaCommandBuilder.buildGetOtaProtocolVersion(), OtaProtocolVersion.class)
                            .flatMap(res->transmitCommand(otaCommandBuilder.buildSetOtaUser(1), BleOtaStatusResponse.class))
                            .doOnNext(res->{
                                if (!res.isSuccess()) {
                                    throw new OtaException(OtaExceptionType.SET_OTA_USER_FAILED);
                                }
                            });
                })

                // 获取连接的 OTA 版本
                .flatMap(connected->transmitCommand(otaCommandBuilder.buildGetVersionCmd(), BleOtaVersion.class))

                // 设置升级类型
                .flatMap(version-> {
                    if (_getDeviceData().useOtaProtocolType() == OtaProtocolType.V0) {
                        return Observable.just(true);
                    }
                    // A BluetoothCmdTimeoutException on the upgrade type or the role switch ID is
                    // replaced by a default model so the chain goes on. Any other error still
                    // fails the run. Neither value is used by the next step.
                    return transmitCommand(otaCommandBuilder.buildSetUpgradeType(1), OtaUpgradeTypeModel.class)
                            .onErrorResumeNext(e-> {
                                if (e instanceof BluetoothCmdTimeoutException) {
                                    return Observable.just(OtaUpgradeTypeModel.defaultModel(1));
                                }
                                return Observable.error(e);
                            })
                            // 主副角色切换随机ID
                            .flatMap(model->transmitCommand(otaCommandBuilder.buildGetRoleSwitchRandomId(), OtaRoleSwitchRandomID.class))
                            .onErrorResumeNext(e-> {
                                if (e instanceof BluetoothCmdTimeoutException) {
                                    return Observable.just(OtaRoleSwitchRandomID.defaultModel());
                                }
                                return Observable.error(e);
                            });

                })

                // 选择升级侧
                .flatMap(success-> transmitCommand(otaCommandBuilder.buildSelectSide(), BleOtaStatusResponse.class))
                .doOnNext(ret->{
                    Utils.LogE("单边选择结果" + ret);
                    if (!ret.isSuccess()) {
                        throw new OtaException(OtaExceptionType.SELECT_SIDE_FAILED);
                    }
                })

                // 检查 BreakPoint
                .flatMap(selected-> {
                    // The packet's random code goes into the break point query, and the reply
                    // decides where the transfer resumes.
                    byte[] randomCode = otaDataPacket.getRandomCode();
                    return transmitCommand(otaCommandBuilder.buildCheckBreakPointCmd(randomCode), BleOtaBreakPoint.class);
                })

                // 开始 OTA
                .flatMap(breakPoint-> {
                    // Must run before getSendDataSize and getSendDataCrc are read for the start
                    // command, because the break point is applied to the packet first.
                    otaDataPacket.processBreakPoint(breakPoint);
                    Utils.LogE("OTA BreakPoint: [%s]" + breakPoint);
                    return transmitCommand(otaCommandBuilder.buildStartOta(otaDataPacket.getSendDataSize(), otaDataPacket.getSendDataCrc()), BleOtaStartResp.class);
                })

                // 处理固件数据并配置 OTA
                .flatMap(startResp-> {
                    Utils.LogE("OTA OtaStartResp: [%s]" + startResp);
                    try {
                        // Uses the MTU from the start reply. Any exception thrown here becomes
                        // START_OTA_PROCESS_DATA_FAILED instead of a raw error.
                        OtaDataResolver.shared().resolve(startResp.getIntMtu());
                    } catch (Exception e) {
                        XLog.tag(TAG).e("OTA升级固件数据处理异常：", e);
                        return Observable.error(new OtaException(OtaExceptionType.START_OTA_PROCESS_DATA_FAILED));
                    }
                    return transmitCommand(otaCommandBuilder.buildConfigOta(otaDataPacket.getStartLocationToWriteImage()), BleOtaStatusResponse.class);
                })

                // 发送数据
                .flatMap(configResult-> {
                    if (!configResult.isSuccess()) {
                        return Observable.error(new OtaException(OtaExceptionType.CONFIG_OTA_FAILED));
                    }
                    // Single.concat subscribes the segment Singles one after another, so a segment
                    // starts only after the previous one has passed its CRC. takeLast(1) forwards
                    // only the final segment's response. The subscription sits in
                    // mOtaCompositeDisposable so that stopping the upgrade cancels it.
                    return Observable.create(emitter-> {
                        mOtaCompositeDisposable.add(Single.concat(_getSegmentDataObservableListByOnePacket(otaDataPacket))
                                .takeLast(1)
                                .subscribe(res->{
                                    if (emitter != null) {
                                        emitter.onNext(res);
                                        emitter.onComplete();
                                    }
                                }, e->{
                                    XLog.tag(TAG).e(e);
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                }));
                    });
                })

                .subscribeOn(Schedulers.io())

                // 整个固件更新完之后，检查 CRC
                .flatMap(nothing-> {

                    // Runs once, after every segment has been sent and checked.
                    return transmitCommand(otaCommandBuilder.buildCheckImageCrc(), BleOtaStatusResponse.class);
                })
                .doOnNext(ret->{
                    Utils.LogE("镜像校验结果" + ret);
                    if (!ret.isSuccess()) {
                        throw new OtaException(OtaExceptionType.IMAGE_CRC_FAILED);
                    }
                })

                // 确认镜像覆盖
                .flatMap(nothing->transmitCommand(otaCommandBuilder.buildOverwriteImageConfirmation(), BleOtaStatusResponse.class))
                .doOnNext((res)->{
                    Utils.LogE("镜像覆盖结果" + res);
                    if (!res.isSuccess()) {
                        throw new OtaException(OtaExceptionType.OVERWRITE_CONFIRM_FAILED);
                    }
                })

                .doOnNext(nothing->{
                    // The success pair completes the listener from the second step. The outer
                    // flatMaps need it to complete before the Completable can finish. Progress is
                    // then forced to 100.
                    mOtaResultSubject.onNext(Pair.create(true, null));
                    mOtaProgressPublishSubject.onNext(100);
                    setWaitingBudsDisconnect(true);
                })
                .flatMapCompletable(res -> Completable.complete())
                .doOnComplete(()->{
                    // The success path does not call stopOta. The working flag stays true, with
                    // waiting-for-disconnect set, until stopOta or a dispose.
                    new MsgEvent(MsgEvent.MSG_OTA_OK)
                            .setData(_getDeviceData().getDeviceId())
                            .post();
                    Utils.LogE("OTA 更新 doOnComplete");
                    setIgnoreConnectionEvents(false);
                })
                .doOnError(e->{
                    Utils.LogE("OTA 更新 doOnError" + e.getMessage());
                    // The error is saved locally before stopOta clears the run's state.
                    ScanExceptionLogHelper.saveToLocal(e, "OAT_UPDATE");
                    stopOta();
                })
                .doOnDispose(()-> {
                    Utils.LogE("OTA 更新 doOnDispose");
                    // Disposing the returned Completable tears down the upgrade the same way an
                    // error does.
                    stopOta();
                })
                .doFinally(() -> {
                    Utils.LogE("OTA 更新 doFinally");
                });

    }


    /**
     * Builds one deferred Single per remaining segment, where needSendAllData[i] holds a segment's
     * packets and needSendAllCrcData[i] its CRC. Indices start at getCurrentSegmentIndex, so a
     * resumed run keeps numbering. Example: current index 3 with two segments gives indices 3 and
     * 4, and progress reports 4 and then 5.
     */
    private List<Single<BleOtaStatusResponse>> _getSegmentDataObservableListByOnePacket(OtaDataPacket otaDataPacket) {

        OtaCommandBuilder otaCommandBuilder = OtaCommandBuilder.shared();
        List<Single<BleOtaStatusResponse>> result = new ArrayList<>();
        byte[][][] needSendAllData = otaDataPacket.getNeedSendAllData();
        byte[][] needSendAllCrcData = otaDataPacket.getNeedSendAllCrcData();
        int currentTransmitPacket = otaDataPacket.getCurrentSegmentIndex();
        Utils.LogE(String.format("从【index: %s】段数据开始发送", currentTransmitPacket));

        Single<BleOtaStatusResponse> tempResult;

        boolean isSPP = _getOtaConnectionType() == OtaConnectionType.SPP;
        boolean isV0 = _getDeviceData().useOtaProtocolType() == OtaProtocolType.V0;

        OtaProtocolType otaProtocolType = _getDeviceData().useOtaProtocolType();

        OtaProtocolType temp = OtaProtocolType.V1;

        for (int i = 0; i < needSendAllData.length; i++) {
            // 经典蓝牙连接并且 V0 协议时，逐包等待设备应答后再发送下一包
            tempResult = isSPP && isV0 ? _sendOnePacketDataAtATimeForV0SPP(currentTransmitPacket + i, needSendAllData[i], otaCommandBuilder.buildCheckSegmentCrc(needSendAllCrcData[i])) : _sendOnePacketDataAtATime(currentTransmitPacket + i, needSendAllData[i], otaCommandBuilder.buildCheckSegmentCrc(needSendAllCrcData[i]));
            result.add(tempResult);
        }
        return result;
    }

    @SuppressWarnings("UnusedReturnValue") //该方法未被使用，考虑一下删除好了
    private Single<BleOtaStatusResponse> _sendOneSegmentDataAtATime(int index, byte[][] subData, OtaWriteCommand segmentCrcCommand) {
        OtaCommandBuilder otaCommandBuilder = OtaCommandBuilder.shared();
        return Observable.fromArray(subData)
                .map(eachData-> otaCommandBuilder.buildSendDataPacket(eachData).getCommandData())
                .reduce(ArrayUtils::add)
                .flatMapObservable(reduced-> Observable.<byte[]>create(emitter-> {
                    if (!emitter.isDisposed()) emitter.onNext(reduced);
                }))
                .flatMap(this::transmitCommand)
                .compose(_addSegmentCrcCheckAndRetryTransformer(index, segmentCrcCommand))
                .firstOrError();
    }

    /**
     * Writes each packet raw and blocks on the write callback plus a 20 ms delay before the next
     * one, so packets go out strictly in order on an io thread. No device reply is awaited per
     * packet. takeLast(1) lets only the last write result trigger the CRC check.
     */
    private Single<BleOtaStatusResponse> _sendOnePacketDataAtATime(int index, byte[][] subData, OtaWriteCommand segmentCrcCommand) {
        OtaCommandBuilder otaCommandBuilder = OtaCommandBuilder.shared();
        return Observable.fromArray(subData)
                .map(eachData-> otaCommandBuilder.buildSendDataPacket(eachData).getCommandData())
                .map(otaCommandData-> transmitCommand(otaCommandData).delay(20, TimeUnit.MILLISECONDS).blockingSingle())
                .subscribeOn(Schedulers.io())
                .takeLast(1)
                .compose(_addSegmentCrcCheckAndRetryTransformer(index, segmentCrcCommand))
                .firstOrError();
    }

    @SuppressWarnings("CheckResult")
    private Single<BleOtaStatusResponse> _sendOnePacketDataAtATimeForV0SPP(int index, byte[][] subData, OtaWriteCommand segmentCrcCommand) {
        OtaCommandBuilder otaCommandBuilder = OtaCommandBuilder.shared();
        return Observable.concat((Observable.fromArray(subData)
                        .concatMap(eachData-> transmitCommand(otaCommandBuilder.buildSendDataPacket(eachData), BleEmptyResponse.class))
                        .delay(10, TimeUnit.MILLISECONDS)
                        .map(response->Observable.just(true))
                        .blockingIterable()))
                .subscribeOn(Schedulers.io())
                .takeLast(1)
                .compose(_addSegmentCrcCheckAndRetryTransformer(index, segmentCrcCommand))
                .firstOrError();
    }

    /**
     * After the segment's last packet, sends its CRC command, or passes a default success when
     * that command is null. A failed CRC becomes SEGMENT_CRC_FAILED, and retryWhen then
     * resubscribes the upstream so every packet of the segment is sent again. There is no retry
     * limit here. Any other error ends the run.
     */
    private ObservableTransformer<Boolean, BleOtaStatusResponse> _addSegmentCrcCheckAndRetryTransformer(int index,
                                                                                                       OtaWriteCommand segmentCrcCommand) {
        return observable-> observable
                .flatMap(res-> {
                    Utils.LogE(String.format("段数据：【index: %s】开始发送CRC校验", index));
                    if (segmentCrcCommand == null) {
                        XLog.tag(TAG).e("段数据：【index: %s】不需要CRC校验，跳过，继续下一步", index);
                        return Observable.just(BleOtaStatusResponse.defaultModel(true));
                    }
                    return transmitCommand(segmentCrcCommand, BleOtaStatusResponse.class);
                })
                .flatMap(crcResponse-> {
                    Utils.LogE(String.format("段数据：【index: %s】校验结果 %s", index, crcResponse.isSuccess()));
                    if (crcResponse.isSuccess()) {
                        return Observable.just(crcResponse);
                    } else {
                        return Observable.error(new OtaException(OtaExceptionType.SEGMENT_CRC_FAILED));
                    }
                })
                .retryWhen(throwableObservable-> throwableObservable
                    .flatMap(throwable-> {
                        if (throwable instanceof OtaException && ((OtaException) throwable).getType() == OtaExceptionType.SEGMENT_CRC_FAILED) {
                            return Observable.just("");
                        }
                        return Observable.error(throwable);
                    }))
                .skipWhile(crcResponse->!crcResponse.isSuccess())
                .doOnNext(data-> {
                    Utils.LogE(String.format("段数据：【index: %s】", index));
                    // Reports progress as a count of segments done, which is one more than the
                    // zero-based index.
                    mOtaProgressPublishSubject.onNext(index + 1);
                });
    }

    /**
     * Carries the segment counts and a final 100. It is a PublishSubject, so subscribers only see
     * values sent after they subscribe.
     */
    private final PublishSubject<Integer> mOtaProgressPublishSubject = PublishSubject.create();

    public PublishSubject<Integer> getOtaProgressPublishSubject() {
        return mOtaProgressPublishSubject;
    }

    /**
     * The wrapper is added and the bytes written while holding the list lock, so a reply handler,
     * which takes the same lock, cannot look for a match until the wrapper is present. The write
     * success callback is null. The Single ends only through the result callback, a timeout, or a
     * write failure. Results are delivered on the main thread.
     */
    public <T extends BleDataParsable> Observable<T> transmitCommand(OtaWriteCommand command, Class<T> clz) {
        return Single.create(new SingleOnSubscribe<T>() {
                    @Override
                    public void subscribe(@androidx.annotation.NonNull SingleEmitter<T> emitter) throws Throwable {
                        CommandResultCallback<T> resultCallback = new CommandResultCallback<T>() {
                            @Override
                            public void onError(BluetoothCmdException error) {
                                emitter.onError(error);
                            }

                            @Override
                            public void onSuccess(T event) {
                                emitter.onSuccess(event);
                            }
                        };

                        synchronized (mSendCommandList) {
                            mSendCommandList.add(BluetoothCommandWrapper.createOtaWrapper(command, resultCallback, clz));
                            writeCommand(command.getCommandData(), null, aVoid->{
                                emitter.onError(new OtaException(OtaExceptionType.WRITE_DATA_FAILED));
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    /**
     * Completes when the write callback fires. Nothing is added to mSendCommandList, so device
     * replies to these bytes are never matched.
     */
    public Observable<Boolean> transmitCommand(byte[] otaRawData) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(@androidx.annotation.NonNull SingleEmitter<Boolean> emitter) throws Throwable {

                        writeCommand(otaRawData, aVoid-> {
                            if (emitter != null) {
                                emitter.onSuccess(true);
                            }
                        }, e-> {
                            if (emitter != null) {
                                emitter.onError(new OtaException(OtaExceptionType.WRITE_DATA_FAILED));
                            }
                        });
                    }
                })
                .toObservable();
    }

    /**
     * Either consumer may be null, and a null one is simply skipped.
     */
    private void writeCommand(byte[] commandData, Consumer<byte[]> success, Consumer<? super Throwable> error) {
        Utils.LogE("【下发OTA数据到设备】："+ ConvertUtils.bytes2HexString(commandData));
        mBluetoothOtaInteractive.writeOtaDataToDevice(commandData, result->{
            if (success != null) {
                success.accept(result);
            }
        }, e->{
            if (error != null) {
                error.accept(e);
            }
        });
    }

    private DeviceData _getDeviceData() {
        return mBluetoothOtaInteractive.getDeviceData();
    }

    private OtaConnectionType _getOtaConnectionType() {
        return mBluetoothOtaInteractive.getOtaConnectionType();
    }

    ////////////////// 接收相关处理 //////////////////

    private void onReceivedAnCompleteData(byte[] value) {
        Utils.LogE("【接收到一条完整的设备OTA数据】："+ ConvertUtils.bytes2HexString(value));
        onReceivedReplyData(value);
    }

    /**
     * Parses the reply with the device's protocol type. It then removes the first pending command
     * whose type equals the reply's opposite type and hands the reply to that wrapper. Only one
     * wrapper is served per reply. The loop stops early if the upgrade is no longer working.
     */
    private void onReceivedReplyData(byte[] replyDataModel) {

        OtaReceiveCommand replyCommand = OtaCommandFactory.from(replyDataModel, _getDeviceData().useOtaProtocolType());
        Utils.LogE("【解析设备回复的OTA指令数据】：" + replyCommand);

        boolean isMatched = false;

        BluetoothCommandOtaType receivedOtaType = replyCommand.getType();
        BluetoothCommandOtaType toMatchReplyOtaType = BluetoothCommandOtaType.OVERWRITE_CONFIRM_RECEIVE;

        synchronized (mSendCommandList) {
            for (Iterator<BluetoothCommandWrapper<OtaWriteCommand, ?>> iterator = mSendCommandList.iterator(); iterator.hasNext();) {

                if (!isOtaWorking()) {
                    break;
                }

                BluetoothCommandWrapper<OtaWriteCommand, ?> commandWrapper = iterator.next();
                OtaWriteCommand sendCommand = commandWrapper.getCommand();

                // 回复指令与发送指令类型匹配
                if (sendCommand.getType() == replyCommand.getOppositeType()) {
                    iterator.remove();
                    isMatched = true;

                    if (!isOtaWorking()) {
                        Utils.LogE("OTA 操作已停止，放弃处理回复指令 (" + replyCommand.getCommandTypeDesc() + ") ，跳过...");
                        return;
                    }

                    // Both branches hand the reply to the wrapper in the same way; they differ
                    // only in the log text.
                    if (replyCommand.getType() == BluetoothCommandOtaType.SPP_DATA_PACKET_ACK_RECEIVE) {
                        Utils.LogE("OTA回复指令 (" + replyCommand.getCommandTypeDesc() + ") 【直接匹配 数据包响应指令】，准备下一步处理中...");
                        commandWrapper.onReplyCommandReceived(replyCommand);
                        break;
                    } else {
                        Utils.LogE("OTA回复指令 (" + replyCommand.getCommandTypeDesc() + ") 【匹配发送指令成功】，准备下一步处理中...");
                        // 处理
                        commandWrapper.onReplyCommandReceived(replyCommand);
                        break;
                    }

                }
            }
        }

        // A failed image CRC reply with no pending command to match it, for example after the
        // timeout sweep removed that command, fails the whole run through the result subject.
        if (!isMatched && replyCommand.getType() == BluetoothCommandOtaType.IMAGE_CRC_RECEIVE) {
            try {
                BleOtaStatusResponse response = new BleOtaStatusResponse(replyCommand.getExtraData());
                if (!response.isSuccess()) {
                    mOtaResultSubject.onNext(Pair.create(false, new OtaException(OtaExceptionType.IMAGE_CRC_FAILED)));
                }
            } catch (InstantiationException e) {
                XLog.tag(TAG).e(e);
            }
        }
    }

    ////////////////// 接收相关处理 //////////////////

    private final PublishSubject<Pair<Boolean, OtaException>> mOtaResultSubject = PublishSubject.create();


    private void startCommandTimeoutTimer() {

        if (mCommandTimeoutTimer == null) {
            mCommandTimeoutTimer = new TimerUtil();
        }

        // The sweep walks every pending wrapper under the list lock on each tick, and does nothing
        // when the list is empty.
        mCommandTimeoutTimer.startCycleTimerForSecond(1, ()-> {
            synchronized (mSendCommandList) {

                if (mSendCommandList.size() == 0) {
                    return;
                }

                for (Iterator<BluetoothCommandWrapper<OtaWriteCommand, ?>> iterator = mSendCommandList.iterator(); iterator.hasNext();) {
                    BluetoothCommandWrapper<OtaWriteCommand, ?> commandWrapper = iterator.next();
                    OtaWriteCommand sendCommand = commandWrapper.getCommand();
                    // Removes the wrapper through this loop's iterator, so it is only valid while
                    // this iteration step is current.
                    Action invoke = ()-> {
                        Utils.LogE("ota 指令超时");
                        iterator.remove();
                    };
                    if (!isOtaWorking()) {
                        // 如果 OtaManager 已停止，直接终止执行即可，不再继续下一步骤
                        break;
                    }
                    // The image CRC command gets the explicit value 20 when mIsMinus is set; every
                    // other command uses the wrapper's default overload.
                    if (sendCommand.getType() == BluetoothCommandOtaType.IMAGE_CRC_SEND && mIsMinus) {
                        commandWrapper.invokeCallbackOnTimeoutAndRun(20, invoke);
                    } else {
                        commandWrapper.invokeCallbackOnTimeoutAndRun(invoke);
                    }
                }
            }
        });
    }

    /**
     * Does nothing if no upgrade has ever started, since the timer is created lazily.
     */
    private void stopCommandTimeoutTimer() {
        if (mCommandTimeoutTimer == null) {
            return;
        }
        mCommandTimeoutTimer.closeTimer();
    }

}
