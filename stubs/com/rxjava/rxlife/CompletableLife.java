/* Stand-in for the RxLife library (not served here): only the members this app calls. */
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/** A Completable bound to a scope: subscribing returns a subscription the scope disposes. */
public final class CompletableLife extends LifeSource {

    private final Completable upstream;

    CompletableLife(Completable upstream, Scope scope, boolean onMain) {
        super(scope, onMain);
        this.upstream = upstream;
    }

    private Completable source(Binding binding) {
        return (onMain ? upstream.observeOn(main()) : upstream).doFinally(binding);
    }

    public Disposable subscribe(Action onComplete, Consumer<? super Throwable> onError) {
        Binding b = new Binding();
        return b.start(source(b).subscribe(onComplete, onError));
    }
}
