/*
 * Stand-in for the Easimote beacon SDK's cipher (com.easimote.sdk.util.a_2, obfuscated names
 * kept), which no registry serves. b() decrypts an encrypted advertisement: AES in counter mode with
 * the given 16-character key and a zero counter, so the output is as long as the input; null when
 * it cannot.
 */
package com.easimote.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class a_2 {

    public static byte[] b(byte[] input, String key) {
        if (input == null || key == null || key.length() != 16) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(new byte[16]));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
