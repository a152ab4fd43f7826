/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): GATT to the earbuds stand-in, a device that can't be had. */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble3.exceptions.BleException;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import standin.earbuds.StandInEarbuds;
import standin.earbuds.StandInLink;

/** One stand-in channel per characteristic group; the command channel opens with the connection. */
final class StandInGattIo implements GattIo {
    /** GATT_ERROR, what Android reports when a peripheral does not answer. */
    private static final int STATUS_NO_ANSWER = 133;
    /** The peripheral ended the link. */
    private static final int STATUS_REMOTE_ENDED = 19;
    private static final int MAX_MTU = 247;

    private final StandInEarbuds device;
    private final String address;
    private final Map<String, StandInLink> links = new ConcurrentHashMap<>();
    private final Set<UUID> notifying = ConcurrentHashMap.newKeySet();
    private volatile Listener listener;
    private volatile boolean connected;
    private volatile int mtu = 23;

    StandInGattIo(StandInEarbuds device, String address) {
        this.device = device;
        this.address = address;
    }

    @Override
    public Completable connect(Listener listener) {
        this.listener = listener;
        if (device == null || !device.acceptsGatt() || !device.isAdvertising()) {
            return Completable.timer(1, TimeUnit.SECONDS)
                    .andThen(Completable.error(new BleDisconnectedException(address, STATUS_NO_ANSWER)));
        }
        return Completable.timer(100, TimeUnit.MILLISECONDS).andThen(Completable.fromAction(() -> {
            link(StandInEarbuds.CHANNEL_COMMAND);
            connected = true;
        }));
    }

    private StandInLink link(String channel) {
        StandInLink link = links.get(channel);
        if (link != null) return link;
        link = device.open(channel, new StandInLink.Receiver() {
            @Override
            public void onReceive(byte[] data) {
                UUID characteristic = device.gattNotifyCharacteristic(channel);
                if (notifying.contains(characteristic)) listener.onNotification(characteristic, data);
            }

            @Override
            public void onClosed() {
                lost();
            }
        });
        if (link == null) throw new BleDisconnectedException(address, STATUS_NO_ANSWER);
        link.setMaxPacket(mtu - 3);
        links.put(channel, link);
        return link;
    }

    private void lost() {
        if (!connected) return;
        disconnect();
        listener.onDisconnected(new BleDisconnectedException(address, STATUS_REMOTE_ENDED));
    }

    private String channel(UUID characteristic) {
        if (!connected) throw new BleDisconnectedException(address, 0);
        String channel = device.gattChannel(characteristic);
        if (channel == null) throw new BleException("Characteristic not found: " + characteristic);
        return channel;
    }

    @Override
    public Single<List<BluetoothGattService>> discoverServices() {
        return Single.timer(50, TimeUnit.MILLISECONDS).map(t -> {
            if (!connected) throw new BleDisconnectedException(address, 0);
            return device.gattServices();
        });
    }

    @Override
    public Completable enableNotification(UUID characteristic) {
        return Completable.fromAction(() -> {
            link(channel(characteristic));
            notifying.add(characteristic);
        });
    }

    @Override
    public Single<byte[]> write(UUID characteristic, byte[] value) {
        return Single.fromCallable(() -> {
            link(channel(characteristic)).write(value);
            return value;
        });
    }

    @Override
    public Single<Integer> requestMtu(int requested) {
        return Single.fromCallable(() -> {
            if (!connected) throw new BleDisconnectedException(address, 0);
            // The result is just the request capped at 247, with no exchange with the peripheral,
            // whereas on Android the MTU comes from the peripheral's answer in onMtuChanged.
            mtu = Math.min(requested, MAX_MTU);
            for (StandInLink link : links.values()) link.setMaxPacket(mtu - 3);
            return mtu;
        });
    }

    @Override
    public int getMtu() {
        return mtu;
    }

    @Override
    public boolean requestConnectionPriority(int priority) {
        // The priority argument is ignored: the request counts as accepted whenever the link is
        // up, and nothing about the link changes.
        return connected;
    }

    @Override
    public void disconnect() {
        connected = false;
        for (StandInLink link : links.values()) link.close();
        links.clear();
    }
}
