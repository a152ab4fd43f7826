/*
 * Drives the device settings screen and the screens it opens against a StandInEarbuds connection,
 * then checks both what the earbuds' state records and what the views show. Each test follows the
 * same order. First `connect` registers and links the earbuds as a known device and feeds its
 * device info to the manager. Then `settings` opens `BleSetAct`, a row tap is followed with
 * `follow` to the screen the app started, and views are driven with `item`, `touch` and
 * `turnToLast`. Every opened screen goes into the shared `OPENED` list, which `closeScreens` tears
 * down after each test before the connections are closed and the earbuds reset.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.config.EffectConfig;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.device.hearing.HearingTestAct;
import com.belvenor.oladanceearphone.ui.activity.device.hearing.HearingTestMainAct;
import com.belvenor.oladanceearphone.ui.activity.device.touch.BleSetTouchAct;
import com.belvenor.oladanceearphone.ui.activity.device.touch.BleSetTouchAntAct;
import com.belvenor.oladanceearphone.ui.activity.device.touch.BleSetTouchRunnerAct;
import com.belvenor.oladanceearphone.ui.view.HearingChartView;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.blankj.utilcode.util.SPUtils;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/** The earbud settings jobs (JOBS.md 16-24) from the device settings screen, on the earbuds stand-in. */
@RunWith(AppTestRunner.class)
public class SettingsJobsTest {

