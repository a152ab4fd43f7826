/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, two characters per byte, or an
 * empty string if MD5 is unavailable.
 */
package com.belvenor.oladanceearphone.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String encryption(String keyStr) {
        String result = new String();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(keyStr.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < messageDigest.length; i++) {
                //如果小于16，则补0，保证字符串拼凑的正确

                int digI = messageDigest[i];
                // Java bytes are signed, so adding 256 maps e.g. -1 to 255 before hex conversion.
                if (digI < 0) {
                    digI = 256 + digI;
                }
                if (digI < 16)
                    hexString.append("0");
                // For 10, toHexString gives a, which the padding above turns into 0a.
                hexString.append(Integer.toHexString(digI));
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
