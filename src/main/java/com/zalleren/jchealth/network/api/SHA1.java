/*
 * Produces lowercase hex digests: SHA1 hashes a parameter map as sorted "name=value" pairs joined
 * by "&", md5Encoder hashes one string, and both format the raw digest through hex.
 */
package com.zalleren.jchealth.network.api;

import java.nio.charset.StandardCharsets;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature and password hash.
 */
public class SHA1 {

    /**
     * SHA-1 (lowercase hex) of the parameters sorted by name, written as "k1=v1&k2=v2...".
     */
    public static String SHA1(Map<String, Object> parameterMap) throws DigestException {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural String order whatever the caller's map order, so {b=2,
        // a=1} gives "a=1&b=2"; a null key throws.
        for (Map.Entry<String, Object> entry : new TreeMap<>(parameterMap).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // A null value is appended as "null".
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new DigestException(e);
        }
    }

    /**
     * MD5 of the text as 32 lowercase hex digits.
     */
    public static String md5Encoder(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking gives 0..255, so -1 prints "ff" and 10 prints "0a": two digits per byte.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
