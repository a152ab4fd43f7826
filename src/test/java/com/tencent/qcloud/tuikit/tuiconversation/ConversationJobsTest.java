/*
 * Drives the conversation list and the share-to-conversation flow under Robolectric, with other
 * users sending messages from their own IM managers to the signed-in app user. Each test signs in
 * through ChatUsers and has the others send text through send. It then checks the list rows, the
 * intents the screens start, and the IM service's own conversation and message records. Helpers at
 * the end simulate a swipe gesture and read the conversations and the C2C history back through
 * ChatUsers.answer.
 */
package com.tencent.qcloud.tuikit.tuiconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.ChatUsers;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.service.zego.RtcZegoService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/** The conversation tab and sharing a picture to conversations, with other users on the IM stand-in. */
@RunWith(AppTestRunner.class)
public class ConversationJobsTest {

    /**
     * Runs once, before the first test of the class.
     */
    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
    }

    /**
     * Runs after each test so no screen left open answers the next test's started-activity checks.
     */
    @After
    public void closeScreens() {
        ChatUsers.closeScreens();
    }

    @Test
    public void conversationTabListsChatsNewestFirstAndOpensThem() {
        ChatUsers.Other bob = ChatUsers.other("bob39@example.com", "Bob");
        ChatUsers.Other carol = ChatUsers.other("carol39@example.com", "Carol");
        Activity main = ChatUsers.main("alice39@example.com", "Alice", com.belvenor.oladanceearphone.R.id.layout_group);
        String alice = TUILogin.getUserId();
        send(bob.im, alice, "hi alice");
        send(bob.im, alice, "are you there?");
        send(carol.im, alice, "lunch?");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        // One conversation per sender. Carol wrote last, so her row comes first.
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 2
                && "Carol".equals(text(ChatUsers.row(list, 0), R.id.conversation_title)), 5000));
        View bobRow = ChatUsers.row(list, 1);
        assertEquals("Bob", text(bobRow, R.id.conversation_title));
        assertEquals("are you there?", text(bobRow, R.id.conversation_last_msg));
        // The unread count 2 matches Bob's two messages.
        assertEquals("2", text(bobRow, R.id.conversation_unread));

        // pinned from the row the user swiped open, Bob's chat goes first and no row shows its menu
        swipeOpen(bobRow);
        // A positive scrollX on the swipe layout means the row's buttons are revealed.
        assertTrue(bobRow.findViewById(R.id.swipe).getScrollX() > 0);
        ChatUsers.tap(bobRow.findViewById(R.id.conversation_top));
        assertTrue(StandIns.waitFor(() -> "Bob".equals(text(ChatUsers.row(list, 0), R.id.conversation_title)), 5000));
        assertEquals(0, ChatUsers.row(list, 0).findViewById(R.id.swipe).getScrollX());
        assertEquals(0, ChatUsers.row(list, 1).findViewById(R.id.swipe).getScrollX());
        assertEquals(View.VISIBLE, ChatUsers.row(list, 0).findViewById(R.id.not_top).getVisibility());

        ChatUsers.touch(ChatUsers.row(list, 0));
        Intent chat = ChatUsers.started("TUIC2CChatActivity");
        assertEquals(bob.id, chat.getStringExtra("chatId"));
        // The conversationID extra is "c2c_" plus Bob's id, while chatId is the bare id.
        assertEquals("c2c_" + bob.id, chat.getStringExtra("conversationID"));
        assertEquals("Bob", chat.getStringExtra("chatName"));
    }

    @Test
    public void rowButtonsMuteAndDeleteAConversation() {
        ChatUsers.Other bob = ChatUsers.other("bob39m@example.com", "Bob");
        Activity main = ChatUsers.main("alice39m@example.com", "Alice", com.belvenor.oladanceearphone.R.id.layout_group);
        String alice = TUILogin.getUserId();
        send(bob.im, alice, "one");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));

        // The row's mute button changes the receive option and shows the not-disturb mark.
        ChatUsers.tap(ChatUsers.row(list, 0).findViewById(R.id.conversation_mute));
        assertTrue(StandIns.waitFor(() -> ChatUsers.row(list, 0).findViewById(R.id.not_disturb).getVisibility() == View.VISIBLE, 5000));
        // a muted chat still receives and counts, without notice
        send(bob.im, alice, "two");
        assertTrue(StandIns.waitFor(() -> "2".equals(text(ChatUsers.row(list, 0), R.id.conversation_unread)), 5000));
        // With a single conversation, index 0 is Bob's.
        assertEquals(V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, conversations().get(0).getRecvOpt());

        ChatUsers.tap(ChatUsers.row(list, 0).findViewById(R.id.conversation_delete));
        // Deletion only happens after the confirm dialog from module_base.
        ChatUsers.tap(ChatUsers.dialogView(main, com.sollaria.module_base.R.id.tv_confirm));
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 0, 5000));
        assertTrue(conversations().isEmpty());
        // a new message starts the chat again, with only itself unread
        send(bob.im, alice, "three");
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "1".equals(text(ChatUsers.row(list, 0), R.id.conversation_unread)), 5000));
    }

    @Test
    public void mainScreenTurnsToTheConversationsOnceTheTalkServiceHasLoadedThem() {
        ChatUsers.Other bob = ChatUsers.other("bob39t@example.com", "Bob");
        Intent mainIntent = ChatUsers.app("alice39t@example.com", "Alice");
        send(bob.im, TUILogin.getUserId(), "hi");
        Activity main = ChatUsers.open(mainIntent);
        ViewPager2 tabs = main.findViewById(com.belvenor.oladanceearphone.R.id.vp_main);
        // The main screen starts on tab 0 and moves to tab 1 only after the started service has
        // run.
        assertEquals(0, tabs.getCurrentItem());
        // Robolectric records started services without running them, so the test waits until one
        // is recorded and then takes it.
        assertTrue(StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5000));
        Intent talk = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RtcZegoService.class.getName(), talk.getComponent().getClassName());
        // the system runs the started service
        Robolectric.buildService(RtcZegoService.class, talk).create().startCommand(0, 1);
        assertTrue(StandIns.waitFor(() -> tabs.getCurrentItem() == 1, 5000));
    }

    /**
     * Native graphics mode draws the shared card as a real bitmap that the QR decoder can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheCardToAConversation() {
        ChatUsers.Other bob = ChatUsers.other("bob42@example.com", "Bob");
        ChatUsers.app("alice42@example.com", "Alice");
        String alice = TUILogin.getUserId();
        send(bob.im, alice, "send me your card");
        Activity card = ChatUsers.open(new Intent(RuntimeEnvironment.getApplication(),
                com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user.MineQrCodeAct.class));
        ChatUsers.tap(card.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.tv_send_apply));
        Activity select = ChatUsers.open(ChatUsers.started("SelectConversationAct"));
        RecyclerView list = select.findViewById(R.id.recycler);
        // Only Bob has talked to Alice, so the selector lists one conversation.
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        ChatUsers.tap(ChatUsers.row(list, 0));
        ((EditText) ChatUsers.dialogView(select, R.id.edt_search)).setText("my card");
        ChatUsers.tap(ChatUsers.dialogView(select, R.id.tv_share));
        // Sharing finishes the selector at once, without any wait.
        assertTrue(select.isFinishing());

        // History is newest first: the text note is at 0 and the card picture at 1.
        List<V2TIMMessage> got = history(bob.im, alice);
        assertEquals("my card", got.get(0).getTextElem().getText());
        // The image URL is used as a local file path when the picture is decoded below.
        String picture = got.get(1).getImageElem().getImageList().get(0).getUrl();
        // what Bob got is Alice's card
        assertTrue(QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeFile(picture)).contains(alice));
    }

    @Test
    public void sharingToSeveralConversationsSendsToEach() {
        ChatUsers.Other bob = ChatUsers.other("bob42m@example.com", "Bob");
        ChatUsers.Other carol = ChatUsers.other("carol42m@example.com", "Carol");
        ChatUsers.app("alice42m@example.com", "Alice");
        String alice = TUILogin.getUserId();
        send(bob.im, alice, "hi");
        send(carol.im, alice, "hello");
        Activity card = ChatUsers.open(new Intent(RuntimeEnvironment.getApplication(),
                com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user.MineQrCodeAct.class));
        ChatUsers.tap(card.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.tv_send_apply));
        Activity select = ChatUsers.open(ChatUsers.started("SelectConversationAct"));
        RecyclerView list = select.findViewById(R.id.recycler);
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        // The title bar's right group switches the selector into a mode where row taps select
        // rows, and the send button then acts on all of them.
        ChatUsers.tap(((TitleBarLayout) select.findViewById(R.id.title_bar)).getRightGroup());
        ChatUsers.tap(ChatUsers.row(list, 0));
        ChatUsers.tap(ChatUsers.row(list, 1));
        TextView send = select.findViewById(R.id.tv_send);
        // The send button's label ends with the selected count in brackets, here "(2)".
        assertTrue(send.getText().toString().endsWith("(2)"));
        ChatUsers.tap(send);
        ChatUsers.tap(ChatUsers.dialogView(select, R.id.tv_share));
        // Each receiver's newest message is an image, so the card reached both conversations.
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, history(bob.im, alice).get(0).getElemType());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, history(carol.im, alice).get(0).getElemType());
    }

    private static void send(V2TIMManager from, String to, String text) {
        // Sends without callbacks, and the always-false waitFor then passes a fixed 50 ms before
        // the next step.
        from.messageManager().sendMessage(from.messageManager().createTextMessage(text), to, null, 0, false, null, null);
        StandIns.waitFor(() -> false, 50);
    }

    /** The user drags the row from right to left, as far as it goes. */
    private static void swipeOpen(View row) {
        // All events share the same down time and are spaced 16 ms apart along the vertical middle
        // of the row.
        long now = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        for (int i = 0; i <= 10; i++) {
            // Eleven events: DOWN at i = 0, MOVE for 1 to 9, UP at 10.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x runs from width − 1 down to 0 in tenths. For width 101 that gives 100, 90, …, 0.
            row.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, action, (row.getWidth() - 1) * (1 - i / 10f), y, 0));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The app user's conversations. */
    private static List<V2TIMConversation> conversations() {
        // Reads at most 100 conversations, starting at offset 0.
        V2TIMConversationResult result = ChatUsers.answer(answer -> V2TIMManager.getConversationManager().getConversationList(0, 100, answer));
        return result.getConversationList();
    }

    /** The messages of im's user with that user, newest first. */
    private static List<V2TIMMessage> history(V2TIMManager im, String with) {
        // Reads up to 20 messages with no starting message and copies them into a new list.
        List<V2TIMMessage> list = ChatUsers.answer(answer -> im.messageManager().getC2CHistoryMessageList(with, 20, null, answer));
        return new ArrayList<>(list);
    }
}
