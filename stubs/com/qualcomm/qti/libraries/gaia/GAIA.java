/* Stand-in for the Qualcomm GAIA library (not served here): only the members this app calls. */
package com.qualcomm.qti.libraries.gaia;

/** GAIA constants: the status byte of an acknowledgement. */
public final class GAIA {

    private static final String[] STATUS = {"SUCCESS", "NOT_SUPPORTED", "NOT_AUTHENTICATED",
            "INSUFFICIENT_RESOURCES", "AUTHENTICATING", "INVALID_PARAMETER", "INCORRECT_STATE", "IN_PROGRESS"};

    private GAIA() {
    }

    public static String getStatusToString(int status) {
        return status >= 0 && status < STATUS.length ? STATUS[status] : "UNKNOWN_STATUS 0x" + Integer.toHexString(status);
    }
}
