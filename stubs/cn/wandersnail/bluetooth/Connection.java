/* Stand-in for the wandersnail Bluetooth (SPP) library (not served here): only the members this app calls. */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.ThreadMode;
import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;
import standin.earbuds.StandInLink;

/**
 * One RFCOMM (SPP) connection: a socket to the device, or with the earbuds stand-in switched on
 * (see {@link EarbudsStandIn}) a link to the stand-in device of that address. Reads arrive on the
 * reader thread, writes go out one by one on a writer thread.
 */
public class Connection {
    private static final String TAG = "BTManager";
    private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 4, RELEASED = 5;

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final UUIDWrapper uuid;
    private final EventObserver observer;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> daemon(r, "spp-write"));
    private volatile BluetoothSocket socket;
    private volatile StandInLink link;
    private volatile boolean connected;
    private volatile boolean released;

    Connection(BluetoothAdapter adapter, String address, UUIDWrapper uuid, EventObserver observer) {
        this.adapter = adapter;
        this.device = adapter.getRemoteDevice(address);
        this.uuid = uuid;
        this.observer = observer;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** Connects on a thread of its own; the outcome comes through the callback and the observer. */
    public void connect(ConnectCallback callback) {
        daemon(() -> {
            state(CONNECTING);
            try {
                if (!adapter.isEnabled()) throw new IOException("Bluetooth is off");
                if (EarbudsStandIn.isOn()) {
                    openStandIn();
                } else {
                    openSocket();
                }
            } catch (IOException e) {
                if (BTManager.isDebugMode) Log.d(TAG, "connect failed: " + device.getAddress(), e);
                callback.onFail(e.getMessage(), e);
                state(DISCONNECTED);
                return;
            }
            if (released) return;
            connected = true;
            state(CONNECTED);
            callback.onSuccess();
        }, "spp-connect").start();
    }

    private void openSocket() throws IOException {
        BluetoothSocket s = device.createRfcommSocketToServiceRecord(uuid.getUuid());
        adapter.cancelDiscovery();
        s.connect();
        socket = s;
        daemon(() -> {
            byte[] buffer = new byte[1024];
            try {
                InputStream in = s.getInputStream();
                int n;
                while ((n = in.read(buffer)) > 0) {
                    read(Arrays.copyOf(buffer, n));
                }
            } catch (IOException e) {
                if (BTManager.isDebugMode) Log.d(TAG, "read ended: " + device.getAddress(), e);
            }
            lost();
        }, "spp-read").start();
    }

    private void openStandIn() throws IOException {
        StandInEarbuds earbuds = EarbudsStandIn.find(device.getAddress());
        if (earbuds == null || !earbuds.acceptsSpp()) throw new IOException("read failed, socket might closed or timeout");
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IOException("interrupted");
        }
        link = earbuds.open(earbuds.sppChannel(uuid.getUuid()), new StandInLink.Receiver() {
            @Override
            public void onReceive(byte[] data) {
                read(data);
            }

            @Override
            public void onClosed() {
                lost();
            }
        });
        if (link == null) throw new IOException("Service discovery failed");
    }

    private void read(byte[] data) {
        post("onRead", () -> observer.onRead(device, uuid, data), BluetoothDevice.class, UUIDWrapper.class, byte[].class);
    }

    private void lost() {
        if (connected && !released) {
            connected = false;
            state(DISCONNECTED);
        }
    }

    private void state(int state) {
        post("onConnectionStateChanged", () -> observer.onConnectionStateChanged(device, uuid, state),
                BluetoothDevice.class, UUIDWrapper.class, int.class);
    }

    /** Calls an observer method marked @Observe, on the main thread when it says @RunOn(MAIN). */
    private void post(String name, Runnable call, Class<?>... types) {
        Method method;
        try {
            method = observer.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return;
        }
        if (!method.isAnnotationPresent(Observe.class)) return;
        RunOn runOn = method.getAnnotation(RunOn.class);
        if (runOn != null && runOn.value() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            main.post(call);
        } else {
            call.run();
        }
    }

    /** Writes in order; the callback tells whether the bytes went out. */
    public void write(String tag, byte[] value, WriteCallback callback) {
        writer.execute(() -> {
            boolean ok = false;
            if (connected) {
                try {
                    if (link != null) {
                        link.write(value);
                        ok = link.isOpen();
                    } else {
                        socket.getOutputStream().write(value);
                        socket.getOutputStream().flush();
                        ok = true;
                    }
                } catch (IOException e) {
                    if (BTManager.isDebugMode) Log.d(TAG, "write failed: " + device.getAddress(), e);
                }
            }
            if (callback != null) callback.onWrite(device, tag, value, ok);
        });
    }

    void release() {
        if (released) return;
        released = true;
        connected = false;
        if (link != null) link.close();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        writer.shutdown();
        state(RELEASED);
    }
}
