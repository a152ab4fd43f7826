/*
 * Drives the shared BluetoothInteractiveManager against earbuds objects from EarbudsStandIn: each
 * is connected as the device in use, then commands go out through BluetoothCommandHelper and the
 * test watches their results, the EventBus notices and the acknowledgements the earbuds record.
 * The manager is a singleton, so @After unregisters this test, closes every connection and resets
 * EarbudsStandIn, while @Before clears stored settings and registers this test for
 * BleDeviceSideErrorEvent. One more test checks that TimerUtil can be started again from its own
 * callback.
 */
package com.belvenor.oladanceearphone.bluetooth.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belvenor.oladanceearphone.bluetooth.command.basic.BleCmdType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleDeviceInfo;
import com.belvenor.oladanceearphone.bluetooth.entity.BleErrorType;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdOperationFailedException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdTimeoutException;
import com.belvenor.oladanceearphone.bluetooth.helper.BluetoothCommandHelper;
import com.belvenor.oladanceearphone.bus.event.BleDeviceSideErrorEvent;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.util.TimerUtil;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvenor.oladanceearphone.testing.AppTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.core.Observable;
import standin.earbuds.BasicProtocol;
import standin.earbuds.EarbudsStandIn;
import standin.earbuds.StandInEarbuds;

/** How commands to the earbuds end: answered, refused, unanswered; the notices the earbuds send; the timer the connect timeout runs on. */
@RunWith(AppTestRunner.class)
public class BluetoothCommandManagerTest {

