/* Stand-in for the RxLife library (not served here): only the members this app calls. */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** Scope of a Lifecycle: disposes its subscriptions on ON_DESTROY. */
final class LifecycleScope implements Scope, LifecycleEventObserver {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Lifecycle lifecycle;
    private final CompositeDisposable disposables = new CompositeDisposable();

    LifecycleScope(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposables.add(d);
        sync();
    }

    @Override
    public void onScopeEnd(Disposable d) {
        disposables.delete(d);
        sync();
    }

    /** Lifecycle observers may only be changed on the main thread. */
    private void sync() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(this::sync);
        } else if (disposables.size() == 0) {
            lifecycle.removeObserver(this);
        } else if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            disposables.clear();
        } else {
            lifecycle.addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            disposables.clear();
        }
    }
}
