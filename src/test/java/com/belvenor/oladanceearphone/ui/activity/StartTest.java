/*
 * Drives the app's start from the launcher screen to the main screen. On a first launch the
 * privacy dialogs must be accepted before MainActivity starts; on a later launch they are skipped.
 * Logged out, the account tab shows the login entry. Every screen is opened through open(), which
 * records its controller, so @After can destroy them newest first and release what the app holds
 * process-wide. startedActivity() removes each started intent from the queue as it reads it, so
 * every call looks only at activities started after the previous call.
 */
package com.belvenor.oladanceearphone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.fragment.AccountFragmentNew;
import com.belvenor.oladanceearphone.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.Deque;

/** The start: AppApplication -> SplashActivity (privacy consent) -> MainActivity with its tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {
    /**
     * A stack of controllers, last in, first out. It is static, so it outlives each test instance
     * until closeScreens() empties it.
     */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
    }

    @After
    public void closeScreens() {
        // as the user leaving the app: MainActivity.onDestroy releases what the app holds process-wide
        while (!screens.isEmpty()) {
            // pop takes the most recently pushed controller, so later screens are destroyed before
            // the ones that started them.
            screens.pop().pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstLaunchInChineseAsksForConsentAndSecondLaunchGoesStraightOn() {
        Activity splash = open(Robolectric.buildActivity(SplashActivity.class)).get();
        // privacy policy, then user agreement; MainActivity only after both
        for (int dialog = 0; dialog < 2; dialog++) {
            assertTrue(StandIns.waitFor(() -> find(splash, R.id.tv_agree) != null, 2000));
            // startedActivity() waits up to a second here, which gives the app time to start
            // MainActivity too early if it would.
            assertNull(startedActivity());
            find(splash, R.id.tv_agree).performClick();
        }
        MainActivity main = startMain();
        assertTrue(currentTab(main) instanceof HomeFragment);

        // Within the same test the consent is remembered, so a second launch screen starts
        // MainActivity at once and shows no agree button.
        Activity again = open(Robolectric.buildActivity(SplashActivity.class)).get();
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertNull(find(again, R.id.tv_agree));
    }

    @Test
    public void accountTabShowsTheLoginEntryWhenLoggedOut() {
        open(Robolectric.buildActivity(SplashActivity.class));
        MainActivity main = startMain();
        main.findViewById(R.id.layout_account).performClick();
        // The result of the wait is ignored; the assertion below catches a timeout.
        StandIns.waitFor(() -> currentTab(main) instanceof AccountFragmentNew, 2000);
        Fragment account = currentTab(main);
        assertTrue(account instanceof AccountFragmentNew);
        View login = account.requireView().findViewById(R.id.tv_login_phone);
        assertNotNull(login);
        assertTrue(login.isShown());
    }

    private static Intent startedActivity() {
        // Returns null when nothing has started within a second; otherwise it consumes that
        // intent.
        StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 1000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MainActivity startMain() {
        Intent next = startedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Builds MainActivity from the very intent the launcher screen sent, so any extras it
        // carries reach the screen.
        return open(Robolectric.buildActivity(MainActivity.class, next)).get();
    }

    private static <T extends Activity> ActivityController<T> open(ActivityController<T> controller) {
        // The controller is pushed before setup(), so it is still destroyed in @After even if
        // setup throws.
        screens.push(controller);
        return controller.setup();
    }

    private static Fragment currentTab(MainActivity main) {
        ViewPager2 pager = main.findViewById(R.id.vp_main);
        // FragmentStateAdapter tags each fragment "f" plus its item id, and that id equals the
        // position unless the adapter overrides it.
        return main.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    private static View find(Activity activity, int id) {
        // Searches the activity window's decor view; any hidden or detached match counts as
        // absent.
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }
}
