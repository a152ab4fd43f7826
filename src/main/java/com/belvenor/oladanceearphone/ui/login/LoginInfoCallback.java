/*
 * Declares a package-private callback whose one method, requestLogin, returns a boolean.
 */
package com.belvenor.oladanceearphone.ui.login;

interface LoginInfoCallback {
    boolean requestLogin();
}
