/*
 * Exercises writing to support from the earbud settings. The test signs in, connects a
 * breaker-model earbud, opens BleSetAct, goes from the service entry to the history and then to
 * the form, and enters a message and one picture. After sending, it returns to the history and
 * expects exactly that message with one image. Teardown closes the screens, drops all Bluetooth
 * connections and resets the earbuds, so the next test starts with none of them.
 */
package com.belvenor.oladanceearphone.ui.activity.device;

import static com.belvenor.oladanceearphone.testing.AccountScreens.closeAll;
import static com.belvenor.oladanceearphone.testing.AccountScreens.comeBackTo;
import static com.belvenor.oladanceearphone.testing.AccountScreens.follow;
import static com.belvenor.oladanceearphone.testing.AccountScreens.last;
import static com.belvenor.oladanceearphone.testing.AccountScreens.layout;
import static com.belvenor.oladanceearphone.testing.AccountScreens.open;
import static com.belvenor.oladanceearphone.testing.AccountScreens.pickPicture;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signIn;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.earbuds.EarbudsStandIn;

/** Writing to support with a picture from the earbud settings, and seeing the message in the history. */
@RunWith(AppTestRunner.class)
public class FeedbackJobTest {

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
    public void forgetEarbuds() {
        closeAll();
        // Closes every Bluetooth connection the app's manager holds before the earbuds' state is
        // cleared.
        BluetoothInteractiveManager.shared().closeAllConnection();
        EarbudsStandIn.reset();
    }

    @Test
    public void sendFeedbackWithAPicture() {
        // Signs the account in before the earbuds connect and the settings screen opens.
        signIn("h14-feedback@example.com");
        SettingsJobsTest.connect(EarbudsStandIn.of(EarbudsStandIn.BREAKER));
        Activity settings = open(new Intent(RuntimeEnvironment.getApplication(), BleSetAct.class));
        settings.findViewById(R.id.vg_service).performClick();
        Activity history = follow();
        history.findViewById(R.id.tv_next).performClick();
        Activity form = follow();

        ((EditText) form.findViewById(R.id.et_name)).setText("The left earbud crackles");
        RecyclerView pictures = form.findViewById(R.id.rv_list);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs this first.
        layout(pictures);
        pictures.getChildAt(0).performClick(); // the + tile
        last(form, R.id.tv_photo).performClick();
        pickPicture(form, "crackle.jpg");
        // The counter's text ends with "1/9" once the single picture has been added.
        assertTrue(((TextView) form.findViewById(R.id.tv_len_img)).getText().toString().endsWith("1/9"));
        form.findViewById(R.id.tv_confirm).performClick();
        // Sending finishes the form. The wait allows up to 10 seconds of wall clock while the main
        // looper works off replies.
        assertTrue("sent", StandIns.waitFor(form::isFinishing, 10000));

        comeBackTo(history);
        RecyclerView list = history.findViewById(R.id.rv_list);
        // Polls for up to 5 seconds until the history's adapter holds exactly one entry, the
        // message just sent.
        assertTrue("listed", StandIns.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        layout(list);
        assertEquals("The left earbud crackles", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
        // Each history row nests its own list of images; one entry there means the picture went
        // along with the text.
        RecyclerView images = list.getChildAt(0).findViewById(R.id.rv_img);
        assertEquals(1, images.getAdapter().getItemCount());
    }
}
