/*
 * Drives the Account tab's photo wall from end to end. After signing in, the test adds a picture
 * through the drop-down menu of the + button and checks three things: the pager, the list the API
 * returns and the empty-wall view. It then opens the picture in the full-screen viewer and removes
 * it through the same menu. Servers are prepared once per class, each test starts signed out on a
 * fresh phone, and closeAll() ends every screen afterwards.
 */
package com.belvenor.oladanceearphone.ui.fragment;

import static com.belvenor.oladanceearphone.testing.AccountScreens.accountPage;
import static com.belvenor.oladanceearphone.testing.AccountScreens.accountTab;
import static com.belvenor.oladanceearphone.testing.AccountScreens.closeAll;
import static com.belvenor.oladanceearphone.testing.AccountScreens.follow;
import static com.belvenor.oladanceearphone.testing.AccountScreens.last;
import static com.belvenor.oladanceearphone.testing.AccountScreens.later;
import static com.belvenor.oladanceearphone.testing.AccountScreens.pickPicture;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signIn;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.RxApiService;
import com.belvenor.oladanceearphone.model.UrlModel;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.belvenor.oladanceearphone.ui.activity.BigImgAct;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The photo wall of the Account tab: add a picture, view it full screen, remove it. */
@RunWith(AppTestRunner.class)
public class PhotoWallJobTest {

    @BeforeClass
    public static void servers() {
        // Runs once for the class, before the per-test setup in phone().
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        // Every test begins signed out, so a test that needs an account signs in itself with its
        // own address.
        signedOut();
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void addViewAndRemoveAPicture() {
        // The returned RxApiService is kept to read the stored wall through the API, apart from
        // what the pager shows.
        RxApiService api = signIn("h14-wall@example.com");
        MainActivity main = accountTab().get();
        View page = accountPage(main);
        ViewPager wall = page.findViewById(R.id.vg_img);
        later();

        menu(page).findViewById(R.id.ll_add).performClick();
        // last picks the newest tv_photo on the main screen, the choice that leads to picking a
        // picture.
        last(main, R.id.tv_photo).performClick();
        pickPicture(main, "wall.jpg");
        // The upload completes in the background, so the adapter count is polled for up to 5 s
        // instead of read once.
        assertTrue("shown on the wall", StandIns.waitFor(() -> wall.getAdapter().getCount() == 1, 5000));
        List<UrlModel> stored = api.getPhotoWall("").blockingFirst().body().getData();
        assertEquals(1, stored.size());
        assertEquals(View.GONE, page.findViewById(R.id.vg_img_no).getVisibility());

        // A filled adapter does not mean the pager has built its page yet, so iv_img is awaited
        // before it is clicked.
        assertTrue(StandIns.waitFor(() -> wall.findViewById(R.id.iv_img) != null, 3000));
        wall.findViewById(R.id.iv_img).performClick();
        Activity viewer = follow();
        assertTrue(viewer instanceof BigImgAct);
        // The viewer's counter reads position over total, which is 1/1 with a single picture.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());

        later();
        menu(page).findViewById(R.id.ll_jian).performClick();
        last(main, R.id.tv_confirm).performClick();
        assertTrue("removed", StandIns.waitFor(() -> wall.getAdapter().getCount() == 0, 5000));
        // Checks the stored list as well as the pager, so a picture hidden only on screen would
        // fail here.
        assertTrue(api.getPhotoWall("").blockingFirst().body().getData().isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.vg_img_no).getVisibility());
    }

    /** The add / remove menu that the + button drops down. */
    private static View menu(View page) {
        // Each call taps the + button again and returns the content of the newest popup recorded
        // by Robolectric, so adding and removing each get a freshly opened menu.
        page.findViewById(R.id.iv_add).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView();
    }
}
