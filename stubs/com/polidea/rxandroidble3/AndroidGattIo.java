/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): GATT over Android's BluetoothGatt. */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble3.exceptions.BleException;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Android allows one GATT operation at a time, so operations queue on one thread and wait for their callback. */
final class AndroidGattIo extends BluetoothGattCallback implements GattIo {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Operations give up after 10 seconds here, while RxAndroidBle's default operation timeout is
     * 30 seconds.
     */
    private static final long OPERATION_TIMEOUT_S = 10;

    private interface Operation {
        boolean start(BluetoothGatt gatt);
    }

    /** The operation in flight and its outcome. */
    private static final class Pending {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Object value;
        volatile RuntimeException error;
    }

    private final Context context;
    private final BluetoothDevice device;
    private final boolean autoConnect;
    private final Scheduler queue = Schedulers.from(Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RxBle-gatt");
        t.setDaemon(true);
        return t;
    }));
    private volatile BluetoothGatt gatt;
    private volatile Listener listener;
    private volatile CompletableEmitter connecting;
    private volatile Pending pending;
    private volatile int mtu = 23;

    AndroidGattIo(Context context, BluetoothDevice device, boolean autoConnect) {
        this.context = context;
        this.device = device;
        this.autoConnect = autoConnect;
    }

    @Override
    public Completable connect(Listener listener) {
        this.listener = listener;
        return Completable.create(emitter -> {
            connecting = emitter;
            gatt = device.connectGatt(context, autoConnect, this, BluetoothDevice.TRANSPORT_LE);
        });
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        CompletableEmitter emitter = connecting;
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            connecting = null;
            if (emitter != null) emitter.onComplete();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BleDisconnectedException cause = new BleDisconnectedException(device.getAddress(), status);
            g.close();
            gatt = null;
            finish(null, cause);
            if (emitter != null) {
                connecting = null;
                emitter.tryOnError(cause);
            } else {
                listener.onDisconnected(cause);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        finish(g.getServices(), status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        finish(characteristic.getValue(), status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        finish(null, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
        finish(newMtu, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        listener.onNotification(characteristic.getUuid(), characteristic.getValue());
    }

    private void finish(Object value, int status) {
        // A failed status becomes a plain BleException with the status only in its message,
        // whereas RxAndroidBle raises a BleGattException that also carries the status and the
        // operation type.
        finish(value, status == BluetoothGatt.GATT_SUCCESS ? null : new BleException("GATT operation failed, status " + status));
    }

    private void finish(Object value, RuntimeException error) {
        Pending p = pending;
        if (p == null) return;
        pending = null;
        p.value = value;
        p.error = error;
        p.done.countDown();
    }

    @SuppressWarnings("unchecked")
    private <T> Single<T> run(Operation operation) {
        return Single.fromCallable(() -> {
            BluetoothGatt g = gatt;
            if (g == null) throw new BleDisconnectedException(device.getAddress(), 0);
            Pending p = new Pending();
            pending = p;
            if (!operation.start(g)) {
                pending = null;
                throw new BleException("GATT operation could not start");
            }
            if (!p.done.await(OPERATION_TIMEOUT_S, TimeUnit.SECONDS)) {
                pending = null;
                throw new BleException("GATT operation timed out");
            }
            if (p.error != null) throw p.error;
            return (T) p.value;
        }).subscribeOn(queue);
    }

    private BluetoothGattCharacteristic find(BluetoothGatt g, UUID uuid) {
        for (BluetoothGattService service : g.getServices()) {
            BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
            if (c != null) return c;
        }
        // RxAndroidBle reports a missing characteristic with BleCharacteristicNotFoundException,
        // while here it is a plain BleException.
        throw new BleException("Characteristic not found: " + uuid);
    }

    @Override
    public Single<List<BluetoothGattService>> discoverServices() {
        return run(BluetoothGatt::discoverServices);
    }

    @Override
    public Completable enableNotification(UUID uuid) {
        return this.<Object>run(g -> {
            BluetoothGattCharacteristic c = find(g, uuid);
            BluetoothGattDescriptor cccd = c.getDescriptor(CCCD);
            if (!g.setCharacteristicNotification(c, true) || cccd == null) return false;
            // The characteristic's properties pick indication over notification here, whereas
            // RxAndroidBle writes the notification value for setupNotification and the indication
            // value for setupIndication, as the caller chooses.
            boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
            cccd.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return g.writeDescriptor(cccd);
        }).ignoreElement();
    }

    @Override
    public Single<byte[]> write(UUID uuid, byte[] value) {
        return run(g -> {
            BluetoothGattCharacteristic c = find(g, uuid);
            boolean noResponse = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
            c.setWriteType(noResponse ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            c.setValue(value);
            return g.writeCharacteristic(c);
        });
    }

    @Override
    public Single<Integer> requestMtu(int requested) {
        return run(g -> g.requestMtu(requested));
    }

    @Override
    public int getMtu() {
        return mtu;
    }

    @Override
    public boolean requestConnectionPriority(int priority) {
        BluetoothGatt g = gatt;
        return g != null && g.requestConnectionPriority(priority);
    }

    @Override
    public void disconnect() {
        BluetoothGatt g = gatt;
        gatt = null;
        connecting = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
        finish(null, new BleDisconnectedException(device.getAddress(), 0));
    }
}
