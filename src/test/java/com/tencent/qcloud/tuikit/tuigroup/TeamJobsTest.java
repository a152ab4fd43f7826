package com.tencent.qcloud.tuikit.tuigroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.testing.AccountScreens;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.ChatUsers;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.ReControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.ChatJobsTest;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.group.ReportSuccessAct;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.api.VendorApiServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Teams (jobs 45-47) through their screens, the app signed in as one user and another acting through the IM stand-in. */
@RunWith(AppTestRunner.class)
public class TeamJobsTest {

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
        // Each test leaves its screens open, so they are closed here before the next test builds
        // its own.
        ChatUsers.closeScreens();
    }

    @Test
    public void createTeamWithAFriendOpensItsChat() {
        ChatUsers.Other bob = ChatUsers.other("bob45@example.com", "Bob45");
        ChatUsers.app("alice45@example.com", "Alice45");
        // A team can only be started with friends, so the other user is made a friend before the
        // picker opens.
        ChatJobsTest.befriend(bob);

        // Screens are started by their registered name, the way the app's other modules open them.
        TUICore.startActivity("StartGroupChatNewAct", null);
        Activity pick = AccountScreens.follow();
        RecyclerView friends = pick.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.contact_member_list);
        row(friends, "Bob45").performClick();
        ChatUsers.tap(pick.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.tv_done));

        Activity form = AccountScreens.follow();
        ((EditText) form.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.edt_name)).setText("Hikers45");
        ((EditText) form.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.edt_intro)).setText("weekend walks");
        // The right group of the title bar is the create action.
        ChatUsers.tap(((TitleBarLayout) form.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.create_group_bar)).getRightGroup());

        Activity chat = AccountScreens.follow();
        assertTrue(chat instanceof TUIGroupChatActivity);
        // The result is read from the other member's client, so it reflects what the server holds
        // and not the app's local state.
        List<V2TIMGroupInfo> groups = joinedGroups(bob.im);
        assertEquals(1, groups.size());
        assertEquals("Hikers45", groups.get(0).getGroupName());
        // Two members means the creator and the one picked friend.
        assertEquals(2, groups.get(0).getMemberCount());
        assertEquals(TUILogin.getUserId(), groups.get(0).getOwner());
        // texts decodes custom data as UTF-8, so a creation notice sent as custom data still
        // counts if it holds the member's name.
        assertTrue("creation notice naming the members", StandIns.waitFor(() ->
                texts(bob.im, groups.get(0).getGroupID()).contains("Bob45"), 5000));
    }

    @Test
    public void fastTeamIsMadeWhereThePhoneIsAndFoundNearby() {
        ChatUsers.Other bob = ChatUsers.other("bob45f@example.com", "Bob45f");
        ChatUsers.app("alice45f@example.com", "Alice45f");
        // The fix must be set before the form opens, because the fast team takes its place from
        // the last known location.
        here(22.5431, 114.0579);

        TUICore.startActivity("StartGroupChatNewAct", null);
        ChatUsers.tap(AccountScreens.follow().findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.rl_fast_group));
        Activity form = AccountScreens.follow();
        ((EditText) form.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.edt_name)).setText("Quick45");
        ChatUsers.tap(((TitleBarLayout) form.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.create_group_bar)).getRightGroup());
        Activity chat = AccountScreens.follow();
        assertTrue("marked as a team of a place", StandIns.waitFor(() ->
                chat.findViewById(com.tencent.qcloud.tuicore.R.id.iv_location).getVisibility() == View.VISIBLE, 10000));

        // The other user searches from a point a short way off with their own token, and exactly
        // this team comes back.
        JsonObject nearBob = ChatUsers.post("tecent/recommendNearTeamList", "lat", "22.55", "lon", "114.06", "ob-token", bob.token);
        assertEquals(1, nearBob.get("total").getAsInt());
        assertEquals("Quick45", nearBob.getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void nearbyTeamIsJoinedOnceItsOwnerApproves() {
        ChatUsers.Other owner = ChatUsers.other("owner45n@example.com", "Owner45n");
        String near = placedTeam(owner, "Riverside45", "31.2304", "121.4737");
        // A second team far from the phone checks that the nearby list filters by distance.
        placedTeam(owner, "FarAway45", "39.9042", "116.4074");
        ChatUsers.app("alice45n@example.com", "Alice45n");
        here(31.2310, 121.4740);

        TUICore.startActivity("NearGroupListActivity", new Bundle());
        Activity nearby = AccountScreens.follow();
        RecyclerView list = nearby.findViewById(R.id.rv_album);
        View row = row(list, "Riverside45");
        // Only one row appears, so the far team was left out.
        assertEquals(1, list.getAdapter().getItemCount());
        ChatUsers.tap(row.findViewById(R.id.agree));
        // The join is pending until the owner accepts, and the request has to name this team and
        // the app user.
        V2TIMGroupApplication request = approve(owner);
        assertEquals(near, request.getGroupID());
        assertEquals(TUILogin.getUserId(), request.getFromUser());

        // After approval the join button turns into the joined label and is disabled. The row is
        // looked up again on each poll because the list may rebind its rows.
        assertTrue("joined", StandIns.waitFor(() -> {
            TextView button = row(list, "Riverside45").findViewById(R.id.agree);
            return button.getText().toString().equals(nearby.getString(R.string.tim_group_join_ok)) && !button.isEnabled();
        }, 5000));
        row(list, "Riverside45").performClick();
        Activity chat = AccountScreens.follow();
        assertTrue(chat instanceof TUIGroupChatActivity);
        // A tap on a joined row opens the group chat, with the team id passed as "chatId".
        assertEquals(near, chat.getIntent().getStringExtra("chatId"));
    }

    @Test
    public void publicProfileSendsAJoinRequestAndTurnsIntoChatWhenApproved() {
        ChatUsers.Other owner = ChatUsers.other("owner45p@example.com", "Owner45p");
        String id = team(owner.id, "Choir45");
        ChatUsers.app("alice45p@example.com", "Alice45p");

        Bundle extras = new Bundle();
        extras.putString("groupId", id);
        TUICore.startActivity("GroupDetailAct", extras);
        Activity profile = AccountScreens.follow();
        TextView button = profile.findViewById(R.id.tv_add_group);
        // The profile loads the team on its own, so the button label is awaited before it is
        // tapped.
        assertTrue(StandIns.waitFor(() -> profile.getString(R.string.tim_group_join_group).contentEquals(button.getText()), 5000));
        assertEquals("Choir45", ((TextView) profile.findViewById(R.id.tv_Name)).getText().toString());
        ChatUsers.tap(button);

        Activity join = AccountScreens.follow();
        ((EditText) join.findViewById(R.id.edit_text)).setText("I sing bass");
        ChatUsers.tap(join.findViewById(R.id.tv_send_apply));
        // The request screen closes itself once the request has been sent.
        assertTrue(StandIns.waitFor(join::isFinishing, 5000));
        assertEquals("I sing bass", approve(owner).getRequestMsg());

        // Once approved, the same button switches from join to chat and opens the team's chat.
        assertTrue("member now", StandIns.waitFor(() -> profile.getString(R.string.add_friends_btn_chat).contentEquals(button.getText()), 5000));
        ChatUsers.tap(button);
        Activity chat = AccountScreens.follow();
        assertEquals(id, chat.getIntent().getStringExtra("chatId"));
    }

    @Test
    public void ownerRenamesTheTeamSetsItsIntroAndTheirNameCard() {
        ChatUsers.Other bob = ChatUsers.other("bob46n@example.com", "Bob46n");
        ChatUsers.app("alice46n@example.com", "Alice46n");
        String id = team(TUILogin.getUserId(), "Old46", bob.id);
        Activity settings = settings(id);

        // Each settings row opens its own edit screen, and edit waits for it to close before the
        // next row is tapped.
        ChatUsers.tap(settings.findViewById(R.id.control_nickName));
        edit(AccountScreens.follow(), "Summit46");
        ChatUsers.tap(settings.findViewById(R.id.control_group_intro));
        edit(AccountScreens.follow(), "we climb on sundays");
        ChatUsers.tap(settings.findViewById(R.id.control_nick_in_group));
        edit(AccountScreens.follow(), "Captain");

        V2TIMGroupInfo seen = groupInfo(bob.im, id);
        assertEquals("Summit46", seen.getGroupName());
        assertEquals("we climb on sundays", seen.getIntroduction());
        // The name card is read from the other member's client, and the settings row must show it
        // too.
        assertEquals("Captain", member(bob.im, id, TUILogin.getUserId()).getNameCard());
        assertEquals("Captain", ((ReControllerView) settings.findViewById(R.id.control_nick_in_group)).getContent());
    }

    @Test
    public void ownerInvitesAFriendAndRemovesAMember() {
        ChatUsers.Other bob = ChatUsers.other("bob46m@example.com", "Bob46m");
        ChatUsers.Other carol = ChatUsers.other("carol46m@example.com", "Carol46m");
        ChatUsers.app("alice46m@example.com", "Alice46m");
        ChatJobsTest.befriend(bob);
        ChatJobsTest.befriend(carol);
        String id = team(TUILogin.getUserId(), "Crew46", bob.id);
        Activity settings = settings(id);
        GridView tiles = settings.findViewById(R.id.group_members);
        // The grid shows one tile per member, then an add tile, then a remove tile for the owner.
        // So with two members, position 2 is add, and after the invite position 4 is remove.
        assertEquals("two members, add and remove", 4, tiles.getAdapter().getCount());

        tiles.getAdapter().getView(2, null, tiles).performClick();
        Activity invite = AccountScreens.follow();
        RecyclerView friends = invite.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.contact_member_list);
        // Both friends are picked, one of them already a member, and the test only requires that
        // the new one joins.
        row(friends, "Bob46m").performClick();
        row(friends, "Carol46m").performClick();
        ChatUsers.tap(invite.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.tv_done));
        assertTrue("Carol joined", StandIns.waitFor(() -> joinedGroups(carol.im).size() == 1, 5000));
        // Five tiles means three members plus add and remove.
        assertTrue(StandIns.waitFor(() -> tiles.getAdapter().getCount() == 5, 5000));

        tiles.getAdapter().getView(4, null, tiles).performClick();
        Activity remove = AccountScreens.follow();
        RecyclerView members = remove.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.contact_member_list);
        row(members, "Bob46m").performClick();
        ChatUsers.tap(remove.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.tv_done));
        // Removal asks for confirmation, and the last tv_confirm shown belongs to that dialog.
        ChatUsers.tap(AccountScreens.last(remove, com.sollaria.module_base.R.id.tv_confirm));
        assertTrue("Bob removed", StandIns.waitFor(() -> joinedGroups(bob.im).isEmpty(), 5000));
        assertEquals(2, groupInfo(carol.im, id).getMemberCount());

        ChatUsers.tap(settings.findViewById(R.id.control_member));
        RecyclerView all = AccountScreens.follow().findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.contact_member_list);
        row(all, "Carol46m");
        // The full member list has a header row for the owner as well as one row per remaining
        // member.
        assertEquals("the owner's header, the owner and Carol", 3, all.getAdapter().getItemCount());
    }

    @Test
    public void ownerMakesAnAdminAndHandsTheTeamOver() {
        ChatUsers.Other bob = ChatUsers.other("bob46o@example.com", "Bob46o");
        ChatUsers.Other carol = ChatUsers.other("carol46o@example.com", "Carol46o");
        ChatUsers.app("alice46o@example.com", "Alice46o");
        String id = team(TUILogin.getUserId(), "Band46", bob.id, carol.id);
        Activity settings = settings(id);

        ChatUsers.tap(settings.findViewById(R.id.control_manager));
        Activity admins = AccountScreens.follow();
        ChatUsers.tap(admins.findViewById(R.id.tv_add_manager));
        Activity pick = AccountScreens.follow();
        row(pick.findViewById(R.id.recycler), "Bob46o").performClick();
        ChatUsers.tap(((TitleBarLayout) pick.findViewById(R.id.group_notice_title_bar)).getRightGroup());
        // The role is read from a third member's client, so it checks what the server holds.
        assertTrue("Bob is admin", StandIns.waitFor(() ->
                member(carol.im, id, bob.id).getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN, 5000));
        // The admin screen that stayed open must now list the new admin.
        row(admins.findViewById(R.id.recycler), "Bob46o");

        ChatUsers.tap(settings.findViewById(R.id.control_change));
        Activity handOver = AccountScreens.follow();
        row(handOver.findViewById(R.id.recycler), "Carol46o").performClick();
        ChatUsers.tap(AccountScreens.last(handOver, com.sollaria.module_base.R.id.tv_confirm));
        assertTrue("Carol owns it", StandIns.waitFor(() -> carol.id.equals(groupInfo(bob.im, id).getOwner()), 5000));
        // After the hand-over the settings show a member's actions: quit is visible and dismiss is
        // gone.
        assertTrue("settings of a member", StandIns.waitFor(() ->
                settings.findViewById(R.id.tv_quit_group).getVisibility() == View.VISIBLE
                        && settings.findViewById(R.id.tv_dismiss_group).getVisibility() == View.GONE, 5000));

        ChatUsers.tap(settings.findViewById(R.id.tv_quit_group));
        ChatUsers.tap(AccountScreens.last(settings, com.sollaria.module_base.R.id.tv_confirm));
        assertTrue("the app left", StandIns.waitFor(() -> groupInfo(carol.im, id).getMemberCount() == 2, 5000));
        // Quitting the team also closes its settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void memberAddsAPictureToTheTeamAlbum() {
        ChatUsers.Other bob = ChatUsers.other("bob46a@example.com", "Bob46a");
        ChatUsers.app("alice46a@example.com", "Alice46a");
        String id = team(TUILogin.getUserId(), "Album46", bob.id);
        Activity settings = settings(id);

        ChatUsers.tap(settings.findViewById(R.id.control_group_alum));
        Activity album = AccountScreens.follow();
        ChatUsers.tap(((TitleBarLayout) album.findViewById(R.id.group_title_bar)).getRightGroup());
        // The title bar action opens a pop-up menu, and its first entry opens the add-picture
        // screen.
        menu(0);
        Activity add = AccountScreens.follow();
        ChatUsers.tap(add.findViewById(R.id.tv_add_picture));
        ChatUsers.tap(AccountScreens.last(add, com.tencent.qcloud.tuicore.R.id.tv_photo));
        AccountScreens.pickPicture(add, "summit.jpg");
        ((EditText) add.findViewById(R.id.group_notice_text)).setText("at the top");
        ChatUsers.tap(((TitleBarLayout) add.findViewById(R.id.group_title_bar)).getRightGroup());
        assertTrue("uploaded", StandIns.waitFor(add::isFinishing, 10000));

        // The vendor API lists the team's pictures (page 0, up to 20), and exactly one is stored
        // with the typed description.
        JsonObject pictures = ChatUsers.post("tecent/searchTeamPictureList", "groupId", id, "page", "0", "size", "20");
        assertEquals(1, pictures.get("total").getAsInt());
        assertEquals("at the top", pictures.getAsJsonArray("data").get(0).getAsJsonObject().get("desc").getAsString());
        RecyclerView grid = album.findViewById(R.id.rv_album);
        assertTrue("shown", StandIns.waitFor(() -> grid.getAdapter().getItemCount() == 2, 5000));
        AccountScreens.layout(grid);
        // The grid is laid out first so it has child views, and the uploaded picture sits at
        // position 1.
        grid.getChildAt(1).performClick();
        Activity detail = AccountScreens.follow();
        assertEquals("at the top", ((TextView) detail.findViewById(R.id.group_notice_text)).getText().toString());
    }

    @Test
    public void memberReportsTheTeamWithAPicture() {
        ChatUsers.Other bob = ChatUsers.other("bob47@example.com", "Bob47");
        ChatUsers.app("alice47@example.com", "Alice47");
        // The other user owns this team, so the app reports it as a plain member.
        String id = team(bob.id, "Spam47", TUILogin.getUserId());
        Activity settings = settings(id);

        ChatUsers.tap(settings.findViewById(R.id.control_report));
        Activity report = AccountScreens.follow();
        RecyclerView pictures = report.findViewById(R.id.recycler);
        AccountScreens.layout(pictures);
        pictures.getChildAt(0).performClick();
        ChatUsers.tap(AccountScreens.last(report, com.tencent.qcloud.tuicore.R.id.tv_photo));
        AccountScreens.pickPicture(report, "proof.jpg");
        ((EditText) report.findViewById(R.id.edt_desc)).setText("sells fake tickets");
        ChatUsers.tap(report.findViewById(R.id.tv_report));

        // next skips any other start, such as the picture picker, until the success screen starts.
        next(ReportSuccessAct.class);
        Map<String, Object> filed = VendorApiServer.reports().get(VendorApiServer.reports().size() - 1);
        assertEquals("sells fake tickets", filed.get("desc"));
        assertEquals(id, filed.get("groupId"));
        assertEquals(TUILogin.getUserId(), filed.get("userId"));
        assertEquals(1, ((List<?>) filed.get("images")).size());
    }

    @Test
    public void onlyTheOwnerAndAdminsAreOfferedToRemoveMembersAndAdminsOnlyPlainOnes() {
        ChatUsers.Other bob = ChatUsers.other("bob46r@example.com", "Bob46r");
        ChatUsers.Other carol = ChatUsers.other("carol46r@example.com", "Carol46r");
        ChatUsers.app("alice46r@example.com", "Alice46r");
        String id = team(bob.id, "Club46", TUILogin.getUserId(), carol.id);

        GridView plain = settings(id).findViewById(R.id.group_members);
        // A plain member's grid has three members and the add tile, and no remove tile.
        assertEquals("three members and add", 4, plain.getAdapter().getCount());

        bob.im.groupManager().setGroupMemberRole(id, TUILogin.getUserId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN, null);
        // The role change was sent with no callback, so this is a 200 ms pause that lets it land
        // before the settings reload.
        StandIns.waitFor(() -> false, 200);
        // A fresh settings screen is opened so the grid is built with the new role.
        GridView admin = settings(id).findViewById(R.id.group_members);
        assertEquals("three members, add and remove", 5, admin.getAdapter().getCount());
        admin.getAdapter().getView(4, null, admin).performClick();
        Activity remove = AccountScreens.follow();
        RecyclerView members = remove.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.contact_member_list);
        row(members, "Carol46r");
        // The remove list offers only Carol, so the owner is not offered to an admin.
        assertEquals("the owner is not offered", 1, members.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Waits for the app to start the screen (skipping the system's, such as a picker) and opens it. */
    static Activity next(Class<? extends Activity> screen) {
        // Each poll looks at the head of the started-activity queue and drops any intent with no
        // component or another class. For example, with a queue of [picker, ReportSuccessAct], the
        // first poll drops the picker and returns false, and the next one finds the screen. An
        // empty queue also returns false. A match is left queued so follow opens it.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(screen.getSimpleName() + " started", StandIns.waitFor(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            if (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(screen.getName()))) {
                shadowOf(app).getNextStartedActivity();
                return false;
            }
            return i != null;
        }, 10000));
        return AccountScreens.follow();
    }

    /** Opens the team's settings as its chat screen does, once they have loaded. */
    static Activity settings(String groupId) {
        Bundle extras = new Bundle();
        // The settings screen reads "group_id", while the public profile reads "groupId".
        extras.putString("group_id", groupId);
        TUICore.startActivity("GroupInfoActivity", extras);
        Activity settings = AccountScreens.follow();
        // The member row gets its content only after the team has loaded, so an empty row means
        // not ready.
        assertTrue("settings loaded", StandIns.waitFor(() ->
                !TextUtils.isEmpty(((ReControllerView) settings.findViewById(R.id.control_member)).getContent()), 5000));
        return settings;
    }

    /** Types into an edit screen of the settings and taps its done button; waits until it closes. */
    static void edit(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.group_notice_text)).setText(text);
        ChatUsers.tap(((TitleBarLayout) screen.findViewById(R.id.group_notice_title_bar)).getRightGroup());
        // The edit screen closes only once the change is saved, so this is the signal that the
        // save is done.
        assertTrue("saved", StandIns.waitFor(screen::isFinishing, 5000));
    }

    /** Taps entry i of the pop-up menu that shows. */
    static void menu(int i) {
        // The menu is taken from the most recent pop-up window the app showed.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.tencent.qcloud.tuicore.R.id.menu_pop_list);
        // A click is made as the list would make it, with the item's view, its position and i as
        // its id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    static V2TIMGroupInfo groupInfo(V2TIMManager im, String groupId) {
        // Only one id is asked for, so the first result is this group's.
        List<V2TIMGroupInfoResult> r = ChatUsers.answer(answer -> im.groupManager().getGroupsInfo(Collections.singletonList(groupId), answer));
        return r.get(0).getGroupInfo();
    }

    static V2TIMGroupMemberFullInfo member(V2TIMManager im, String groupId, String userId) {
        List<V2TIMGroupMemberFullInfo> r = ChatUsers.answer(answer -> im.groupManager().getGroupMembersInfo(groupId, Collections.singletonList(userId), answer));
        return r.get(0);
    }

    /** The owner makes a team at a position through the vendor API, as the fast-team screen does; returns its id. */
    static String placedTeam(ChatUsers.Other owner, String name, String lat, String lon) {
        // Latitude and longitude go as strings, and no members are added besides the owner.
        return ChatUsers.post("tecent/createTeam", "owner_Account", owner.id, "type", "Public", "name", name, "lat", lat, "lon", lon)
                .get("data").getAsString();
    }

    /** A team made through the vendor API with the owner and members named; returns its id. */
    static String team(String ownerId, String name, String... memberIds) {
        // Fields alternate key and value, and each member adds its own "memberList" key. For
        // example, team(o, "X", m1, m2) posts owner_Account o, type Public, name X, memberList m1,
        // memberList m2.
        List<String> fields = new ArrayList<>(Arrays.asList("owner_Account", ownerId, "type", "Public", "name", name));
        for (String m : memberIds) {
            fields.add("memberList");
            fields.add(m);
        }
        return ChatUsers.post("tecent/createTeam", fields.toArray(new String[0])).get("data").getAsString();
    }

    /** Puts the phone at a position (a GPS fix). */
    static void here(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix has a 10 m accuracy and the current time.
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is set as the last known GPS location, which is what the location code reads
        // back.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The owner accepts the join request that came in; returns it. */
    static V2TIMGroupApplication approve(ChatUsers.Other owner) {
        // The callback fills an AtomicReference, because the lambda cannot assign a local
        // variable.
        AtomicReference<V2TIMGroupApplication> request = new AtomicReference<>();
        assertTrue("a request", StandIns.waitFor(() -> {
            // Each poll asks again for the owner's pending requests and keeps the first one, if
            // there is any.
            owner.im.groupManager().getGroupApplicationList(new Sink<V2TIMGroupApplicationResult>() {
                @Override
                public void onSuccess(V2TIMGroupApplicationResult r) {
                    if (!r.getGroupApplicationList().isEmpty()) {
                        request.set(r.getGroupApplicationList().get(0));
                    }
                }
            });
            // A 50 ms pause gives the callback time to land before the check.
            StandIns.waitFor(() -> false, 50);
            return request.get() != null;
        }, 5000));
        // The acceptance is sent with a welcome note and no callback, so callers wait for its
        // effect.
        owner.im.groupManager().acceptGroupApplication(request.get(), "welcome", null);
        return request.get();
    }

    static List<V2TIMGroupInfo> joinedGroups(V2TIMManager im) {
        return ChatUsers.answer(answer -> im.groupManager().getJoinedGroupList(answer));
    }

    /** What the user's client holds of a group's chat (texts and custom data), newest first. */
    static String texts(V2TIMManager im, String groupId) {
        // Up to 50 messages are read, and a null last message means start from the newest.
        List<V2TIMMessage> messages = ChatUsers.answer(answer -> im.messageManager().getGroupHistoryMessageList(groupId, 50, null, answer));
        StringBuilder sb = new StringBuilder();
        for (V2TIMMessage m : messages) {
            // Each message gives one line: its text, else its custom data as UTF-8, else an empty
            // line.
            sb.append(m.getTextElem() != null ? m.getTextElem().getText()
                    : m.getCustomElem() != null ? new String(m.getCustomElem().getData(), StandardCharsets.UTF_8) : "").append('\n');
        }
        return sb.toString();
    }

    /** The row of a list showing the text, after the list has loaded. */
    static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand back the row it found.
        View[] found = new View[1];
        assertTrue("row " + text, StandIns.waitFor(() -> {
            // The list is laid out on every poll so rows loaded since the last try have views.
            AccountScreens.layout(list);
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

    /**
     * The view tree is searched depth-first, and a TextView matches only if its whole text equals
     * the given text.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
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

    /**
     * Callers override only onSuccess. Any error fails the test with its code and description.
     */
    static class Sink<T> implements V2TIMValueCallback<T> {
        @Override
        public void onSuccess(T t) {
        }

        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(code + " " + desc);
        }
    }
}
