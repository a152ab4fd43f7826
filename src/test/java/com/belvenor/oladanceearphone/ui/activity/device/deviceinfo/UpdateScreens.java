package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.testing.StandIns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.api.Releases;
import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/** Shared steps of the firmware update tests: a known device connected, a release out, the screen opened. */
final class UpdateScreens {
    private static ActivityController<?> open;

    private UpdateScreens() {
    }

    /** Closes the screen (it stops listening to the app's events) and drops every connection. */
    static void close() {
        if (open != null) {
            open.pause().stop().destroy();
            open = null;
        }
        BluetoothInteractiveManager.shared().closeAllConnection();
    }

    /** Publishes an image of version for the model and connects the earbuds as a known device. */
    static StandInEarbuds connectWithNewRelease(int model, String version) {
        StandInEarbuds earbuds = newRelease(model, version);
        // the device list the home screen loads
        DeviceManager.shared().getConnectedDevices();
        DeviceData device = new DeviceData();
        device.setSystemData(new BleSystemData().setModelId(model).setDeviceId(earbuds.address));
        BluetoothInteractiveManager manager = BluetoothInteractiveManager.shared();
        manager.configureConnectExistDevice(device);
        manager.connectDevice(device);
        assertTrue("connected", StandIns.waitFor(manager::isConnected, 20000));
        // the home screen then points the manager at the device's record in its list, not at the link's copy
        DeviceData shown = new DeviceData();
        shown.setSystemData(new BleSystemData().setModelId(model).setDeviceId(earbuds.address));
        manager.configureConnectExistDevice(shown);
        // what the home screen does once a device is connected
        manager.switchUseCommandAndOtaManager();
        if (model != EarbudsStandIn.BTN) {
            AtomicBoolean known = new AtomicBoolean();
            BluetoothCommandHelper.getDeviceInfo().subscribe(info -> {
                manager.updateBudsDeviceInfoAfterConnected(info, true);
                known.set(true);
            });
            assertTrue("device info", StandIns.waitFor(known::get, 10000));
        }
        return earbuds;
    }

    /** Publishes an image of version for the model. */
    static StandInEarbuds newRelease(int model, String version) {
        Releases.publishFirmware(model, version);
        return EarbudsStandIn.of(model);
    }

    /** Opens the update screen the way the device settings do, and taps "update" once it is offered. */
    static <T extends Activity> T openAndUpdate(Class<T> screen) {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        BleSetSupAct.start(settings);
        return openAndUpdate(screen, shadowOf(settings).getNextStartedActivity());
    }

    /** Opens the update screen from the intent another screen sent, and taps "update" once it is offered. */
    static <T extends Activity> T openAndUpdate(Class<T> screen, Intent intent) {
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        open = controller;
        T activity = controller.setup().get();
        View update = activity.findViewById(com.belvenor.oladanceearphone.R.id.tv_up);
        assertTrue("update offered", StandIns.waitFor(() -> update.getVisibility() == View.VISIBLE, 20000));
        update.performClick();
        return activity;
    }

    /** Runs the DFU service that the screen started, as the system would. */
    static <S extends Service> void runStartedService(Class<S> service) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("service started", StandIns.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 30000));
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** The version the screen shows. */
    static String shownVersion(Activity activity) {
        return ((TextView) activity.findViewById(com.belvenor.oladanceearphone.R.id.tv_version)).getText().toString();
    }

    /** Waits for the "up to date" line that the screens show once the device reports the new version. */
    static boolean upToDate(Activity activity, long millis) {
        View upToDate = activity.findViewById(com.belvenor.oladanceearphone.R.id.tv_is_new);
        return StandIns.waitFor(() -> upToDate.getVisibility() == View.VISIBLE, millis);
    }
}
