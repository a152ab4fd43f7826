/*
 * Every public method forwards to an inner handler bound to the main looper, so messages are
 * handled on the main thread whichever thread sends them. The inner handler reaches the callback
 * only through a weak reference. The strong reference kept by the outer object keeps the callback
 * alive while the owner holds this WeakHandler.
 */
package com.sollaria.module_base.base_util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its callback only weakly, so a pending message doesn't keep a
 * closed screen alive. The owner keeps the callback through this object; once the owner is gone
 * the messages are dropped.
 */
public class WeakHandler {
    /**
     * This strong reference pins the callback for as long as this object is reachable. Without it,
     * a callback referenced nowhere else, such as a lambda, could be collected while the owner is
     * still alive.
     */
    private final Handler.Callback callback;
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakCallbackHandler(callback);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * As with Handler, a null token removes every pending callback and message.
     */
    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    private static class WeakCallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        WeakCallbackHandler(Handler.Callback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            Handler.Callback cb = callback.get();
            // Once the callback has been collected, the message is dropped without any error.
            if (cb != null) {
                cb.handleMessage(msg);
            }
        }
    }
}
