/*
 * Computes MD5 digests of strings and files and renders them as lowercase hex. Each call makes its
 * own MessageDigest through newMd5, so no digest state is shared between calls or threads. toHex
 * turns the 16-byte result into 32 characters.
 */
package com.calravo.core.utils.crypto;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具 结果为小写十六进制
 */
public class DigestUtils {

    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        // Hashes the UTF-8 bytes, so non-ASCII text gives the same digest whatever the device's
        // default charset.
        return toHex(newMd5().digest(text.getBytes(Charset.forName("UTF-8"))));
    }

    /**
     * 文件内容的md5, 读取失败返回空串
     */
    public static String md5File(String path) {
        MessageDigest digest = newMd5();
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            // Feeds the digest in 8 KB chunks, so memory use stays constant for large files.
            while ((len = is.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static MessageDigest newMd5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms. Wrapping the checked
            // exception keeps callers free of it.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first, then low nibble. The & 0xF drops the sign bits of negative bytes,
            // and forDigit gives lowercase letters; for example, byte 0xAF gives "af".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
