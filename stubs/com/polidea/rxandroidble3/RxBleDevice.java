/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.polidea.rxandroidble3.RxBleConnection.RxBleConnectionState;
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble3.exceptions.BleException;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/** A peripheral by address. With the earbuds stand-in switched on, it is the stand-in device of that address. */
public class RxBleDevice {
    private final Context context;
    private final String macAddress;
    private final BluetoothDevice bluetoothDevice;
    private final BehaviorSubject<RxBleConnectionState> state = BehaviorSubject.createDefault(RxBleConnectionState.DISCONNECTED);
    private final AtomicBoolean inUse = new AtomicBoolean();

    RxBleDevice(Context context, String macAddress, BluetoothDevice bluetoothDevice) {
        this.context = context;
        this.macAddress = macAddress;
        this.bluetoothDevice = bluetoothDevice;
    }

    private StandInEarbuds standIn() {
        return EarbudsStandIn.isOn() ? EarbudsStandIn.find(macAddress) : null;
    }

    public String getName() {
        if (EarbudsStandIn.isOn()) {
            StandInEarbuds standIn = standIn();
            return standIn == null ? null : standIn.advertisedName();
        }
        return bluetoothDevice == null ? null : bluetoothDevice.getName();
    }

    public String getMacAddress() {
        return macAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Connects on subscription and emits the connection once the link is up. The link stays up
     * until the subscription is disposed; a drop ends the stream with BleDisconnectedException.
     * One connection at a time.
     */
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        return Observable.create(emitter -> {
            if (!inUse.compareAndSet(false, true)) {
                // A second connection attempt fails with a plain BleException in this stub;
                // RxAndroidBle reports it with its own BleAlreadyConnectedException.
                emitter.onError(new BleException("Already connected to " + macAddress));
                return;
            }
            RxBleClient.log(Log.INFO, "Connecting to " + RxBleClient.logOptions().mac(macAddress));
            GattIo io = EarbudsStandIn.isOn()
                    ? new StandInGattIo(standIn(), macAddress)
                    : new AndroidGattIo(context, bluetoothDevice, autoConnect);
            RxBleConnection connection = new RxBleConnection(io);
            state.onNext(RxBleConnectionState.CONNECTING);
            Disposable connecting = io.connect(new GattIo.Listener() {
                @Override
                public void onNotification(UUID characteristic, byte[] value) {
                    RxBleClient.log(Log.DEBUG, "Notified " + RxBleClient.logOptions().uuid(characteristic)
                            + " " + RxBleClient.logOptions().value(value));
                    connection.onNotification(characteristic, value);
                }

                @Override
                public void onDisconnected(BleDisconnectedException cause) {
                    RxBleClient.log(Log.INFO, cause.getMessage());
                    connection.onDisconnected(cause);
                    release();
                    emitter.tryOnError(cause);
                }
            }).subscribe(() -> {
                state.onNext(RxBleConnectionState.CONNECTED);
                emitter.onNext(connection);
            }, e -> {
                release();
                emitter.tryOnError(e);
            });
            emitter.setCancellable(() -> {
                connecting.dispose();
                io.disconnect();
                release();
            });
        });
    }

    private void release() {
        if (inUse.getAndSet(false)) {
            state.onNext(RxBleConnectionState.DISCONNECTED);
        }
    }

    /** State changes from now on (the current state is not repeated). */
    public Observable<RxBleConnectionState> observeConnectionStateChanges() {
        return state.distinctUntilChanged().skip(1);
    }
}
