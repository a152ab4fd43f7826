/*
 * Sends a view's clicks to the consumer but keeps only the first click in each 500 ms window, and
 * ends the subscription with the owner's lifecycle.
 */
package com.belvenor.oladanceearphone.util;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.jakewharton.rxbinding4.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ThrottleFirstTools {

    public static void ClickEvent(LifecycleOwner owner, View view, Consumer<Unit> consumer){
        RxView.clicks(view).throttleFirst(500,TimeUnit.MILLISECONDS).to(RxLife.to(owner)).subscribe(consumer);
    }

}