    /**
     * One instance for the whole process, so links from one test last into the next unless
     * forgetEarbuds closes them.
     */
    private final BluetoothInteractiveManager manager = BluetoothInteractiveManager.shared();
    /**
     * A copy-on-write list lets events be added from another thread while the test polls it.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        // clear(true) commits at once, so nothing stored by an earlier test reaches this one.
        SPUtils.getInstance().clear(true);
        EventBus.getDefault().register(this);
    }

    @After
    public void forgetEarbuds() {
        EventBus.getDefault().unregister(this);
        // Unregistered first so that closing the links posts nothing to this test.
        manager.closeAllConnection();
        EarbudsStandIn.reset();
    }

    @Subscribe
    public void onDeviceSideError(BleDeviceSideErrorEvent event) {
        events.add(event);
    }

    @Test
    public void unansweredCommandsTimeOutAndTheSecondTimeoutDropsTheLink() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.MINUS);
        DeviceData device = connect(earbuds);
        // Registers a SILENT answer for 0x53 before the two requests below are sent.
        earbuds.basic().on(0x53, p -> BasicProtocol.SILENT);
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        BluetoothCommandHelper.getNor(BleCmdType.get_dev_color).subscribe(r -> { }, errors::add);
        BluetoothCommandHelper.getNor(BleCmdType.get_dev_color).subscribe(r -> { }, errors::add);
        // Both requests must fail within 15 seconds; only the first error's type is checked.
        assertTrue("timed out", StandIns.waitFor(() -> errors.size() == 2, 15000));
        assertTrue(errors.get(0) instanceof BluetoothCmdTimeoutException);
        // After the second timeout both the manager's link and the earbuds must report
        // disconnected.
        assertTrue("link dropped", StandIns.waitFor(() -> !communication(device).isConnected() && !earbuds.isConnected(), 5000));
    }

    @Test
    public void refusedCommandFailsAndTheLinkGoesOn() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.BREAKER_PRO);
        connect(earbuds);
        // The refusal must come back as BluetoothCmdOperationFailedException, and the next command
        // on the same link must still succeed and change the earbuds' stored name.
        Object refused = await(BluetoothCommandHelper.setBudsName("a name far too long for these earbuds"), true);
        assertTrue(refused instanceof BluetoothCmdOperationFailedException);
        assertNotNull(await(BluetoothCommandHelper.setBudsName("Short"), false));
        assertEquals("Short", earbuds.state.name);
    }

    @Test
    public void deviceSideErrorNoticeIsAcknowledgedAndPosted() {
        StandInEarbuds earbuds = EarbudsStandIn.of(EarbudsStandIn.ANTMAN);
        connect(earbuds);
        // The notice carries code 7, which the manager must post as NO_WORN_ERROR and acknowledge
        // with 0x19.
        earbuds.notifyDeviceError(7);
        assertTrue("posted", StandIns.waitFor(() -> !events.isEmpty(), 5000));
        assertEquals(BleErrorType.NO_WORN_ERROR, ((BleDeviceSideErrorEvent) events.get(0)).getType());
        assertTrue("acknowledged", StandIns.waitFor(() -> earbuds.basic().acknowledged.contains(0x19), 5000));
    }

    @Test
    public void noticeFromEarbudsNotInUseLeavesTheirRepliesFlowing() {
        StandInEarbuds other = EarbudsStandIn.of(EarbudsStandIn.RUNNER);
        DeviceData otherDevice = connect(other);
        // Connected second, these earbuds become the ones in use, so the notice below comes from
        // earbuds that are not.
        connect(EarbudsStandIn.of(EarbudsStandIn.PEASHOOTER));
        other.notifyAncMode(1);
        assertTrue(StandIns.waitFor(() -> other.basic().acknowledged.contains(0x24), 5000));
        // After acknowledging the notice with 0x24, the earbuds not in use must still answer a
        // device-info request.
        assertNotNull("reply after the notice", await(BluetoothCommandHelper.getDeviceInfo(otherDevice), false));
    }

    @Test
    public void timerStartedAgainFromItsOwnCallbackRuns() {
        // The connect timeout starts its second stage from the first stage's callback.
        TimerUtil timer = new TimerUtil();
        // An array lets the lambda set the flag, since a captured local must be effectively final.
        boolean[] fired = new boolean[1];
        // Each stage waits 10 ms; the second start happens inside the first stage's callback.
        timer.startForMilliSecond(10, () -> timer.startForMilliSecond(10, () -> fired[0] = true));
        assertTrue(StandIns.waitFor(() -> fired[0], 5000));
    }

    // ----------------------------------------------------------------------------- helpers

    /** Connects the earbuds as the device in use. */
    private DeviceData connect(StandInEarbuds earbuds) {
        // The device is built from the earbuds' model, address and BLE address, with empty device
        // info.
        DeviceData device = new DeviceData(new BleSystemData().setModelId(earbuds.model)
                .setDeviceId(earbuds.address).setMacAddress(earbuds.bleAddress), new BleDeviceInfo());
        // The device is configured before connectDevice is called.
        manager.configureConnectExistDevice(device);
        manager.connectDevice(device);
        // Connecting may take up to 20 seconds before the test fails.
        assertTrue("connected", StandIns.waitFor(() -> communication(device).isConnected(), 20000));
        return device;
    }

    private BluetoothCommunication communication(DeviceData device) {
        // The manager keeps one link per device id; a device never connected gives null.
        return manager._communicationMap.get(device.getDeviceId());
    }

    /** The reply of a command, or with failure expected, its error. */
    private static <T> Object await(Observable<T> command, boolean failure) {
        // outcome[0] holds the reply, outcome[1] the error; whichever arrives first ends the wait
        // of up to 10 seconds.
        Object[] outcome = new Object[2];
        command.subscribe(r -> outcome[0] = r, e -> outcome[1] = e);
        assertTrue("answered", StandIns.waitFor(() -> outcome[0] != null || outcome[1] != null, 10000));
        // The message is the error text, so an unexpected failure shows its cause; the assertion
        // also fails when a reply comes where an error was expected.
        assertEquals(String.valueOf(outcome[1]), failure, outcome[1] != null);
        return failure ? outcome[1] : outcome[0];
    }
}
