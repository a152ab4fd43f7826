/*
 * Tracks the connection state of one device, identified by the MAC address it is created with.
 * updateState is the entry point for changes. It records the state and pushes it to a
 * BehaviorSubject for observers. It also turns the state into a connected or not-connected signal
 * for the command manager, and optionally posts EventBus events. The availability signal reaches
 * subscribers of getDeviceConnectionAvailable. The switch at the end maps each status to a
 * MsgEvent plus a status-specific event class.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.handler.BleConnectionStatus;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.bus.event.BleConnectFailedEvent;
import com.belvenor.oladanceearphone.bus.event.BleConnectedEvent;
import com.belvenor.oladanceearphone.bus.event.BleConnectingEvent;
import com.belvenor.oladanceearphone.bus.event.BleConnectingTimeoutEvent;
import com.belvenor.oladanceearphone.bus.event.BleConnectionStateChangeEvent;
import com.belvenor.oladanceearphone.bus.event.BleDisconnectedEvent;
import com.belvenor.oladanceearphone.bus.event.BleScanningEvent;
import com.belvenor.oladanceearphone.bus.event.BleScanningTimeoutEvent;
import com.belvenor.oladanceearphone.util.Utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

public class BluetoothConnectionStateHolder {
    public BleConnectionStatus mCurrentConnectionState = BleConnectionStatus.DISCONNECTED;
    /**
     * Starts at DISCONNECTED, so a new subscriber immediately sees a state even before any update.
     */
    private final BehaviorSubject<BleConnectionStatus> mConnectionStateSubject
            = BehaviorSubject.createDefault(BleConnectionStatus.DISCONNECTED);
    private Consumer<Boolean> mDeviceConnectionAvailableListener;

    private String _macAddress;

    private static final String TAG = "ConnectionStateHolder";

    /**
     * The listener exists only once the first subscriber connects through autoConnect. After that,
     * replay(1) gives later subscribers the most recent availability value.
     */
    private final Observable<Boolean> mDeviceConnectionAvailableObservable
            = Observable.<Boolean>create(
            observer -> mDeviceConnectionAvailableListener = (Boolean available) -> {
                XLog.tag(TAG).i("设备(%s)连接可用性监听变化...", _macAddress);
                if (!observer.isDisposed()) {
                    observer.onNext(available);
                }
            }).replay(1).autoConnect();

    private BluetoothConnectionStateHolder(String macAddress) {
        _macAddress = macAddress;
    }

    public static BluetoothConnectionStateHolder create(String macAddress) {
        return new BluetoothConnectionStateHolder(macAddress);
    }

    public String getMacAddress() {
        return _macAddress;
    }

    public BehaviorSubject<BleConnectionStatus> getConnectionStateSubject() {
        return mConnectionStateSubject;
    }

    private void updateDeviceConnectionAvailable(Boolean available) {
        // Availability changes made before anyone subscribes are logged and skipped. A throwing
        // subscriber is caught below, so updateState still goes on to notify.
        if (mDeviceConnectionAvailableListener == null) {
            XLog.tag(TAG).d("未设置设备(%s)连接可用性监听，取消通知，直接返回...",
                    _macAddress);
            return;
        }

        try {
            mDeviceConnectionAvailableListener.accept(available);
        } catch (Throwable throwable) {
            XLog.tag(TAG).e(throwable);
        }
    }

    protected final Observable<Boolean> getDeviceConnectionAvailable() {
        return mDeviceConnectionAvailableObservable;
    }

    protected final void updateState(BleConnectionStatus state, boolean shouldNotify) {
        Utils.LogE("updateState:" + getMacAddress() + "-" + state.toString());
        mCurrentConnectionState = state;
        mConnectionStateSubject.onNext(state);

        // Availability is true only for CONNECTED, and it is emitted on every update. A run of
        // SCANNING then CONNECTING therefore sends false twice, and the command manager tears down
        // each time.
        updateDeviceConnectionAvailable(state == BleConnectionStatus.CONNECTED);

        if (!BluetoothInteractiveManager.shared().isCurrentUseDevice(_macAddress)) {
            XLog.tag(TAG).i("非当前正在使用的设备。不发送设备(%s)的连接事件状态变化通知。", _macAddress);
        }

        // EventBus notifications are optional per call. The field, the subject and the
        // availability signal above are always updated.
        if (shouldNotify) {
            notifyBluetoothConnectionStatusChange(state);
        }
    }

    protected final BleConnectionStatus getCurrentConnectionState() {
        return mCurrentConnectionState;
    }

    protected final boolean isScanning() {
        return getCurrentConnectionState() == BleConnectionStatus.SCANNING;
    }

    protected final boolean isConnecting() {
        return getCurrentConnectionState() == BleConnectionStatus.CONNECTING;
    }

    public final boolean isConnected() {
        return mCurrentConnectionState == BleConnectionStatus.CONNECTED;
    }

    /**
     * SCANNING, CONNECTING and CONNECTED count as working; any other status does not.
     */
    public final boolean isWorking() {
        return mCurrentConnectionState == BleConnectionStatus.SCANNING
                || mCurrentConnectionState == BleConnectionStatus.CONNECTING
                || mCurrentConnectionState == BleConnectionStatus.CONNECTED;
    }

    private void notifyBluetoothConnectionStatusChange(BleConnectionStatus status) {
        // The generic change event goes out for every status. Then SCANNING and CONNECTING post
        // MSG_BLE_CONNECTING, and CONNECTED posts MSG_BLE_CONNETED. Both timeouts, CONNECT_FAILED
        // and DISCONNECTED post MSG_BLE_DISCONNECTED. Each of these carries the MAC address and is
        // followed by a status-specific event. A status with no case gets only the generic event.
        EventBus.getDefault().post(new BleConnectionStateChangeEvent(status));

        switch (status) {
            case SCANNING:
                new MsgEvent(MsgEvent.MSG_BLE_CONNECTING).setData(getMacAddress()).post();
                EventBus.getDefault().post(new BleScanningEvent());
                break;
            case SCANNING_TIMEOUT:
                Utils.LogE("code:开始连接下一个SCANNING_TIMEOUT" + getMacAddress());
                new MsgEvent(MsgEvent.MSG_BLE_DISCONNECTED).setData(getMacAddress()).post();
                EventBus.getDefault().post(new BleScanningTimeoutEvent());
                break;
            case CONNECTING:
                new MsgEvent(MsgEvent.MSG_BLE_CONNECTING).setData(getMacAddress()).post();
                EventBus.getDefault().post(new BleConnectingEvent());
                break;
            case CONNECTING_TIMEOUT:
                new MsgEvent(MsgEvent.MSG_BLE_DISCONNECTED).setData(getMacAddress()).post();
                EventBus.getDefault().post(new BleConnectingTimeoutEvent());
                break;
            case CONNECT_FAILED:
                new MsgEvent(MsgEvent.MSG_BLE_DISCONNECTED).setData(getMacAddress()).post();
                EventBus.getDefault().post(new BleConnectFailedEvent());
                break;
            case CONNECTED:
                new MsgEvent(MsgEvent.MSG_BLE_CONNETED).setData(getMacAddress()).post();
                EventBus.getDefault().post(new BleConnectedEvent());
                break;
            case DISCONNECTED:
                new MsgEvent(MsgEvent.MSG_BLE_DISCONNECTED).setData(getMacAddress()).post();
                EventBus.getDefault().post(new BleDisconnectedEvent());
                break;
        }
    }
}
