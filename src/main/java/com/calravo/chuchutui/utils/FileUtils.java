/*
 * Resolves app storage directories (internal cache, internal files and the external files dir),
 * falling back to fixed paths when the system gives null or storage is unusable, and copies an
 * InputStream into a file. The write methods go through createFileIfAbsent, and
 * getExternalFilesDirPath builds on getExternalFilesDirectory, which checks
 * isExternalStorageAvailable first.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * 检查外部存储状态（是否存在，是否只读，是否被卸载）
     *
     * @return true-外部存储可用|false-外部存储不可用
     */
    public static boolean isExternalStorageAvailable() {
        boolean available = false;
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            boolean isCanRead = sdcard.canRead();
            boolean isMountedReadOnly = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED_READ_ONLY);
            boolean externalStorageUnmouted = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_UNMOUNTED);
            // Only the read-only and unmounted states are excluded; any other state counts as
            // available if the root is readable, and any exception gives false.
            if (isCanRead && !isMountedReadOnly && !externalStorageUnmouted) {
                available = true;
            }
        } catch (Exception ignored) {
        }

        return available;
    }

    /**
     * 获取缓存目录，getCacheDir返回null时使用默认路径new File(path)
     */
    public static File getCacheDirectory(Context context) {
        File systemDir = null;
        if (systemDir == null) {
            systemDir = context.getCacheDir();
        }
        if (systemDir == null) {
            // The fallback path is only built here, not created on disk.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            systemDir = new File(cacheDirPath);
        }
        return systemDir;
    }

    public static File getFilesDirectory(Context context) {
        File systemDir = null;
        if (systemDir == null) {
            systemDir = context.getFilesDir();
        }
        if (systemDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/files/";
            systemDir = new File(cacheDirPath);
        }
        return systemDir;
    }

    /**
     * 已捕获异常，外部存储不可用时返回默认路径
     */
    public static File getExternalFilesDirectory(Context context) {
        File sdDir;
        try {
            // Unavailable storage, a null result or any exception all give the fixed fallback
            // path, which is not created here.
            if (FileUtils.isExternalStorageAvailable() && context.getExternalFilesDir("") != null) {
                sdDir = context.getExternalFilesDir("");
            } else {
                sdDir = new File("/mnt/sdcard/" + "/files/");
            }
        } catch (Exception e) {
            sdDir = new File("/mnt/sdcard/" + "/files/");
        }
        return sdDir;
    }

    /**
     * 获取私有文件目录
     *
     * @return 私有文件目录+"/"
     */
    public static String getExternalFilesDirPath(Context context) {
        // A directory /storage/x/files yields "/storage/x/files/", always ending with the
        // separator.
        return getExternalFilesDirectory(context).getAbsoluteFile() + File.separator;
    }

    /**
     * 写入输入流数据进文件
     */
    public static void writeStream(InputStream inputStream, String path) throws IOException {
        writeStreamToFile(inputStream, path, true);
    }

    /**
     * 写入输入流数据进文件
     *
     * @param isStreamClose 是否关闭InputStream
     */
    public static void writeStreamToFile(InputStream inputStream, String path,
                                         boolean isStreamClose) throws IOException {
        // FileOutputStream truncates an existing file, so its content is replaced, not appended.
        File file = createFileIfAbsent(path);
        FileOutputStream fos = new FileOutputStream(file);

        // Copies in 10 KB chunks until read returns -1, writing only the len bytes read each time.
        byte[] readBuff = new byte[1024 * 10];
        while (true) {
            int len = inputStream.read(readBuff);
            if (len == -1) {
                break;
            }
            fos.write(readBuff, 0, len);
        }

        fos.close();
        // With false, the caller keeps ownership and must close the input stream.
        if (isStreamClose) {
            inputStream.close();
        }
    }

    /**
     * 创建文件，如果文件不存在
     *
     * @param path 文件路径
     */
    public static File createFileIfAbsent(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                // mkdirs creates every missing ancestor; if that fails, createNewFile throws an
                // IOException.
                parentDir.mkdirs();
            }
            file.createNewFile();
        }
        return file;
    }
}
