/*
 * Drives the contacts screens end to end under Robolectric. Each test signs the app user in
 * through ChatUsers and creates other users whose own IM managers act on the shared IM service. It
 * then taps through the screens and checks both the views and the service's friend, group and
 * conversation records. StandIns.servers runs once per class, StandIns.phone before each test and
 * ChatUsers.closeScreens after each, so no screen carries over between tests. Helpers at the end
 * create teams through the vendor API, tap pop-up menu items, scan a QR picture through the add
 * hub, and read friend and group applications from a given IM manager.
 */
package com.tencent.qcloud.tuikit.tuicontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.ChatUsers;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.google.gson.JsonObject;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.newfriends.AddNewFriendsAct;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.newfriends.NewFriendActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.notice.GroupNoticeAct;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user.FriendProfileNewAct;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user.FriendsDetailAct;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user.GroupQrInfoAct;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user.SearchUserOrGroupAct;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.api.VendorApiServer;

/** Contacts tab, add hub, search, QR cards, profiles, friend requests and notices, with a second user. */
@RunWith(AppTestRunner.class)
public class ContactJobsTest {

    /**
     * Runs once, before the first test of the class and ahead of every per-test setup.
     */
    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    /**
     * Runs before each test, so every test starts from the same phone setup.
     */
    @Before
    public void phone() {
        StandIns.phone();
    }

    /**
     * Runs after each test, pass or fail, so screens opened by one test cannot answer the
     * started-activity checks of the next.
     */
    @After
    public void closeScreens() {
        ChatUsers.closeScreens();
    }

