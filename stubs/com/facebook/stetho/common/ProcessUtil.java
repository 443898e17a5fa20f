// Stand-in for Stetho's ProcessUtil (com.facebook.stetho.common, not on the class path): the name of the
// current process, as Android gives it (Application.getProcessName() from API 28, /proc/self/cmdline before).
package com.facebook.stetho.common;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

public class ProcessUtil {

    /**
     * Reads the name anew on each call, whereas Stetho's ProcessUtil caches it after the first
     * read.
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < Math.max(length, 0) && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
