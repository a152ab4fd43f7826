/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.bessdk.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bes.sdk.device.HmDevice;
import com.bes.sdk.scan.ScanManager;
import com.bes.sdk.utils.DeviceProtocol;

import java.util.Collection;

/**
 * SPP devices are the phone's paired (bonded) classic devices; each is reported once, on the main
 * thread. BLE scanning is not offered.
 */
public class BesScanManager implements ScanManager {
    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private volatile boolean mScanning;

    public BesScanManager(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void startScan(Collection protocols, ScanListener listener, String nameFilter) {
        mScanning = true;
        mMain.post(() -> {
            if (!protocols.contains(DeviceProtocol.PROTOCOL_SPP)) {
                listener.onScanFailed("Only SPP devices can be found");
                return;
            }
            BluetoothAdapter adapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                listener.onScanFailed("Bluetooth is off");
                return;
            }
            boolean found = false;
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                if (!mScanning) {
                    return;
                }
                if (nameFilter != null && (d.getName() == null || !d.getName().startsWith(nameFilter))) {
                    continue;
                }
                HmDevice device = new HmDevice();
                device.setDeviceMAC(d.getAddress());
                device.setDeviceName(d.getName());
                device.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
                found = true;
                listener.onScanResult(device);
            }
            if (!found && mScanning) {
                listener.onScanFailed("No paired device");
            }
        });
    }

    @Override
    public void stopScan(Collection protocols) {
        mScanning = false;
    }
}
