/* Stand-in for the RxLife library (not served here): only the members this app calls. */
package com.rxjava.rxlife;

import io.reactivex.rxjava3.disposables.Disposable;

/** Holds the running subscriptions of one owner and disposes them when the owner ends. */
public interface Scope {

    /** The subscription started; dispose it when the scope ends (at once if it has ended). */
    void onScopeStart(Disposable d);

    /** The subscription ended by itself or was disposed; forget it. */
    void onScopeEnd(Disposable d);
}
