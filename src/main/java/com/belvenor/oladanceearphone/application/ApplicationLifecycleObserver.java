/*
 * Turns process-wide lifecycle callbacks into app events. AppApplication registers this observer
 * with ProcessLifecycleOwner, onStart posts AppForegroundEvent and onStop posts AppBackgroundEvent
 * on the default EventBus. The other callbacks only log. Subscribers therefore get one event each
 * time the whole app switches between foreground and background, not one per activity.
 */
package com.belvenor.oladanceearphone.application;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elvishew.xlog.XLog;

import org.greenrobot.eventbus.EventBus;

public class ApplicationLifecycleObserver implements DefaultLifecycleObserver {


    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        XLog.d("ApplicationLifecycleObserver::::::::    onCreate");

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        XLog.d("ApplicationLifecycleObserver::::::::    onStart");
        // Posted synchronously on the default bus, so subscribers using the default posting thread
        // mode run before this method returns.
        EventBus.getDefault().post(new AppForegroundEvent());
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        XLog.d("ApplicationLifecycleObserver::::::::    onResume");
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        XLog.d("ApplicationLifecycleObserver::::::::    onPause");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        XLog.d("ApplicationLifecycleObserver::::::::    onStop");
        EventBus.getDefault().post(new AppBackgroundEvent());
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // ProcessLifecycleOwner never dispatches ON_DESTROY, so with the registration in
        // AppApplication this does not run.
        DefaultLifecycleObserver.super.onDestroy(owner);
        XLog.d("ApplicationLifecycleObserver::::::::    onDestroy");
    }


}
