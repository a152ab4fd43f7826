/*
 * Two no-argument callbacks, toPrivate and toUser, that implementers supply.
 */
package com.sollaria.module_base.event;

public interface OnPrivateEvent {
    void toPrivate();
    void toUser();
}
