package com.belvenor.oladanceearphone.util;

public class Constants {
    /**
     * Whether screens colour the status bar themselves; the status bar helpers of BaseActivity
     * and BaseFragment do nothing when it is false.
     */
    public static boolean isStatus = true;
}
