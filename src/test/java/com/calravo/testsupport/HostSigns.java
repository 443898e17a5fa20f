/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lower-case hex digits; a null content is
 * digested as the empty string.
 */
package com.calravo.testsupport;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The host shadows' sign: MD5 of the content, as lower-case hex. The stand-in server checks signs
 * the same way.
 */
public final class HostSigns {

    private HostSigns() {
    }

    public static String digest(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(
                    (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte gives two digits, high nibble first. Masking with 0xf drops the sign
                // extension, so the byte -1 (0xff) gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
