/*
 * Observer base that forwards items to onSuccess and errors to onFailure. It can register each
 * subscription in a shared CompositeDisposable so the owner can cancel every one at once.
 */
package com.sollaria.module_base.rxjava;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>文件描述：公用响应监听器<p>
 */
public abstract class CommonObserver<T> implements Observer<T> {

    private CompositeDisposable compositeDisposable;
    private Disposable mDisposable;

    public CommonObserver(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * RxJava calls onSubscribe before any other signal, so mDisposable is set by the time
     * onComplete reads it.
     */
    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        if (compositeDisposable != null) {
            compositeDisposable.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * CompositeDisposable.remove also disposes the subscription. After an error, the subscription
     * stays in the composite until that composite is cleared.
     */
    @Override
    public void onComplete() {
        if (compositeDisposable != null && !mDisposable.isDisposed()) {
            compositeDisposable.remove(mDisposable);
        }
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    public abstract void onFailure(Throwable ex);

    public abstract void onSuccess(T t);

}
