/* Stand-in for the Qualcomm GAIA library (not served here): only the members this app calls. */
package com.qualcomm.qti.libraries.gaia;

/** Thrown when a GAIA packet can't be built. */
public class GaiaException extends Exception {

    public GaiaException(String message) {
        super(message);
    }
}
