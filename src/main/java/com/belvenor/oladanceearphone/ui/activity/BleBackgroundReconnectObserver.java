/*
 * Reconnect helper tied to one LifecycleOwner. In the constructor it subscribes to the manager's
 * Bluetooth-ready and connection-state streams, which RxLife ends with the owner. The shared
 * _retryStatus connects the two streams: _startReconnect sets RETRY_FAIL when Bluetooth is not
 * ready, a later READY event retries, and CONNECTED resets the status and fetches device info. A
 * disconnect while visible, or the app returning to the foreground, starts a reconnect plus a
 * one-shot timer that runs the supplied action if still not connected. EventBus registration
 * follows the owner's onCreate/onDestroy, so those events arrive only once this is added as an
 * observer to a lifecycle.
 */
package com.belvenor.oladanceearphone.ui.activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.application.AppBackgroundEvent;
import com.belvenor.oladanceearphone.application.AppForegroundEvent;
import com.belvenor.oladanceearphone.bluetooth.BluetoothPermissionState;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.util.TimerUtil;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleBackgroundReconnectObserver implements DefaultLifecycleObserver {
    private static final String TAG = "BleBackgroundReconnectObserver";

    private final BluetoothInteractiveManager mBluetoothInteractiveManager;
    /**
     * Seconds handed to TimerUtil.startForSecond. The constructor always overwrites this default
     * with timerSeconds.
     */
    public int mTimerSecond = 10; // 定时器检查时长

    public enum RetryStatus {
        READY, // 初始状态或定时器过程中重连成功
        RETRYING, // 尝试重连中
        RETRY_FAIL // 尝试重连一次，但因为其他状态为不可用(如：蓝牙不可用)
    }
    /**
     * Read and written by both stream subscriptions and by _startReconnect.
     */
    private RetryStatus _retryStatus = RetryStatus.READY;

    // 关联的、负责生命周期的owner、页面
    private LifecycleOwner _lifecycleOwner;
    // 定时器任务
    private TimerUtil mReconnectTimer;
    // 定时时间之后，进行操作
    private Action _notConnectedAfterTimerAction;

    public BleBackgroundReconnectObserver(LifecycleOwner lifecycleOwner,
                                          Action notConnectedAfterTimerAction,
                                          int timerSeconds) {
        mBluetoothInteractiveManager = BluetoothInteractiveManager.shared();

        _lifecycleOwner = lifecycleOwner;
        _notConnectedAfterTimerAction = notConnectedAfterTimerAction;
        mTimerSecond = timerSeconds;

        // 蓝牙状态变化
        BluetoothInteractiveManager.shared().observeBluetoothStateChange()
                .filter(ps -> ps == BluetoothPermissionState.READY)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(_lifecycleOwner))
                .subscribe(permissionState -> {
                    XLog.tag(TAG).i("蓝牙状态为就绪");
                    // Only RETRY_FAIL reacts, so a READY event while already RETRYING or READY
                    // does not start a second scan.
                    if (_retryStatus == RetryStatus.RETRY_FAIL) {
                        XLog.tag(TAG).i("重试状态为：重试失败。开始重连");
                        _startReconnect();
                    }
                }, throwable -> {
                    XLog.tag(TAG).e(throwable);
                });
        // 蓝牙连接状态
        BluetoothInteractiveManager.shared().observeConnectionState()
                .skipWhile(status -> status != BleConnectionStatus.CONNECTED)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(_lifecycleOwner))
                .subscribe(state -> {
                    // The skipWhile above drops every state until the first CONNECTED. Timeouts or
                    // disconnects before any connection are therefore ignored, and after that
                    // every state passes through here.
                    if (state == BleConnectionStatus.CONNECTED) {
                        // 蓝牙状态为重试成功
                        if (_retryStatus == RetryStatus.READY) return;
                        // Reached only when the status was RETRYING or RETRY_FAIL. A connection
                        // made without a retry from this class does not fetch device info again
                        // here.
                        _retryStatus = RetryStatus.READY;
                        closeTimer();
                        getDeviceInfoAfterConnected();

                    } else if (state == BleConnectionStatus.DISCONNECTED) {
                        // 不可见状态下，不自动重新连接
                        if (!isVisible()) return;

                        // 断开连接事件，如果不在对应页面，则忽略
                        XLog.tag(TAG).i("已断开连接。开始重连");
                        // Only the DISCONNECTED path starts the timer. The timeout and failure
                        // branch below just scans again and does not start the timer again.
                        startReconnectAndSetTimerCheckIfConnected();

                    } else if (state == BleConnectionStatus.SCANNING_TIMEOUT
                            || state == BleConnectionStatus.CONNECTING_TIMEOUT
                            || state == BleConnectionStatus.CONNECT_FAILED) {
                        // 扫描超时、连接超时、连接失败
                        XLog.tag(TAG).i("扫描超时、连接超时、连接失败。开始重连");
                        // Also runs while the page is hidden, unlike the DISCONNECTED branch.
                        _startReconnect();
                    }
                }, (t) -> {
                   XLog.tag(TAG).e(t);
                });
    }

    private void getDeviceInfoAfterConnected() {
        BluetoothCommandHelper.getDeviceInfo()
                .to(RxLife.toMain(_lifecycleOwner))
                .subscribe(deviceInfo -> {
                    // The result is delivered on the main thread through RxLife.toMain and stops
                    // with the owner.
                    mBluetoothInteractiveManager.updateBudsDeviceInfoAfterConnected(deviceInfo, true);
                }, t -> XLog.tag(TAG).e("", t));
    }

    /**
     * Creates the TimerUtil on first use and then reuses the same instance.
     */
    private void startReconnectAndSetTimerCheckIfConnected() {
        if (mReconnectTimer == null) {
            mReconnectTimer = new TimerUtil();
        }
        // 启动定时器检测是否已经连接上
        mReconnectTimer.startForSecond(mTimerSecond, new TimerUtil.Callback() {
            @Override
            public void onTime() {
                // Connection is checked when the timer fires, so the action is skipped if a
                // reconnect succeeded in the meantime. Anything the action throws is logged and
                // does not leave the callback.
                if (!mBluetoothInteractiveManager.isConnected()) {
                    // 进行动作
                    try {
                        _notConnectedAfterTimerAction.run();
                    } catch (Throwable e) {
                        XLog.tag(TAG).e(e);
                    }
                }
            }
        });
        _startReconnect();
    }

    private void _startReconnect() {
        // 当前为不可用状态，则标记为重试失败
        if (mBluetoothInteractiveManager.getBluetoothPermissionState() != BluetoothPermissionState.READY) {
            // Any permission state other than READY marks RETRY_FAIL without scanning. The
            // Bluetooth-state subscription retries once READY arrives.
            XLog.tag(TAG).i("蓝牙状态为就绪，标记为重连失败");
            _retryStatus = RetryStatus.RETRY_FAIL;
            return;
        }

        // 可以进行重试时，标记重试中
        _retryStatus = RetryStatus.RETRYING;
        // 重连
        mBluetoothInteractiveManager.startScanAndConnectDevice();
    }

    private void closeTimer() {
        // Null until the first timed reconnect, so there is nothing to close before then.
        if (mReconnectTimer == null) return;
        mReconnectTimer.closeTimer();
    }


    // MARK: - 事件

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForegroundEvent(AppForegroundEvent event) {
        // 在前台的时候，重连并设置定时器
        XLog.tag(TAG).d("EventBus: APP进入前台事件");
        // Skipped when already connected, so coming back to the foreground while linked starts no
        // timer.
        if (!mBluetoothInteractiveManager.isConnected()) {
            startReconnectAndSetTimerCheckIfConnected();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackgroundEvent(AppBackgroundEvent event) {
        // 如果有关联页面，APP进入后台，则关闭定时器（如果有）
        XLog.tag(TAG).d("EventBus: APP进入后台事件");
        // The timer is closed first so the action cannot fire while the app is in the background.
        // An attempt that has not connected yet is then dropped.
        closeTimer();
        // APP 进入后台时，如果是正在连接中，则取消此次连接
        if (!mBluetoothInteractiveManager.isConnected()) {
            mBluetoothInteractiveManager.closeCurrentConnection();
        }
    }

    // MARK: - Lifecycle
    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only between those two lifecycle calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        EventBus.getDefault().unregister(this);
    }

    /**
     * True in STARTED or RESUMED. The DISCONNECTED branch uses it so that hidden pages do not
     * reconnect.
     */
    public boolean isVisible() {
        return _lifecycleOwner.getLifecycle()
                .getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED);
    }
}
