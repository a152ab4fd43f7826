/*
 * Robolectric tests of the settings reached from the profile screen: choosing a language restarts
 * the app into the splash screen in that locale, the about screen opens the privacy policy and
 * user agreement from the assets in WebAct, and a hidden log page exports the app log as a zip and
 * shares it. Sign-in, screen following, waiting and teardown all go through the shared
 * AccountScreens helpers. Every test starts signed out. Afterwards all screens are closed and the
 * saved language choice is put back to 0, because preferences outlive the test.
 */
package com.belvenor.oladanceearphone.ui.activity.setting;

import static com.belvenor.oladanceearphone.testing.AccountScreens.accountPage;
import static com.belvenor.oladanceearphone.testing.AccountScreens.accountTab;
import static com.belvenor.oladanceearphone.testing.AccountScreens.closeAll;
import static com.belvenor.oladanceearphone.testing.AccountScreens.follow;
import static com.belvenor.oladanceearphone.testing.AccountScreens.freshFileProvider;
import static com.belvenor.oladanceearphone.testing.AccountScreens.last;
import static com.belvenor.oladanceearphone.testing.AccountScreens.later;
import static com.belvenor.oladanceearphone.testing.AccountScreens.launch;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signIn;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.ui.activity.SplashActivity;
import com.belvenor.oladanceearphone.ui.activity.WebAct;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.blankj.utilcode.util.LogUtils;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Language, about / legal pages and the log export, reached from the profile screen. */
@RunWith(AppTestRunner.class)
public class AppSettingsJobsTest {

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
    public void systemLanguage() {
        closeAll();
        SpUtls.put("KEY_SET_LANG", 0);
    }

    @Test
    public void chooseALanguageAndTheAppRestartsInIt() {
        // profile signs in and opens the profile screen, from which the language row is reached.
        Activity info = profile("h14-lang@example.com");
        info.findViewById(R.id.vg_lang).performClick();
        LangAct lang = (LangAct) follow();
        ViewGroup rows = lang.findViewById(R.id.ll_list);
        // The list holds ten language rows; the fifth is tapped.
        assertEquals(10, rows.getChildCount());
        rows.getChildAt(4).performClick();
        // The third child of a row is its check mark, and exactly one row may be marked after the
        // tap.
        assertEquals(View.VISIBLE, ((ViewGroup) rows.getChildAt(4)).getChildAt(2).getVisibility());
        assertEquals(1, marked(rows));
        // The title-bar action asks for confirmation; the confirm button comes from the most
        // recent dialog.
        lang.findViewById(R.id.tv_title_right).performClick();
        last(lang, R.id.tv_confirm).performClick();

        Activity splash = follow();
        assertTrue(splash instanceof SplashActivity);
        // The restart finishes both the language screen and the profile screen below it.
        assertTrue(lang.isFinishing() && info.isFinishing());
        assertEquals("de", LangAct.getLangName());
        assertEquals("de", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aboutShowsThePrivacyPolicyAndAgreementFromTheAssets() throws IOException {
        MainActivity main = launch();
        signIn("h14-about@example.com");
        main.findViewById(R.id.layout_account).performClick();
        accountPage(main).findViewById(R.id.vg_user).performClick();
        Activity info = follow();
        info.findViewById(R.id.vg_supp).performClick();
        Activity about = follow();

        about.findViewById(R.id.vg_pri).performClick();
        // Each page must load its asset by file URL and show the matching title; later lets
        // pending work run before the next row is tapped.
        assertPage(follow(), "privacyPolicy_en.html", R.string.account_profile_privacy);
        later();
        about.findViewById(R.id.vg_user).performClick();
        assertPage(follow(), "userAgreement_en.html", R.string.account_profile_user_agreement);
        later();
        about.findViewById(R.id.vg_wx).performClick();
        assertTrue(follow() instanceof AboutWxAct);
    }

    @Test
    public void exportTheLogsAsAZipAndShareIt() throws IOException {
        // As on a phone, Downloads lies in the external storage (Robolectric keeps the two apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        freshFileProvider();
        Activity info = profile("h14-logs@example.com");
        View log = info.findViewById(R.id.vg_log);
        // The log row stays hidden until the phone row has been tapped 11 times.
        assertEquals(View.GONE, log.getVisibility());
        for (int i = 0; i < 11; i++) {
            info.findViewById(R.id.vg_phone).performClick();
        }
        assertEquals(View.VISIBLE, log.getVisibility());
        log.performClick();
        Activity logs = follow();
        ((SwitchButton) logs.findViewById(R.id.sw_bir)).setChecked(true);
        LogUtils.i("h14 line in the app log");
        File dir = new File(LogUtils.getConfig().getDir());
        assertTrue("log file written", StandIns.waitFor(() -> dir.list() != null && dir.list().length > 0, 5000));
        ((EditText) logs.findViewById(R.id.et_name)).setText("no sound on the left");
        logs.findViewById(R.id.tv_confirm).performClick();
        TextView path = logs.findViewById(R.id.tv_path);
        // The path view is filled once the export has written the zip, within 5 s.
        assertTrue("exported", StandIns.waitFor(() -> path.getText().length() > 0, 5000));
        File zip = new File(path.getText().toString());
        // The logged line must appear in the zip's text.
        assertTrue(unzip(new FileInputStream(zip)).contains("h14 line in the app log"));

        // Tapped again once the path is shown, the same button shares the zip instead of
        // exporting.
        logs.findViewById(R.id.tv_confirm).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared zip goes out as a content URI whose last segment is the file name, and a
        // provider must be registered for its authority.
        assertEquals("content", uri.getScheme());
        assertEquals(zip.getName(), uri.getLastPathSegment());
        assertTrue("a provider serves it", RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider(uri.getAuthority(), 0) != null);
    }

    // ----------------------------------------------------------------------------- helpers

    private static Activity profile(String email) {
        signIn(email);
        accountPage(accountTab().get()).findViewById(R.id.vg_user).performClick();
        return follow();
    }

    /**
     * Counts rows whose third child, the check mark, is visible.
     */
    private static int marked(ViewGroup rows) {
        int n = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((ViewGroup) rows.getChildAt(i)).getChildAt(2).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    private static void assertPage(Activity web, String asset, int title) throws IOException {
        assertTrue(web instanceof WebAct);
        assertEquals(web.getString(title), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page must be loaded from the app's assets, and the asset must not be empty.
        assertEquals("file:android_asset/" + asset, url);
        try (InputStream page = web.getAssets().open(asset)) {
            assertTrue(page.read() != -1);
        }
    }

    /** The text of every entry of a zip. */
    private static String unzip(InputStream in) throws IOException {
        // All entries are copied into one buffer and decoded as UTF-8; transferTo on a
        // ZipInputStream stops at the end of the current entry.
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                zip.transferTo(all);
            }
        }
        return all.toString("UTF-8");
    }
}
