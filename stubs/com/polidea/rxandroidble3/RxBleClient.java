/* Stand-in for the RxAndroidBle 1.x (RxJava 3) library (not served here): only the members this app calls. */
package com.polidea.rxandroidble3;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import com.polidea.rxandroidble3.exceptions.BleScanException;
import com.polidea.rxandroidble3.scan.ScanFilter;
import com.polidea.rxandroidble3.scan.ScanRecord;
import com.polidea.rxandroidble3.scan.ScanResult;
import com.polidea.rxandroidble3.scan.ScanSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/**
 * Entry point of the BLE library: adapter state, scanning and devices by address. The phone's
 * adapter, permissions and location setting always count; with the earbuds stand-in switched on
 * (see {@link EarbudsStandIn}) the scan reports the stand-in devices and connections go to them.
 */
public class RxBleClient {

    public enum State {
        BLUETOOTH_NOT_AVAILABLE, LOCATION_PERMISSION_NOT_GRANTED, BLUETOOTH_NOT_ENABLED, LOCATION_SERVICES_NOT_ENABLED, READY
    }

    /** How often a stand-in device advertises. */
    private static final long STAND_IN_ADVERTISING_MS = 300;
    private static volatile LogOptions logOptions = new LogOptions.Builder().build();

    private final Context context;
    private final Map<String, RxBleDevice> devices = new ConcurrentHashMap<>();

    private RxBleClient(Context context) {
        this.context = context;
    }

    public static RxBleClient create(Context context) {
        return new RxBleClient(context.getApplicationContext());
    }

    public static void updateLogOptions(LogOptions options) {
        logOptions = options;
    }

    static LogOptions logOptions() {
        return logOptions;
    }

    static void log(int level, String message) {
        logOptions.log(level, message);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Scanning needs location (the app does not declare BLUETOOTH_SCAN as never-for-location), and BLUETOOTH_SCAN from Android 12. */
    private boolean scanPermitted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return granted(Manifest.permission.BLUETOOTH_SCAN) && granted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return granted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean locationOn() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return manager.isLocationEnabled();
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public State getState() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) return State.BLUETOOTH_NOT_AVAILABLE;
        if (!scanPermitted()) return State.LOCATION_PERMISSION_NOT_GRANTED;
        if (!adapter.isEnabled()) return State.BLUETOOTH_NOT_ENABLED;
        if (!locationOn()) return State.LOCATION_SERVICES_NOT_ENABLED;
        return State.READY;
    }

    /** Emits the state whenever the adapter or the location setting changes it; not the current state. */
    public Observable<State> observeStateChanges() {
        return Observable.create(emitter -> {
            State[] last = {getState()};
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    State now = getState();
                    if (now != last[0]) {
                        last[0] = now;
                        emitter.onNext(now);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(LocationManager.MODE_CHANGED_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }

    public RxBleDevice getBleDevice(String macAddress) {
        String mac = macAddress.toUpperCase(Locale.ROOT);
        return devices.computeIfAbsent(mac, m -> {
            BluetoothAdapter adapter = adapter();
            // Without a Bluetooth adapter this stub still returns a device, with a null
            // BluetoothDevice, whereas RxAndroidBle's getBleDevice throws
            // UnsupportedOperationException when the system has no adapter.
            return new RxBleDevice(context, m, adapter == null ? null : adapter.getRemoteDevice(m));
        });
    }

    /** Results matching any of the filters (all results when none is given). */
    public Observable<ScanResult> scanBleDevices(ScanSettings settings, ScanFilter... filters) {
        return Observable.defer(() -> {
            State state = getState();
            if (state != State.READY) {
                return Observable.<ScanResult>error(new BleScanException(scanFailure(state)));
            }
            Observable<ScanResult> results = EarbudsStandIn.isOn() ? standInScan() : systemScan(settings, filters);
            return results.filter(result -> {
                if (filters.length == 0) return true;
                for (ScanFilter filter : filters) {
                    if (filter.matches(result)) return true;
                }
                return false;
            }).doOnNext(result -> {
                if (logOptions.logsScans()) {
                    log(Log.INFO, "Scanned " + logOptions.mac(result.getBleDevice().getMacAddress()) + " rssi " + result.getRssi());
                }
            });
        });
    }

    private static int scanFailure(State state) {
        switch (state) {
            case BLUETOOTH_NOT_AVAILABLE:
                return BleScanException.BLUETOOTH_NOT_AVAILABLE;
            case LOCATION_PERMISSION_NOT_GRANTED:
                return BleScanException.LOCATION_PERMISSION_MISSING;
            case BLUETOOTH_NOT_ENABLED:
                return BleScanException.BLUETOOTH_DISABLED;
            default:
                return BleScanException.LOCATION_SERVICES_DISABLED;
        }
    }

    /** Every advertising stand-in device, once per advertising interval. */
    private Observable<ScanResult> standInScan() {
        return Observable.interval(0, STAND_IN_ADVERTISING_MS, TimeUnit.MILLISECONDS)
                .flatMapIterable(tick -> {
                    List<ScanResult> seen = new ArrayList<>();
                    for (StandInEarbuds device : EarbudsStandIn.devices()) {
                        if (device.isAdvertising()) {
                            seen.add(new ScanResult(getBleDevice(device.advertisedAddress()), device.rssi, new ScanRecord(device.advertisement())));
                        }
                    }
                    return seen;
                });
    }

    private Observable<ScanResult> systemScan(ScanSettings settings, ScanFilter... filters) {
        return Observable.create(emitter -> {
            BluetoothAdapter adapter = adapter();
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                emitter.onError(new BleScanException(BleScanException.BLUETOOTH_CANNOT_START));
                return;
            }
            List<android.bluetooth.le.ScanFilter> systemFilters = new ArrayList<>();
            for (ScanFilter filter : filters) {
                systemFilters.add(filter.toAndroid());
            }
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    android.bluetooth.le.ScanRecord record = result.getScanRecord();
                    emitter.onNext(new ScanResult(getBleDevice(result.getDevice().getAddress()), result.getRssi(),
                            new ScanRecord(record == null ? new byte[0] : record.getBytes())));
                }

                @Override
                public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                    for (android.bluetooth.le.ScanResult result : results) {
                        onScanResult(0, result);
                    }
                }

                @Override
                public void onScanFailed(int errorCode) {
                    // Every Android scan error code becomes the one reason SCAN_FAILED here, with
                    // the code only in the message, while RxAndroidBle gives each documented
                    // Android scan error its own reason constant.
                    emitter.tryOnError(new BleScanException(BleScanException.SCAN_FAILED, "Scan failed, error " + errorCode));
                }
            };
            scanner.startScan(systemFilters, settings.toAndroid(), callback);
            emitter.setCancellable(() -> {
                if (adapter.isEnabled()) scanner.stopScan(callback);
            });
        });
    }
}
