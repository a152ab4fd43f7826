/*
 * Checks the chat screens and push-to-talk with the app signed in as one user while other users
 * act through their own IM clients and voice engines. Each test starts the app and its talk
 * service with startApp, opens a chat as the conversation list would, and joins a Voice object to
 * the same room so it can observe who is present and who publishes. Messages are then checked from
 * the other user's side through their history. The WavLength shadow is installed for the whole
 * class through @Config, and closeApp() closes the screens and destroys the service after each
 * test.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.ChatUsers;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.manager.ZegoAudioRoomManager;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.service.zego.RtcZegoService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

/** Chat with push-to-talk (job 48) through the chat screens, the app signed in as one user and another acting through the IM and voice-room stand-ins. */
@RunWith(AppTestRunner.class)
@Config(shadows = ChatJobsTest.WavLength.class)
public class ChatJobsTest {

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
        ChatUsers.closeScreens();
        // Only a test that reached startApp has a service, and clearing the field stops a later
        // test from destroying the same one again.
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    @Test
    public void teamChatTalkReachesTheOtherMemberAsStreamAndVoiceMessage() {
        ChatUsers.Other bob = ChatUsers.other("bob48g@example.com", "Bob48g");
        startApp("alice48g@example.com", "Alice48g");
        // Bob owns the new public team and the app's user is its member; the reply's data field is
        // the group ID used for the chat, the room request and the history reads.
        String team = ChatUsers.post("tecent/createTeam", "owner_Account", bob.id, "type", "Public", "name", "Talk48",
                "memberList", TUILogin.getUserId()).get("data").getAsString();

        Activity chat = openGroupChat(team, "Talk48");
        // A team's room is requested with groupId and type 2, and Bob logs into it with his own
        // engine so his callbacks record who joins and publishes.
        Voice bobVoice = new Voice(bob, ChatUsers.post("tecent/rtcCreateRoom", "groupId", team, "type", "2").get("data").getAsString());
        View talk = chat.findViewById(R.id.tv_talk_btn);
        // The app enters the room by itself once the chat is open; Bob's onRoomUserUpdate fills
        // users.
        assertTrue("the app is in the room", StandIns.waitFor(() -> bobVoice.users.contains(TUILogin.getUserId()), 10000));

        // The app publishes under a stream ID equal to its user ID, which is what streams is
        // searched for.
        press(talk, MotionEvent.ACTION_DOWN);
        assertTrue("Bob hears the app", StandIns.waitFor(() -> bobVoice.streams.contains(TUILogin.getUserId()), 10000));
        // The condition is never true, so this is a plain hold of 1.5 s. The talks that must
        // become voice messages are held like this, while the short press in the third test
        // releases at once and expects none.
        StandIns.waitFor(() -> false, 1500);
        press(talk, MotionEvent.ACTION_UP);
        assertTrue("stream ends", StandIns.waitFor(() -> !bobVoice.streams.contains(TUILogin.getUserId()), 10000));
        assertEquals("-1", TencentKit.get().getActionType());
        // The talk must arrive at Bob as a sound element whose sender is the app's user; up to 10
        // s are allowed for recording and sending.
        assertTrue("the talk comes as a voice message", StandIns.waitFor(() -> {
            V2TIMMessage last = last(bob, team);
            return last != null && last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND && last.getSender().equals(TUILogin.getUserId());
        }, 10000));

        // Bob now talks under his own user ID as stream ID, and the chat must show his name in
        // tv_room_info while he publishes and hide it once he stops.
        bobVoice.engine.startPublishingStream(bob.id, null, ZegoPublishChannel.MAIN);
        TextView talking = chat.findViewById(R.id.tv_room_info);
        assertTrue("the app shows who talks", StandIns.waitFor(() ->
                talking.getVisibility() == View.VISIBLE && talking.getText().toString().contains("Bob48g"), 10000));
        bobVoice.engine.stopPublishingStream();
        assertTrue(StandIns.waitFor(() -> talking.getVisibility() == View.GONE, 10000));
    }

