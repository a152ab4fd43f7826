/*
 * Bundles a background task and its result callbacks. The handler supplies the value, and success
 * or failure receives the outcome. RxJavaTools.createObservable wires the two built objects
 * together with the threading.
 */
package com.sollaria.module_base.rxjava;

import io.reactivex.disposables.CompositeDisposable;

public abstract class RxCommon<T> {

    private CommonObserver<T> commonObserver;
    private CommonSubscribe<T> commonSubscribe;

    /**
     * Both inner objects call back into this instance's abstract methods. They must therefore
     * exist before createObservable subscribes.
     */
    public RxCommon(CompositeDisposable compositeDisposable) {

        //观察者
        commonObserver = new CommonObserver<T>(compositeDisposable) {
            @Override
            public void onFailure(Throwable ex) {
                failure(ex);//运行在主线程,需要的代码把它并排着
            }

            @Override
            public void onSuccess(T t) {
                success(t);//运行在主线程,需要的代码把它并排着
            }
        };

        //被观察者
        commonSubscribe = new CommonSubscribe<T>() {
            @Override
            public T consume() {
                return handler();//运行在子线程,需要的代码把它放这
            }
        };
    }

    public abstract void failure(Throwable ex);

    public abstract void success(T t);

    public abstract T handler();

    public CommonObserver<T> getCommonObserver() {
        return commonObserver;
    }

    /**
     * A replacement observer no longer routes to success or failure unless it calls them itself.
     */
    public void setCommonObserver(CommonObserver<T> commonObserver) {
        this.commonObserver = commonObserver;
    }

    public CommonSubscribe<T> getCommonSubscribe() {
        return commonSubscribe;
    }

    public void setCommonSubscribe(CommonSubscribe<T> commonSubscribe) {
        this.commonSubscribe = commonSubscribe;
    }

}
