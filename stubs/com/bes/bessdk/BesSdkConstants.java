/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.bessdk;

import java.util.UUID;

public final class BesSdkConstants {
    /** The earbuds' OTA service over SPP. */
    public static final UUID BES_OTA_SERVICE_OTA_UUID = UUID.fromString("66666666-6666-6666-6666-666666666666");

    private BesSdkConstants() {
    }
}
