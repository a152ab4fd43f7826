/* Stand-in for the Nordic DFU library (its service can't reach a device under the test host): only the members this app calls. */
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.RxBleConnection;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Sends a firmware package to a device over its DFU control point (8ec90003, write and indicate),
 * through the app's BLE library. Writes are an opcode and its data: CREATE with the init packet
 * (the .dat file: image size and CRC-32), PRN (packets between two receipts), DATA packets,
 * CALCULATE (offset and CRC-32 received) and EXECUTE; the device answers 0x60, the opcode, a result
 * (1 = success) and data. Progress, errors and completion go to the registered listeners.
 */
public abstract class DfuBaseService extends IntentService {

    static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";
    static final String EXTRA_DEVICE_NAME = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME";
    static final String EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH";
    static final String EXTRA_PRN = "no.nordicsemi.android.dfu.extra.EXTRA_PRN";
    static final String EXTRA_PREPARE_DELAY = "no.nordicsemi.android.dfu.extra.EXTRA_PREPARE_DELAY";

    public static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
    public static final int ERROR_FILE_INVALID = 0x1001;
    public static final int ERROR_CRC_ERROR = 0x1002;
    /** Or-ed with the device's result code. */
    public static final int ERROR_REMOTE_MASK = 0x2000;
    public static final int ERROR_TYPE_OTHER = 0;
    public static final int ERROR_TYPE_COMMUNICATION = 2;
    public static final int ERROR_TYPE_DFU_REMOTE = 3;

    static final UUID CONTROL_POINT = UUID.fromString("8ec90003-f315-4f60-9fb8-838830daea50");
    private static final int CREATE = 0x01, PRN = 0x02, CALCULATE = 0x03, EXECUTE = 0x04, DATA = 0x08, RESPONSE = 0x60;
    private static final int MTU = 247;
    private static final long TIMEOUT_S = 10;
    private static final int NOTIFICATION_ID = 283;
    private static final String TAG = "DfuBaseService";

    static volatile boolean sAborted;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final LinkedBlockingQueue<Object> mEvents = new LinkedBlockingQueue<>();

    /** A step that failed: the error, its type and what to tell the user. */
    private static class DfuException extends Exception {
        final int error;
        final int type;

        DfuException(int error, int type, String message) {
            super(message);
            this.error = error;
            this.type = type;
        }
    }

    public DfuBaseService() {
        super("DfuBaseService");
    }

    /** The screen the progress notification opens. */
    protected abstract Class<? extends Activity> getNotificationTarget();

