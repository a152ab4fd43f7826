package com.belvenor.oladanceearphone.ui.activity.user;

import static com.belvenor.oladanceearphone.testing.AccountScreens.accountPage;
import static com.belvenor.oladanceearphone.testing.AccountScreens.accountTab;
import static com.belvenor.oladanceearphone.testing.AccountScreens.closeAll;
import static com.belvenor.oladanceearphone.testing.AccountScreens.comeBackTo;
import static com.belvenor.oladanceearphone.testing.AccountScreens.follow;
import static com.belvenor.oladanceearphone.testing.AccountScreens.last;
import static com.belvenor.oladanceearphone.testing.AccountScreens.later;
import static com.belvenor.oladanceearphone.testing.AccountScreens.open;
import static com.belvenor.oladanceearphone.testing.AccountScreens.pickPicture;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signIn;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.RxApiService;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.UserProfile;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.util.Utils;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile and deleting the account from the profile screen, on the vendor API stand-in. */
@RunWith(AppTestRunner.class)
public class ProfileJobsTest {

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
    public void editNameAboutSexBirthdayCityAndAvatar() {
        // signIn returns the API client used later to read the stored profile back.
        RxApiService api = signIn("h14-edit@example.com");
        accountPage(accountTab().get()).findViewById(R.id.vg_user).performClick();
        UserInfoAct info = (UserInfoAct) follow();

        info.findViewById(R.id.vg_name).performClick();
        Activity name = follow();
        ((EditText) name.findViewById(R.id.et_name)).setText("Ada");
        save(name);

        info.findViewById(R.id.vg_about).performClick();
        Activity about = follow();
        ((EditText) about.findViewById(R.id.et_name)).setText("Plays the cello");
        save(about);

        info.findViewById(R.id.vg_sex).performClick();
        Activity sex = follow();
        later(); // its profile has loaded
        sex.findViewById(R.id.vg_wuman).performClick();
        ((SwitchButton) sex.findViewById(R.id.sw_sex)).setChecked(true);
        save(sex);

        info.findViewById(R.id.vg_bir).performClick();
        Activity bir = follow();
        later();
        bir.findViewById(R.id.vg_bir).performClick();
        // The date picker is confirmed with its preset date; the test expects 2000-01-01 and a
        // display mark of 2.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.dialog_modal_ok).performClick();
        bir.findViewById(R.id.vg_choose_day).performClick();
        save(bir);

        info.findViewById(R.id.vg_city).performClick();
        Activity city = follow();
        later();
        city.findViewById(R.id.vg_city).performClick();
        // The city editor is started for a result, which Robolectric does not deliver, so the test
        // opens it from the request intent and passes its result back by hand.
        ShadowActivity.IntentForResult request = shadowOf(city).getNextStartedActivityForResult();
        Activity edit = open(request.intent);
        ((EditText) edit.findViewById(R.id.et_name)).setText("Lisbon");
        later();
        edit.findViewById(R.id.tv_title_right).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(city).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ((SwitchButton) city.findViewById(R.id.sw_city)).setChecked(true);
        save(city);

        info.findViewById(R.id.ll_view_head).performClick();
        Activity head = follow();
        head.findViewById(R.id.tv_title_right).performClick();
        last(head, R.id.tv_photo).performClick();
        // After the photo option of the dialog, the picture is supplied, and the avatar screen
        // finishes once the upload is done.
        pickPicture(head, "face.jpg");
        assertTrue("avatar uploaded", StandIns.waitFor(head::isFinishing, 5000));

        // getMyProfile is called with an empty argument, and blockingFirst waits for the response.
        UserProfile p = api.getMyProfile("").blockingFirst().body().getData();
        assertEquals("Ada", p.getDisplayName());
        assertEquals("Plays the cello", p.getSign());
        assertEquals(UserProfile.GenderEnum.FEMALE, p.getGenderEnum());
        assertTrue(p.sexShowMark);
        assertEquals("2000-01-01", p.birthday);
        assertEquals(2, p.birthShowMark);
        assertEquals("Lisbon", p.region);
        assertTrue(p.regionShowMark);
        assertNotNull(p.getAvatarUrl());

        // The profile screen is brought to the front again and, for up to 5 s, the test waits for
        // it to show the new name.
        comeBackTo(info);
        StandIns.waitFor(() -> "Ada".contentEquals(((TextView) info.findViewById(R.id.tv_name)).getText()), 5000);
        assertEquals("Ada", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Lisbon", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());
        // The birthday is shown as an age computed by Utils.age, not as the date.
        assertEquals(Utils.age("2000-01-01"), ((TextView) info.findViewById(R.id.tv_bir)).getText().toString());
    }

    @Test
    public void deleteAccount() {
        String email = "h14-delete@example.com";
        signIn(email);
        // The id is kept to compare with the account made by the second sign-in.
        long id = SessionManager.shared().getAccountId();
        accountPage(accountTab().get()).findViewById(R.id.vg_user).performClick();
        UserInfoAct info = (UserInfoAct) follow();
        info.findViewById(R.id.vg_account).performClick();
        Activity settings = follow();
        settings.findViewById(R.id.vg_del).performClick();
        Activity del = follow();
        del.findViewById(R.id.tv_del).performClick();
        last(del, R.id.tv_confirm).performClick();
        // Deleting signs the user out, and the delete screen and profile screen both finish.
        assertTrue("signed out", StandIns.waitFor(() -> !SessionManager.shared().login(), 5000));
        assertTrue(del.isFinishing());
        assertTrue(info.isFinishing());

        signIn(email);
        assertFalse("a new account", id == SessionManager.shared().getAccountId());
    }

    /**
     * later runs pending work, such as the loaded profile, before the title-bar action saves; the
     * editor must then finish within 5 s.
     */
    private static void save(Activity editor) {
        later();
        editor.findViewById(R.id.tv_title_right).performClick();
        assertTrue(editor.getClass().getSimpleName() + " saved", StandIns.waitFor(editor::isFinishing, 5000));
    }
}