    @Test
    public void oneToOneChatShowsTextAndLocationAndSendsTextAndTalk() {
        ChatUsers.Other bob = ChatUsers.other("bob48c@example.com", "Bob48c");
        startApp("alice48c@example.com", "Alice48c");
        befriend(bob);
        // The text is sent before the chat opens, so it has to appear from the history the chat
        // loads.
        send(bob, bob.im.messageManager().createTextMessage("meet at the gate?"));
        // createLocationMessage takes a description, a longitude and a latitude. The description
        // here is JSON whose name and address the row displays, and the latitude is 31.23.
        send(bob, bob.im.messageManager().createLocationMessage("{\"name\":\"North Gate\",\"address\":\"1 Park Road\"}", 121.47, 31.23));

        Activity chat = openChat(bob.id, "Bob48c");
        RecyclerView messages = chat.findViewById(R.id.chat_message_layout);
        assertTrue("text shown", StandIns.waitFor(() -> shows(messages, "meet at the gate?"), 5000));
        // row waits for the location's row to exist, and the address is then looked for within
        // that same row.
        View location = row(messages, "North Gate");
        assertTrue(shows(location, "1 Park Road"));
        location.findViewById(R.id.ll_location).performClick();
        // The click must start the map screen carrying the message's latitude, matched to within
        // 1e-9.
        Intent map = ChatUsers.started("ShowLocationBaiduAct");
        assertEquals(31.23, map.getDoubleExtra("latitude", 0), 1e-9);

        // Toggles the input so the text field and the send button are used; the second toggle
        // before the talk switches back.
        ChatUsers.tap(chat.findViewById(R.id.talk_input_switch));
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("on my way");
        ChatUsers.tap(chat.findViewById(R.id.send_btn));
        // Read from Bob's one-to-one history with the app's user, so this checks delivery and not
        // just the screen.
        assertTrue("Bob gets the text", StandIns.waitFor(() -> {
            V2TIMMessage last = lastC2C(bob, TUILogin.getUserId());
            return last != null && last.getTextElem() != null && "on my way".equals(last.getTextElem().getText());
        }, 5000));

        ChatUsers.tap(chat.findViewById(R.id.talk_input_switch));
        // The same pair-room request as pairRoom, from Bob to the app with type 1, made after the
        // chat is open.
        Voice bobVoice = new Voice(bob, ChatUsers.post("tecent/rtcCreateRoom", "userIdFrom", bob.id, "userIdTo", TUILogin.getUserId(), "type", "1")
                .get("data").getAsString());
        View talk = chat.findViewById(R.id.tv_talk_btn);
        assertTrue("the app is in the room", StandIns.waitFor(() -> bobVoice.users.contains(TUILogin.getUserId()), 10000));
        press(talk, MotionEvent.ACTION_DOWN);
        assertTrue("Bob hears the app", StandIns.waitFor(() -> bobVoice.streams.contains(TUILogin.getUserId()), 10000));
        StandIns.waitFor(() -> false, 1500);
        press(talk, MotionEvent.ACTION_UP);
        assertTrue("the talk comes as a voice message", StandIns.waitFor(() -> {
            V2TIMMessage last = lastC2C(bob, TUILogin.getUserId());
            return last != null && last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        }, 10000));
    }

