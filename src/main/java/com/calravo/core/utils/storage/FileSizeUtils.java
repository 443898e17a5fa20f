/*
 * Measures the size of a file, or of a directory summed recursively, and converts it to a unit
 * chosen by the SIZETYPE constants, using 1024 per step.
 */
package com.calravo.core.utils.storage;

import java.io.File;

public class FileSizeUtils {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件(或目录合计)大小, 按sizeType换算(1:B 2:KB 3:MB 4:GB)
     */
    public static double getFileSize(String path, int sizeType) {
        // A null path measures as 0. A path that does not exist also gives 0, because File.length
        // returns 0 for it.
        long size = path == null ? 0 : sizeOf(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                // Example: 1536 bytes with SIZETYPE_KB gives 1536 / 1024.0 = 1.5. Any sizeType
                // other than 2, 3 or 4 falls to default and returns bytes.
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / (1024.0 * 1024);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024 * 1024);
            default:
                return size;
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory cannot be read, and such a directory then adds
        // 0 to the total.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
