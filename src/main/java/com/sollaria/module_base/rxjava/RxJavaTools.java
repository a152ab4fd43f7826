/*
 * Starts RxCommon tasks and RxInterval timers. Each one does its work on the IO scheduler and
 * delivers results to its CommonObserver on the main thread.
 */
package com.sollaria.module_base.rxjava;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>文件描述：普通观察者数据流工具类<p>
 */
public class RxJavaTools {

    /**
     * 实现被观察者
     */
    public static <T> void createObservable(RxCommon<T> rxCommon) {
        // safeSubscribe routes exceptions thrown inside the observer's callbacks into the RxJava
        // error path instead of letting them escape.
        Observable.create(rxCommon.getCommonSubscribe())
                .subscribeOn(Schedulers.io())//决定consume运行在子线程
                .observeOn(AndroidSchedulers.mainThread())//决定success运行在主线程
                .safeSubscribe(rxCommon.getCommonObserver());//注册观察者
    }

    /**
     * The duration serves as both the initial delay and the period, so initialDelay is not used
     * here. The stream emits count values from start and then completes.
     */
    public static void createIntervalRange(RxInterval rxInterval) {
        Observable.intervalRange(rxInterval.getStart(), rxInterval.getCount(), rxInterval.getDuration(), rxInterval.getDuration(), rxInterval.getUnit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxInterval.getCommonObserver());
    }

    /**
     * Emits 0, 1, 2 and so on without end after initialDelay. It runs until disposable() is called
     * or the composite is cleared.
     */
    public static void createInterval(RxInterval rxInterval) {
        Observable.interval(rxInterval.getInitialDelay(), rxInterval.getDuration(), rxInterval.getUnit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxInterval.getCommonObserver());
    }

}
