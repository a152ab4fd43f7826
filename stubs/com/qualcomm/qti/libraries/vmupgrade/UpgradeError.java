/* Stand-in for the Qualcomm VM upgrade library (not served here): only the members this app calls. */
package com.qualcomm.qti.libraries.vmupgrade;

/** Why an upgrade stopped: the kind ({@link #getError()}) and, for a device error, its code. */
public class UpgradeError {

    /** The device reported an error (ERROR_WARN_IND), e.g. an image that fails its check. */
    public static final int DEVICE_ERROR = 1;
    /** The file can't be read. */
    public static final int FILE_ERROR = 2;
    /** The device asked for bytes outside the file. */
    public static final int WRONG_DATA_PARAMETER = 3;

    private final int mError;
    private final int mCode;

    UpgradeError(int error, int code) {
        mError = error;
        mCode = code;
    }

    public int getError() {
        return mError;
    }

    public String getString() {
        switch (mError) {
            case DEVICE_ERROR:
                return "Device error 0x" + Integer.toHexString(mCode);
            case FILE_ERROR:
                return "Upgrade file error";
            default:
                return "Wrong data requested by the device";
        }
    }
}