    protected boolean isDebug() {
        return false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        showNotification(intent.getStringExtra(EXTRA_DEVICE_NAME));
        Disposable connection = null;
        try {
            Map<String, byte[]> firmware = readPackage(intent.getStringExtra(EXTRA_FILE_PATH));
            AtomicReference<RxBleConnection> link = new AtomicReference<>();
            mEvents.clear();
            connection = RxBleClient.create(this).getBleDevice(address).establishConnection(false)
                    .doOnNext(link::set)
                    .flatMap(c -> c.requestMtu(MTU).toObservable().flatMap(mtu -> c.setupNotification(CONTROL_POINT)))
                    .flatMap(notifications -> notifications.startWithItem(new byte[0]))
                    .subscribe(mEvents::add, mEvents::add);
            take(-1);
            transfer(link.get(), address, firmware.get("dat"), firmware.get("bin"),
                    intent.getIntExtra(EXTRA_PRN, 0), intent.getLongExtra(EXTRA_PREPARE_DELAY, 0));
            // On abort this stub reports nothing to its listeners, where the Nordic library calls
            // onDfuAborted.
            if (!sAborted) {
                report(l -> l.onDfuCompleted(address));
            }
        } catch (DfuException e) {
            log("DFU failed: " + e.getMessage());
            if (!sAborted) {
                report(l -> l.onError(address, e.error, e.type, e.getMessage()));
            }
        } finally {
            if (connection != null) {
                connection.dispose();
            }
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    private void transfer(RxBleConnection c, String address, byte[] init, byte[] image, int prn, long delay)
            throws DfuException {
        write(c, new byte[]{PRN, (byte) prn, (byte) (prn >> 8)});
        take(PRN);
        // The whole .dat goes in one CREATE here and the whole image follows before one EXECUTE,
        // whereas the Nordic library's Secure DFU selects and creates a command object for the
        // init packet and then data objects of the device's maximum object size, executing each in
        // turn.
        write(c, join(CREATE, init));
        take(CREATE);
        sleep(delay);
        int chunk = c.getMtu() - 4;
        long start = System.currentTimeMillis();
        long last = start;
        int sent = 0;
        int packets = 0;
        CRC32 crc = new CRC32();
        while (sent < image.length && !sAborted) {
            byte[] part = Arrays.copyOfRange(image, sent, Math.min(image.length, sent + chunk));
            // Firmware bytes go to the control point here, behind an opcode byte; the Nordic
            // library writes them without one to the separate DFU packet characteristic.
            write(c, join(DATA, part));
            crc.update(part, 0, part.length);
            sent += part.length;
            if (prn > 0 && ++packets % prn == 0) {
                checkReceipt(take(CALCULATE), sent, crc);
            }
            long now = System.currentTimeMillis();
            float speed = part.length / (float) Math.max(1, now - last);
            float average = sent / (float) Math.max(1, now - start);
            int percent = (int) (sent * 100L / image.length);
            int done = sent;
            last = now;
            // Parts are always 1 of 1 in this stub; the Nordic library counts a SoftDevice or
            // bootloader part apart from the application part.
            report(l -> l.onProgressChanged(address, percent, speed, average, 1, 1));
            log("sent " + done + " of " + image.length);
        }
        if (sAborted) {
            return;
        }
        write(c, new byte[]{CALCULATE});
        checkReceipt(take(CALCULATE), sent, crc);
        write(c, new byte[]{EXECUTE});
        take(EXECUTE);
    }

    /** The device's answer to an opcode (-1: the link is ready); an error answer or a lost link throws. */
    private byte[] take(int opcode) throws DfuException {
        while (true) {
            Object event;
            try {
                event = mEvents.poll(TIMEOUT_S, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                event = null;
            }
            if (event == null || event instanceof Throwable) {
                throw new DfuException(ERROR_DEVICE_DISCONNECTED, ERROR_TYPE_COMMUNICATION, "DFU DEVICE DISCONNECTED");
            }
            byte[] value = (byte[]) event;
            if (opcode < 0 && value.length == 0) {
                return value;
            }
            if (value.length >= 3 && (value[0] & 0xFF) == RESPONSE && value[1] == opcode) {
                if (value[2] != 1) {
                    throw new DfuException(ERROR_REMOTE_MASK | value[2], ERROR_TYPE_DFU_REMOTE,
                            "Remote DFU error: " + (value[2] == 5 ? "INVALID OBJECT" : "0x" + Integer.toHexString(value[2])));
                }
                return Arrays.copyOfRange(value, 3, value.length);
            }
        }
    }

    private static void checkReceipt(byte[] receipt, int sent, CRC32 crc) throws DfuException {
        if (receipt.length < 8 || readInt(receipt, 0) != sent || readInt(receipt, 4) != (int) crc.getValue()) {
            throw new DfuException(ERROR_CRC_ERROR, ERROR_TYPE_OTHER, "CRC ERROR");
        }
    }

    private void write(RxBleConnection c, byte[] value) throws DfuException {
        try {
            c.writeCharacteristic(CONTROL_POINT, value).blockingGet();
        } catch (RuntimeException e) {
            throw new DfuException(ERROR_DEVICE_DISCONNECTED, ERROR_TYPE_COMMUNICATION, "DFU DEVICE DISCONNECTED");
        }
    }

    /** The .bin and .dat files that the package's manifest names for the application. */
    private static Map<String, byte[]> readPackage(String path) throws DfuException {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(path))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                entries.put(e.getName(), readAll(zip));
            }
            JSONObject application = new JSONObject(new String(entries.get("manifest.json"), "UTF-8"))
                    .getJSONObject("manifest").getJSONObject("application");
            Map<String, byte[]> firmware = new HashMap<>();
            // Only the manifest's application entry is read, so a package that holds just
            // softdevice, bootloader or softdevice_bootloader images fails as invalid here, though
            // the Nordic library can send those.
            firmware.put("bin", entries.get(application.getString("bin_file")));
            firmware.put("dat", entries.get(application.getString("dat_file")));
            if (firmware.get("bin") == null || firmware.get("dat") == null) {
                throw new IllegalArgumentException("missing file");
            }
            return firmware;
        } catch (Exception e) {
            throw new DfuException(ERROR_FILE_INVALID, ERROR_TYPE_OTHER, "Invalid firmware package");
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * This notification never shows progress or an abort action, unlike the Nordic library's.
     */
    private void showNotification(String name) {
        Intent open = new Intent(this, getNotificationTarget()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(this, DfuServiceInitiator.NOTIFICATION_CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("DFU " + (name == null ? "" : name))
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }

    private interface Call {
        void on(DfuProgressListenerAdapter listener);
    }

    private void report(Call call) {
        mMain.post(() -> {
            for (DfuProgressListenerAdapter l : DfuServiceListenerHelper.LISTENERS) {
                call.on(l);
            }
        });
    }

    private void log(String message) {
        if (isDebug()) {
            Log.d(TAG, message);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] join(int opcode, byte[] data) {
        byte[] out = new byte[data.length + 1];
        out[0] = (byte) opcode;
        System.arraycopy(data, 0, out, 1, data.length);
        return out;
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xFF) | ((b[at + 1] & 0xFF) << 8) | ((b[at + 2] & 0xFF) << 16) | ((b[at + 3] & 0xFF) << 24);
    }
}