    @Test
    public void aTapUnderASecondSendsNoVoiceMessageAndAMemberRemovedCanNoLongerTalk() {
        ChatUsers.Other bob = ChatUsers.other("bob48k@example.com", "Bob48k");
        startApp("alice48k@example.com", "Alice48k");
        String team = ChatUsers.post("tecent/createTeam", "owner_Account", bob.id, "type", "Public", "name", "Kick48",
                "memberList", TUILogin.getUserId()).get("data").getAsString();
        Activity chat = openGroupChat(team, "Kick48");
        Voice bobVoice = new Voice(bob, ChatUsers.post("tecent/rtcCreateRoom", "groupId", team, "type", "2").get("data").getAsString());
        View talk = chat.findViewById(R.id.tv_talk_btn);
        assertTrue("the app is in the room", StandIns.waitFor(() -> bobVoice.users.contains(TUILogin.getUserId()), 10000));

        // The button is released as soon as Bob hears the stream, with no hold in between.
        press(talk, MotionEvent.ACTION_DOWN);
        assertTrue(StandIns.waitFor(() -> bobVoice.streams.contains(TUILogin.getUserId()), 10000));
        press(talk, MotionEvent.ACTION_UP);
        assertTrue(StandIns.waitFor(() -> !bobVoice.streams.contains(TUILogin.getUserId()), 10000));
        // Gives any voice message 1 s to arrive before the history is read.
        StandIns.waitFor(() -> false, 1000);
        // The newest group message is still a group tips element, so the short press added no
        // sound message after it.
        assertEquals("no voice message", V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS, last(bob, team).getElemType());

        // Bob removes the app's user from the team, and the app must then leave the voice room.
        bob.im.groupManager().kickGroupMember(team, Collections.singletonList(TUILogin.getUserId()), "", null);
        assertTrue("the app leaves the room", StandIns.waitFor(() -> !bobVoice.users.contains(TUILogin.getUserId()), 10000));
        press(talk, MotionEvent.ACTION_DOWN);
        StandIns.waitFor(() -> false, 1500);
        press(talk, MotionEvent.ACTION_UP);
        // heard records every stream start and never drops one. Exactly one entry for the app's
        // user ID therefore means the press after removal published nothing.
        assertEquals("only the first talk was heard", 1, Collections.frequency(bobVoice.heard, TUILogin.getUserId()));
    }

    @Test
    public void eachOneToOneChatTalksInTheRoomOfItsTwoUsers() {
        ChatUsers.Other bob = ChatUsers.other("bob48r@example.com", "Bob48r");
        ChatUsers.Other carol = ChatUsers.other("carol48r@example.com", "Carol48r");
        startApp("alice48r@example.com", "Alice48r");
        befriend(bob);
        befriend(carol);

        Activity withBob = openChat(bob.id, "Bob48r");
        // Requests the pair room again after the chat is open; the test relies on repeated
        // requests for one pair giving the same ID, as the polled check for Carol does too.
        String bobRoom = pairRoom(bob);
        assertTrue(StandIns.waitFor(() -> bobRoom.equals(ZegoAudioRoomManager.get().getRoomId()), 10000));
        // The short wait lets the chat with Bob finish before the chat with Carol opens, so the
        // room change can be checked.
        withBob.finish();
        StandIns.waitFor(() -> false, 300);

        Activity withCarol = openChat(carol.id, "Carol48r");
        Voice carolVoice = new Voice(carol, pairRoom(carol));
        View talk = withCarol.findViewById(R.id.tv_talk_btn);
        assertTrue(StandIns.waitFor(() -> pairRoom(carol).equals(ZegoAudioRoomManager.get().getRoomId()), 10000));
        // Being in Carol's room, not still in Bob's, is shown by Carol's own engine listing the
        // app's user.
        assertTrue("the app is in Carol's room", StandIns.waitFor(() -> carolVoice.users.contains(TUILogin.getUserId()), 10000));
        press(talk, MotionEvent.ACTION_DOWN);
        assertTrue("Carol hears the app", StandIns.waitFor(() -> carolVoice.streams.contains(TUILogin.getUserId()), 10000));
        press(talk, MotionEvent.ACTION_UP);
        assertTrue(StandIns.waitFor(() -> !carolVoice.streams.contains(TUILogin.getUserId()), 10000));
    }

    // ---- helpers ----

    /** The voice room of the app's user and the other user. */
    static String pairRoom(ChatUsers.Other other) {
        // The request goes from the other user to the app with type 1, and the room ID comes back
        // in data.
        return ChatUsers.post("tecent/rtcCreateRoom", "userIdFrom", other.id, "userIdTo", TUILogin.getUserId(), "type", "1")
                .get("data").getAsString();
    }

