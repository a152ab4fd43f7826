package com.belvenor.oladanceearphone.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.belvenor.oladanceearphone.api.MyServer;
import com.belvenor.oladanceearphone.api.RxApiService;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.AuthInfo;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.ui.activity.SplashActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.tencent.qcloud.tuicore.headset.HeadSetManager;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.util.TencentKit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.api.VendorApiServer;

/** Helpers of the account-job tests: a signed-in user, the screens the app starts, dialog views, picked pictures. */
public final class AccountScreens {
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new LinkedHashMap<>();

    private AccountScreens() {
    }

    /** Signs in with an e-mail code as LoginCodeAct does (session + IM account) and returns the API. */
    public static RxApiService signIn(String email) {
        RxApiService api = MyServer.createRxService();
        api.sendVerifyCodeByEmail(email, "en").blockingFirst();
        AuthInfo info = api.signInByEmail(email, VendorApiServer.sentCode(email)).blockingFirst().body().getData();
        SessionManager.shared().setCurrentAuthInfo(info);
        TencentKit.get().bindUser(GsonUtils.toJson(info));
        return api;
    }

    /**
     * Clears what earlier tests left: the session, stored settings, and app-wide state that
     * outlives Robolectric's per-test application and clock (the click guard's last time, the
     * headset receiver registered with an earlier application).
     */
    public static void signedOut() {
        SPUtils.getInstance().clear(true);
        DeviceManager.shared().getConnectedDevices();
        SessionManager.shared().clearAccountInfoToMain();
        freshClickGuard();
        try {
            field(HeadSetManager.class, "hasRegistered").setBoolean(HeadSetManager.getInstance(), false);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's click guard remembers its last pass across tests, while the clock starts again with each one. */
    public static void freshClickGuard() {
        try {
            field(ThrottleFirstUtils.class, "lastPass").setLong(null, Long.MIN_VALUE / 2);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The app as its launcher starts it: SplashActivity, then the main screen it opens. */
    public static MainActivity launch() {
        open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return (MainActivity) follow();
    }

    /** MainActivity as the launcher opens it, on the Account tab. */
    public static ActivityController<MainActivity> accountTab() {
        MMKVKits.saveMainPos(3);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        CONTROLLERS.put(c.get(), c);
        return c;
    }

    /** The Account tab's page (AccountFragmentNew; the contacts page has a login view too). */
    public static View accountPage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("f3").requireView();
    }

    /** The next activity the app started, created and resumed. */
    public static Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("an activity starts", StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        return open(shadowOf(app).getNextStartedActivity());
    }

    public static Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            CONTROLLERS.put(c.get(), c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys the screens the test opened, newest first, so that no app-wide registration outlives the test. */
    public static void closeAll() {
        List<ActivityController<? extends Activity>> opened = new ArrayList<>(CONTROLLERS.values());
        CONTROLLERS.clear();
        Collections.reverse(opened);
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** The user comes back to a screen opened by follow() or open(). */
    public static void comeBackTo(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }

    /** The last view with this id in the window (DialogX dialogs are added on top of the content), waiting for it. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T last(Activity activity, int id) {
        View[] found = new View[1];
        StandIns.waitFor(() -> (found[0] = last(activity.getWindow().getDecorView(), id)) != null, 3000);
        return (T) found[0];
    }

    private static View last(View v, int id) {
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = last(((ViewGroup) v).getChildAt(i), id);
                if (f != null) found = f;
            }
        }
        return found;
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Lets the app-wide click guard (ThrottleFirstUtils, 500 ms) and RxView throttles pass again. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIns.waitFor(() -> false, 600);
    }

    /**
     * Robolectric gives every test new storage folders, but FileProvider keeps the folders of the
     * first test that used it in a static cache; this empties that cache.
     */
    public static void freshFileProvider() {
        try {
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the picture picker the activity launched with one picture file from the gallery. */
    public static void pickPicture(Activity activity, String name) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue("picker opened", StandIns.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 3000));
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(("picture " + name).getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
