/* Stand-in for the RxLife library (not served here): only the members this app calls. */
package com.rxjava.rxlife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

/** Common part of the *Life wrappers: ties each subscription to the scope until it ends. */
abstract class LifeSource {

    final Scope scope;
    final boolean onMain;

    LifeSource(Scope scope, boolean onMain) {
        this.scope = scope;
        this.onMain = onMain;
    }

    static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    /** Run by doFinally when the subscription completes, fails or is disposed. */
    final class Binding implements Action {
        private Disposable disposable;
        private boolean ended;

        synchronized Disposable start(Disposable d) {
            if (!ended && !d.isDisposed()) {
                disposable = d;
                scope.onScopeStart(d);
            }
            return d;
        }

        @Override
        public synchronized void run() {
            ended = true;
            if (disposable != null) {
                scope.onScopeEnd(disposable);
            }
        }
    }
}
