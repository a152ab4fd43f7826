/*
 * Provides Rx transformers that move upstream work onto the IO scheduler and deliver results on
 * the Android main thread.
 */
package com.belvenor.oladanceearphone.api;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxHelper {

    public static <T> ObservableTransformer<T, T> observableIO2Main() {
        // subscribeOn starts the upstream on an IO thread, and observeOn then hands every emission
        // and terminal event to the main thread for UI code downstream.
        return e -> composeContext(e.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    public static <T> FlowableTransformer<T, T> flowableIO2Main() {

        return flowable-> flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Passes the observable through unchanged
    private static <T> ObservableSource<T> composeContext(Observable<T> observable) {
        return observable;
    }
}
