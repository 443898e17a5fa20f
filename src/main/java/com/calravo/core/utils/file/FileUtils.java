/*
 * Reads a whole file into memory and returns it Base64-encoded on a single line.
 */
package com.calravo.core.utils.file;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 文件内容的Base64(不换行), 读取失败返回空串
     */
    public static String toBase64(File file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // The whole file is held in memory before encoding, so memory use grows with file
            // size, plus about a third more for the Base64 string.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // NO_WRAP leaves out the newline that Base64.DEFAULT inserts every 76 characters,
            // giving one continuous string.
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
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
}
