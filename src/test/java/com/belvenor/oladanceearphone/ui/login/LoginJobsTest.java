/*
 * Checks sign-in from the Account tab by phone code and by e-mail code, plus sign-out and the
 * handling of a session the server has expired. Most tests walk the screens as a user would: tap a
 * view, take the activity started next with follow() or nextStarted(), and fill its fields. Codes
 * come from VendorApiServer.sentCode, and success is judged three ways: the session in
 * SessionManager, the IM login in TUILogin, and which screens are finishing. Each test starts
 * signed out after StandIns.phone(), and closeAll() ends all screens afterwards.
 */
package com.belvenor.oladanceearphone.ui.login;

import static com.belvenor.oladanceearphone.testing.AccountScreens.accountPage;
import static com.belvenor.oladanceearphone.testing.AccountScreens.accountTab;
import static com.belvenor.oladanceearphone.testing.AccountScreens.closeAll;
import static com.belvenor.oladanceearphone.testing.AccountScreens.follow;
import static com.belvenor.oladanceearphone.testing.AccountScreens.last;
import static com.belvenor.oladanceearphone.testing.AccountScreens.layout;
import static com.belvenor.oladanceearphone.testing.AccountScreens.open;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signIn;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.ui.activity.user.UserInfoAct;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.api.VendorApiServer;

