/*
 * Wraps FileCachePaths to return absolute path strings and existence checks for cached message
 * files, treating a null name as empty. The remaining helpers read a whole file into memory,
 * format a byte count and ask the media scanner to index a saved file. findCachedFile looks in the
 * download folder first, then among the uuid-keyed files of the file cache.
 */
package com.priletor.imgroupchat.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * File helpers of the group chat: the cached paths of message files (the same places
 * {@link FileCachePaths} gives), reading, size text and media scanning.
 */
public class FileUtil {

    public static String getImagePath(Context context, String name, String uuid) {
        return FileCachePaths.getImageCacheFile(context, name == null ? "" : name, uuid).getAbsolutePath();
    }

    public static String getFilePath(Context context, String name, String uuid) {
        return FileCachePaths.getFileCacheFile(context, name == null ? "" : name, uuid).getAbsolutePath();
    }

    public static String getVideoPath(Context context, String name, String uuid) {
        return FileCachePaths.getVideoCacheFile(context, name == null ? "" : name, uuid).getAbsolutePath();
    }

    public static boolean isImageExists(Context context, String name, String uuid) {
        // isFile is false for a folder as well as for a missing path, so only an actual file
        // counts.
        return new File(getImagePath(context, name, uuid)).isFile();
    }

    public static boolean isFileExists(Context context, String name, String uuid) {
        return new File(getFilePath(context, name, uuid)).isFile();
    }

    public static boolean isVideoExists(Context context, String name, String uuid) {
        return new File(getVideoPath(context, name, uuid)).isFile();
    }

    /** Where saved videos go: the public movies folder. */
    public static File getVideoDir(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = FileCachePaths.dir(context, "movies");
        }
        dir.mkdirs();
        return dir;
    }

    /** A downloaded or cached copy of a file with this name, or null. */
    public static String findCachedFile(Context context, String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        File download = FileCachePaths.getDownloadFile(context, fileName);
        if (download.isFile()) {
            return download.getAbsolutePath();
        }
        File[] cached = FileCachePaths.dir(context, "file").listFiles();
        if (cached != null) {
            for (File file : cached) {
                // Keyed cache names are uuid + "_" + name, so this suffix match finds a copy
                // stored under any uuid. The first match in listing order wins, and that order is
                // not defined.
                if (file.isFile() && file.getName().endsWith("_" + new File(fileName).getName())) {
                    return file.getAbsolutePath();
                }
            }
        }
        return null;
    }

    public static byte[] readFileBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The file length only sizes the buffer up front, with 16 as the floor for empty
            // files; reading continues to end of stream whatever the length said.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(16, file.length()));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** e.g. 512 → "512B", 1536 → "1.50KB", 3145728 → "3.00MB". */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each step divides by 1024, so 1023 gives "1023B" and 1024 gives "1.00KB". The GB bound
        // is a long product so that it does not overflow int.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Lets the gallery see a saved file. */
    public static void scanMediaFile(Context context, File file) {
        // The application context is passed so the scan holds no Activity. No MIME type and no
        // callback are given, so the caller is not told when the scan finishes.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
