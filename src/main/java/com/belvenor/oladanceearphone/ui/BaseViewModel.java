/*
 * Base view model with a ScopeViewModel lifecycle scope. Subclasses push command errors into a
 * subject, and observers read them through getCommandThrowable.
 */
package com.belvenor.oladanceearphone.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.rxjava.rxlife.ScopeViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class BaseViewModel extends ScopeViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A PublishSubject replays nothing, so errors emitted before an observer subscribes are lost.
     */
    protected final PublishSubject<Throwable> _commandThrowableSubject = PublishSubject.create();

    public Observable<Throwable> getCommandThrowable() {
        return _commandThrowableSubject;
    }
}
