/*
 * Emits periodic ticks and reports each one to an optional listener as RUNNING or DONE. The start,
 * count, delay, period and unit are held here, and RxJavaTools reads them to build the timer. The
 * listener is consulted at every tick, so it can be set after construction. disposable() stops the
 * timer early.
 */
package com.sollaria.module_base.rxjava;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * <p>文件描述：间断数据处理<p>
 */
public class RxInterval {

    /**
     * DONE is reported only when a tick value equals count. It does not depend on the stream
     * completing.
     */
    public static final int DONE = 1;
    public static final int RUNNING = 0;

    /**
     * These values are read when RxJavaTools subscribes, so they must be set before that call.
     * They default to zero, and the unit defaults to null.
     */
    private CommonObserver<Long> commonObserver;
    private long start;
    private long count;
    private long initialDelay;
    private long duration;
    private TimeUnit unit;

    //间断发布器
    public RxInterval(CompositeDisposable compositeDisposable) {
        //观察者
        commonObserver = new CommonObserver<Long>(compositeDisposable) {
            @Override
            public void onFailure(Throwable ex) {
                //值的注意:运行在主线程,需要的代码把它并排着
                if (onRxInterval != null) {
                    onRxInterval.onExcept(ex);
                }
            }

            // With the first constructor, count stays 0 unless setCount is called. The first
            // interval tick is 0, so it reports DONE.
            @Override
            public void onSuccess(Long aLong) {
                //值的注意:运行在主线程,需要的代码把它并排着
                if (onRxInterval != null) {
                    // aLong is unboxed, so the values are compared numerically. For example,
                    // intervalRange with start 1 and count 5 emits 1 to 5, and 5 reports DONE.
                    // With start 0 and count 5 it emits 0 to 4, so DONE never fires.
                    if (aLong == count) {
                        onRxInterval.onDone(DONE);
                    } else {
                        onRxInterval.onDone(RUNNING);
                    }
                }
            }
        };
    }

    public RxInterval(CompositeDisposable compositeDisposable, long start, long count) {
        this.start = start;
        this.count = count;
        //观察者
        commonObserver = new CommonObserver<Long>(compositeDisposable) {
            @Override
            public void onFailure(Throwable ex) {
                //值的注意:运行在主线程,需要的代码把它并排着
                if (onRxInterval != null) {
                    onRxInterval.onExcept(ex);
                }
            }

            @Override
            public void onSuccess(Long aLong) {
                //值的注意:运行在主线程,需要的代码把它并排着
                if (onRxInterval != null) {
                    if (aLong == count) {
                        onRxInterval.onDone(DONE);
                    } else {
                        onRxInterval.onDone(RUNNING);
                    }
                }
            }
        };
    }

    /**
     * Disposes only the current subscription. It does not remove it from the CompositeDisposable.
     */
    public void disposable() {
        if (commonObserver != null) {
            Disposable disposable = commonObserver.getDisposable();
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    public CommonObserver<Long> getCommonObserver() {
        return commonObserver;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public TimeUnit getUnit() {
        return unit;
    }

    public void setUnit(TimeUnit unit) {
        this.unit = unit;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getInitialDelay() {
        return initialDelay;
    }

    public void setInitialDelay(long initialDelay) {
        this.initialDelay = initialDelay;
    }

    /**
     * onExcept receives stream errors. onDone receives RUNNING or DONE once per tick.
     */
    public interface onRxInterval {
        void onExcept(Throwable ex);

        void onDone(int state);
    }

    private onRxInterval onRxInterval;

    public void setOnRxInterval(onRxInterval onRxInterval) {
        this.onRxInterval = onRxInterval;
    }

}
