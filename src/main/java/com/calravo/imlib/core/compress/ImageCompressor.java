/*
 * Builder-style compressor: with creates an instance, the setters fill its fields and return it
 * for chaining, and start runs the whole job. start reports onStart, then either onSuccess with
 * the written JPEG or onFailure with whatever was thrown. The image is downsampled by a power of
 * two and written into an im_compress folder under the app cache directory.
 */
package com.calravo.imlib.core.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calravo.imlib.core.upload.UploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 发送前压缩图片: 按比例缩小到最长边不超过 1280 像素, 再按压缩等级写成 JPEG。
 * 在调用线程上执行, 结果通过 UploadCallback 回调。
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private File source;
    /**
     * Defaults to level 1; out-of-range values are clamped to 1..3 in compress, so 0 becomes 1 and
     * 5 becomes 3.
     */
    private int quality = 1;
    private String outputName;
    private UploadCallback callback;

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    /**
     * 压缩等级 1~3, 等级越高压缩越多(JPEG 质量 90/80/70)
     */
    public ImageCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressor setOutputName(String outputName) {
        this.outputName = outputName;
        return this;
    }

    public ImageCompressor setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (callback != null) {
            callback.onStart();
        }
        File result;
        try {
            result = compress();
        } catch (Throwable t) {
            if (callback != null) {
                callback.onFailure(t);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    private File compress() throws IOException {
        if (source == null || !source.exists()) {
            throw new IOException("image file not found: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels; a non-positive
        // width or height means the file could not be read as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sampleSize = 1;
        // Doubles the sample size until the longest side fits. For 4000x3000 the longest side goes
        // 4000, 2000, then 1000 at sampleSize 4, which decodes to about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("decode image failed: " + source);
        }
        File dir = new File(context.getCacheDir(), "im_compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        // Without a name, the current time in milliseconds is used; an existing file with the same
        // name is overwritten.
        String name = outputName == null ? String.valueOf(System.currentTimeMillis()) : outputName;
        File output = new File(dir, name + ".jpg");
        int level = Math.max(1, Math.min(3, quality));
        FileOutputStream out = new FileOutputStream(output);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100 - level * 10, out);
        } finally {
            out.close();
            // The bitmap is recycled once written and cannot be drawn again; only the output file
            // is handed back.
            bitmap.recycle();
        }
        return output;
    }
}
