/*
 * Filters and de-duplicates BLE scan results on a background thread and reports them to one
 * listener. Callers push raw results with addScanDevice into a concurrent queue, and a Worker
 * started by startScanDevices polls one per pass. On each pass, getDeviceBleInfo keeps the
 * accepted results in listBle, sorted by RSSI. listBle is read and replaced only while holding the
 * lock on Object.class, which startScanDevices and the worker share. Results are accepted only
 * while a worker exists, so startScanDevices must come first; stopScanDevices or release ends the
 * worker, which then hands its list to the listener if one is still set.
 */
package com.belvenor.oladanceearphone.bluetooth.scan;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.belvenor.oladanceearphone.bluetooth.BleManufactureDataTool;
import com.belvenor.oladanceearphone.bluetooth.config.BluetoothConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BluetoothBudsType;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.util.CompareUtils;
import com.polidea.rxandroidble3.RxBleDevice;
import com.polidea.rxandroidble3.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ScanManager {

    /**
     * Accepted results; swapped by startScanDevices and changed by the worker, both under the
     * Object.class lock, and handed whole to the listener when the worker ends.
     */
    private List<ScanResult> listBle = new ArrayList<>();
    /**
     * Pending raw results, filled from any thread and drained one at a time by the worker.
     */
    private ConcurrentLinkedQueue<ScanResult> scanResults = new ConcurrentLinkedQueue<>();
    /**
     * When false, a result matching an entry already listed does not replace it, so the first RSSI
     * seen for that device is kept.
     */
    private boolean isUpdate = true;
    /**
     * Set by startScanDevices and cleared by stopScanDevices or release; addScanDevice drops
     * results while it is null.
     */
    private ScanManager.Worker mWorker;
    private ScanManager.OnSearchDevice OnSearchDevice;

    /**
     * Returns the one shared instance, created lazily on first call through the holder class.
     */
    public static ScanManager shared() {
        return ScanManager.SingletonInstance.INSTANCE;
    }

    /**
     * Queues only while a worker exists; a result already waiting in the queue (by equals) is not
     * queued twice.
     */
    public void addScanDevice(ScanResult bleDevice) {
        if (mWorker != null) {
            if (!this.scanResults.contains(bleDevice)) {
                this.scanResults.offer(bleDevice);
            }
        }
    }

    /**
     * The collected list is replaced on every call. A worker is started only if none exists, so a
     * repeated call keeps the running one.
     */
    public void startScanDevices() {
        synchronized (Object.class) {
            this.listBle = new ArrayList<>();
        }
        if (this.mWorker == null) {
            this.isUpdate = true;
            this.mWorker =new Worker();
            this.mWorker.setRunning(true);
            this.mWorker.start();
        }
    }

    /**
     * Also turns off RSSI updates and discards unprocessed results; the worker finishes its
     * current pass and sleep before exiting and reporting its list.
     */
    public void stopScanDevices() {
        if (this.mWorker != null) {
            this.isUpdate = false;
            this.scanResults.clear();
            this.mWorker.setRunning(false);
            this.mWorker = null;
        }
    }

    /**
     * Unlike stopScanDevices this leaves isUpdate unchanged and drops the listener, so the worker
     * skips its final list delivery when it finds no listener.
     */
    public void release() {
        if (this.mWorker != null) {
            this.scanResults.clear();
            this.OnSearchDevice = null;
            this.mWorker.setRunning(false);
            this.mWorker = null;
        }
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isUpdate() {
        return this.isUpdate;
    }

    /**
     * Runs on the worker thread under the Object.class lock. A result is accepted when its
     * manufacturer data has a display MAC and its pid is one of five buds types, or, with no
     * display MAC, when it advertises the BTN service UUID; anything else is ignored. An accepted
     * result either updates its matching entry in listBle or is appended and announced through
     * OnSearchOneDevice.
     */
    private void getDeviceBleInfo(ScanResult result) {
        RxBleDevice bleDevice = result.getBleDevice();
        String name = bleDevice.getName();
        BleManufactureDataTool bleManufactureDataTool = BleManufactureDataTool.build(result);
        int pid = bleManufactureDataTool.getPid();
        boolean isShow = false;
        if (bleManufactureDataTool.getDisplayMacAddress() != null) {
            LogUtils.i("BLE蓝牙搜索:name:" + name  + "--pid:" + pid + "--mac:" + bleManufactureDataTool.getDisplayMacAddress());
            isShow = bleManufactureDataTool.getPid() == BluetoothBudsType.BREAKER.getId()
                    || bleManufactureDataTool.getPid() == BluetoothBudsType.BREAKER_PRO.getId()
                    || bleManufactureDataTool.getPid() == BluetoothBudsType.RUNNER.getId()
                    || bleManufactureDataTool.getPid() == BluetoothBudsType.ANTMAN.getId()
                    || bleManufactureDataTool.getPid() == BluetoothBudsType.BTN.getId();
        } else {
            isShow = BluetoothConfig.isBtnServiceUuid(result);
        }
        if (isShow) {
            String currentMac = bleManufactureDataTool.getDisplayMacAddress();
            String btnMac = bleDevice.getMacAddress();
            int matchCount = 0;
            // Finds an entry for the same device: BTN-UUID results match on the device's own MAC,
            // others on the display MAC from manufacturer data. Removing inside the loop is fine
            // only because it breaks right after.
            for (int i = 0; i < this.listBle.size(); i++) {
                ScanResult temp = this.listBle.get(i);
                if (!BluetoothConfig.isBtnServiceUuid(result)) {
                    if (TextUtils.equals(BleManufactureDataTool.build(temp).getDisplayMacAddress(), currentMac)) {
                        if (this.isUpdate) {
                            // A changed RSSI replaces the old entry; the new one is appended and
                            // then moved by the sort. Equal RSSI keeps the old object.
                            if (temp.getRssi() != result.getRssi()) {
                                this.listBle.remove(temp);
                                this.listBle.add(result);
                            }
                        }
                        matchCount = 1;
                        break;
                    }
                }else {
                    if (TextUtils.equals(temp.getBleDevice().getMacAddress(), btnMac)) {
                        if (this.isUpdate) {
                            if (temp.getRssi() != result.getRssi()) {
                                this.listBle.remove(temp);
                                this.listBle.add(result);
                            }
                        }
                        matchCount = 1;
                        break;
                    }
                }
            }
            // BTN-UUID results skip the connection check below and always end with a sort.
            if (BluetoothConfig.isBtnServiceUuid(result)) {
                if (matchCount == 0) {
                    this.listBle.add(result);
                    if (this.OnSearchDevice != null) {
                        this.OnSearchDevice.OnSearchOneDevice(result);
                    }
                }
                CompareUtils.sort(this.listBle,true,"rssi");
                return;
            }

            String mac = BleManufactureDataTool.build(result).getDisplayMacAddress();
            boolean newDevice = DeviceManager.shared().isNewDevice(mac);
            boolean isconnet = BluetoothInteractiveManager.shared().isConnect(mac);
            // Extra log line only for this one advertised name.
            if (TextUtils.equals(name, "RUN_AB3A")) {
                LogUtils.i("BLE蓝牙搜索:显示目标设备:name:" + name + "--isconnet:" + isconnet + "--newDevice:" + newDevice);
            }
            // A known device that is already connected is not listed; this returns before the
            // sort, so an entry replaced above is not re-sorted on this pass.
            if (!newDevice && isconnet) {
                return;
            }
            if (matchCount == 0) {
                this.listBle.add(result);
                if (this.OnSearchDevice != null) {
                    this.OnSearchDevice.OnSearchOneDevice(result);
                }
            }
            CompareUtils.sort(this.listBle,true,"rssi");
        }
    }


    public void setOnSearchDevice(ScanManager.OnSearchDevice onSearchDevice) {
        this.OnSearchDevice = onSearchDevice;
    }

    /**
     * Both callbacks run on the worker thread: OnSearchOneDevice for each newly listed result,
     * OnSearchDevice once with the collected list when the worker ends.
     */
    public interface OnSearchDevice {
        void OnSearchDevice(List<ScanResult> list);

        void OnSearchOneDevice(ScanResult bleDevice);
    }


    /**
     * Sleeps duration milliseconds between passes, so at the default 15 it handles at most about
     * 66 results per second.
     */
    private class Worker extends Thread {
        private volatile boolean mRunning;
        private long duration = 15;

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setRunning(boolean running) {
            this.mRunning = running;
        }

        @Override
        public void run() {
            super.run();

            // Holds the list it last worked on, refreshed each pass, because startScanDevices may
            // swap listBle.
            List<ScanResult> collected = listBle;
            while (mRunning) {
                try {
                    synchronized (Object.class) {
                        // Rechecked under the lock so a stop that arrives during sleep ends the
                        // loop without processing another result.
                        if (!mRunning) {
                            break;
                        }
                        collected = listBle;
                        ScanResult scanResult = scanResults.poll();
                        if (scanResult != null) {
                            getDeviceBleInfo(scanResult);
                        }
                    }
                    sleep(duration);
                } catch (InterruptedException e) {
                    // An interrupt during sleep ends the loop the same way setRunning(false) does.
                    this.mRunning = false;
                }
            }

            // The listener receives the list this worker last filled; the next startScanDevices
            // replaces listBle instead of clearing it.
            if (OnSearchDevice != null) {
                LogUtils.i("BLE蓝牙搜索:size:" + scanResults.size());
                OnSearchDevice.OnSearchDevice(collected);
            }
        }
    }

    private static class SingletonInstance {
        private static final ScanManager INSTANCE = new ScanManager();
    }

}
