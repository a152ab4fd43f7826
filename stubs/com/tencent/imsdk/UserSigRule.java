/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): the user-sig rule shared by the IM
 * stand-in (V2TIMManager.login checks it) and the vendor HTTP API stand-in (which mints the sig it
 * hands the app). */
package com.tencent.imsdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * userSig = lower-case hex of HMAC-SHA256(key = secret as UTF-8, data = user id as UTF-8). The secret
 * is the system property "imsdk.standin.secret", else the environment variable IMSDK_STANDIN_SECRET,
 * else "im-stand-in-secret".
 */
public final class UserSigRule {

    public static final String SECRET_PROPERTY = "imsdk.standin.secret";
    public static final String SECRET_ENV = "IMSDK_STANDIN_SECRET";
    private static final String DEFAULT_SECRET = "im-stand-in-secret";

    private UserSigRule() {
    }

    private static String secret() {
        String s = System.getProperty(SECRET_PROPERTY);
        if (s == null || s.isEmpty()) {
            s = System.getenv(SECRET_ENV);
        }
        return s == null || s.isEmpty() ? DEFAULT_SECRET : s;
    }

    public static String sign(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isValid(String userId, String userSig) {
        return userId != null && userSig != null && MessageDigest.isEqual(
                sign(userId).getBytes(StandardCharsets.UTF_8), userSig.getBytes(StandardCharsets.UTF_8));
    }
}
