package com.belvenor.oladanceearphone.ui.activity.device.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.service.DfuSev;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/** The four firmware updates, each from its screen to "up to date" on the stand-ins, and a refused image. */
@RunWith(RobolectricTestRunner.class)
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
        UpdateScreens.close();
        EarbudsStandIn.reset();
    }

    @Test
    public void ownProtocolUpdateInstallsTheNewFirmware() {
        StandInEarbuds earbuds = UpdateScreens.connectWithNewRelease(EarbudsStandIn.MINUS, "1.0.6.0");
        BleSetSupAct screen = UpdateScreens.openAndUpdate(BleSetSupAct.class);
        assertTrue(UpdateScreens.upToDate(screen, 60000));
        assertEquals("1.0.6.0", earbuds.state.softwareVersion);
    }

    @Test
    public void imageThatFailsItsCheckIsReported() {
        StandInEarbuds earbuds = UpdateScreens.connectWithNewRelease(EarbudsStandIn.PEASHOOTER, "1.0.6.0");
        earbuds.state.flashFault = true;
        BleSetSupAct screen = UpdateScreens.openAndUpdate(BleSetSupAct.class);
        assertTrue(StandIns.waitFor(() -> screen.dialogErr != null && screen.dialogErr.isShow(), 60000));
        assertEquals(View.VISIBLE, screen.mBinding.tvUp.getVisibility());
        assertEquals("1.0.5.0", earbuds.state.softwareVersion);
    }

    @Test
    public void runnerUpdateGoesThroughTheGaiaUpgrade() {
        StandInEarbuds earbuds = UpdateScreens.connectWithNewRelease(EarbudsStandIn.RUNNER, "1.0.6.0");
        BleSetSupRunerAct screen = UpdateScreens.openAndUpdate(BleSetSupRunerAct.class);
        assertTrue(UpdateScreens.upToDate(screen, 60000));
        assertEquals("1.0.6.0", earbuds.state.softwareVersion);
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
        assertEquals("1.0.6.0", earbuds.state.softwareVersion);
        BluetoothInteractiveManager.shared().connectDevice(BluetoothInteractiveManager.shared().getDeviceData());
        assertTrue(UpdateScreens.upToDate(screen, 30000));
    }

    @Test
    public void talkButtonUpdateGoesThroughTheDfuService() {
        StandInEarbuds button = UpdateScreens.connectWithNewRelease(EarbudsStandIn.BTN, "2.0.2.0");
        BluetoothInteractiveManager.shared().getDeviceData().version = button.state.buttonVersion;
        BleSetSupBtnAct screen = UpdateScreens.openAndUpdate(BleSetSupBtnAct.class);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(StandIns.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 30000));
        Intent dfu = shadowOf(app).getNextStartedService();
        assertEquals(DfuSev.class.getName(), dfu.getComponent().getClassName());
        // the system runs the started service
        Robolectric.buildService(DfuSev.class, dfu).create().startCommand(0, 1);
        assertTrue(UpdateScreens.upToDate(screen, 60000));
        assertEquals("2.0.2.0", button.state.buttonVersion);
    }
}
