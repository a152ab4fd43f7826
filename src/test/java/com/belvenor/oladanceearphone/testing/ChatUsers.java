package com.belvenor.oladanceearphone.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.activity.SplashActivity;
import com.belvenor.oladanceearphone.ui.login.LoginCodeAct;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.headset.HeadSetManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.api.VendorApiServer;

/**
 * Accounts of the vendor API stand-in for the chat tests: the app signs in through its own code
 * screen; another user signs up over HTTP and acts through a second client of the IM stand-in.
 */
public final class ChatUsers {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();

    /** Another user: their IM user id, vendor token and own IM client. */
    public static final class Other {
        public final String id;
        public final String token;
        public final V2TIMManager im = V2TIMManager.newView();

        Other(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    private ChatUsers() {
    }

    /** Posts a form to the vendor API and returns the reply's JSON. */
    public static JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty(VendorApiServer.PROPERTY) + "/api/app/" + path)
                .post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            String body = response.body().string();
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the address up with the name, and signs their IM client in with the user-sig the API gave. */
    public static Other other(String email, String name) {
        post("verifyCodes/sendVerifyCodeByEmail", "email", email, "language", "en");
        JsonObject auth = post("v2/users/signInWithVerifyCodeByEmail", "email", email,
                "verifyCode", VendorApiServer.sentCode(email));
        JsonObject im = auth.getAsJsonObject("tecentImAuthInfo");
        Other other = new Other(im.get("tecentUserId").getAsString(), auth.get("token").getAsString());
        post("users/saveProfile", "alias", name, "ob-token", other.token);
        AtomicBoolean in = new AtomicBoolean();
        other.im.login(other.id, im.get("userSign").getAsString(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                in.set(true);
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(code + " " + desc);
            }
        });
        assertTrue(StandIns.waitFor(in::get, 5000));
        return other;
    }

    /**
     * Starts the app from its launcher screen, signs it in as the address through its e-mail code
     * screen, names the account, and returns the screen the app opens next (the main screen). The
     * app's IM user id is then TUILogin.getUserId().
     */
    public static Intent app(String email, String name) {
        post("verifyCodes/sendVerifyCodeByEmail", "email", email, "language", "en");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what earlier steps started
        }
        newProcess();
        // the launcher screen starts the kit, then the e-mail login screen has sent a code
        opened(Robolectric.buildActivity(SplashActivity.class).setup());
        started("MainActivity");
        Activity code = opened(Robolectric.buildActivity(LoginCodeAct.class, new Intent(app, LoginCodeAct.class)
                .putExtra("email", email).putExtra("loginType", 1).putExtra("code", "en")).setup()).get();
        ((EditText) code.findViewById(R.id.et_name)).setText(VendorApiServer.sentCode(email));
        assertTrue("signed in", StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        post("users/saveProfile", "alias", name, "ob-token", BaseSessionManager.shared().getUserToken());
        return shadowOf(app).getNextStartedActivity();
    }

    /** Signs the app in and opens the main screen on the tab of that id (R.id.layout_group, layout_friend). */
    public static Activity main(String email, String name, int tab) {
        Intent main = app(email, name);
        Activity activity = open(main);
        tap(activity.findViewById(tab));
        StandIns.waitFor(() -> false, 300);
        return activity;
    }

    /** Starts the activity the intent names, as the system does. */
    public static Activity open(Intent intent) {
        return screen(intent).get();
    }

    /** Like open, keeping the controller to pause and resume the screen. */
    public static ActivityController<? extends Activity> screen(Intent intent) {
        try {
            return opened(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> ActivityController<T> opened(ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen;
    }

    /**
     * Closes every screen opened here, newest first, as the app's process ends between tests (its
     * screens would otherwise go on hearing the app's event bus).
     */
    public static void closeScreens() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = SCREENS.remove(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Waits for the app to start a screen, which must be the one named. */
    public static Intent started(String simpleName) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(simpleName + " started", StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent.toString(), intent.getComponent().getClassName().endsWith("." + simpleName));
        return intent;
    }

    /** The user taps the view, then pauses. */
    public static void tap(View view) {
        // a switch toggles without a click listener of its own
        assertTrue("tapped", view.performClick() || view instanceof CompoundButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A finger's tap in the middle of a laid-out view, through the touch dispatch of a phone. */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Row i of a list, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertTrue("row " + i, holder != null);
        return holder.itemView;
    }

    /**
     * What a fresh app process starts with: none of the screens of earlier tests, no tap for a
     * while, and a headset receiver that no earlier application registered.
     */
    private static void newProcess() {
        closeScreens();
        AccountScreens.freshClickGuard();
        try {
            Field headset = Class.forName(HeadSetManager.class.getName() + "$InstanceHolder").getDeclaredField("sINSTANCE");
            headset.setAccessible(true);
            Constructor<HeadSetManager> fresh = HeadSetManager.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            headset.set(null, fresh.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Asks the IM stand-in through one of its callback getters and returns its answer, once it is there. */
    public static <T> T answer(Consumer<V2TIMValueCallback<T>> ask) {
        AtomicReference<T> out = new AtomicReference<>();
        ask.accept(new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out.set(t);
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(code + " " + desc);
            }
        });
        assertTrue("the IM service answers", StandIns.waitFor(() -> out.get() != null, 3000));
        return out.get();
    }

    /** A view of the dialog the screen shows (the kit's dialogs sit in the screen's window). */
    public static View dialogView(Activity screen, int id) {
        AtomicReference<View> view = new AtomicReference<>();
        assertTrue("dialog shows", StandIns.waitFor(() -> {
            view.set(screen.getWindow().getDecorView().findViewById(id));
            return view.get() != null && view.get().isShown();
        }, 5000));
        return view.get();
    }
}