    /**
     * Every controller that `open` builds, in opening order, so `closeScreens` can destroy them in
     * reverse; it is static and shared across tests, so it must be emptied after each one.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        // Clears the default preferences with a synchronous commit, so values a previous test
        // saved, such as an EQ curve or the balance, do not reach this one.
        SPUtils.getInstance().clear(true);
    }

    @After
    public void forgetEarbuds() {
        // Screens are destroyed before the connections close, so none of them still reacts to the
        // disconnect.
        closeScreens();
        BluetoothInteractiveManager.shared().closeAllConnection();
        EarbudsStandIn.reset();
    }

    @Test
    public void ancFromTheSettingsFollowsTheEarbuds() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.ANTMAN));
        BleSetAct settings = settings();
        // The transparency row only becomes visible once the screen knows the earbuds support it;
        // tapping before that would hit a hidden switch.
        assertTrue(StandIns.waitFor(() -> settings.findViewById(R.id.vg_fos).getVisibility() == View.VISIBLE, 5000));
        SwitchButton transparency = settings.findViewById(R.id.swt_fos);
        transparency.performClick();
        assertTrue(StandIns.waitFor(() -> earbuds.state.ancMode == 1, 5000));
        assertTrue(transparency.isChecked());
        // Switched back on the earbuds: the notice is acknowledged and the switch follows.
        earbuds.notifyAncMode(0);
        assertTrue(StandIns.waitFor(() -> !transparency.isChecked(), 5000));
        assertTrue(StandIns.waitFor(() -> earbuds.basic().acknowledged.contains(0x24), 5000));
    }

    @Test
    public void spatialAudioFromTheSettings() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.ANTMAN));
        BleSetAct settings = settings();
        assertTrue(StandIns.waitFor(() -> settings.findViewById(R.id.vg_space).getVisibility() == View.VISIBLE
                && settings.dataAct != null, 5000));
        SwitchButton spatial = settings.findViewById(R.id.swt_space);
        spatial.performClick();
        // Index 2 of the earbuds' motion state is the byte this switch writes; the test only
        // checks that it reads 1 after one tap.
        assertTrue(StandIns.waitFor(() -> earbuds.state.motion[2] == 1, 5000));
        assertTrue(spatial.isChecked());
    }

    @Test
    public void eqPresetFromTheSettings() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO));
        settings().findViewById(R.id.vg_effect).performClick();
        BleSetEffectAct effect = follow(BleSetEffectAct.class);
        // Breaker Pro is put in custom-EQ mode once its curve is read.
        assertTrue(StandIns.waitFor(() -> earbuds.state.eqPreset == 2, 5000));
        RecyclerView presets = effect.findViewById(R.id.rv_list);
        // Row 1 of the preset list is expected to send the curve `EffectConfig.getBass(8)`,
        // compared gain by gain through `gains`.
        item(presets, 1).performClick();
        assertTrue(StandIns.waitFor(() -> Arrays.equals(EffectConfig.getBass(8), gains(earbuds.state.customEq)), 5000));
        // The tick must move from row 0 to row 1, so the old choice is cleared as well as the new
        // one marked.
        assertTrue(StandIns.waitFor(() -> chosen(item(presets, 1)) && !chosen(item(presets, 0)), 5000));
    }

    @Test
    public void customEqIsSavedBandByBand() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO));
        String id = earbuds.address;
        // An eight-band curve of 1.0 dB is saved under the device's address before the screen
        // opens; the address makes the key differ for each device.
        SpUtls.put("KEY_DEV_EQ" + id, "[1.0,1.0,1.0,1.0,1.0,1.0,1.0,1.0]");
        settings().findViewById(R.id.vg_effect).performClick();
        BleSetEffectAct effect = follow(BleSetEffectAct.class);
        RecyclerView presets = effect.findViewById(R.id.rv_list);
        // Row 3 of the preset list opens the custom curve screen.
        item(presets, 3).performClick();
        BleSetEffectCusAct custom = follow(BleSetEffectCusAct.class);
        View band125 = custom.findViewById(R.id.v_item0);
        TextView band250 = custom.findViewById(R.id.v_item1).findViewById(R.id.tv_value);
        // The saved curve replaces the one the earbuds report.
        assertTrue(StandIns.waitFor(() -> "1dB".equals(band250.getText().toString()), 5000));
        View slider = band125.findViewById(R.id.sb_seekbar);
        // A tap in the middle of the 125 Hz slider moves that band from the saved 1 dB to 3 dB,
        // checked on its label before saving.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 0);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f, 0);
        assertEquals("3dB", ((TextView) band125.findViewById(R.id.tv_value)).getText().toString());
        StandIns.waitFor(() -> true, 0);
        custom.findViewById(R.id.tv_save).performClick();
        assertTrue(StandIns.waitFor(custom::isFinishing, 5000));
        // Only the first band changed; the other seven keep the saved 1 dB, both on the earbuds
        // and in the preferences checked below.
        assertArrayEquals(new float[]{3, 1, 1, 1, 1, 1, 1, 1}, gains(earbuds.state.customEq), 0f);
        // Count, then per band its frequency (2 bytes) and gain (float), little-endian: 125 Hz at +3 dB first.
        assertArrayEquals(new byte[]{8, 0x7D, 0, 0, 0, 0x40, 0x40, (byte) 0xFA, 0},
                Arrays.copyOf(earbuds.state.customEq, 9));
        assertEquals("[3.0,1.0,1.0,1.0,1.0,1.0,1.0,1.0]", SpUtls.get("KEY_DEV_EQ" + id));
    }

    @Test
    public void touchGesturesAndSwitchFromTheSettings() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO));
        settings().findViewById(R.id.vg_touch).performClick();
        BleSetTouchAct touch = follow(BleSetTouchAct.class);
        // The screen must have the earbuds' answer before the wheel is turned, or the change would
        // be sent from an empty gesture set.
        answered(earbuds, 0x2E);
        turnToLast(wheel(touch, 0));
        // Media single tap becomes "volume" (5); the rest stays, long presses go out as 0.
        assertTrue(StandIns.waitFor(() -> earbuds.state.touch[0] == 5, 5000));
        // The full ten-byte gesture table after the change: only index 0 differs from what the
        // earbuds held before.
        assertArrayEquals(new byte[]{5, 2, 4, 0, 6, 1, 2, 0, 0, 4}, earbuds.state.touch);
        // Turning the touch switch off hides the gesture pager and shows the description instead.
        touch.findViewById(R.id.sw_touch).performClick();
        assertTrue(StandIns.waitFor(() -> !earbuds.state.touchEnabled, 5000));
        assertTrue(StandIns.waitFor(() -> touch.findViewById(R.id.vg_desc).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, touch.findViewById(R.id.vp_touch).getVisibility());
    }

    @Test
    public void touchChangeRefusedByASingleBudIsReported() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO));
        settings().findViewById(R.id.vg_touch).performClick();
        BleSetTouchAct touch = follow(BleSetTouchAct.class);
        answered(earbuds, 0x2E);
        // With the TWS status set this way before the wheel turns, the earbuds reject the change;
        // the app must show the failure toast, and the earbuds keep their previous value 1.
        earbuds.notifyBtOrTwsStatus(1, 1);
        turnToLast(wheel(touch, 0));
        String failed = touch.getString(R.string.error_tip_ble_setting_failed);
        assertTrue(StandIns.waitFor(() -> failed.equals(toast()), 5000));
        assertEquals(1, earbuds.state.touch[0]);
    }

    @Test
    public void runnerTouchGesturesFromTheSettings() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.RUNNER));
        settings().findViewById(R.id.vg_runner_touch).performClick();
        BleSetTouchRunnerAct touch = follow(BleSetTouchRunnerAct.class);
        answered(earbuds, 0x2E);
        // The same first-page wheel as on the Breaker Pro, but the Runner's option list ends with
        // a different gesture code.
        turnToLast(wheel(touch, 0));
        // Media single tap becomes "previous" (11) on the Runner's own list.
        assertTrue(StandIns.waitFor(() -> earbuds.state.touch[0] == 11, 5000));
        assertArrayEquals(new byte[]{11, 2, 4, 0, 6, 1, 2, 0, 0, 4}, earbuds.state.touch);
        // Media long press has its own list, which also ends with "previous".
        turnToLast(wheel(touch, 3));
        assertTrue(StandIns.waitFor(() -> earbuds.state.touch[3] == 11, 5000));
    }

    @Test
    public void antmanHeadGestureFromTheSettings() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.ANTMAN));
        // As the add screen records for earbuds with a gyroscope.
        SpUtls.put("KEY_ANT_ACT_OPEN" + earbuds.address, true);
        settings().findViewById(R.id.vg_touch).performClick();
        BleSetTouchAntAct touch = follow(BleSetTouchAntAct.class);
        // The pager builds its pages asynchronously, so the list of page RecyclerViews stays empty
        // until then.
        assertTrue(StandIns.waitFor(() -> !pages(touch).isEmpty(), 5000));
        RecyclerView rows = pages(touch).get(0);
        // With the gyroscope state read, the page lists the head gestures too.
        assertTrue(StandIns.waitFor(() -> rows.getAdapter().getItemCount() == 8, 5000));
        // Rows: single, double, triple tap, slide, then nod (202), turn left, turn right.
        View nod = item(rows, 5);
        nod.findViewById(R.id.fl_bg).performClick();
        // One-element array so the lambda can hand the found dialog list back to the test.
        RecyclerView[] options = new RecyclerView[1];
        // The dialog list is searched from the decor view each time, and `find` takes the last
        // match, because the screen may hold another list with the same id.
        assertTrue("options dialog", StandIns.waitFor(() -> (options[0] = find(touch.getWindow().getDecorView(),
                RecyclerView.class, R.id.rv_list)) != null && options[0].getAdapter().getItemCount() > 1, 5000));
        // Option 1 is play/pause; the earbuds record it at motion index 9, and the row's label
        // must change to the same string.
        item(options[0], 1).performClick();
        assertTrue(StandIns.waitFor(() -> earbuds.state.motion[9] == 1, 5000));
        assertEquals(touch.getString(R.string.play_pause), ((TextView) nod.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void hearingProtectionFromTheSettings() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO));
        settings().findViewById(R.id.vg_protect).performClick();
        BleSetProtectAct protect = follow(BleSetProtectAct.class);
        TextView musicTime = protect.findViewById(R.id.tv_music_time);
        // The listening figures come from the earbuds' stored history; the test waits for the
        // first of them before reading the rest.
        assertTrue(StandIns.waitFor(() -> "1.5".equals(musicTime.getText().toString()), 5000));
        assertEquals("3", ((TextView) protect.findViewById(R.id.tv_count)).getText().toString());
        // The newest minute: 164640 of 205800 units.
        assertEquals("80", ((TextView) protect.findViewById(R.id.tv_value)).getText().toString());
        // The tip shows while protection is off and must disappear once the earbuds confirm it is
        // on.
        assertEquals(View.VISIBLE, protect.findViewById(R.id.tv_tip).getVisibility());
        protect.findViewById(R.id.sw_protect).performClick();
        assertTrue(StandIns.waitFor(() -> earbuds.state.hearingProtection, 5000));
        assertTrue(StandIns.waitFor(() -> protect.findViewById(R.id.vg_content).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, protect.findViewById(R.id.tv_tip).getVisibility());
        protect.findViewById(R.id.tv_about).performClick();
        follow(BleSetProtectDescAct.class);
    }

    @Test
    public void hearingTestFromTheProtectionScreen() {
        connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO));
        settings().findViewById(R.id.vg_protect).performClick();
        BleSetProtectAct protect = follow(BleSetProtectAct.class);
        // The entry shows until the earbuds' switch state arrives.
        protect.findViewById(R.id.rl_hear).performClick();
        HearingTestMainAct guide = follow(HearingTestMainAct.class);
        TextView enter = guide.findViewById(R.id.tv_enter);
        // The first three taps only page through the guide, so no activity may be started by them.
        for (int page = 0; page < 3; page++) {
            enter.performClick();
            assertNull(shadowOf(app()).peekNextStartedActivity());
        }
        assertEquals(guide.getString(R.string.hearing_test_main_btn), enter.getText().toString());
        // The fourth tap, now labelled as the main button, starts the test itself.
        enter.performClick();
        HearingTestAct test = follow(HearingTestAct.class);
        HearingChartView left = test.findViewById(R.id.chart_left);
        // The left chart must have built its child views as soon as the test screen opens.
        assertTrue(left.getChildCount() > 0);
    }

    @Test
    public void balanceFromTheSettings() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO));
        // The left ear starts at -2 before the screen opens, and the screen is expected to store
        // that value under "balance" plus the address.
        earbuds.state.leftEarVolume = -2f;
        settings().findViewById(R.id.vg_balance).performClick();
        BleSetBalanceAct balance = follow(BleSetBalanceAct.class);
        View thumb = balance.findViewById(R.id.view_sb);
        assertTrue(StandIns.waitFor(() -> SpUtls.getInt("balance" + earbuds.address) == -2, 5000));
        // The thumb's start margin gives its current pixel position on the track.
        int at = ((ViewGroup.MarginLayoutParams) thumb.getLayoutParams()).getMarginStart();
        // Five of the thirteen steps to the right: from -2 to +3.
        float step = (Utils.width(balance) - Utils.size(R.dimen.px_48)) / 13f;
        // Half of the px_26 size is added so the touch lands past the target step's start, not on
        // its edge.
        float x = at + 5 * step + Utils.size(R.dimen.px_26) / 2f;
        View track = balance.findViewById(R.id.vg_sb);
        touch(track, MotionEvent.ACTION_DOWN, x, 10);
        touch(track, MotionEvent.ACTION_UP, x, 10);
        // Moving five steps from -2 must set the left ear to +3 on the earbuds.
        assertTrue(StandIns.waitFor(() -> earbuds.state.leftEarVolume == 3f, 5000));
    }

    @Test
    public void autoMuteFromTheSettings() {
        StandInEarbuds earbuds = connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER));
        settings().findViewById(R.id.vg_mute).performClick();
        BleSetMuteAct mute = follow(BleSetMuteAct.class);
        View oneHour = mute.findViewById(R.id.iv_h);
        View fifteenSeconds = mute.findViewById(R.id.iv_s);
        // The Breaker starts with the one-hour option marked; the test waits for this before
        // tapping, so it sees a real change.
        assertTrue(StandIns.waitFor(() -> oneHour.getVisibility() == View.VISIBLE
                && fifteenSeconds.getVisibility() == View.GONE, 5000));
        mute.findViewById(R.id.vg_mute_15s).performClick();
        assertTrue(StandIns.waitFor(() -> earbuds.state.autoMute == 1, 5000));
        assertTrue(StandIns.waitFor(() -> fifteenSeconds.getVisibility() == View.VISIBLE
                && oneHour.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void settingsForBothBudsAreRefusedOnASingleBud() {
        // The earbuds are added in a one-bud state, so all four settings rows must refuse to open
        // a screen.
        connect(EarbudsStandIn.add(EarbudsStandIn.BREAKER_PRO, 1));
        BleSetAct settings = settings();
        String warning = settings.getString(R.string.error_tip_single_buds_operate);
        for (int row : new int[]{R.id.vg_balance, R.id.vg_effect, R.id.vg_touch, R.id.vg_mute}) {
            settings.findViewById(row).performClick();
            // No activity was started by any of the four taps.
            assertNull(shadowOf(app()).peekNextStartedActivity());
        }
        // The warning shows as a text in the screen's own window, not as a toast, so it is
        // searched for in the view tree.
        assertTrue(StandIns.waitFor(() -> findText(settings.getWindow().getDecorView(), warning) != null, 5000));
    }

    // ----------------------------------------------------------------------------- helpers

    /** Connects the earbuds as a known device, the way the add screen does: connection, then device info. */
    public static StandInEarbuds connect(StandInEarbuds earbuds) {
        // The record carries the model, device id and BLE MAC, which is all the manager needs to
        // find the earbuds.
        DeviceData device = new DeviceData();
        device.setSystemData(new BleSystemData().setModelId(earbuds.model).setDeviceId(earbuds.address)
                .setMacAddress(earbuds.bleAddress));
        BluetoothInteractiveManager manager = BluetoothInteractiveManager.shared();
        // Loads the device list, as the home screen would, before the manager is pointed at this
        // device.
        DeviceManager.shared().getConnectedDevices(); // loaded by the home screen in the app
        // The device must be configured as the known one before `connectDevice`, or the connection
        // is not treated as an existing device.
        manager.configureConnectExistDevice(device);
        manager.connectDevice(device);
        assertTrue("connected", StandIns.waitFor(manager::isConnected, 20000));
        // One-element array so the subscriber lambda can store the info it receives.
        BleDeviceInfo[] info = new BleDeviceInfo[1];
        BluetoothCommandHelper.getDeviceInfo().subscribe(i -> info[0] = i);
        assertTrue("device info", StandIns.waitFor(() -> info[0] != null, 5000));
        // Finishes the connection the way the app does after connecting; screens read the device
        // info from the manager afterwards.
        manager.updateBudsDeviceInfoAfterConnected(info[0], true);
        return earbuds;
    }