    /** Signs the app in, opens its main screen and runs the talk service that screen starts. */
    static Activity startApp(String email, String name) {
        Intent main = ChatUsers.app(email, name);
        Activity activity = ChatUsers.open(main);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records a started service without running it, so the test waits up to 10 s
        // for the start that the main screen requests.
        assertTrue("talk service started", StandIns.waitFor(() -> shadowOf(app).peekNextStartedService() != null, 10000));
        Intent intent = shadowOf(app).getNextStartedService();
        // Builds the service from the recorded intent and runs onCreate and onStartCommand with
        // flags 0 and start ID 1. The result is kept in the static field so closeApp can destroy
        // it.
        service = Robolectric.buildService(RtcZegoService.class, intent).create().startCommand(0, 1);
        return activity;
    }

    /** Opens a team's chat as the conversation list does. */
    static Activity openGroupChat(String groupId, String name) {
        Bundle args = new Bundle();
        // chatType 2 and the group_ prefix on the conversation ID mark a team chat; the keys
        // follow what the conversation list passes.
        args.putInt("chatType", 2);
        args.putString("chatId", groupId);
        args.putString("conversationID", "group_" + groupId);
        args.putString("chatName", name);
        args.putString("CHAT_CREATE", "0");
        args.putString("RTC_TYPE", "1");
        args.putString("groupType", "Public");
        // TUICore records the start, ChatUsers.started takes that intent by activity name, and
        // ChatUsers.open builds and shows the activity from it.
        TUICore.startActivity("TUIGroupChatActivity", args);
        Activity chat = ChatUsers.open(ChatUsers.started("TUIGroupChatActivity"));
        assertTrue(chat instanceof TUIGroupChatActivity);
        return chat;
    }

    /** Opens a one-to-one chat as the conversation list does. */
    static Activity openChat(String userId, String name) {
        Bundle args = new Bundle();
        // chatType 1 and the c2c_ prefix mark a one-to-one chat with the given user.
        args.putInt("chatType", 1);
        args.putString("chatId", userId);
        args.putString("conversationID", "c2c_" + userId);
        args.putString("chatName", name);
        args.putString("CHAT_CREATE", "0");
        TUICore.startActivity("TUIC2CChatActivity", args);
        return ChatUsers.open(ChatUsers.started("TUIC2CChatActivity"));
    }

    /** The other user sends the message to the app's user. */
    static void send(ChatUsers.Other from, V2TIMMessage message) {
        // Sends to the app's user as receiver with no group ID, no priority, no online-only limit,
        // no offline push and no callback, then waits 300 ms for delivery.
        from.im.messageManager().sendMessage(message, TUILogin.getUserId(), null, 0, false, null, null);
        StandIns.waitFor(() -> false, 300);
    }

