/* Stand-in for the RxLife library (not served here): only the members this app calls. */
package com.rxjava.rxlife;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** A ViewModel whose RxLife subscriptions are disposed when it is cleared. */
public class ScopeViewModel extends AndroidViewModel implements Scope {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public ScopeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onScopeEnd(Disposable d) {
        disposables.delete(d);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
