/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.bessdk.service.base;

import com.bes.sdk.device.HmDevice;

/** What a BES service reports; the state and error codes are listed in ErrorMessageUtils. */
public interface BesServiceListener {
    void onTotaConnectState(boolean connected, HmDevice device);

    void onErrorMessage(int error, HmDevice device);

    void onStateChangedMessage(int state, String message, HmDevice device);

    void onSuccessMessage(int code, HmDevice device);
}
