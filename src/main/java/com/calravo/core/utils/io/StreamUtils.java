/*
 * Reads an InputStream to its end in memory and decodes it as UTF-8 text.
 */
package com.calravo.core.utils.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * 读完整个流(UTF-8), 流由调用者关闭; 流为null或读取失败返回null
     */
    public static String readAsString(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Decoding happens once at the end, so a multi-byte character split across two
            // 4096-byte reads still decodes correctly.
            return bos.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
