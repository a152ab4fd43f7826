package com.belvenor.oladanceearphone.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.config.EffectConfig;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.ui.activity.device.SettingsJobsTest;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.tuicore.manager.MMKVKits;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/** The ANC, spatial audio and EQ jobs from the earbuds' page of the home screen, on the earbuds stand-in. */
@RunWith(AppTestRunner.class)
public class HomeSettingsJobsTest {

    /**
     * null until openHomeWith runs, which forgetEarbuds checks.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        SPUtils.getInstance().clear(true);
        MMKVKits.saveMainPos(0);
        // This static flag outlives the fragment, so each test resets it.
        HomeFragment.isLastDevice = false;
    }

    @After
    public void forgetEarbuds() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        BluetoothInteractiveManager.shared().closeAllConnection();
        EarbudsStandIn.reset();
    }

    @Test
    public void ancFromTheHomeScreen() {
        StandInEarbuds earbuds = openHomeWith(EarbudsStandIn.ANTMAN);
        ImageView anc = view(R.id.iv_ear);
        anc.performClick();
        // The earbuds' mode and the icon are awaited separately, then the last toast must be the
        // immersion-open string.
        assertTrue(StandIns.waitFor(() -> earbuds.state.ancMode == 1, 5000));
        assertTrue(StandIns.waitFor(() -> image(anc) == R.mipmap.ic_cj_foc, 5000));
        assertEquals(main.get().getString(R.string.device_inmmersion_open), SettingsJobsTest.toast());
    }

    @Test
    public void ancIsRefusedWhenTheEarbudsAreNotWorn() {
        StandInEarbuds earbuds = openHomeWith(EarbudsStandIn.ANTMAN);
        // The earbuds are set as not worn only after the page has loaded, so only the tap meets
        // that state.
        earbuds.state.worn = false;
        ImageView anc = view(R.id.iv_ear);
        anc.performClick();
        // Once the earbuds have answered, the mode stays 0, the icon stays ic_cj_nor and no
        // immersion-open toast appears.
        SettingsJobsTest.answered(earbuds, 0x1F);
        assertEquals(0, earbuds.state.ancMode);
        assertEquals(R.mipmap.ic_cj_nor, image(anc));
        assertNotEquals(main.get().getString(R.string.device_inmmersion_open), SettingsJobsTest.toast());
    }

    @Test
    public void spatialAudioFromTheHomeScreen() {
        StandInEarbuds earbuds = openHomeWith(EarbudsStandIn.ANTMAN);
        ImageView spatial = view(R.id.iv_finger);
        spatial.performClick();
        // One-element array so the dialog view found inside the condition can be clicked.
        View[] trace = new View[1];
        assertTrue("spatial dialog", StandIns.waitFor(() -> (trace[0] = view(R.id.rl_spatial_trace)) != null, 5000));
        trace[0].performClick();
        // Head tracking: spatial audio on (byte 2) and following the head (byte 4).
        assertTrue(StandIns.waitFor(() -> earbuds.state.motion[2] == 1 && earbuds.state.motion[4] == 1, 5000));
        assertTrue(StandIns.waitFor(() -> image(spatial) == R.mipmap.ic_kj_foc, 5000));
    }

    @Test
    public void eqPresetFromTheHomeDialog() {
        // Firmware newer than any release, so no update is offered before the EQ dialog.
        EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO).state.softwareVersion = "9.0.0.0";
        StandInEarbuds earbuds = openHomeWith(EarbudsStandIn.BREAKER_PRO);
        view(R.id.iv_effect).performClick();
        RecyclerView[] presets = new RecyclerView[1];
        assertTrue("EQ dialog", StandIns.waitFor(() -> (presets[0] = view(R.id.rv_list)) != null, 10000));
        SettingsJobsTest.item(presets[0], 2).performClick();
        assertTrue(StandIns.waitFor(() -> Arrays.equals(EffectConfig.getPersonVoice(8),
                SettingsJobsTest.gains(earbuds.state.customEq)), 5000));
        // The dialog closes by itself after the choice, leaving no attached rv_list.
        assertTrue("dialog closes", StandIns.waitFor(() -> view(R.id.rv_list) == null, 5000));
    }

    // ----------------------------------------------------------------------------- helpers

    /** Connects the earbuds, opens the home screen on them and lets it read their state. */
    private StandInEarbuds openHomeWith(int model) {
        StandInEarbuds earbuds = SettingsJobsTest.connect(EarbudsStandIn.of(model));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(home);
        // A non-null currentData means the page has taken up the earbuds.
        assertTrue(StandIns.waitFor(() -> home.currentData != null, 5000));
        // On Antman the page reads the gyroscope state that the spatial audio dialog starts from.
        assertTrue(model != EarbudsStandIn.ANTMAN
                || StandIns.waitFor(() -> home.dataActMap.containsKey(earbuds.address), 5000));
        return earbuds;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return find(main.get().getWindow().getDecorView(), id);
    }

    private static <T extends View> T find(View view, int id) {
        // Detached views are skipped, so views of closed dialogs don't match. The search is depth
        // first and returns the first match, or null.
        if (view.getId() == id && view.isAttachedToWindow()) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int image(ImageView view) {
        // The drawable's source resource id, compared with R.mipmap ids by the tests.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
