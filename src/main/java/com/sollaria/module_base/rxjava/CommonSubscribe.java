/*
 * Adapts one synchronous call into an Observable source that emits its result once and then
 * completes.
 */
package com.sollaria.module_base.rxjava;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * <p>文件描述：被观察者执行类<p>
 */
public abstract class CommonSubscribe<T> implements ObservableOnSubscribe<T> {

    /**
     * 携带泛型，对RxJava2的Api进行了封装
     */
    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        // Exceptions from consume become onError. A null result is turned into an error by the
        // RxJava 2 emitter rather than emitted.
        try {
            T t = consume();//这个方法是一个回调，回调我们需要执行的代码在子线程
            emitter.onNext(t);//发送数据
            emitter.onComplete();//结束发送
        } catch (Exception e) {
            emitter.onError(e);//抛出异常
        }
    }

    /**
     * 这是一个方法回调，需要执行的代码在子线程
     */
    public abstract T consume();

}
