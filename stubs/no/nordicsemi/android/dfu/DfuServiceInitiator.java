/* Stand-in for the Nordic DFU library (its service can't reach a device under the test host): only the members this app calls. */
package no.nordicsemi.android.dfu;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * Collects the DFU settings and starts the app's DFU service with them. Bonding, address changes
 * and the buttonless switch don't apply to this stand-in: those settings are taken and not used.
 */
public class DfuServiceInitiator {

    static final String NOTIFICATION_CHANNEL = "dfu";

    private final String mAddress;
    private String mName;
    private String mZip;
    private boolean mPrnEnabled;
    private int mPrn = 12;
    private long mPrepareDelay;

    public DfuServiceInitiator(String deviceAddress) {
        mAddress = deviceAddress;
    }

    public DfuServiceInitiator setDeviceName(String name) {
        mName = name;
        return this;
    }

    public DfuServiceInitiator setKeepBond(boolean keepBond) {
        return this;
    }

    public DfuServiceInitiator setPrepareDataObjectDelay(long delay) {
        mPrepareDelay = delay;
        return this;
    }

    public DfuServiceInitiator setForceScanningForNewAddressInLegacyDfu(boolean force) {
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsEnabled(boolean enabled) {
        mPrnEnabled = enabled;
        return this;
    }

    public DfuServiceInitiator setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(boolean enabled) {
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsValue(int number) {
        mPrn = number;
        return this;
    }

    /** The firmware package: a zip with manifest.json naming the application's .bin and .dat files. */
    public DfuServiceInitiator setZip(String path) {
        mZip = path;
        return this;
    }

    public static void createDfuNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, "DFU", NotificationManager.IMPORTANCE_LOW);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }

    public DfuServiceController start(Context context, Class<? extends DfuBaseService> service) {
        Intent intent = new Intent(context, service)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, mAddress)
                .putExtra(DfuBaseService.EXTRA_DEVICE_NAME, mName)
                .putExtra(DfuBaseService.EXTRA_FILE_PATH, mZip)
                .putExtra(DfuBaseService.EXTRA_PRN, mPrnEnabled ? mPrn : 0)
                .putExtra(DfuBaseService.EXTRA_PREPARE_DELAY, mPrepareDelay);
        DfuBaseService.sAborted = false;
        context.startService(intent);
        return new DfuServiceController();
    }
}