    @Test
    public void contactsTabShowsRequestsAndFriendsAndOpensThem() {
        ChatUsers.Other bob = ChatUsers.other("bob40@example.com", "Bob Forty");
        Activity main = ChatUsers.main("alice40@example.com", "Alice", com.belvenor.oladanceearphone.R.id.layout_friend);
        befriendRequest(bob, TUILogin.getUserId(), "hello from bob");
        // Row 0 of this list is the requests entry, rows 1 and 2 open group notices and system
        // notices, and friends follow from row 3, as the taps below check.
        RecyclerView list = main.findViewById(R.id.contact_member_list);
        // Waits up to 5000 ms for Bob's pending request to show as a count of 1 on the first row's
        // unread badge.
        assertTrue(StandIns.waitFor(() -> "1".equals(text(ChatUsers.row(list, 0), R.id.conversation_unread)), 5000));

        ChatUsers.tap(ChatUsers.row(list, 0));
        Activity requests = ChatUsers.open(ChatUsers.started("NewFriendActivity"));
        ListView rows = requests.findViewById(R.id.new_friend_list);
        assertEquals(1, rows.getAdapter().getCount());
        // getView is called with no convertView, so the adapter builds a row for item 0, and the
        // test taps that row's agree button.
        ChatUsers.tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.agree));
        // After the accept, the list grows to 4 rows: the three fixed entries plus Bob at index 3.
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        assertEquals("Bob Forty", text(ChatUsers.row(list, 3), R.id.tvCity));
        // seen requests leave the badge
        assertTrue(StandIns.waitFor(() -> ChatUsers.row(list, 0).findViewById(R.id.conversation_unread).getVisibility() == View.GONE, 5000));

        // The friend detail screen receives the friend's IM id under the friendId extra.
        ChatUsers.tap(ChatUsers.row(list, 3));
        assertEquals(bob.id, ChatUsers.started("FriendsDetailAct").getStringExtra("friendId"));
        ChatUsers.tap(ChatUsers.row(list, 1));
        ChatUsers.started("GroupNoticeAct");
        ChatUsers.tap(ChatUsers.row(list, 2));
        ChatUsers.started("SystemNoticesAct");
    }

    @Test
    public void addHubFindsAUserAndATeamAndAsksToJoin() {
        ChatUsers.Other bob = ChatUsers.other("bob41@example.com", "Bob FortyOne");
        ChatUsers.Other carol = ChatUsers.other("carol41@example.com", "Carol");
        // Carol owns this team, so Alice is an outsider who must ask to join.
        String team = team(carol, "Hikers41");
        Activity main = ChatUsers.main("alice41@example.com", "Alice", com.belvenor.oladanceearphone.R.id.layout_friend);
        // The contacts menu button shows a pop-up, and its first item opens the add hub.
        ChatUsers.tap(main.findViewById(R.id.iv_contact_menus));
        menu(0);
        Activity hub = ChatUsers.open(ChatUsers.started("AddMoreNewActivity"));

        // The find-user tab followed by the search bar leads to the user search screen. The same
        // hub is reused below with the find-group tab.
        ChatUsers.tap(hub.findViewById(R.id.tv_find_user));
        ChatUsers.tap(hub.findViewById(R.id.ll_search));
        Activity search = ChatUsers.open(ChatUsers.started("SearchUserOrGroupAct"));
        ((EditText) search.findViewById(R.id.edt_search)).setText("Bob FortyOne");
        ChatUsers.tap(search.findViewById(R.id.ll_search));
        RecyclerView users = search.findViewById(R.id.recycler);
        assertTrue(StandIns.waitFor(() -> users.getVisibility() == View.VISIBLE, 5000));
        assertEquals("Bob FortyOne", text(ChatUsers.row(users, 0), R.id.tv_Name));
        ChatUsers.tap(ChatUsers.row(users, 0).findViewById(R.id.tv_add_btn));
        Activity request = ChatUsers.open(ChatUsers.started("AddNewFriendsAct"));
        ((EditText) request.findViewById(R.id.edt_intro)).setText("hi bob");
        ChatUsers.tap(request.findViewById(R.id.tv_send_apply));
        // The request screen finishes once the application has been sent.
        assertTrue(StandIns.waitFor(request::isFinishing, 5000));
        // The check reads Bob's side of the request: it is listed as incoming, from Alice's id and
        // with her wording.
        V2TIMFriendApplication asked = incoming(bob.im).get(0);
        assertEquals(TUILogin.getUserId(), asked.getUserID());
        assertEquals("hi bob", asked.getAddWording());

        ChatUsers.tap(hub.findViewById(R.id.tv_find_group));
        ChatUsers.tap(hub.findViewById(R.id.ll_search));
        Activity teams = ChatUsers.open(ChatUsers.started("SearchUserOrGroupAct"));
        // the id as the team's QR card shows it
        ((EditText) teams.findViewById(R.id.edt_search)).setText(team.substring(team.indexOf('#') + 1));
        ChatUsers.tap(teams.findViewById(R.id.ll_search));
        RecyclerView found = teams.findViewById(R.id.recycler);
        assertTrue(StandIns.waitFor(() -> found.getVisibility() == View.VISIBLE, 5000));
        assertEquals("Hikers41", text(ChatUsers.row(found, 0), R.id.tv_Name));
        ChatUsers.tap(ChatUsers.row(found, 0).findViewById(R.id.tv_add_btn));
        // Alice is not the owner, so the check polls Carol's unhandled group applications until
        // one from Alice's id appears.
        assertTrue(StandIns.waitFor(() -> joinRequests(carol.im).contains(TUILogin.getUserId()), 5000));
    }

    /**
     * Native graphics mode makes the QR cards real bitmaps, so the scan step can read them back
     * from the file the share step hands over.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCardsOpenWhoAndWhatTheyName() {
        ChatUsers.Other carol = ChatUsers.other("carol41q@example.com", "Carol");
        String team = team(carol, "Climbers41");
        Activity main = ChatUsers.main("alice41q@example.com", "Alice Q", com.belvenor.oladanceearphone.R.id.layout_friend);
        ChatUsers.tap(main.findViewById(R.id.iv_contact_menus));
        // Item 2 of the contacts pop-up opens the user's own QR card.
        menu(2);
        Activity mine = ChatUsers.open(ChatUsers.started("MineQrCodeAct"));
        assertTrue(StandIns.waitFor(() -> "Alice Q".equals(((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString()), 5000));
        ChatUsers.tap(mine.findViewById(R.id.tv_send_apply));
        // Sharing a card starts SelectConversationAct, and its context extra holds the picture's
        // path, which scan later passes in as a gallery pick.
        String myCard = ChatUsers.started("SelectConversationAct").getStringExtra("context");
        // Scanning one's own card opens the friend detail page for the app user's own id.
        assertEquals(TUILogin.getUserId(), scan(main, myCard, "FriendsDetailAct").getStringExtra("friendId"));

        // the team's card, opened from its settings
        Activity teamCard = ChatUsers.open(new Intent(main, GroupQrInfoAct.class).putExtra("groupId", team));
        assertTrue(StandIns.waitFor(() -> "Climbers41".equals(((TextView) teamCard.findViewById(R.id.tv_user_name)).getText().toString()), 5000));
        ChatUsers.tap(teamCard.findViewById(R.id.tv_send_apply));
        String teamPicture = ChatUsers.started("SelectConversationAct").getStringExtra("context");
        // A scanned team card opens the group detail page for that same team id.
        assertEquals(team, scan(main, teamPicture, "GroupDetailAct").getStringExtra("groupId"));
    }

    @Test
    public void profileOfAUserWithoutNameOrPictureOpens() {
        // Bob has an empty nickname, so the profile must still load its add button and its id line
        // without a name.
        ChatUsers.Other bob = ChatUsers.other("bob44@example.com", "");
        ChatUsers.app("alice44@example.com", "Alice");
        ActivityController<? extends Activity> profile = ChatUsers.screen(new Intent(app(), FriendsDetailAct.class)
                .putExtra("friendId", bob.id));
        TextView button = profile.get().findViewById(R.id.tv_add_friends);
        assertTrue(StandIns.waitFor(() -> "Add friend".contentEquals(button.getText()), 5000));
        // The expected text is built from the same prefix with a full-width colon and Bob's id, so
        // it matches the id line character for character.
        assertTrue(StandIns.waitFor(() -> ("ID：" + bob.id).contentEquals(
                ((TextView) profile.get().findViewById(R.id.tv_id)).getText()), 5000));
    }

    @Test
    public void profileSendsARequestAndOnceAcceptedSetsARemark() {
        ChatUsers.Other bob = ChatUsers.other("bob43@example.com", "Bob FortyThree");
        ChatUsers.app("alice43@example.com", "Alice");
        String alice = TUILogin.getUserId();
        ActivityController<? extends Activity> profile = ChatUsers.screen(new Intent(app(), FriendsDetailAct.class)
                .putExtra("friendId", bob.id));
        TextView button = profile.get().findViewById(R.id.tv_add_friends);
        assertTrue(StandIns.waitFor(() -> "Add friend".contentEquals(button.getText()), 5000));
        // Before any request, the profile shows the user's nickname as its name.
        assertEquals("Bob FortyThree", ((TextView) profile.get().findViewById(R.id.tv_name)).getText().toString());
        ChatUsers.tap(button);
        Activity request = ChatUsers.open(ChatUsers.started("AddNewFriendsAct"));
        ChatUsers.tap(request.findViewById(R.id.tv_send_apply));
        assertTrue(StandIns.waitFor(request::isFinishing, 5000));
        // Bob accepts the first incoming application from his own manager. The null callback means
        // the test does not wait on the result here, and the Chat check below polls instead.
        bob.im.friendshipManager().acceptFriendApplication(incoming(bob.im).get(0),
                V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, null);

        // The pause and resume cycle is what the test relies on to make the profile read the new
        // friendship, after which the button reads Chat.
        profile.pause().resume();
        assertTrue(StandIns.waitFor(() -> "Chat".contentEquals(button.getText()), 5000));
        // The title bar's right group opens a pop-up, and item 0 leads to the remark screen.
        ChatUsers.tap(((TitleBarLayout) profile.get().findViewById(R.id.add_friend_titlebar)).getRightGroup());
        menu(0);
        Activity remark = ChatUsers.open(ChatUsers.started("FriendsRemarkAct"));
        ((EditText) remark.findViewById(R.id.group_notice_text)).setText("Bobby");
        // Saving is the remark screen's title-bar right group, and the screen finishes once the
        // remark is stored.
        ChatUsers.tap(((TitleBarLayout) remark.findViewById(R.id.group_notice_title_bar)).getRightGroup());
        assertTrue(StandIns.waitFor(remark::isFinishing, 5000));
        // A second pause and resume makes the profile show the remark in place of the nickname.
        profile.pause().resume();
        assertTrue(StandIns.waitFor(() -> "Bobby".contentEquals(((TextView) profile.get().findViewById(R.id.tv_name)).getText()), 5000));
        // the IM service keeps the remark too, for the contact list and the conversations
        assertEquals("Bobby", friend(V2TIMManager.getInstance(), bob.id).getFriendRemark());
        // The friendship is checked from Bob's side against Alice's id, which was captured before
        // any screen opened.
        assertTrue(IMServer.isFriend(bob.id, alice));
    }

    @Test
    public void incomingRequestIsAcceptedOnItsOwnPage() {
        ChatUsers.Other bob = ChatUsers.other("bob43b@example.com", "Bob");
        ChatUsers.app("alice43b@example.com", "Alice");
        befriendRequest(bob, TUILogin.getUserId(), "we met at the lake");
        ActivityController<? extends Activity> requests = ChatUsers.screen(new Intent(app(), NewFriendActivity.class));
        ListView rows = requests.get().findViewById(R.id.new_friend_list);
        // The list fills asynchronously, so the test waits for Bob's single request before
        // clicking it.
        assertTrue(StandIns.waitFor(() -> rows.getAdapter().getCount() == 1, 5000));
        // performItemClick on position 0 with id 0 opens the application's own page, unlike the
        // agree button tapped in the contacts tab test.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Activity page = ChatUsers.open(ChatUsers.started("NewFriendsApplyAct"));
        assertEquals("we met at the lake", ((TextView) page.findViewById(R.id.tv_add_word)).getText().toString());
        ChatUsers.tap(page.findViewById(R.id.ll_agree));
        assertTrue(StandIns.waitFor(page::isFinishing, 5000));
        // Agreeing from the page makes the friendship hold in both directions.
        assertTrue(IMServer.isFriend(TUILogin.getUserId(), bob.id));
        assertTrue(IMServer.isFriend(bob.id, TUILogin.getUserId()));
        // Once the request has been handled, the reload on resume leaves no rows at all.
        requests.pause().resume();
        assertTrue(StandIns.waitFor(() -> rows.getAdapter().getCount() == 0, 5000));
    }

    @Test
    public void chatSettingsPinMuteAndEndTheFriendship() {
        ChatUsers.Other bob = ChatUsers.other("bob43c@example.com", "Bob");
        ChatUsers.app("alice43c@example.com", "Alice");
        String alice = TUILogin.getUserId();
        befriendRequest(bob, alice, "");
        // Alice accepts from the default manager, so the two are friends before the settings
        // screen opens.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(incoming(V2TIMManager.getInstance()).get(0),
                V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, null);
        // Bob's message creates the c2c conversation that pin and mute act on. The always-false
        // waitFor that follows passes a fixed 200 ms for it to arrive.
        bob.im.messageManager().sendMessage(bob.im.messageManager().createTextMessage("hi"), alice, null, 0, false, null, null);
        StandIns.waitFor(() -> false, 200);

        // the one-to-one chat's settings, as its title bar opens them
        Activity settings = ChatUsers.open(new Intent(app(), FriendProfileNewAct.class)
                .putExtra("chatId", "c2c_" + bob.id).putExtra("friendId", bob.id));
        // Conversation ids are "c2c_" followed by the peer's IM id. The same id is fetched below
        // to check pin and mute.
        View pin = settings.findViewById(R.id.control_chat);
        // The pin control appears only after the screen has loaded, so the test waits before
        // tapping it.
        assertTrue(StandIns.waitFor(() -> pin.getVisibility() == View.VISIBLE, 5000));
        // Both switches are tapped before the conversation is read back, so one fetch checks pin
        // and mute together.
        ChatUsers.tap(pin.findViewById(R.id.btnSwitch));
        ChatUsers.tap(settings.findViewById(R.id.control_mute).findViewById(R.id.btnSwitch));
        V2TIMConversation chat = conversation("c2c_" + bob.id);
        assertTrue(chat.isPinned());
        assertEquals(V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, chat.getRecvOpt());

        // On this screen the quit button ends the friendship after a confirm dialog from
        // module_base, and both sides lose it.
        ChatUsers.tap(settings.findViewById(R.id.tv_quit_group));
        ChatUsers.tap(ChatUsers.dialogView(settings, com.sollaria.module_base.R.id.tv_confirm));
        assertTrue(StandIns.waitFor(settings::isFinishing, 5000));
        assertFalse(IMServer.isFriend(alice, bob.id));
        assertFalse(IMServer.isFriend(bob.id, alice));
    }

    @Test
    public void teamJoinRequestsAreAnsweredFromTheNotices() {
        ChatUsers.Other bob = ChatUsers.other("bob44@example.com", "Bob");
        ChatUsers.Other carol = ChatUsers.other("carol44@example.com", "Carol");
        Activity main = ChatUsers.main("alice44@example.com", "Alice", com.belvenor.oladanceearphone.R.id.layout_friend);
        // This team belongs to Alice, created with her own IM id and the app session's token, so
        // the join requests reach her.
        String team = team(TUILogin.getUserId(), BaseSessionManager.shared().getUserToken(), "Rowers44");
        bob.im.joinGroup(team, "let me in", null);
        carol.im.joinGroup(team, "me too", null);
        // The always-false condition makes waitFor pass a fixed 200 ms while both requests land.
        StandIns.waitFor(() -> false, 200);

        // Row 1 of the contact list is the group notices entry.
        ChatUsers.tap(ChatUsers.row(main.findViewById(R.id.contact_member_list), 1));
        ActivityController<? extends Activity> notices = ChatUsers.screen(ChatUsers.started("GroupNoticeAct"));
        RecyclerView rows = notices.get().findViewById(R.id.recycler);
        assertTrue(StandIns.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000));
        // newest first
        assertEquals("me too", text(ChatUsers.row(rows, 0), R.id.description));
        // Row 1 is Bob's older request. Agreeing adds him to the team, and the row then shows its
        // result without the agree button.
        ChatUsers.tap(ChatUsers.row(rows, 1).findViewById(R.id.agree));
        assertTrue(StandIns.waitFor(() -> IMServer.groupMembers(team).contains(bob.id), 5000));
        assertTrue(StandIns.waitFor(() -> "Accepted".equals(text(ChatUsers.row(rows, 1), R.id.result_tv)), 5000));
        assertEquals(View.GONE, ChatUsers.row(rows, 1).findViewById(R.id.agree).getVisibility());
        // a request that was answered opens nothing
        ChatUsers.tap(ChatUsers.row(rows, 1));
        // peekNextStartedActivity returns null when nothing was started, which proves that tapping
        // the answered row opened no screen.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());

        // Carol's pending request opens its detail page, which carries her id under friendId.
        ChatUsers.tap(ChatUsers.row(rows, 0));
        Intent detail = ChatUsers.started("GroupNoticeInfoAct");
        assertEquals(carol.id, detail.getStringExtra("friendId"));
        Activity info = ChatUsers.open(detail);
        assertEquals("me too", ((TextView) info.findViewById(R.id.tv_req_msg)).getText().toString());
        // Cancel declines the request, so Carol stays out of the team and Alice has no unhandled
        // request left.
        ChatUsers.tap(info.findViewById(R.id.tv_cancel));
        assertTrue(StandIns.waitFor(info::isFinishing, 5000));
        assertFalse(IMServer.groupMembers(team).contains(carol.id));
        assertTrue(joinRequests(V2TIMManager.getInstance()).isEmpty());
        // The declined state only shows on row 0 after the pause and resume reload.
        notices.pause().resume();
        assertTrue(StandIns.waitFor(() -> "Declined".equals(text(ChatUsers.row(rows, 0), R.id.result_tv)), 5000));
        assertEquals(View.GONE, ChatUsers.row(rows, 0).findViewById(R.id.reject).getVisibility());
    }

    @Test
    public void systemNoticesListTheServersNotices() {
        // The notice is filed on the vendor API before Alice signs in, so the first load of the
        // list includes it.
        VendorApiServer.notice("Maintenance 44", "The service pauses tonight.");
        Activity main = ChatUsers.main("alice44s@example.com", "Alice", com.belvenor.oladanceearphone.R.id.layout_friend);
        // Row 2 of the contact list is the system notices entry.
        ChatUsers.tap(ChatUsers.row(main.findViewById(R.id.contact_member_list), 2));
        Activity notices = ChatUsers.open(ChatUsers.started("SystemNoticesAct"));
        RecyclerView rows = notices.findViewById(R.id.recycler);
        // The test waits for a non-empty list whose first item has view type 0, then scans every
        // row rather than assuming where this notice sits.
        assertTrue(StandIns.waitFor(() -> rows.getAdapter().getItemCount() > 0
                && rows.getAdapter().getItemViewType(0) == 0, 5000));
        boolean shown = false;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = ChatUsers.row(rows, i);
            // The |= keeps shown true once any row matches both title and content.
            shown |= "Maintenance 44".equals(text(row, R.id.tv_title)) && "The service pauses tonight.".equals(text(row, R.id.tv_content));
        }
        assertTrue(shown);
    }

    @Test
    public void joinRequestsReachOnlyTheTeamsOwnerAndAdmins() {
        ChatUsers.Other carol = ChatUsers.other("carol44r@example.com", "Carol");
        ChatUsers.Other dave = ChatUsers.other("dave44r@example.com", "Dave");
        ChatUsers.app("alice44r@example.com", "Alice");
        String alice = TUILogin.getUserId();
        String team = team(carol, "Sailors44");
        // Alice is only invited as a plain member, so Dave's join request must not reach her yet.
        carol.im.groupManager().inviteUserToGroup(team, Collections.singletonList(alice), null);
        dave.im.joinGroup(team, "hello", null);
        StandIns.waitFor(() -> false, 200);

        ActivityController<? extends Activity> notices = ChatUsers.screen(new Intent(app(), GroupNoticeAct.class));
        RecyclerView rows = notices.get().findViewById(R.id.recycler);
        // After a fixed 500 ms, an empty list proves the request did not reach a plain member.
        StandIns.waitFor(() -> false, 500);
        assertEquals(0, rows.getAdapter().getItemCount());

        // Carol makes Alice an admin, after which the same request appears on reload and Alice can
        // approve it.
        carol.im.groupManager().setGroupMemberRole(team, alice, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN, null);
        StandIns.waitFor(() -> false, 200);
        notices.pause().resume();
        assertTrue(StandIns.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000));
        ChatUsers.tap(ChatUsers.row(rows, 0).findViewById(R.id.agree));
        assertTrue(StandIns.waitFor(() -> IMServer.groupMembers(team).contains(dave.id), 5000));
    }

    @Test
    public void friendRequestsEndAsTheOtherSideAllows() {
        ChatUsers.Other open = ChatUsers.other("open43r@example.com", "Open");
        ChatUsers.Other closed = ChatUsers.other("closed43r@example.com", "Closed");
        V2TIMUserFullInfo anyone = new V2TIMUserFullInfo();
        // Open's allow type accepts anyone, so Alice's request turns into a friendship at once,
        // with no application left to accept.
        anyone.setAllowType(V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY);
        open.im.setSelfInfo(anyone, null);
        ChatUsers.app("alice43r@example.com", "Alice");
        String alice = TUILogin.getUserId();
        // Closed blacklists Alice before she sends anything.
        closed.im.friendshipManager().addToBlackList(Collections.singletonList(alice), null);
        StandIns.waitFor(() -> false, 200);

        // someone who takes anyone is a friend at once, both ways
        Activity toOpen = ChatUsers.open(new Intent(app(), AddNewFriendsAct.class).putExtra("friendId", open.id)
                .putExtra("FRIEND_NICK", "Open"));
        ChatUsers.tap(toOpen.findViewById(R.id.tv_send_apply));
        assertTrue(StandIns.waitFor(toOpen::isFinishing, 5000));
        assertTrue(IMServer.isFriend(alice, open.id));
        assertTrue(IMServer.isFriend(open.id, alice));

        // someone who blocked the user: the screen stays for another try, nothing is filed
        Activity toClosed = ChatUsers.open(new Intent(app(), AddNewFriendsAct.class).putExtra("friendId", closed.id)
                .putExtra("FRIEND_NICK", "Closed"));
        ChatUsers.tap(toClosed.findViewById(R.id.tv_send_apply));
        // After a fixed 500 ms, the screen must still be open and Closed must have no incoming
        // application.
        StandIns.waitFor(() -> false, 500);
        assertFalse(toClosed.isFinishing());
        assertTrue(incoming(closed.im).isEmpty());
    }

    @Test
    public void searchOffersTheChatForFriendsAndOwnTeams() {
        ChatUsers.Other bob = ChatUsers.other("cedric41c@example.com", "Cedric Search");
        ChatUsers.app("alice41c@example.com", "Alice");
        String alice = TUILogin.getUserId();
        String team = team(alice, BaseSessionManager.shared().getUserToken(), "Gliders41");
        // Cedric becomes a friend and Alice owns the team, so both searches show Chat on the row's
        // button instead of an add action.
        befriendRequest(bob, alice, "");
        V2TIMManager.getFriendshipManager().acceptFriendApplication(incoming(V2TIMManager.getInstance()).get(0),
                V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, null);
        StandIns.waitFor(() -> false, 200);

        Activity users = ChatUsers.open(new Intent(app(), SearchUserOrGroupAct.class).putExtra("isGroup", false));
        ((EditText) users.findViewById(R.id.edt_search)).setText("Cedric Search");
        ChatUsers.tap(users.findViewById(R.id.ll_search));
        RecyclerView found = users.findViewById(R.id.recycler);
        assertTrue(StandIns.waitFor(() -> found.getVisibility() == View.VISIBLE, 5000));
        assertEquals("Chat", text(ChatUsers.row(found, 0), R.id.tv_add_btn));
        ChatUsers.tap(ChatUsers.row(found, 0).findViewById(R.id.tv_add_btn));
        // For a one-to-one chat, the chatId extra is the bare user id, not the "c2c_" form.
        assertEquals(bob.id, ChatUsers.started("TUIC2CChatActivity").getStringExtra("chatId"));

        Activity teams = ChatUsers.open(new Intent(app(), SearchUserOrGroupAct.class).putExtra("isGroup", true));
        ((EditText) teams.findViewById(R.id.edt_search)).setText("Gliders41");
        ChatUsers.tap(teams.findViewById(R.id.ll_search));
        RecyclerView mine = teams.findViewById(R.id.recycler);
        assertTrue(StandIns.waitFor(() -> mine.getVisibility() == View.VISIBLE, 5000));
        assertEquals("Chat", text(ChatUsers.row(mine, 0), R.id.tv_add_btn));
        ChatUsers.tap(ChatUsers.row(mine, 0).findViewById(R.id.tv_add_btn));
        // For a team, chatId is the team id that the vendor API returned.
        assertEquals(team, ChatUsers.started("TUIGroupChatActivity").getStringExtra("chatId"));
    }

    /** The user creates a team through the vendor API, as the create-team screen does; returns its id. */
    private static String team(ChatUsers.Other owner, String name) {
        // The other user's own IM id and vendor token are passed, so that user is the team's
        // owner.
        return team(owner.id, owner.token, name);
    }

    /** A team of the user with that IM id and vendor token (the app's: BaseSessionManager's). */
    private static String team(String ownerId, String token, String name) {
        // Posts flat key-value pairs for a Public team with an empty introduction. The reply's
        // data field holds the new id, which the tests use as the IM group id.
        JsonObject reply = ChatUsers.post("tecent/createTeam", "owner_Account", ownerId, "type", "Public", "name", name,
                "introduction", "", "ob-token", token);
        return reply.get("data").getAsString();
    }

    /** Taps item i of the pop-up menu that is showing. */
    private static void menu(int i) {
        // Robolectric records the latest pop-up window, and the assert fails fast with "menu
        // shows" if none is up.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("menu shows", popup != null && popup.isShowing());
        // The menu's ListView can sit at any depth in the pop-up's content, so findList searches
        // the view tree for it.
        ListView items = (ListView) findList(popup.getContentView());
        // Position and id are both i, so menu(2) clicks position 2 with id 2.
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
        // Advances the main looper by 600 ms so the click handler and its delayed work run before
        // the caller checks which screen started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Depth-first search that returns the first ListView found, or null when there is none. A
     * ListView is returned without looking inside it.
     */
    private static View findList(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Ids of the users whose requests to join the user's teams wait for an answer. */
    private static List<String> joinRequests(V2TIMManager im) {
        // The answer callback is handed to the IM call and its result returned. Applications that
        // were already handled are skipped, so only waiting requesters are listed.
        V2TIMGroupApplicationResult result = ChatUsers.answer(answer -> im.groupManager().getGroupApplicationList(answer));
        List<String> ids = new ArrayList<>();
        for (V2TIMGroupApplication a : result.getGroupApplicationList()) {
            if (a.getHandleStatus() == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                ids.add(a.getFromUser());
            }
        }
        return ids;
    }

    private static V2TIMFriendInfo friend(V2TIMManager im, String id) {
        // Reads the whole friend list of that manager's user.
        List<V2TIMFriendInfo> friends = ChatUsers.answer(answer -> im.friendshipManager().getFriendList(answer));
        V2TIMFriendInfo found = null;
        // Keeps the last entry whose id matches, and the assert fails the test when no entry does.
        for (V2TIMFriendInfo f : friends) {
            if (f.getUserID().equals(id)) {
                found = f;
            }
        }
        assertTrue("friend " + id, found != null);
        return found;
    }

    private static V2TIMConversation conversation(String id) {
        // The id is the full conversation id, such as "c2c_" plus the peer's IM id.
        return ChatUsers.answer(answer -> V2TIMManager.getConversationManager().getConversation(id, answer));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Scans the picture from the add hub's scan screen, picking it from the gallery; returns what it opens. */
    private static Intent scan(Activity main, String picture, String opens) {
        ChatUsers.tap(main.findViewById(R.id.iv_contact_menus));
        menu(0);
        Activity hub = ChatUsers.open(ChatUsers.started("AddMoreNewActivity"));
        ChatUsers.tap(hub.findViewById(R.id.ll_scan));
        Activity scan = ChatUsers.open(ChatUsers.started("QrScanAct"));
        ChatUsers.tap(scan.findViewById(R.id.ll_picture));
        // getNextStartedActivity consumes the pick intent, so the started check that follows sees
        // only what the scan result opens.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers RESULT_OK to the scan screen as the pick's result, with the picture path as a
        // file Uri.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture))));
        return ChatUsers.started(opens);
    }

    private static List<V2TIMFriendApplication> incoming(V2TIMManager im) {
        V2TIMFriendApplicationResult result = ChatUsers.answer(answer -> im.friendshipManager().getFriendApplicationList(answer));
        List<V2TIMFriendApplication> in = new ArrayList<>();
        for (V2TIMFriendApplication a : result.getFriendApplicationList()) {
            // Only applications that came in to this user are kept, so requests the user sent out
            // are dropped.
            if (a.getType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                in.add(a);
            }
        }
        return in;
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void befriendRequest(ChatUsers.Other from, String to, String wording) {
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(to);
        application.setAddWording(wording);
        // Sent without a callback, so callers poll or wait before reading the outcome.
        from.im.friendshipManager().addFriend(application, null);
    }
}
