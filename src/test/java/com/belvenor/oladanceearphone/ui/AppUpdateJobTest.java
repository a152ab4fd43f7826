/*
 * Checks the app's self-update from start to finish. A release for Android 9.9.9 is published on
 * the vendor API server, and the main screen offers it. The download button fetches the package
 * into the external cache, and the app then hands that file to the system installer. servers()
 * runs once before the application is created; each test then grants the phone's permissions,
 * starts signed out and gets a fresh file provider, and closeAll() ends it.
 */
package com.belvenor.oladanceearphone.ui;

import static com.belvenor.oladanceearphone.testing.AccountScreens.closeAll;
import static com.belvenor.oladanceearphone.testing.AccountScreens.freshFileProvider;
import static com.belvenor.oladanceearphone.testing.AccountScreens.last;
import static com.belvenor.oladanceearphone.testing.AccountScreens.launch;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.api.Releases;

/** The app's own update: the main screen asks for a newer release, downloads it and hands it to the installer. */
@RunWith(AppTestRunner.class)
public class AppUpdateJobTest {

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        signedOut();
        freshFileProvider();
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void aNewerReleaseIsDownloadedAndInstalled() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Releases.publishApp("Android", "9.9.9");
        // Lets this app request package installs, as a user who allowed it on a phone would, so
        // the flow can go on to the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = launch();

        // last() reads the newest view with this id on the main screen, which is where the version
        // offer appears.
        TextView offer = last(main, R.id.tv_version_new);
        assertTrue(offer.getText().toString().contains("9.9.9"));
        last(main, R.id.tv_down).performClick();

        // Polls for up to 10 seconds of wall clock while the main looper runs, because the
        // download happens over HTTP before any activity starts.
        assertTrue("installer started", StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is looked up by the URI's last segment under the external cache's update
        // folder, so the assertion proves the bytes were written there unchanged.
        File apk = new File(new File(main.getExternalCacheDir(), "update"), install.getData().getLastPathSegment());
        assertEquals("stand-in app package Android 9.9.9", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // Handing off to the installer also finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