    /** Lets the screen take in the earbuds' answer to the command. */
    public static void answered(StandInEarbuds earbuds, int cmd) {
        // Fails the test if the earbuds never answer the command within 5 s.
        assertTrue("answered " + cmd, StandIns.waitFor(() -> earbuds.basic().answered.contains(cmd), 5000));
        // The condition never holds, so this always waits the full 500 ms, which gives the screen
        // time to apply the answer.
        StandIns.waitFor(() -> false, 500);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static BleSetAct settings() {
        return open(BleSetAct.class, new Intent(app(), BleSetAct.class));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // `setup()` runs the screen through create, start, resume and visible before it is handed
        // back.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    private static void closeScreens() {
        // Destroys in reverse order, so a screen opened from another goes before the one that
        // opened it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The screen the app started next, opened. */
    public static <T extends Activity> T follow(Class<T> screen) {
        // `peek` only looks; the next line takes the intent off the queue, so a later `follow`
        // sees the screen started after this one.
        assertTrue(StandIns.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Fails if the app started a different screen than the test expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** A row of a list, laid out. */
    public static View item(RecyclerView list, int position) {
        // Lays the list out 1080 px wide and up to 8000 px tall so the RecyclerView binds its
        // rows; a row beyond that height has no holder and fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static boolean chosen(View row) {
        ImageView mark = row.findViewById(R.id.iv_choose);
        // Compares the resource the tick image was created from, which is how a row shows as
        // chosen.
        return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.ic_choose_base;
    }

    /** Gains of a custom EQ frame: count, then per band a 2-byte frequency and a 4-byte float, little-endian. */
    public static float[] gains(byte[] eq) {
        // The count byte sets the length. For {8, 0x7D, 0, 0, 0, 0x40, 0x40, …} the first gain is
        // read at offset 3 + 0 × 6 = 3, giving 3.0, and band i at 3 + 6i. An array shorter than 1
        // + 6 × count throws.
        float[] gains = new float[eq[0]];
        ByteBuffer in = ByteBuffer.wrap(eq).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < gains.length; i++) {
            gains[i] = in.getFloat(3 + i * 6);
        }
        return gains;
    }

    /** The gesture lists of the two touch pages. */
    private static List<RecyclerView> pages(Activity touch) {
        List<RecyclerView> lists = new ArrayList<>();
        ViewGroup pager = touch.findViewById(R.id.vp_touch);
        // One list per page the pager has already created; pages not yet built are not included.
        for (int i = 0; i < pager.getChildCount(); i++) {
            lists.add(pager.getChildAt(i).findViewById(R.id.rv_touch));
        }
        return lists;
    }

    /** The wheel of the first-page gesture at this index (the list has a header). */
    private static OptionWheelLayout wheel(Activity touch, int gesture) {
        // For example, gesture 3 (media long press) is row 4.
        return item(pages(touch).get(0), gesture + 1).findViewById(R.id.wheel_option);
    }

    /** Turns a wheel to its last option. */
    private static void turnToLast(OptionWheelLayout wheel) {
        View view = wheel.getWheelView();
        // A drag from y = 100 to y = -10000 goes far past the wheel's height, so it stops at the
        // last option whatever the list's length.
        touch(view, MotionEvent.ACTION_DOWN, 10, 100);
        touch(view, MotionEvent.ACTION_MOVE, 10, -10000);
        touch(view, MotionEvent.ACTION_UP, 10, -10000);
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The same time serves as both down time and event time, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the system's pool once it has been dispatched.
        event.recycle();
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown; otherwise the toast's view is read as a TextView.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    public static TextView findText(View view, String text) {
        // `contentEquals` compares characters, so a styled text matches the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first search; the first match in child order wins.
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type, int id) {
        List<T> all = new ArrayList<>();
        collect(view, type, id, all);
        // Returns the last match in depth-first order, or null when there is none.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static <T extends View> void collect(View view, Class<T> type, int id, List<T> into) {
        // A view must have both the type and the id to be collected.
        if (type.isInstance(view) && view.getId() == id) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, id, into);
            }
        }
    }
}
