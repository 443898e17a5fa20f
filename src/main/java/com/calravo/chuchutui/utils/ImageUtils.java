/*
 * Downloads images and saves them as PNG files in a public folder, and sizes bitmap decoding to a
 * view. saveImageFromUrl fetches through the HTTP helper and, on error, retries with
 * LoadImageTask, which opens the Uri itself. Either path hands the bitmap to SaveBitmapTask, which
 * writes it on a worker thread, asks the media scanner to index it and shows a toast.
 * computeSampleOptions uses computeViewSize with bounds the caller decoded beforehand.
 */
package com.calravo.chuchutui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.utils.AppUtils;
import com.priletor.core.network.okhttp.callback.BitmapResponseCallback;
import com.priletor.core.network.okhttp.request.HttpHelper;
import com.calravo.chuchutui.AppApplication;
import com.calravo.core.utils.crypto.DigestUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.Call;

/*
* 图片处理工具类
* 用于处理图片保存，显示等问题
* */

public class ImageUtils {

    public static String getImageSavePath() {
        String path;
        // When external storage is not mounted, the fixed fallback is used without the app-name
        // subfolder.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/saved/"
                    + AppUtils.getAppName(AppApplication.getInstance()) + "/";
        } else {
            path = "/mnt/sdcard/";
        }
        return path;
    }

    /**
     * Takes each dimension from the first positive source: the measured size, then the layout
     * param (MATCH_PARENT and WRAP_CONTENT are negative and skipped), then ScreenUtils, then the
     * display metrics. E.g. an unmeasured view with layout width 300 gets width 300.
     */
    public static ViewSize computeViewSize(final View v) {
        ViewSize viewSize = new ViewSize();
        DisplayMetrics dm = v.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = v.getLayoutParams();
        int width = v.getWidth(); // Get actual view width
        if (width <= 0) {
            width = params.width; // Get layout width parameter
        }
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth(v.getContext());
        }
        if (width <= 0) {
            width = dm.widthPixels;
        }
        int height = v.getHeight(); // Get view height
        if (height <= 0) {
            height = params.height; // Get layout height parameter
        }
        if (height <= 0) {
            height = ScreenUtils.getScreenHeight(v.getContext());
        }
        if (height <= 0) {
            height = dm.heightPixels;
        }
        viewSize.width = width;
        viewSize.height = height;
        return viewSize;
    }

    // 按视图尺寸计算解码采样率，取宽高比例中较大者
    public static BitmapFactory.Options computeSampleOptions(View v, BitmapFactory.Options decodeBoundsOpts) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel without alpha, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        ViewSize vs = computeViewSize(v);
        // decodeBoundsOpts must hold outWidth/outHeight from a bounds-only decode. A 4000×3000
        // image in a 1000×800 view gives ratios 4 and 3 (the floor of 3.75), so inSampleSize is 4;
        // an image smaller than the view gives 0, which the decoder treats as 1.
        int ratioWidth = (int) Math.floor(decodeBoundsOpts.outWidth * 1.0f / vs.width);
        int ratioHeight = (int) Math.floor(decodeBoundsOpts.outHeight * 1.0f / vs.height);
        opts.inSampleSize = ratioWidth > ratioHeight ? ratioWidth : ratioHeight;
        return opts;
    }

    /**
     * The callback runs on the main thread and gets null if loading failed.
     */
    public static void loadBitmapAsync(Context context, Uri uri, BitmapCallback callback) {
        new LoadImageTask(context, uri, callback).execute();
    }

    /**
     * Single-use task that opens the Uri and decodes it at full size on a worker thread.
     */
    private static class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        private final Uri uri;
        private final Context context;
        private BitmapCallback callback;

        public LoadImageTask(Context context, Uri uri, BitmapCallback callback) {
            this.uri = uri;
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return decodeBitmap(voids);
        }

        protected Bitmap decodeBitmap(Void[] voids) {
            Bitmap bitmap = null;
            try {
                String scheme = uri.getScheme();
                bitmap = null;
                InputStream is = null;
                // Schemes starting with "http", which includes "https", are read through URL;
                // others, such as content or file, go through the ContentResolver. A null scheme
                // throws, is logged and yields null.
                if ((scheme.startsWith("http")) || (scheme.startsWith("https"))) {
                    is = new URL(uri.toString()).openStream();
                } else {
                    is = context.getContentResolver().openInputStream(uri);
                }
                bitmap = BitmapFactory.decodeStream(is);
                return bitmap;
            } catch (Exception e) {
                LogUtils.error("ImageUtils", "[asyncLoadImage]BitmapFactory-->" + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            deliverBitmap(bitmap);
        }

        protected void deliverBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            callback.onBitmapLoaded(bitmap);
        }
    }

    /**
     * Does nothing for a null context or an empty url. The url is hashed into the file name, so
     * saving the same url again writes to the same file.
     */
    public static void saveImageFromUrl(final Context context, final String url) {
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        HttpHelper.get()
                .url(url)
                .build()
                .execute(new BitmapResponseCallback() {
                    @Override
                    public void onResponse(Bitmap bitmap, int id) {
                        new SaveBitmapTask(context, url, getImageSavePath()).execute(bitmap);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any HTTP failure retries through LoadImageTask; if that also fails,
                        // nothing is saved and no message appears.
                        downloadAndSave(url, context);
                    }
                });

    }

    private static void downloadAndSave(final String url, final Context context) {
        loadBitmapAsync(context, Uri.parse(url), new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    new SaveBitmapTask(context, url, getImageSavePath()).execute(bitmap);
                }
            }
        });
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * fileName carries the source url, which getSafeFileName turns into a file name. The task's
     * File result is always null, so onPostExecute has nothing to report.
     */
    static class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {

        private String fileName;
        private Context context;
        private String savePath;
        public SaveBitmapTask(Context context, String fileName, String saveFile) {
            this.fileName = fileName;
            this.context = context;
            this.savePath = saveFile;
        }

        @Override
        protected File doInBackground(Bitmap... args) {
            return saveBitmapInBackground(args);
        }

        @Override
        protected void onPostExecute(File file) {
            handleSaveResult(file);
        }

        protected File saveBitmapInBackground(Bitmap... args) {
            saveBitmapToFile(context, args[0], fileName, savePath);
            return null;
        }

        protected void handleSaveResult(File file) {
            super.onPostExecute(file);
        }

    }

    /**
     * 保存图片到文件
     */
    private static void saveBitmapToFile(Context context, Bitmap bitmap, String fileName, String savePath) {
        // A null bitmap, as from a failed decode, is ignored.
        if (bitmap == null) {
            return;
        }
        File file = new File(savePath);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        // Whatever the source format, the file is named by the url's digest and gets a .png
        // extension.
        File typefile = new File(savePath, getSafeFileName(fileName) + ".png");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(typefile));
            // PNG is lossless, so quality 100 has no effect. Only a true compress result triggers
            // the scan and the toast, and the toast needs an Activity context.
            boolean bool = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            if (bool) {
                scanMediaFile(context, typefile);
                if (context instanceof Activity) {
                    ToastUtils.showToast((Activity) context, "保存成功");
                }
            }
        } catch (FileNotFoundException e) {
            LogUtils.error(e.getMessage());
        } catch (IOException e) {
            LogUtils.error(e.getMessage());
        } finally {
            // The bitmap is recycled once the write is attempted, so no caller may draw it
            // afterwards.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static void scanMediaFile(Context context, File typefile) {
        if (context == null || typefile == null) {
            return;
        }
        // The broadcast asks the media scanner to index the file so gallery apps can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(typefile);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public static String getSafeFileName(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            // An empty name falls back to the current time in milliseconds.
            return "" + System.currentTimeMillis();
        }
        return DigestUtils.md5(fileName);
    }

    /**
     * Holds pixel sizes, filled only by computeViewSize.
     */
    public static class ViewSize {
        int width;
        int height;
    }

}
