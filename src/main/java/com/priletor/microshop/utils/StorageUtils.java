/*
 * Picks the directory that downloaded pictures are written to: the public Pictures folder when it
 * can be used, otherwise the app's internal files folder.
 */
package com.priletor.microshop.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the module stores pictures it downloads for saving or sharing.
 */
public class StorageUtils {

    /**
     * The public pictures folder when external storage is mounted and writable, so saved pictures
     * reach the gallery; otherwise the app's own files folder.
     */
    public static String getRootDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // isDirectory is checked first so mkdirs runs only when the folder is missing. If
            // creating the folder fails or it isn't writable, the code falls through to internal
            // storage.
            if (pictures != null && (pictures.isDirectory() || pictures.mkdirs()) && pictures.canWrite()) {
                return pictures.getAbsolutePath();
            }
        }
        // Always available, but the gallery doesn't see pictures stored here.
        return context.getFilesDir().getAbsolutePath();
    }
}
