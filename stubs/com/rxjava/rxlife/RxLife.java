/* Stand-in for the RxLife library (not served here): only the members this app calls. */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/**
 * Converters for {@code source.to(...)}: the subscription is disposed when the owner's lifecycle
 * reaches ON_DESTROY, or when the ScopeViewModel is cleared. The toMain forms also deliver on the
 * Android main thread.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> to(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner.getLifecycle()), false);
    }

    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner.getLifecycle()), true);
    }

    public static <T> RxConverter<T> to(Scope scope) {
        return new RxConverter<>(scope, false);
    }

    public static <T> RxConverter<T> toMain(Scope scope) {
        return new RxConverter<>(scope, true);
    }
}
