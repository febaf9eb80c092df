/*
 * Produces an RSA signature string for an order string from a Base64 private key.
 */
package com.hd.hdapplzg.domain;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单RSA签名
 */
public class SignUtils {

    /**
     * Signs content (UTF-8) with SHA1withRSA, the "RSA" sign type. privateKey is a PKCS#8 RSA key in
     * Base64; the signature comes back in Base64 on one line. Null when the key cannot be used.
     */
    public static String sign(String content, String privateKey) {
        try {
            // A key string that is not valid Base64 throws here, and control falls through to the
            // null return.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            // The verifier must check the same UTF-8 bytes; a null content throws here and also
            // yields null.
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
