package com.belvenor.oladanceearphone.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import standin.api.VendorApiServer;
import standin.earbuds.EarbudsStandIn;

/**
 * Puts the app on the stand-ins of stubs/ as the start command does: the vendor API server on this
 * machine (vendor.api), the earbuds (earbuds.standin), and a phone whose Bluetooth is on, whose
 * location service is on, whose user granted the app's permissions and whose media codecs decode
 * MP3 ({@link Mp3Codec}).
 * Call {@link #servers()} from a @BeforeClass (it must run before the application is created) and
 * {@link #phone()} from a @Before.
 */
public final class StandIns {
    private StandIns() {
    }

    public static void servers() {
        VendorApiServer.start();
        System.setProperty(EarbudsStandIn.SWITCH, "1");
    }

    public static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        Mp3Codec.register();
    }

    /**
     * Lets the wall clock run while the main looper works off what the stand-ins post to it, until
     * done() holds or the time is up. Returns done().
     */
    public static boolean waitFor(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            main.idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            main.idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The first view with this id that is on screen, dialogs included. */
    public static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    public static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
