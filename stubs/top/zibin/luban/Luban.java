package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

/**
 * Stand-in for Luban (top.zibin.luban, not served): the image compression the app calls,
 * {@code Luban.with(context).load(file).get(path)}. It works as Luban's engine does: the image at
 * path is decoded with a sample size chosen from its aspect and long side, turned upright from its
 * EXIF orientation, and written as JPEG (PNG keeps its alpha) at quality 60 to a new file in the
 * app's cache ("luban_disk_cache"); that file is returned.
 */
public class Luban {

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        /**
         * Compresses the image at path (the loaded file when path is null) and returns the new file.
         */
        public File get(String path) throws IOException {
            String source = path != null ? path : (file != null ? file.getAbsolutePath() : null);
            if (source == null || !new File(source).isFile()) {
                throw new IOException("no image to compress: " + source);
            }
            return compress(source, cacheFile(source));
        }

        private File cacheFile(String source) throws IOException {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File dir = new File(base, DEFAULT_DISK_CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("can't create " + dir);
            }
            String suffix = source.toLowerCase(Locale.US).endsWith(".png") ? ".png" : ".jpg";
            return new File(dir, System.currentTimeMillis() + (int) (new Random().nextDouble() * 1000) + suffix);
        }
    }

    static File compress(String source, File target) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = computeSize(options.outWidth, options.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            throw new IOException("can't decode " + source);
        }
        boolean png = target.getName().endsWith(".png");
        if (!png) {
            bitmap = rotate(bitmap, orientationDegrees(source));
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
        bitmap.recycle();
        FileOutputStream out = new FileOutputStream(target);
        try {
            out.write(stream.toByteArray());
        } finally {
            out.close();
        }
        return target;
    }

    /**
     * Luban's sample size: 1 for pictures up to 1664 px on the long side in common aspects, more for
     * bigger or longer ones, so the result stays about 1280 px on the long side.
     */
    static int computeSize(int width, int height) {
        int srcWidth = width % 2 == 1 ? width + 1 : width;
        int srcHeight = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        float scale = (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    private static int orientationDegrees(String source) {
        try {
            int orientation = new ExifInterface(source).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
