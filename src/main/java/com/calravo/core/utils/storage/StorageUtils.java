/*
 * Picks the app's directories and performs simple file operations. For the files directory and the
 * external cache, the external app-specific directory is used only when the storage state is
 * MEDIA_MOUNTED and the context returns a directory; otherwise the internal one is used. Deletion
 * walks a directory tree depth-first.
 */
package com.calravo.core.utils.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用存储目录 外部存储不可用时使用内部目录
 */
public class StorageUtils {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部files目录路径, 以分隔符结尾
     */
    public static String getExternalFilesDirectoryPath(Context context) {
        File dir = isExternalStorageAvailable() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // A separator is appended so callers can concatenate a file name directly, for example
        // ".../files/" + "a.txt".
        return dir.getAbsolutePath() + File.separator;
    }

    public static File getExternalCacheDirectory(Context context) {
        File dir = isExternalStorageAvailable() ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    public static File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }

    public static void makeDirs(File dir) {
        // mkdirs also creates any missing parent directories.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFileByPath(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    private static void deleteFile(File file) {
        // Children are deleted before their directory, because File.delete removes only an empty
        // directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
