/*
 * Starts the app under Robolectric the way the home screen would and reports where it ends up.
 * main() runs the nested Launch class through JUnitCore and exits with 0 or 1 by its outcome.
 * Launch resolves the launcher activity from the package manager, sets it up, then keeps setting
 * up each activity the current one starts until none starts within 3 seconds. It then looks for a
 * ViewPager2 in the last window to name the selected tab and draws the decor view into a PNG.
 */
package com.belvenor.oladanceearphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.belvenor.oladanceearphone.testing.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvenor.oladanceearphone.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: runs the app as Android starts it (its Application, then the launcher activity
 * the manifest names, then whatever that one starts) under Robolectric, on the stand-ins of stubs/,
 * prints the activity and tab reached and saves a picture of the screen.
 * Robolectric boots only through its JUnit runner, so main() hands the nested class to JUnitCore.
 */
public class LaunchMain {

    @RunWith(AppTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @BeforeClass
        public static void servers() {
            // Runs once for the class, before any test method; phone() below runs inside the test
            // itself.
            StandIns.servers();
        }

        @Test
        public void launch() throws Exception {
            StandIns.phone();
            Application app = RuntimeEnvironment.getApplication();
            // Restricting the launcher intent to the app's own package keeps resolveActivity from
            // matching another installed launcher; with no match it returns null and the next line
            // throws.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            System.out.println("LaunchMain: application " + app.getClass().getName()
                    + ", launcher " + launcher.activityInfo.name);
            // setup() runs create, start, post-create, resume and visible; passing the same intent
            // lets the activity read the launcher action from getIntent().
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            // Follows the activities the app starts itself until one stays.
            Intent next;
            // peek only looks at the queue, and getNextStartedActivity below removes the entry, so
            // each started activity is followed once; earlier activities stay alive and are never
            // destroyed here.
            while (StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3000)) {
                next = shadowOf(app).getNextStartedActivity();
                System.out.println("LaunchMain: " + activity.getClass().getSimpleName() + " started "
                        + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder reached = new StringBuilder("LaunchMain: reached ").append(activity.getClass().getName());
            ViewPager2 pager = findPager(root);
            if (pager != null && activity instanceof FragmentActivity) {
                // FragmentStateAdapter tags its fragments "f" plus the item id, which equals the
                // position with default ids, so page 3 is found as "f3"; any other adapter leaves
                // tab null and only the index is printed.
                Fragment tab = ((FragmentActivity) activity).getSupportFragmentManager()
                        .findFragmentByTag("f" + pager.getCurrentItem());
                reached.append(", tab ").append(pager.getCurrentItem())
                        .append(tab == null ? "" : " (" + tab.getClass().getSimpleName() + ")");
            }
            System.out.println(reached);
            // createBitmap rejects a zero width or height, which a decor view that was never laid
            // out would give, so each side is at least 1 pixel.
            Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path comes from the screen.png system property, else target/screen.png under the
            // working directory; its folder must already exist or FileOutputStream fails.
            File png = new File(System.getProperty("screen.png", "target/screen.png")).getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("LaunchMain: screen saved to " + png);
        }

        /**
         * Depth-first in child order: returns the first ViewPager2 met, without looking inside it,
         * or null when the tree has none.
         */
        private static ViewPager2 findPager(View view) {
            if (view instanceof ViewPager2) {
                return (ViewPager2) view;
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    ViewPager2 found = findPager(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }

    public static void main(String[] args) {
        // Robolectric starts only through its runner, which runClasses honours from the @RunWith
        // on Launch; each failure's stack trace goes to stderr.
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
