/*
 * Runs each firmware update path end to end. A release is published, the device is connected or
 * found, its update screen is opened and "update" is tapped through `UpdateScreens`, and the test
 * waits for the screen's up-to-date line and the new version. Some paths need extra steps the
 * system would do, such as bonding the earbuds or running the DFU service the screen started.
 * Other tests cover the failure paths: a faulty flash, low battery, and a talk button stuck in its
 * bootloader that is found from the search screen. After each test the open screen and every
 * connection are closed and the earbuds are reset.
 */
package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.device.SettingsJobsTest;
import com.belvenor.oladanceearphone.ui.activity.SearchBleAct;
import com.belvenor.oladanceearphone.ui.activity.service.DfuErrorSev;
import com.belvenor.oladanceearphone.ui.activity.service.DfuSev;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/** The four firmware updates, each from its screen to "up to date" on the stand-ins, a refused image, and the talk button's recovery. */
@RunWith(AppTestRunner.class)
public class FirmwareUpdateTest {

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
    }

    @After
    public void forgetEarbuds() {
        // The update screen is destroyed before the reset, so it does not react to the earbuds
        // disappearing.
        UpdateScreens.close();
        EarbudsStandIn.reset();
    }

    @Test
    public void ownProtocolUpdateInstallsTheNewFirmware() {
        // an SPP model, then the Breaker, whose commands go over BLE
        for (int model : new int[]{EarbudsStandIn.MINUS, EarbudsStandIn.BREAKER}) {
            // Each model gets its own release, connection and screen, and the screen is closed at
            // the end of the loop body, so the second model starts clean.
            UpdateScreens.connectWithNewRelease(model, "1.2.0.0");
            BleSetSupAct screen = UpdateScreens.openAndUpdate(BleSetSupAct.class);
            // The model number in the message shows which of the two failed.
            assertTrue("model " + model, UpdateScreens.upToDate(screen, 60000));
            assertEquals("1.2.0.0", UpdateScreens.shownVersion(screen));
            UpdateScreens.close();
        }
    }

    @Test
    public void imageThatFailsItsCheckIsReported() {
        StandInEarbuds earbuds = UpdateScreens.connectWithNewRelease(EarbudsStandIn.PEASHOOTER, "1.0.6.0");
        // Set before the update starts, so the flashing fails on the earbuds.
        earbuds.state.flashFault = true;
        BleSetSupAct screen = UpdateScreens.openAndUpdate(BleSetSupAct.class);
        assertTrue(StandIns.waitFor(() -> screen.dialogErr != null && screen.dialogErr.isShow(), 60000));
        // The update button is offered again after the failure.
        assertEquals(View.VISIBLE, screen.mBinding.tvUp.getVisibility());
        assertEquals("1.0.5.0", earbuds.state.softwareVersion);
    }

    @Test
    public void runnerUpdateGoesThroughTheGaiaUpgrade() {
        UpdateScreens.connectWithNewRelease(EarbudsStandIn.RUNNER, "1.0.6.0");
        BleSetSupRunerAct screen = UpdateScreens.openAndUpdate(BleSetSupRunerAct.class);
        assertTrue(UpdateScreens.upToDate(screen, 60000));
        assertEquals("1.0.6.0", UpdateScreens.shownVersion(screen));
    }

    @Test
    public void runnerUpdateRefusedOnLowBatteryStartsOnceCharged() {
        StandInEarbuds earbuds = UpdateScreens.connectWithNewRelease(EarbudsStandIn.RUNNER, "1.0.6.0");
        // At 5% the Runner update is refused, and the low-battery tip must show within 10 s.
        earbuds.state.batteryLeft = 5;
        BleSetSupRunerAct screen = UpdateScreens.openAndUpdate(BleSetSupRunerAct.class);
        String lowBattery = screen.getString(R.string.low_battery_can_not_update_tip);
        assertTrue(StandIns.waitFor(() -> SettingsJobsTest.findText(screen.getWindow().getDecorView(), lowBattery) != null, 10000));
        earbuds.state.batteryLeft = 80;
        // After charging, the same button is tapped again, and this time the update must run
        // through to the end.
        screen.findViewById(R.id.tv_up).performClick();
        assertTrue(UpdateScreens.upToDate(screen, 60000));
    }

    @Test
    public void breakerProUpdateGoesThroughTheBesService() {
        StandInEarbuds earbuds = UpdateScreens.connectWithNewRelease(EarbudsStandIn.BREAKER_PRO, "1.0.6.0");
        // the earbuds are paired with the phone, where the BES scan finds them
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(earbuds.address)));
        BleSetSupAntManAct screen = UpdateScreens.openAndUpdate(BleSetSupAntManAct.class);
        // the earbuds restart with the new firmware; the phone brings them back as a headset and the app reconnects
        assertTrue(StandIns.waitFor(() -> !earbuds.isAdvertising(), 60000));
        assertTrue(StandIns.waitFor(earbuds::isAdvertising, 10000));
        // The reconnect is made by hand with the manager's own device record.
        BluetoothInteractiveManager.shared().connectDevice(BluetoothInteractiveManager.shared().getDeviceData());
        assertTrue(UpdateScreens.upToDate(screen, 30000));
        assertEquals("1.0.6.0", UpdateScreens.shownVersion(screen));
    }

    @Test
    public void talkButtonUpdateGoesThroughTheDfuService() {
        StandInEarbuds button = UpdateScreens.connectWithNewRelease(EarbudsStandIn.BTN, "2.0.2.0");
        // The screen compares against the version on the manager's record, so it is set to the
        // button's current version first.
        BluetoothInteractiveManager.shared().getDeviceData().version = button.state.buttonVersion;
        BleSetSupBtnAct screen = UpdateScreens.openAndUpdate(BleSetSupBtnAct.class);
        // Robolectric only records a started service, so the test creates it and delivers the
        // start command itself.
        UpdateScreens.runStartedService(DfuSev.class);
        assertTrue(UpdateScreens.upToDate(screen, 60000));
        assertEquals("2.0.2.0", UpdateScreens.shownVersion(screen));
    }

    @Test
    public void talkButtonLeftInDfuModeIsFoundAndFlashedAgain() {
        // Only publishes the release; the button is not connected, since the app must find it from
        // the search screen.
        StandInEarbuds button = UpdateScreens.newRelease(EarbudsStandIn.BTN, "2.0.2.0");
        // an update broke off: the button stays in its bootloader
        button.state.dfuMode = true;
        ActivityController<SearchBleAct> search = Robolectric.buildActivity(SearchBleAct.class).setup();
        View decor = search.get().getWindow().getDecorView();
        // The row is looked up by the address the button advertises in DFU mode, within 20 s.
        assertTrue("listed", StandIns.waitFor(() -> row(decor, button.advertisedAddress()) != null, 20000));
        row(decor, button.advertisedAddress()).performClick();
        Intent recovery = shadowOf(search.get()).getNextStartedActivity();
        // The search screen is destroyed before the recovery screen opens.
        search.pause().stop().destroy();
        BleSetSupErrorBtnAct screen = UpdateScreens.openAndUpdate(BleSetSupErrorBtnAct.class, recovery);
        UpdateScreens.runStartedService(DfuErrorSev.class);
        // The recovery screen finishes itself and sends the user back to the search screen.
        assertTrue(StandIns.waitFor(screen::isFinishing, 60000));
        assertEquals(SearchBleAct.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2.0.2.0", button.state.buttonVersion);
        // The button has left DFU mode and reports the new version.
        assertFalse(button.state.dfuMode);
    }

    /** The row of the search list that shows this address, or null. */
    private static View row(View decor, String address) {
        RecyclerView list = decor.findViewById(R.id.rv_list);
        // Only rows the list has attached are checked; a missing list gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView mac = list.getChildAt(i).findViewById(R.id.tv_mac);
            if (address.contentEquals(mac.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
