/* Stand-in for the RxLife library (not served here): only the members this app calls. */
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/** An Observable bound to a scope: subscribing returns a subscription the scope disposes. */
public final class ObservableLife<T> extends LifeSource {

    private final Observable<T> upstream;

    ObservableLife(Observable<T> upstream, Scope scope, boolean onMain) {
        super(scope, onMain);
        this.upstream = upstream;
    }

    private Observable<T> source(Binding binding) {
        return (onMain ? upstream.observeOn(main()) : upstream).doFinally(binding);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        Binding b = new Binding();
        return b.start(source(b).subscribe(onNext));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Binding b = new Binding();
        return b.start(source(b).subscribe(onNext, onError));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                Action onComplete) {
        Binding b = new Binding();
        return b.start(source(b).subscribe(onNext, onError, onComplete));
    }
}
