/*
 * Runs a database Flowable on the IO scheduler and delivers each item to a consumer on the main
 * thread.
 */
package com.sollaria.module_base.rxjava;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>文件描述：数据库Flowable 数据流工具类<p>
 */
public class RxJavaDBTools {

    /**
     * The subscription goes into the given composite, which must be non-null, so clearing it stops
     * the stream.
     */
    public static <T> void createFlowable(CompositeDisposable compositeDisposable, Flowable<T> flowable, Consumer<T> consumer) {
        compositeDisposable.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }
}
