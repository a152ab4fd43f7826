/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3;

import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble3.exceptions.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

/** An open GATT connection. Every stream it hands out fails with BleDisconnectedException when the link drops. */
public class RxBleConnection {

    public enum RxBleConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DISCONNECTING
    }

    /** Writes a value longer than one packet as a series of writes of MTU - 3 bytes. */
    public interface LongWriteOperationBuilder {
        LongWriteOperationBuilder setCharacteristicUuid(UUID uuid);

        LongWriteOperationBuilder setBytes(byte[] bytes);

        /** Emits the whole value once every part is written. */
        Observable<byte[]> build();
    }

    private final GattIo io;
    private final Map<UUID, PublishSubject<byte[]>> notifications = new ConcurrentHashMap<>();
    private final CompletableSubject lost = CompletableSubject.create();

    RxBleConnection(GattIo io) {
        this.io = io;
    }

    void onNotification(UUID characteristic, byte[] value) {
        PublishSubject<byte[]> subject = notifications.get(characteristic);
        if (subject != null) subject.onNext(value);
    }

    void onDisconnected(BleDisconnectedException cause) {
        for (PublishSubject<byte[]> subject : notifications.values()) subject.onError(cause);
        lost.onError(cause);
    }

    public Single<RxBleDeviceServices> discoverServices() {
        return io.discoverServices().map(RxBleDeviceServices::new);
    }

    public int getMtu() {
        return io.getMtu();
    }

    /** Emits the notification stream once notifications are on, and stays open until the link drops. */
    public Observable<Observable<byte[]>> setupNotification(UUID characteristic) {
        return Observable.defer(() -> {
            PublishSubject<byte[]> subject = notifications.computeIfAbsent(characteristic, u -> PublishSubject.create());
            return io.enableNotification(characteristic)
                    .andThen(Observable.just(subject.hide()))
                    .concatWith(lost);
        });
    }

    public Single<byte[]> writeCharacteristic(UUID characteristic, byte[] data) {
        return io.write(characteristic, data);
    }

    public LongWriteOperationBuilder createNewLongWriteBuilder() {
        return new LongWriteOperationBuilder() {
            private UUID uuid;
            private byte[] bytes;

            @Override
            public LongWriteOperationBuilder setCharacteristicUuid(UUID uuid) {
                this.uuid = uuid;
                return this;
            }

            @Override
            public LongWriteOperationBuilder setBytes(byte[] bytes) {
                this.bytes = bytes;
                return this;
            }

            @Override
            public Observable<byte[]> build() {
                return Observable.defer(() -> {
                    int size = io.getMtu() - 3;
                    List<byte[]> parts = new ArrayList<>();
                    for (int from = 0; from < bytes.length; from += size) {
                        parts.add(Arrays.copyOfRange(bytes, from, Math.min(bytes.length, from + size)));
                    }
                    return Observable.fromIterable(parts)
                            .concatMapSingle(part -> io.write(uuid, part))
                            .ignoreElements()
                            .andThen(Observable.just(bytes));
                });
            }
        };
    }

    /** Android reports no outcome for a priority request, so it counts as done after the given time. */
    public Completable requestConnectionPriority(int priority, long delay, TimeUnit unit) {
        return Completable.defer(() -> io.requestConnectionPriority(priority)
                ? Completable.timer(delay, unit)
                : Completable.error(new BleException("Connection priority request refused")));
    }

    public Single<Integer> requestMtu(int mtu) {
        return io.requestMtu(mtu);
    }
}
