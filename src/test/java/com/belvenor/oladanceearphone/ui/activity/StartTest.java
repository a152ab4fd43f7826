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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: AppApplication -> SplashActivity (privacy consent) -> MainActivity with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstLaunchInChineseAsksForConsentAndSecondLaunchGoesStraightOn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // privacy policy, then user agreement; MainActivity only after both
        for (int dialog = 0; dialog < 2; dialog++) {
            assertTrue(StandIns.waitFor(() -> find(splash, R.id.tv_agree) != null, 2000));
            assertNull(startedActivity());
            find(splash, R.id.tv_agree).performClick();
        }
        MainActivity main = startMain();
        assertTrue(currentTab(main) instanceof HomeFragment);

        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertNull(find(again, R.id.tv_agree));
    }

    @Test
    public void accountTabShowsTheLoginEntryWhenLoggedOut() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = startMain();
        main.findViewById(R.id.layout_account).performClick();
        StandIns.waitFor(() -> currentTab(main) instanceof AccountFragmentNew, 2000);
        Fragment account = currentTab(main);
        assertTrue(account instanceof AccountFragmentNew);
        View login = account.requireView().findViewById(R.id.tv_login_phone);
        assertNotNull(login);
        assertTrue(login.isShown());
    }

    private static Intent startedActivity() {
        StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 1000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MainActivity startMain() {
        Intent next = startedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static Fragment currentTab(MainActivity main) {
        ViewPager2 pager = main.findViewById(R.id.vp_main);
        return main.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    private static View find(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }
}
