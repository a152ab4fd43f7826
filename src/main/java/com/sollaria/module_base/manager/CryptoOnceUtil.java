/*
 * Decrypts Base64 AES-CBC text with a fixed key and IV. It also derives a salted double-MD5
 * password hash. Both operate as static methods with no shared state.
 */
package com.sollaria.module_base.manager;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * des：加密工具
 */

public class CryptoOnceUtil {

    private static final String key = "AES_KEY_PLACEHOLDER";
    private static final String iv = "AES_IV_PLACEHOLDER";
    private static final String SALT = "PASSWORD_SALT_PLACEHOLDER";

    /**
     * Any failure makes this return null instead of throwing: bad Base64, a key or IV of the wrong
     * byte length, or bad padding. The key and IV bytes come from String.getBytes with the
     * platform default charset.
     */
    public static String decrypt(String value) {
        try {
            byte[] encryptedPwdBytes = EncodeUtils.base64Decode(value);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] decryptedValueBytes = (cipher.doFinal(encryptedPwdBytes));

            String decryptedValue = new String(decryptedValueBytes);

            // Trimming drops surrounding whitespace and control characters from the plaintext.
            return decryptedValue.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes the password to lowercase MD5 hex and appends SALT. It then hashes that string again
     * and returns the second digest as lowercase hex.
     */
    public static String encodePassword(String pass) {
        String md5Psw = EncryptUtils.encryptMD5ToString(pass);
        md5Psw = md5Psw.toLowerCase() + SALT;
        return EncryptUtils.encryptMD5ToString(md5Psw).toLowerCase();
    }

}