    /** The other user asks the app's user to be friends and the app's user agrees. */
    public static void befriend(ChatUsers.Other other) {
        // The other user sends the request; the app's user then reads its own pending
        // applications.
        V2TIMFriendAddApplication ask = new V2TIMFriendAddApplication(TUILogin.getUserId());
        other.im.friendshipManager().addFriend(ask, null);
        AtomicReference<V2TIMFriendApplication> request = new AtomicReference<>();
        assertTrue(StandIns.waitFor(() -> {
            // Each poll asks again and waits 50 ms for the reply to reach the AtomicReference,
            // keeping the first application found. An error leaves the reference empty, so the
            // next poll retries, for up to 3 s in all.
            V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
                @Override
                public void onSuccess(V2TIMFriendApplicationResult r) {
                    if (!r.getFriendApplicationList().isEmpty()) {
                        request.set(r.getFriendApplicationList().get(0));
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            StandIns.waitFor(() -> false, 50);
            return request.get() != null;
        }, 3000));
        // The application is accepted with agree-and-add, and a 300 ms wait follows so the
        // friendship is in place before a chat opens.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(request.get(),
                V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, null);
        StandIns.waitFor(() -> false, 300);
    }

    static V2TIMMessage lastC2C(ChatUsers.Other user, String peer) {
        // Asks for one message with no anchor, which is the newest one; ChatUsers.answer turns the
        // callback into a list, and an empty history gives null.
        List<V2TIMMessage> list = ChatUsers.answer(answer -> user.im.messageManager().getC2CHistoryMessageList(peer, 1, null, answer));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The row of a list showing the text, once it is there. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        assertTrue("row " + text, StandIns.waitFor(() -> {
            // Each poll lays the list out at 1080 by 4000 pixels so the RecyclerView builds its
            // rows; only rows that fit are built, and the first row whose views show the text is
            // returned.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 5000));
        return found[0];
    }

    static boolean shows(View v, String text) {
        // A nested RecyclerView is laid out the same way before its rows are searched, since it
        // otherwise has no child views.
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 4000);
        }
        // Matches a substring of any TextView, so "North Gate" is found inside the longer text of
        // a location row.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The newest message of a team's chat as the user's client holds it. */
    public static V2TIMMessage last(ChatUsers.Other user, String groupId) {
        // Like lastC2C, but for a team's history; null when the history is empty.
        List<V2TIMMessage> list = ChatUsers.answer(answer -> user.im.messageManager().getGroupHistoryMessageList(groupId, 1, null, answer));
        return list.isEmpty() ? null : list.get(0);
    }

    static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10, 10) of the view, so each press is a
        // separate gesture. The event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The length of a WAV recording, which a phone's metadata reader gives and Robolectric's does not. */
    @Implements(MediaMetadataRetriever.class)
    public static class WavLength extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        protected void setDataSource(String path) {
            // Only the path form of setDataSource is shadowed, and the path is read later by
            // extractMetadata.
            this.path = path;
        }

        @Implementation
        protected String extractMetadata(int keyCode) {
            try {
                // WAV numbers are little-endian, so the buffer is ordered that way before any
                // getInt.
                ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
                String text = new String(wav.array(), StandardCharsets.ISO_8859_1);
                // ISO-8859-1 maps each byte to one char, so the found index is the byte offset.
                // The search starts at 12, past the RIFF header.
                int data = text.indexOf("data", 12);
                // Only the duration key of a RIFF file that has a data chunk gets an answer; every
                // other case returns null.
                if (keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION || !text.startsWith("RIFF") || data < 0) {
                    return null;
                }
                // The data chunk's size, which follows its tag, times 1000 over the byte rate at
                // offset 28 of the canonical header gives milliseconds. For example, 48000 bytes
                // at 32000 bytes per second gives 1500. The long multiply keeps the size times
                // 1000 from overflowing int.
                return String.valueOf(wav.getInt(data + 4) * 1000L / wav.getInt(28));
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }

    /** The other user's voice engine in a room: the streams they hear. */
    public static final class Voice extends IZegoEventHandler {
        /**
         * streams and users hold only what is live now, while heard only grows; the copy-on-write
         * lists let the callbacks change them while the waits read them.
         */
        public final List<String> streams = new CopyOnWriteArrayList<>();
        public final List<String> users = new CopyOnWriteArrayList<>();
        /** Every stream that started, in order. */
        public final List<String> heard = new CopyOnWriteArrayList<>();
        public final ZegoExpressEngine engine;

        public Voice(ChatUsers.Other user, String roomId) {
            // Each Voice has its own engine with itself as the event handler, so room callbacks
            // land in these lists.
            engine = ZegoExpressEngine.createEngine(new ZegoEngineProfile(), this);
            ZegoRoomConfig config = new ZegoRoomConfig();
            // Turning on user status notification is what makes onRoomUserUpdate report others
            // joining and leaving, which users depends on.
            config.isUserStatusNotify = true;
            engine.loginRoom(roomId, new ZegoUser(user.id, user.id), config, null);
        }

        @Override
        public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
            for (ZegoUser u : userList) {
                if (updateType == ZegoUpdateType.ADD) {
                    users.add(u.userID);
                } else {
                    // Any update type other than ADD removes the entry, and remove drops only one
                    // copy if an ID was added twice.
                    users.remove(u.userID);
                }
            }
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            for (ZegoStream s : streamList) {
                if (updateType == ZegoUpdateType.ADD) {
                    streams.add(s.streamID);
                    // A stream is added to heard as well as streams, but a later delete removes it
                    // only from streams.
                    heard.add(s.streamID);
                } else {
                    streams.remove(s.streamID);
                }
            }
        }
    }
}
