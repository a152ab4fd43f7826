/*
 * Runs one RxJava timer per instance: either a countdown that calls back once when it ends, or a
 * repeating timer that calls back every N ticks. Ticks are made on the io scheduler and delivered
 * on the Android main thread, so callbacks can update views. Each start method first disposes the
 * timer held in mDisposable, so a new timer replaces the old one instead of running beside it.
 * closeTimer stops whichever timer is running.
 */
package com.belvenor.oladanceearphone.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TimerUtil {

    /**
     * Handle of the current timer. Each start method replaces it, and closeTimer disposes it.
     */
    private Disposable mDisposable;

    public void startForSecond(int time, Callback callback) {

        start(time, TimeUnit.SECONDS, callback);

    }

    public void startForMilliSecond(int time, Callback callback) {
        start(time, TimeUnit.MILLISECONDS, callback);
    }

    private void start(final int countTime, TimeUnit timeUtil, final Callback callback) {
        closeTimer();
        // interval emits 0, 1, 2, … and the first tick comes at once. take(countTime + 1)
        // therefore completes after countTime units. For example, countTime 3 gives ticks at 0, 1,
        // 2 and 3 s, mapped to 3, 2, 1, 0, and onComplete runs at about 3 s. countTime 0 completes
        // at once.
        Observable.interval(0, 1, timeUtil)
                .take(countTime + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countTime - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle here lets closeTimer cancel a countdown before it
                        // completes.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Runs on the main thread because of observeOn. The timer is closed before the
                    // callback, so a timer the callback starts on this instance keeps running.
                    @Override
                    public void onComplete() {
                        closeTimer();
                        callback.onTime();
                    }
                });
    }

    public void startCycleTimerForSecond(final int second, final Callback callback) {
        closeTimer();
        // Tick 0 arrives at once and is skipped, so the callback fires at ticks second, 2×second,
        // and so on; second 5 fires at 5, 10, 15 s. second must be nonzero, or the modulo throws.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        if (aLong != 0 && aLong % second == 0) {

                            callback.onTime();
                        }
                    }
                });
    }

    public void startCycleTimerForMilliSecond(final int milliSecond, final Callback callback) {
        closeTimer();
        // Ticks come every millisecond, so the callback fires every milliSecond ticks. For
        // example, 200 fires at 200, 400, 600 ms. Zero is not allowed here either.
        mDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        if (aLong != 0 && aLong % milliSecond == 0) {

                            callback.onTime();
                        }
                    }
                });
    }

    public void closeTimer() {

        // Disposing an already disposed handle does nothing, so repeat calls are harmless.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Called on the main thread.
     */
    public interface Callback {
        void onTime();
    }



}
