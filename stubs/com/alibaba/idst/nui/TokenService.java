/* Stand-in for the speech service's token issuer (a cloud service, not served here): what the app's AccessToken asks for. */
package com.alibaba.idst.nui;

import java.io.IOException;
import java.util.UUID;

public class TokenService {

    /** A new token for an access key pair; a pair with a part missing is refused. */
    public static String createToken(String accessKeyId, String accessKeySecret) throws IOException {
        if (accessKeyId == null || accessKeyId.isEmpty() || accessKeySecret == null || accessKeySecret.isEmpty()) {
            throw new IOException("access key id and secret are required");
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}
