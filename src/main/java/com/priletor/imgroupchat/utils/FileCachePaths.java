/*
 * Every path starts from the external cache directory, or from the internal cache when there is
 * none, under an imgroupchat folder with one subfolder per kind. dir() creates the folder on each
 * call if it is missing. Message files keyed by a uuid go through keyed(). Voice and audio files
 * get fresh time-based names, and the album and download helpers keep only the last segment of the
 * given name. getFileType classifies by extension alone.
 */
package com.priletor.imgroupchat.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Where the group chat keeps its files: per-kind folders under the app's cache directory (images,
 * videos, files, voice, downloads) and the public pictures folder for images saved to the album.
 */
public class FileCachePaths {

    /** File kinds by extension: 1 image, 2 video, 3 other file, 4 audio. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_AUDIO = 4;

    /**
     * Package-private so FileUtil reaches the same folders; the result of mkdirs is not checked.
     */
    static File dir(Context context, String name) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(new File(root, "imgroupchat"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A uuid-keyed cache file: the same name with another uuid is another file. */
    static File keyed(File dir, String name, String uuid) {
        // Folders in the name are dropped and slashes in the uuid are replaced, so the file stays
        // directly in dir. For example, name "a/b.jpg" with uuid "x/y" gives "x_y_b.jpg", and a
        // null uuid gives just "b.jpg".
        return new File(dir, (uuid == null ? "" : uuid.replace('/', '_') + "_") + new File(name).getName());
    }

    public static File getAlbumFile(Context context, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = dir(context, "album");
        }
        dir.mkdirs();
        // Only the last segment of name is used, so two saves under the same name resolve to the
        // same file.
        return new File(dir, new File(name).getName());
    }

    public static int getFileType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        // Takes the lower-cased text after the last dot: "Clip.MP4" gives "mp4" and a video,
        // "notes.tar.gz" gives "gz" and a plain file, and a name with no dot counts as a plain
        // file.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return TYPE_IMAGE;
            case "mp4":
            case "3gp":
            case "mov":
            case "avi":
            case "mkv":
            case "wmv":
                return TYPE_VIDEO;
            case "mp3":
            case "amr":
            case "aac":
            case "m4a":
            case "wav":
            case "ogg":
                return TYPE_AUDIO;
            default:
                return TYPE_FILE;
        }
    }

    /** The cover kept beside a cached video. */
    public static File getCoverFile(Context context, File videoFile) {
        return new File(dir(context, "video"), videoFile.getName() + ".cover.jpg");
    }

    public static File getVideoCacheFile(Context context, String name, String uuid) {
        return keyed(dir(context, "video"), name, uuid);
    }

    public static File getVideoFile(Context context, String fileId) {
        return getVideoCacheFile(context, "video.mp4", fileId);
    }

    /** A new file for a voice recording. */
    public static File createVoiceFile(Context context) {
        // The millisecond time keeps recordings that start in different milliseconds under
        // different names.
        return new File(dir(context, "voice"), "voice_" + System.currentTimeMillis() + ".m4a");
    }

    /** A new file to download a received voice message into. */
    public static File getAudioFile(Context context) {
        return new File(dir(context, "audio"), "audio_" + System.nanoTime() + ".m4a");
    }

    public static File getDownloadFile(Context context, String name) {
        return new File(dir(context, "download"), new File(name).getName());
    }

    public static File getFileCacheFile(Context context, String name, String uuid) {
        return keyed(dir(context, "file"), name, uuid);
    }

    public static File getImageCacheFile(Context context, String name, String uuid) {
        return keyed(dir(context, "image"), name, uuid);
    }

    public static File getImageFile(Context context, String name, String uuid) {
        return getImageCacheFile(context, name, uuid);
    }

    /** The cover made for a video about to be sent. */
    public static File getVideoCoverFile(Context context, File videoFile) {
        // Kept in its own cover folder, apart from getCoverFile's covers in the video folder; for
        // example, clip.mp4 gives cover/clip.mp4.jpg.
        return new File(dir(context, "cover"), videoFile.getName() + ".jpg");
    }
}
