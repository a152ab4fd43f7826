package com.belvenor.oladanceearphone.ui.fragment;

import static com.belvenor.oladanceearphone.testing.AccountScreens.freshClickGuard;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signIn;
import static com.belvenor.oladanceearphone.testing.StandIns.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.RxApiService;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.MsgEvent;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.model.DeviceModel;
import com.belvenor.oladanceearphone.testing.ShadowHeadsetAdapter;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.ui.activity.device.BleSetAct;
import com.belvenor.oladanceearphone.ui.activity.device.book.BleSetBookAntManAct;
import com.belvenor.oladanceearphone.ui.activity.device.book.BleSetBookBtnAct;
import com.belvenor.oladanceearphone.ui.product.log.helper.BudsLogHelper;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.blankj.utilcode.util.SPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.util.TencentKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.earbuds.EarbudsStandIn;
import standin.earbuds.EarbudsState;
import standin.earbuds.StandInEarbuds;

/** The earbud jobs of the home screen and the device settings, through the real screens on the stand-ins. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowHeadsetAdapter.class)
public class DeviceJobsTest {

    /**
     * Every headset bonded with the phone in the current test. It is static because
     * pairedWithPhone is static, and it is cleared before each test so bonds don't carry over. The
     * adapter's bonded set is rebuilt from it on each call, so earlier headsets stay bonded.
     */
    private static final Set<BluetoothDevice> HEADSETS = new HashSet<>();
    /**
     * The home activity, null until openHome runs, which forgetEarbuds checks before tearing it
     * down; top() falls back to it when screens is empty.
     */
    private ActivityController<MainActivity> main;
    /** The screens opened after the main one, the top last. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        // StandIns.phone runs first, then the headset set and shared preferences are cleared and
        // the saved main position is set to 0, so each test starts on the first home page with
        // nothing remembered from the last.
        HEADSETS.clear();
        SPUtils.getInstance().clear(true);
        MMKVKits.saveMainPos(0);
        // This static flag on HomeFragment outlives any fragment instance, so it is reset by hand
        // for each test.
        HomeFragment.isLastDevice = false;
        freshClickGuard();
        BluetoothInteractiveManager.shared().configureConnectNewDevice();
    }

    @After
    public void forgetEarbuds() {
        // Stacked screens are paused, stopped and destroyed newest first, and main only after
        // them, the reverse of the order they were opened.
        while (!screens.isEmpty()) {
            screens.pop().pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        BluetoothInteractiveManager.shared().closeAllConnection();
        EarbudsStandIn.reset();
    }

    // ----------------------------------------------------------------------------- the jobs

    @Test
    public void addEarbudsFromTheHomeScreen() {
        // The earbuds are only bonded as a headset and are not in the app's list, so the home
        // screen has nothing to show until they are added through the search screen that the add
        // button opens.
        RxApiService api = signIn("h15-add@example.com");
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.ANTMAN);
        pairedWithPhone(earbuds);
        HomeFragment home = openHome();
        main.get().findViewById(R.id.iv_add).performClick();
        Activity search = follow();
        // The search list is awaited until a row shows the earbuds' address, and tapping that row
        // is what adds them.
        clickRow(waitForList(search, R.id.rv_list, earbuds.address), earbuds.address);
        assertTrue("search screen closes", StandIns.waitFor(search::isFinishing, 30000));
        // The search screen finishes itself; back() then destroys its controller and resumes main
        // so the home page can show the new device.
        back();
        assertTrue(StandIns.waitFor(() -> home.currentData != null, 5000));
        assertEquals(earbuds.address, home.currentData.getDeviceId());
        assertEquals(earbuds.state.name, text(main.get(), R.id.tv_dev_name));
        // serverDevices joins every record as "mac name;", so a contains check on the address
        // shows the account holds the earbuds.
        assertTrue("server record", StandIns.waitFor(() -> serverDevices(api).contains(earbuds.address), 5000));
    }

    @Test
    public void dashboardShowsBatteryReconnectsAndRemovesTheEarbuds() {
        RxApiService api = signIn("h15-dashboard@example.com");
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO);
        earbuds.state.batteryLeft = 50;
        earbuds.state.chargingRight = true;
        known(earbuds);
        openHome();
        // Both the left text and the right charging icon must show before the right text is read,
        // so the right value is not read ahead of the battery report.
        assertTrue("battery shown", StandIns.waitFor(() -> "50%".equals(text(main.get(), R.id.tv_ba_left))
                && main.get().findViewById(R.id.iv_ba_in_r).getVisibility() == View.VISIBLE, 20000));
        assertEquals("75%", text(main.get(), R.id.tv_ba_right));
        assertTrue("server record", StandIns.waitFor(() -> serverDevices(api).contains(earbuds.address), 5000));

        // The link is dropped from the earbuds' side: the app must first notice the loss, then
        // reconnect with no tap.
        earbuds.dropConnections();
        assertTrue(StandIns.waitFor(() -> !BluetoothInteractiveManager.shared().isConnected(), 5000));
        assertTrue("reconnected", StandIns.waitFor(() -> BluetoothInteractiveManager.shared().isConnected()
                && earbuds.isConnected(), 20000));

        // A long press on the device card asks for removal and the confirm button carries it out;
        // removal must empty the local list, drop the link and delete the server record.
        main.get().findViewById(R.id.view_dev).performLongClick();
        clickShown(main.get(), R.id.tv_confirm);
        assertTrue("removed", StandIns.waitFor(() -> DeviceManager.shared().getConnectedDevices().isEmpty()
                && !earbuds.isConnected() && !serverDevices(api).contains(earbuds.address), 10000));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.view_no_dev).getVisibility());
    }

    @Test
    public void renameEarbuds() {
        RxApiService api = signIn("h15-rename@example.com");
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.RUNNER);
        known(earbuds);
        BleSetAct settings = openSettings(earbuds);
        clickShown(settings, R.id.vg_name);
        Activity rename = follow();
        ((EditText) rename.findViewById(R.id.et_name)).setText("Office buds");
        // The title-right button saves; the new name must reach the earbuds, the stored current
        // device and the server record.
        rename.findViewById(R.id.tv_title_right).performClick();
        assertTrue(StandIns.waitFor(rename::isFinishing, 10000));
        back();
        assertEquals("Office buds", earbuds.state.name);
        assertEquals("Office buds", DeviceManager.shared().getCurrentDeviceData().getDeviceName());
        // Matching "address Office buds;" checks the name on that same record, not just on any
        // record.
        assertTrue("server name", StandIns.waitFor(() -> serverDevices(api).contains(earbuds.address + " Office buds;"), 5000));
    }

    @Test
    public void pairedPhonesAreConnectedAndForgotten() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.ANTMAN);
        earbuds.state.pairedPhones.add(new EarbudsState.PairedPhone("22:33:44:55:66:77", "Laptop", false));
        known(earbuds);
        BleSetAct settings = openSettings(earbuds);
        clickShown(settings, R.id.vg_pair_list);
        Activity pairs = follow();
        RecyclerView list = waitForList(pairs, R.id.rv_list, "Tablet");
        ((CompoundButton) row(list, "Tablet").findViewById(R.id.sw_open)).setChecked(true);
        assertTrue("tablet connected", StandIns.waitFor(() -> phone(earbuds, "Tablet").connected, 10000));
        row(list, "Laptop").performLongClick();
        clickShown(pairs, R.id.tv_confirm);
        assertTrue("laptop forgotten", StandIns.waitFor(() -> phone(earbuds, "Laptop") == null, 5000));
        back();

        // multipoint: with two phones in use, one is let go and taken back on the dual connection screen
        clickShown(settings, R.id.vg_dual_list);
        Activity dual = follow();
        ((CompoundButton) row(waitForList(dual, R.id.rv_connect, "Phone"), "Phone").findViewById(R.id.sw_open)).setChecked(false);
        assertTrue("phone let go", StandIns.waitFor(() -> !phone(earbuds, "Phone").connected, 5000));
        ((CompoundButton) row(waitForList(dual, R.id.rv_list, "Phone"), "Phone").findViewById(R.id.sw_open)).setChecked(true);
        assertTrue("phone back", StandIns.waitFor(() -> phone(earbuds, "Phone").connected
                && row(waitForList(dual, R.id.rv_connect, "Phone"), "Phone") != null, 15000));
        // Letting Phone go and taking it back must leave Tablet connected.
        assertTrue(phone(earbuds, "Tablet").connected);
    }

    @Test
    public void runnerDualDeviceModeIsSwitched() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.RUNNER);
        known(earbuds);
        BleSetAct settings = openSettings(earbuds);
        clickShown(settings, R.id.vg_select_dual);
        Activity select = follow();
        assertTrue(StandIns.waitFor(() -> select.findViewById(R.id.iv_s).getVisibility() == View.VISIBLE, 5000));
        clickShown(select, R.id.vg_mute_1h);
        assertTrue(StandIns.waitFor(() -> earbuds.state.dualConnection
                && select.findViewById(R.id.iv_h).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void twoSingleBudsBecomeOnePair() {
        RxApiService api = signIn("h15-pair@example.com");
        // Two single buds of one model, told apart by the second argument. Calling known(right)
        // then known(left) leaves left first in the stored list, since known inserts at index 0.
        StandInEarbuds left = EarbudsStandIn.add(EarbudsStandIn.ANTMAN, 1);
        StandInEarbuds right = EarbudsStandIn.add(EarbudsStandIn.ANTMAN, 2);
        known(right);
        known(left);
        HomeFragment home = openHome();
        // The wait also needs the right bud's server record, so its later absence comes from the
        // merge and not from a record never made.
        assertTrue("both connected", StandIns.waitFor(() -> BluetoothInteractiveManager.shared().isConnect(left.address)
                && BluetoothInteractiveManager.shared().isConnect(right.address)
                && serverDevices(api).contains(right.address), 30000));
        BleSetAct settings = openSettings(left);
        clickShown(settings, R.id.vg_pair_one);
        Activity pairOne = follow();
        // One-element array so the lambda can hand the list out.
        RecyclerView[] choices = new RecyclerView[1];
        // While the candidate list is not shown, tv_pair is clicked each time the condition is
        // checked, until the list appears and holds the right bud's address.
        assertTrue("the other bud is offered", StandIns.waitFor(() -> {
            choices[0] = (RecyclerView) shown(pairOne, R.id.rv_list);
            if (choices[0] == null) {
                pairOne.findViewById(R.id.tv_pair).performClick();
            }
            return choices[0] != null && row(choices[0], right.address) != null;
        }, 20000));
        row(choices[0], right.address).performClick();
        assertTrue("paired", StandIns.waitFor(() -> shown(pairOne, R.id.tv_confirm) != null, 20000));
        clickShown(pairOne, R.id.tv_confirm);
        // Two backs close the pairing screen and then the settings screen, landing on main.
        back();
        back();
        // After the merge the home list holds one entry, the left bud, and the right bud's server
        // record is gone.
        assertTrue("merged on the home screen", StandIns.waitFor(() -> home.listData.size() == 1
                && left.address.equals(home.listData.get(0).getDeviceId())
                && !serverDevices(api).contains(right.address), 10000));
        assertTrue(StandIns.waitFor(() -> left.state.twsStatus == 3, 5000));
    }

    @Test
    public void factoryResetThenPowerOff() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO);
        earbuds.state.ancMode = 2;
        earbuds.state.pairedPhones.clear();
        known(earbuds);
        BleSetAct settings = openSettings(earbuds);
        clickShown(settings, R.id.vg_support);
        Activity support = follow();
        clickShown(support, R.id.vg_rest);
        clickShown(support, R.id.tv_confirm);
        assertTrue("reset", StandIns.waitFor(() -> earbuds.state.ancMode == 0 && earbuds.state.pairedPhones.size() == 2, 5000));
        back();
        // The earbuds go through a restart after the reset, so both sides must report connected
        // again before the power-off step.
        assertTrue("back after the restart", StandIns.waitFor(() -> earbuds.isConnected()
                && BluetoothInteractiveManager.shared().isConnected(), 20000));

        ((CompoundButton) settings.findViewById(R.id.swt_powerOff)).setChecked(true);
        clickShown(settings, R.id.tv_confirm);
        assertTrue("powered off", StandIns.waitFor(() -> !earbuds.state.poweredOn && settings.isFinishing(), 10000));
        assertFalse(BluetoothInteractiveManager.shared().isConnected());
    }

    /**
     * The data of each MSG_BLE_CONNETED event received while this test is registered on EventBus.
     * A copy-on-write list allows adding while the test counts.
     */
    private final List<Object> connectedReports = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onMsg(MsgEvent event) {
        // Other event codes are ignored; the talk test counts how often the button's address
        // appears.
        if (event.code == MsgEvent.MSG_BLE_CONNETED) connectedReports.add(event.data);
    }

    @Test
    public void talkButtonIsBoundAndPushToTalk() {
        StandInEarbuds runner = EarbudsStandIn.of(EarbudsStandIn.RUNNER);
        StandInEarbuds button = EarbudsStandIn.of(EarbudsStandIn.BTN);
        known(runner);
        known(button);
        signInWithIm("h15-talk@example.com");
        // The listener is registered only around the first connection, so the reconnect after
        // dropConnections below is not counted.
        EventBus.getDefault().register(this);
        HomeFragment home = openHome();
        assertTrue("both connected", StandIns.waitFor(() -> BluetoothInteractiveManager.shared().isConnect(runner.address)
                && BluetoothInteractiveManager.shared().isConnect(button.address), 30000));
        // The binding is stored under KEY_BIND_BTN_DEVICE as the runner's address.
        assertTrue("bound", StandIns.waitFor(() -> runner.address.equals(SpUtls.get("KEY_BIND_BTN_DEVICE")), 10000));
        assertTrue("newer button firmware offered", StandIns.waitFor(() -> shown(currentPage(), R.id.view_has_new) != null, 5000));
        // The result is ignored: this gives a duplicate report up to a second to arrive, so the
        // exactly-one check below is not made too early.
        StandIns.waitFor(() -> Collections.frequency(connectedReports, button.address) > 1, 1000);
        EventBus.getDefault().unregister(this);
        assertEquals("the button's link is reported connected once", 1, Collections.frequency(connectedReports, button.address));
        // out of range and back: the home screen finds the button again by scanning
        button.dropConnections();
        // The button must be seen lost before it is seen back, or the second wait could pass on
        // the old link.
        assertTrue(StandIns.waitFor(() -> !BluetoothInteractiveManager.shared().isConnect(button.address), 5000));
        assertTrue("button back", StandIns.waitFor(() -> BluetoothInteractiveManager.shared().isConnect(button.address), 20000));

        button.pressButton(3);
        assertTrue("key forwarded to the bound earbuds", StandIns.waitFor(() -> runner.state.lastButtonAction == 1, 5000));

        List<Integer> talk = new ArrayList<>();
        // Every value posted on the RTC talk channel is collected: the test expects 0 when talking
        // starts and 1 on release. The observer stays for the rest of the test.
        LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK, Integer.class).observeForever(talk::add);
        MMKVKits.saveOpenRtc(1);
        button.pressButton(0);
        assertTrue("talking", StandIns.waitFor(() -> talk.contains(0), 5000));
        // The button's press leaves action type "1" with the press marked down, and the release
        // clears that mark; the earbuds' own talk mode below gives "2" instead.
        assertEquals("1", TencentKit.get().getActionType());
        assertTrue(TencentKit.get().isActionDownOrUp());
        button.pressButton(1);
        assertTrue("released", StandIns.waitFor(() -> talk.contains(1), 5000));
        assertFalse(TencentKit.get().isActionDownOrUp());

        // the talk key of the earbuds themselves
        talk.clear();
        TencentKit.get().setActionType("-1"); // the voice room frees the press once its clip is sent
        runner.notifyTalkMode(true);
        assertTrue("talking from the earbuds", StandIns.waitFor(() -> talk.contains(0), 5000));
        assertEquals("2", TencentKit.get().getActionType());
        runner.notifyTalkMode(false);
        assertTrue(StandIns.waitFor(() -> talk.contains(1), 5000));
    }

    @Test
    public void earbudErrorLogIsCollectedAndUploaded() {
        signIn("h15-log@example.com");
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.ANTMAN);
        earbuds.notifyDeviceError(7);
        known(earbuds);
        openSettings(earbuds);
        // Opening settings reads the log: the earbuds' log must empty, and then no file may wait
        // for upload for that address.
        assertTrue("log read and cleared", StandIns.waitFor(() -> earbuds.state.errorLogs.isEmpty(), 15000));
        assertTrue("log uploaded", StandIns.waitFor(() -> BudsLogHelper.getAllWaitUploadFilePaths(earbuds.address).isEmpty(), 10000));
    }

    @Test
    public void userManualsOpenForTheModel() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.ANTMAN);
        StandInEarbuds button = EarbudsStandIn.of(EarbudsStandIn.BTN);
        known(earbuds);
        known(button);
        openHome();
        // One-element array so the view found inside the condition can be clicked after it.
        View[] about = new View[1];
        assertTrue("button page", StandIns.waitFor(() -> BluetoothInteractiveManager.shared().isConnect(button.address)
                && (about[0] = shown(currentPage(), R.id.iv_about)) != null, 30000));
        about[0].performClick();
        Activity buttonBook = follow();
        // Each model opens its own manual screen: the button's from its home page here, and the
        // Antman one from the earbuds' settings below.
        assertEquals(BleSetBookBtnAct.class, buttonBook.getClass());
        pageOnce(buttonBook);
        back();

        BleSetAct settings = openSettings(earbuds);
        clickShown(settings, R.id.vg_book);
        Activity book = follow();
        assertEquals(BleSetBookAntManAct.class, book.getClass());
        pageOnce(book);
    }

    // ----------------------------------------------------------------------------- helpers

    /** Signed in to the account and, as the sign-in screen does next, to the chat service. */
    private static void signInWithIm(String email) {
        signIn(email);
        // One-element flag because the callback can only write to a captured variable; an error
        // fails with the chat service's message.
        boolean[] done = new boolean[1];
        TencentKit.get().loginInLoginUi(new TUICallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        // Both the callback and TUILogin must agree that the user is logged in.
        assertTrue(StandIns.waitFor(() -> done[0] && TUILogin.isUserLogined(), 10000));
    }

    private static String serverDevices(RxApiService api) {
        StringBuilder ids = new StringBuilder();
        // Blocks on the first response of the device query made with an empty argument. Each
        // record becomes "mac name;", so callers can match an address or an exact address-and-name
        // pair; no records give an empty string.
        for (DeviceModel d : api.getConnectedDevices("").blockingFirst().body().getData()) {
            ids.append(d.getMacAddress()).append(' ').append(d.getDeviceName()).append(';');
        }
        return ids.toString();
    }

    /** The phone has these earbuds paired and connected as a headset (the system's Bluetooth settings). */
    private static void pairedWithPhone(StandInEarbuds earbuds) {
        // Robolectric's shadow marks the device connected, and the adapter's bonded set is
        // replaced with a copy of every headset so far.
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(earbuds.address);
        shadowOf(device).setConnected(true);
        HEADSETS.add(device);
        shadowOf(adapter).setBondedDevices(new HashSet<>(HEADSETS));
    }

    /** Earbuds added on this phone before: in the app's device list and, unless BLE-only, paired with the phone. */
    private static void known(StandInEarbuds earbuds) {
        BleDeviceInfo info = new BleDeviceInfo();
        info.setDeviceName(earbuds.state.name);
        DeviceData device = new DeviceData(new BleSystemData().setModelId(earbuds.model)
                .setDeviceId(earbuds.address).setMacAddress(earbuds.bleAddress), info);
        device.name = earbuds.state.name;
        // The list is read, the device is put in front and the list is saved back, so the device
        // from the latest call comes first.
        List<DeviceData> list = DeviceManager.shared().getConnectedDevices();
        list.add(0, device);
        DeviceManager.shared().saveConnectedDeviceList(list);
        if (!earbuds.acceptsGatt()) {
            pairedWithPhone(earbuds);
        }
    }

    private HomeFragment openHome() {
        // setup() takes the activity through create to resume. The home fragment is looked up
        // under the tag "f0" and must exist.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(home);
        return home;
    }

    /** The home screen with these earbuds connected and shown, then their settings screen from the gear button. */
    private BleSetAct openSettings(StandInEarbuds earbuds) {
        // An open home screen is reused, so tests that opened it first stay on the same activity.
        HomeFragment home = main == null ? openHome() : (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue("connected", StandIns.waitFor(() -> BluetoothInteractiveManager.shared().isConnect(earbuds.address)
                && home.currentData != null, 30000));
        // When another device is current, the pager is moved to these earbuds' index in listData;
        // otherwise the gear would open another device's settings.
        if (!earbuds.address.equals(home.currentData.getDeviceId())) {
            for (int i = 0; i < home.listData.size(); i++) {
                if (earbuds.address.equals(home.listData.get(i).getDeviceId())) {
                    ((androidx.viewpager.widget.ViewPager) main.get().findViewById(R.id.vp_dev)).setCurrentItem(i);
                }
            }
        }
        View[] gear = new View[1];
        // The gear is looked for on the page in view only, since the neighbouring pages stay
        // attached with their own gears. The connection is awaited too, so the click does not come
        // before the link is up.
        assertTrue("settings button", StandIns.waitFor(() -> {
            gear[0] = shown(currentPage(), R.id.iv_set);
            return gear[0] != null && BluetoothInteractiveManager.shared().isConnected();
        }, 20000));
        gear[0].performClick();
        return (BleSetAct) follow();
    }

    /** The device page the pager shows (the others stay attached beside it). */
    private View currentPage() {
        androidx.viewpager.widget.ViewPager pager = main.get().findViewById(R.id.vp_dev);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the one whose left edge equals the pager's scroll offset: with
            // pages 1080 wide and a scrollX of 1080, the second page matches. When none matches,
            // the pager itself is returned and the search covers every page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return pager;
    }

    /** The next activity the app started, in front of the current one. */
    private Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        // Peeking waits without taking the intent; getNextStartedActivity then removes it so the
        // next follow sees the one after.
        assertTrue("activity started", StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The front screen is paused before the new one is built, as when one activity opens over
        // another.
        top().pause();
        try {
            // The class is loaded by name from the intent's component and built with that same
            // intent, so its extras reach the new screen.
            screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return screens.peek().get();
    }

    /** Leaves the front screen (back key) and returns to the one below it. */
    private void back() {
        // Needs a stacked screen, since pop throws on an empty deque and main is never popped.
        // finish() marks the screen finishing before it is run down, then the screen below is
        // resumed.
        ActivityController<? extends Activity> left = screens.pop();
        left.get().finish();
        left.pause().stop().destroy();
        top().resume();
    }

    private ActivityController<? extends Activity> top() {
        return screens.isEmpty() ? main : screens.peek();
    }

    private static String text(Activity activity, int id) {
        // null when the view is not shown.
        View view = shown(activity, id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void clickShown(Activity activity, int id) {
        View[] view = new View[1];
        // The failure names the resource, e.g. "shown: tv_confirm".
        assertTrue("shown: " + activity.getResources().getResourceEntryName(id),
                StandIns.waitFor(() -> (view[0] = shown(activity, id)) != null, 5000));
        view[0].performClick();
    }

    /** A list on the screen once it holds a row showing this text. */
    private static RecyclerView waitForList(Activity activity, int listId, String rowText) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("listed: " + rowText, StandIns.waitFor(() -> {
            // The list is looked up again on every check, since it may only be shown later.
            list[0] = (RecyclerView) shown(activity, listId);
            return list[0] != null && row(list[0], rowText) != null;
        }, 20000));
        return list[0];
    }

    /** The row with a text view showing this text (a name or an address). */
    private static View row(RecyclerView list, String rowText) {
        // Measuring at 1080 wide and at most 1920 high, then laying out, makes the RecyclerView
        // create its rows. Only rows that fit that height are searched, and null means no row
        // matched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), rowText)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // Needs equality with a TextView's text, ignoring case; a partial match doesn't count.
        // Child groups are searched depth first.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickRow(RecyclerView list, String rowText) {
        // Expects the row to exist, as it does after waitForList.
        row(list, rowText).performClick();
    }

    private static EarbudsState.PairedPhone phone(StandInEarbuds earbuds, String name) {
        // The first phone with exactly this name, or null when there is none.
        for (EarbudsState.PairedPhone phone : earbuds.state.pairedPhones) {
            if (phone.name.equals(name)) {
                return phone;
            }
        }
        return null;
    }

    /** Tapping the first page of a manual turns to the second. */
    private static void pageOnce(Activity book) {
        androidx.viewpager.widget.ViewPager pager = book.findViewById(R.id.vp_img);
        // The pager's children appear once it is filled. Tapping the first page's image must then
        // show "2" in tv_count.
        assertTrue(StandIns.waitFor(() -> pager.getChildCount() > 0, 5000));
        pager.getChildAt(0).findViewById(R.id.iv_img).performClick();
        assertTrue(StandIns.waitFor(() -> "2".equals(text(book, R.id.tv_count)), 5000));
    }
}
