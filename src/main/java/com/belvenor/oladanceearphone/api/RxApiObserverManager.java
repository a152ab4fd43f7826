/*
 * Adapts RxJava's Observer callbacks to four abstract hooks used by RxApiHelper, mapping
 * subscribe, next, complete and error to onDisposable, onSuccess, onFinish and onFail.
 */
package com.belvenor.oladanceearphone.api;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class RxApiObserverManager<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * onFail runs before onFinish, so onFinish follows both completion and failure.
     */
    @Override
    public void onError(Throwable error) {
        onFail(error);
        onFinish();
    }

    public abstract void onSuccess(T resp);
    public abstract void onDisposable(Disposable d);
    public abstract void onFinish();
    public abstract void onFail(Throwable error);
}