/** Signing in from the Account tab by phone or e-mail code, signing out, and the end of an expired session. */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        signedOut();
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void logInByPhoneCodeWithTheCountryList() {
        MainActivity main = accountTab().get();
        View page = accountPage(main);
        // The terms are agreed before tapping a login button; the e-mail test shows that the
        // button starts nothing without this.
        page.findViewById(R.id.rl_agree).performClick();
        page.findViewById(R.id.tv_login_phone).performClick();
        LoginActPhoneNew phoneScreen = (LoginActPhoneNew) follow();
        // The country list loads into listCode in the background, so the picker is opened only
        // once the list is filled.
        assertTrue("country list", StandIns.waitFor(() -> !phoneScreen.listCode.isEmpty(), 5000));

        phoneScreen.findViewById(R.id.vg_code).performClick();
        // last finds the newest rv_list, which is the picker dialog's list, and its parent holds
        // the filter field.
        View dialog = (View) last(phoneScreen, R.id.rv_list).getParent();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("kingdom");
        RecyclerView rows = dialog.findViewById(R.id.rv_list);
        // The RecyclerView creates row views only on a layout pass, so rows are counted and
        // clicked after layout(rows).
        layout(rows);
        // The filter text "kingdom" must leave exactly one country, and picking it puts +44 in
        // tv_code.
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals("+44", ((TextView) phoneScreen.findViewById(R.id.tv_code)).getText().toString());

        String number = "7700900101";
        ((EditText) phoneScreen.findViewById(R.id.et_name)).setText(number);
        phoneScreen.findViewById(R.id.tv_next).performClick();
        LoginCodeAct codeScreen = (LoginCodeAct) follow();
        assertEquals(number, codeScreen.phone);
        // The code screen receives the country code without its plus sign, so +44 arrives as 44.
        assertEquals("44", codeScreen.code);

        ((EditText) codeScreen.findViewById(R.id.et_name)).setText(VendorApiServer.sentCode(number));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SessionManager.shared().login());
        assertEquals(number, SessionManager.shared().getAccountName());
        assertTrue(TUILogin.isUserLogined());
        assertTrue(codeScreen.isFinishing());
    }

    @Test
    public void logInByEmailCodeOnlyAfterAgreeing() {
        MainActivity main = accountTab().get();
        View page = accountPage(main);
        page.findViewById(R.id.tv_login_email).performClick();
        // getNextStartedActivity removes what it returns, so null here means the tap before
        // agreeing started no screen at all.
        assertNull("terms not agreed yet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        page.findViewById(R.id.rl_agree).performClick();
        page.findViewById(R.id.tv_login_email).performClick();
        Activity emailScreen = follow();

        String email = "h14-mail@example.com";
        ((EditText) emailScreen.findViewById(R.id.et_name)).setText(email);
        emailScreen.findViewById(R.id.tv_next).performClick();
        LoginCodeAct codeScreen = (LoginCodeAct) follow();
        assertEquals(email, codeScreen.email);

        String sent = VendorApiServer.sentCode(email);
        EditText field = codeScreen.findViewById(R.id.et_name);
        // Chooses a code that cannot match the sent one: if 1234 was sent, 4321 is typed, and
        // otherwise 1234.
        field.setText(sent.equals("1234") ? "4321" : "1234");
        TextView tip = codeScreen.findViewById(R.id.tv_tip);
        String wrong = codeScreen.getString(R.string.verification_code_error);
        // The refusal shows the verification_code_error text in tv_tip; it is polled for up to 5 s
        // because the check does not finish at once.
        assertTrue("wrong code refused", StandIns.waitFor(() -> wrong.contentEquals(tip.getText()), 5000));
        assertFalse(SessionManager.shared().login());
        // The right code goes into the same field with the error still showing, and login proceeds
        // from there.
        field.setText(sent);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(email, SessionManager.shared().getAccountName());
        assertTrue(TUILogin.isUserLogined());
    }

    @Test
    public void aCodeTheServerDidNotSendIsShownAsWrong() {
        // Opens the code screen directly with an e-mail address for which no code was ever
        // requested, so any typed code can only be wrong.
        LoginCodeAct codeScreen = (LoginCodeAct) open(
                new Intent(RuntimeEnvironment.getApplication(), LoginCodeAct.class)
                        .putExtra("email", "h14-nocode@example.com").putExtra("loginType", 1).putExtra("code", "en"));
        ((EditText) codeScreen.findViewById(R.id.et_name)).setText("1234");
        TextView tip = codeScreen.findViewById(R.id.tv_tip);
        String wrong = codeScreen.getString(R.string.verification_code_error);
        assertTrue(StandIns.waitFor(() -> wrong.contentEquals(tip.getText()), 5000));
        assertFalse(SessionManager.shared().login());
        // A refused code leaves the code screen open for another try.
        assertFalse(codeScreen.isFinishing());
    }

    @Test
    public void logOutFromTheProfileScreen() {
        signIn("h14-logout@example.com");
        MainActivity main = accountTab().get();
        View page = accountPage(main);
        page.findViewById(R.id.vg_user).performClick();
        UserInfoAct info = (UserInfoAct) follow();
        info.findViewById(R.id.tv_logout).performClick();
        // Logging out asks for confirmation, and last picks the newest tv_confirm, which is the
        // dialog's button.
        last(info, R.id.tv_confirm).performClick();
        assertTrue("signed out", StandIns.waitFor(() -> !SessionManager.shared().login(), 5000));
        assertFalse(TUILogin.isUserLogined());
        assertTrue(info.isFinishing());
        // Only the profile screen closes; the main screen stays open under it.
        assertFalse(main.isFinishing());
    }

    @Test
    public void anExpiredSessionSignsOutAndShowsTheLogin() {
        signIn("h14-expired@example.com");
        MainActivity main = accountTab().get();
        View page = accountPage(main);
        View login = page.findViewById(R.id.view_login);
        // Waiting for view_login to hide proves the signed-in profile was showing, so its return
        // at the end is a real change.
        assertTrue("profile shown", StandIns.waitFor(() -> login.getVisibility() == View.GONE, 3000));
        // From here the server refuses the current session, so the next authorised request fails.
        VendorApiServer.expireSessions();
        page.findViewById(R.id.vg_user).performClick();
        UserInfoAct info = (UserInfoAct) follow(); // asks for the profile: HTTP 401
        assertTrue("signed out", StandIns.waitFor(() -> !SessionManager.shared().login(), 5000));
        assertTrue(info.isFinishing());
        assertFalse(main.isFinishing());
        // The same account page shows its login view again without being recreated.
        assertEquals(View.VISIBLE, login.getVisibility());
    }

    private static Intent nextStarted() {
        // peekNextStartedActivity leaves the start queued while polling for up to 10 s, then
        // getNextStartedActivity takes it; if no activity is started in that time, the assertion
        // fails the test.
        assertTrue(StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
