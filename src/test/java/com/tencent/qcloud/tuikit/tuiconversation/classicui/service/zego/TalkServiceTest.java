/*
 * These Robolectric tests drive the background talk service. The startService helper signs the app
 * in through the main screen, takes the service intent that screen started and runs the service
 * through a ServiceController. That controller sits in a static field, and the @After step
 * destroys it. The first test has another user open a team room and speak, checks what the app
 * hears and the RTC_PUSH_NOTIFY events, then holds the earphone key and expects a voice message in
 * the team. The second test presses before any conversation exists and checks that a later press
 * still publishes.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.service.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.ChatUsers;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.livebus.LiveRtcInfo;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuikit.tuichat.ChatJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/** The background walkie-talkie service (job 49): the room of the current conversation, what others say in it, and talking from the earphone button. */
@RunWith(AppTestRunner.class)
@Config(shadows = ChatJobsTest.WavLength.class)
public class TalkServiceTest {

    /** The talk service the main screen started, ended after each test as the app's process would be. */
    private static ServiceController<RtcZegoService> service;

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
    }

    @After
    public void closeApp() {
        // Screens close before the service is destroyed, and the field is cleared so a later test
        // that fails before startService does not destroy this controller again.
        ChatUsers.closeScreens();
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    @Test
    public void serviceHearsTheTeamAndTalksFromTheEarphoneButton() {
        // The other user must exist before the app signs in, because the team below names both of
        // them.
        ChatUsers.Other bob = ChatUsers.other("bob49@example.com", "Bob49");
        startService("alice49@example.com", "Alice49");
        // The vendor API makes the other user the owner and the app user a member, and "data"
        // carries the new group id.
        String team = ChatUsers.post("tecent/createTeam", "owner_Account", bob.id, "type", "Public", "name", "Walk49",
                "memberList", TUILogin.getUserId()).get("data").getAsString();
        // This gives the team a message, so the app has a conversation for it before the room is
        // created.
        bob.im.messageManager().sendMessage(bob.im.messageManager().createTextMessage("radio check"), null, team, 0, false, null, null);
        String room = ChatUsers.post("tecent/rtcCreateRoom", "groupId", team, "type", "2").get("data").getAsString();
        // The service stores the room it joined as the last RTC room, so a match shows it followed
        // the team into its room.
        assertTrue("in the team's room", StandIns.waitFor(() -> room.equals(com.tencent.qcloud.tuicore.manager.MMKVKits.getLastRtcRoom()), 10000));
        // A copy-on-write list lets the bus observer add events while the wait conditions read
        // them.
        List<LiveRtcInfo> talkers = new CopyOnWriteArrayList<>();
        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_NOTIFY, LiveRtcInfo.class).observeForever(talkers::add);

        ChatJobsTest.Voice bobVoice = new ChatJobsTest.Voice(bob, room);
        // The other user's id is used as the stream id, which is why the app's stream list is
        // checked for that id.
        bobVoice.engine.startPublishingStream(bob.id, null, ZegoPublishChannel.MAIN);
        assertTrue("Bob is heard", StandIns.waitFor(() -> TencentKit.get().getStreamList().contains(bob.id)
                && !talkers.isEmpty() && talkers.get(talkers.size() - 1).isPlay
                && bob.id.equals(talkers.get(talkers.size() - 1).userMoreIds), 10000));
        bobVoice.engine.stopPublishingStream();
        // The wait above left at least one event in the list, so reading its last entry here
        // cannot hit an empty list.
        assertTrue(StandIns.waitFor(() -> TencentKit.get().getStreamList().isEmpty()
                && !talkers.get(talkers.size() - 1).isPlay, 10000));

        earphone(true);
        // The app publishes under its own user id, so the other user's engine sees a stream with
        // that name.
        assertTrue("Bob hears the app", StandIns.waitFor(() -> bobVoice.streams.contains(TUILogin.getUserId()), 10000));
        // The condition is never true, so this is a plain 1.5 s pause that keeps the key held long
        // enough to record something.
        StandIns.waitFor(() -> false, 1500);
        earphone(false);
        assertTrue("stream ends", StandIns.waitFor(() -> !bobVoice.streams.contains(TUILogin.getUserId()), 10000));
        assertTrue("the talk comes as a voice message", StandIns.waitFor(() -> {
            V2TIMMessage last = ChatJobsTest.last(bob, team);
            return last != null && last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        }, 10000));
        // Releasing the key resets the action type to "-1".
        assertEquals("-1", TencentKit.get().getActionType());
    }

    @Test
    public void aPressWithNoConversationIsDroppedAndItsReleaseLeavesTheNextPressFree() {
        ChatUsers.Other bob = ChatUsers.other("bob49r@example.com", "Bob49r");
        startService("alice49r@example.com", "Alice49r");
        earphone(true);
        StandIns.waitFor(() -> false, 1000);
        // A publisher state of -1 means no stream was started for the press without a
        // conversation.
        assertEquals("nothing published", -1, TencentKit.get().getZegoPublisherState());
        earphone(false);
        StandIns.waitFor(() -> false, 300);
        assertEquals("-1", TencentKit.get().getActionType());

        String team = ChatUsers.post("tecent/createTeam", "owner_Account", bob.id, "type", "Public", "name", "Late49",
                "memberList", TUILogin.getUserId()).get("data").getAsString();
        bob.im.messageManager().sendMessage(bob.im.messageManager().createTextMessage("now?"), null, team, 0, false, null, null);
        String room = ChatUsers.post("tecent/rtcCreateRoom", "groupId", team, "type", "2").get("data").getAsString();
        ChatJobsTest.Voice bobVoice = new ChatJobsTest.Voice(bob, room);
        // This test waits on the room's user list instead of the stored last room, because the
        // service joins without its own earlier message.
        assertTrue("in the team's room", StandIns.waitFor(() -> bobVoice.users.contains(TUILogin.getUserId()), 10000));
        earphone(true);
        assertTrue("Bob hears the app", StandIns.waitFor(() -> bobVoice.streams.contains(TUILogin.getUserId()), 10000));
        earphone(false);
        assertTrue(StandIns.waitFor(() -> !bobVoice.streams.contains(TUILogin.getUserId()), 10000));
    }

    // ---- helpers ----

    /** Signs the app in, shows the conversations tab and runs the talk service the main screen starts. */
    static Activity startService(String email, String name) {
        Activity main = ChatUsers.main(email, name, R.id.layout_group);
        Application app = RuntimeEnvironment.getApplication();
        // Peeking leaves the intent queued, and the next line takes it so it is used only once.
        assertTrue("talk service started", StandIns.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 10000));
        Intent intent = shadowOf(app).getNextStartedService();
        // The service is built from the app's own intent, then create and startCommand (flags 0,
        // start id 1) run as the system would.
        service = Robolectric.buildService(RtcZegoService.class, intent).create().startCommand(0, 1);
        return main;
    }

    /** The earphone's talk key, as the home screen passes it on (press and release of one earphone). */
    static void earphone(boolean down) {
        // On press the bus event (0) goes out first and the key fields are set after it. On
        // release the fields are cleared before the release event (1), so the service finds a
        // released key with no device address when it handles that event.
        if (down) {
            LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK).post(0);
            TencentKit.get().setActionType("1");
            TencentKit.get().setCurrentActionType("1");
            TencentKit.get().setActionDownOrUp(true);
            TencentKit.get().setActionMac("AA:BB:CC:00:00:49");
        } else {
            TencentKit.get().setActionMac("");
            TencentKit.get().setActionDownOrUp(false);
            LiveEventBus.get(LiveBusConfig.RTC.RTC_BUTTON_TALK).post(1);
        }
    }
}
