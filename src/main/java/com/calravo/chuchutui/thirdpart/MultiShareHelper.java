/*
 * Downloads a set of share images and caches each as a PNG named by the MD5 of its URL. It then
 * sends them in one ACTION_SEND_MULTIPLE intent to a target app chosen by an integer type. share()
 * is the main entry: it stores the URLs, description and type, skips URLs already cached and
 * starts one download per remaining URL. Each finished save bumps the static savedCount; when it
 * equals totalCount, launchShare runs. Failed HTTP downloads fall back to ImageUtils, and
 * user-facing errors reach the handler as toast messages.
 */
package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ShareCallback;
import com.priletor.basebusiness.widget.LoadingDialog;
import com.priletor.core.network.okhttp.callback.BitmapResponseCallback;
import com.priletor.core.network.okhttp.request.HttpRequests;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.config.AppPrefs;
import com.calravo.chuchutui.utils.FileUtils;
import com.calravo.chuchutui.utils.ImageUtils;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.core.utils.collections.CollectionUtils;
import com.calravo.core.utils.crypto.DigestUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 写文件操作在子线程处理
 */
public class MultiShareHelper {

    /**
     * Static, so it is shared by all instances and computed once from the app's external files
     * path. getShareDir rebuilds it only when it is empty.
     */
    public static String shareDir = FileUtils.getExternalFilesDirPath(AppApplication.getAppContext()) + "mutishare/";
    /**
     * Static completed-save counter shared by every helper. initLoading resets it to zero; share
     * itself does not.
     */
    private static int savedCount = 0;
    private Context context;
    private ShareCallback callback;//分享回调
    private LoadingDialog loadingDialog;
    private File cacheDir;
    private int shareType;
    private String description;
    private boolean showLoading;
    private boolean showTopHint = true;
    /**
     * Number of saves to wait for before launching. share sets it to the count of uncached URLs.
     */
    private int totalCount;
    private boolean finished;
    private String loadingText;
    /**
     * Full URL list that matchFilesToUrls uses to pick which cached files to attach. It must be
     * set before any URL-matching share call, since that loop reads it directly.
     */
    private List<String> imageUrls;
    private MutiShareData shareData;

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowTopHint(boolean showTopHint) {
        this.showTopHint = showTopHint;
    }

    /**
     * context may be null. getContext then falls back to the application context, while the toast
     * handler checks this field and shows nothing.
     */
    public MultiShareHelper(Context context, boolean needShowLoading) {
        this.context = context;
        showLoading = needShowLoading;
    }

    public void setLoadingText(String loadingStr) {
        loadingText = loadingStr;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Resets the shared save counter so saves from an earlier share do not count toward this one.
     */
    public void initLoading() {
        savedCount = 0;
        if (!showLoading && showLoading) {
            loadingDialog = new LoadingDialog(getContext());
        }
    }

    /**
     * 分享到朋友圈
     *
     * @param context     上下文
     * @param description 描述
     * @param files       图片所在目录
     */
    public void shareToWechatTimeline(Context context, String description, File files) {
        // A null directory returns silently. If the target app is not installed, an empty what=1
        // message is posted and nothing is launched.
        if (files == null) {
            return;
        } else {
            if (!ThirdPartConfig.isWeChatInstalled(getContext())) {
                handler.sendEmptyMessage(1);
                return;
            }
        }

        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // Only files whose names match an entry of imageUrls are attached, in imageUrls order.
        ArrayList<Uri> imageUris = matchFilesToUrls(files.listFiles());
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUris);
        intent.putExtra("Kdescription", description);

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //朋友圈，微信，QQ 分享入口
    public void shareWithType(Context context, int type, String description, File files) {
        if (files == null) {
            return;
        }
        // listFiles returns null for a missing or unreadable directory, and matchFilesToUrls turns
        // that into an empty URI list.
        shareImagesToApp(context, type, description, files.listFiles(), true);
    }

    /**
     * 分享到指定的app
     *
     * @param context     上下文
     * @param type        分享类型(wx or qq zone)
     * @param description 描述
     * @param dFiles      图片文件列表
     * @param  useFileUri 文件名与imageUrl文件名匹配过滤
     */
    public void shareImagesToApp(Context context, int type, String description, File[] dFiles, boolean useFileUri) {
        // With useFileUri true, only files named after imageUrls are kept. With false, every given
        // file is wrapped as a file URI.
        ArrayList<Uri> imageUris = useFileUri ? matchFilesToUrls(dFiles) : filesToUris(dFiles);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");

        // The description goes into EXTRA_TEXT as a one-element string list, and for types 1 and 2
        // also into the Kdescription extra.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(description);
        intent.putExtra(Intent.EXTRA_TEXT, arrayList);
        intent.putExtra(Intent.EXTRA_STREAM, imageUris);

        // Types 1 to 4 each check that their target package is installed. If it is not, they post
        // a what=1 message whose text the handler toasts, then return without launching. Otherwise
        // the intent is pinned to that package's activity by class name.
        switch (type) {
            case 1:
                if (!ThirdPartConfig.isWeChatInstalled(getContext())) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "微信未安装";
                    handler.sendMessage(message);
                    return;
                }
                intent.putExtra("Kdescription", description);
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case 2:
                if (!ThirdPartConfig.isWeChatInstalled(getContext())) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "微信未安装";
                    handler.sendMessage(message);
                    return;
                }
                intent.putExtra("Kdescription", description);
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case 3:
                if (!ThirdPartConfig.isQQInstalled(getContext())) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "qq未安装";
                    handler.sendMessage(message);
                    return;
                }
                intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case 4:
                if (!ThirdPartConfig.isQzoneInstalled(getContext())) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "qq空间未安装";
                    handler.sendMessage(message);
                    return;
                }
                intent.setClassName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                break;
            default:
                Message message = Message.obtain();
                message.what = 1;
                message.obj = "type类型错误";
                handler.sendMessage(message);
                break;
        }

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    //转换文件uri列表
    private ArrayList<Uri> filesToUris(File[] files) {
        ArrayList<Uri> uris = new ArrayList<>();
        // One file URI per entry, in input order, with duplicates kept.
        for (int i = 0; i < files.length; i++) {
            uris.add(Uri.fromFile(files[i]));
        }
        return uris;
    }

    //转换文件uri列表
    private ArrayList<Uri> matchFilesToUrls(File[] files) {
        ArrayList<Uri> uris;
        if (files != null && files.length > 0) {
            uris = new ArrayList<>();
            // The outer loop over URLs keeps the result in imageUrls order. A file matches when
            // its name equals MD5(url) plus ".png", as saveBitmap writes it. Example: 3 URLs and a
            // directory holding 2 of their PNGs gives 2 URIs.
            for (String url : imageUrls) {
                for (File file : files) {
                    String name = buildFileName(url) + ".png";
                    if (name.equals(file.getName())) {
                        uris.add(Uri.fromFile(file));
                    }
                }
            }
        } else {
            uris = new ArrayList<>();
        }
        return uris;
    }

    public void downloadImage(final String url) {
        //下载图片
        if (!StringUtils.isEmpty(url)) {
            // On success the bitmap goes to an ImageSaveTask to be written. On an HTTP error the
            // same URL is retried through loadImageFromUri.
            HttpRequests.get().url(url).build().execute(new BitmapResponseCallback() {
                @Override
                public void onResponse(Bitmap bitmap, int id) {
                    new ImageSaveTask(url).execute(bitmap);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.error("mutiShareHelper", e.toString());
                    loadImageFromUri(url);
                }
            });
        }
    }

    /**
     * Writes one bitmap to the cache directory on a background thread. Back on the main thread it
     * counts the save and checks whether all pending images are done. Because the increment runs
     * on the main thread, concurrent saves are counted one at a time.
     */
    class ImageSaveTask extends AsyncTask<Bitmap, Void, File> {
        private String url;

        public ImageSaveTask(String url) {
            this.url = url;
        }

        @Override
        protected File doInBackground(Bitmap... params) {
            return saveInBackground(params);
        }

        @Override
        protected void onPostExecute(File file) {
            onSaveResult(file);
        }

        protected File saveInBackground(Bitmap... params) {
            saveBitmap(params[0], url);
            // Always returns null, so completion is tracked only through savedCount and not by the
            // file.
            return null;
        }

        protected void onSaveResult(File file) {
            super.onPostExecute(file);
            // The save is counted even when saveBitmap wrote nothing (null bitmap or I/O error),
            // so the share still launches once the count is reached.
            savedCount++;
            onImageSaved();
        }
    }

    private void loadImageFromUri(final String uri) {
        ImageUtils.loadBitmapAsync(getContext(), Uri.parse(uri), new ImageUtils.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A null bitmap ends this URL's flow: the dialog is dismissed and onFailure
                // reported. savedCount is not incremented for it.
                if (bitmap == null) {
                    if (showLoading && loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                    if (callback != null) {
                        callback.onFailure();
                    }
                } else {
                    new ImageSaveTask(uri).execute(bitmap);
                }
            }
        });
    }

    private void saveBitmap(Bitmap bitmap, String url) {
        if (bitmap == null) {
            return;
        }
        boolean success = false;
        // The name is MD5 of the URL plus .png, the same name that filterUncached and
        // matchFilesToUrls look for.
        File file = new File(getShareDir(), buildFileName(url) + ".png");
        // Uses cacheDir, which ensureCacheDir sets. share calls ensureCacheDir before any download
        // starts.
        if (!file.exists()) {
            cacheDir.mkdirs();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality value 100 has no effect.
            success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            LogUtils.error(e.getMessage());
        } catch (IOException e) {
            LogUtils.error(e.getMessage());
        } finally {
            // The bitmap is recycled on every path, so the caller must not use it after this call.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    private void onImageSaved() {
        // Launches only when the last pending download has finished. Example: 3 URLs with 1 already
        // cached gives totalCount 2, so the share launches on the second save.
        if (savedCount == totalCount) {
            finished = true;
            launchShare();
        }
    }


    //执行分享操作
    public void launchShare() {
        // Success is reported to the callback before the share intent is launched.
        if (callback != null) {
            callback.onSuccess();
        }
        if (showLoading && loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        LogUtils.info("end-time:" + System.currentTimeMillis() / 1000);
        // Shares the cache directory with URL matching on, so only files for this share's
        // imageUrls go out even if the directory holds older images.
        shareWithType(getContext(), shareType, description, getCacheDir());
    }

    private File ensureCacheDir() {
        if (null == cacheDir) {
            cacheDir = new File(getShareDir());

            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }


    public String getShareDir() {
        if (StringUtils.isEmpty(shareDir)) {
            shareDir = FileUtils.getExternalFilesDirPath(AppApplication.getAppContext()) + "mutishare/";
        }
        return shareDir;
    }

    public Context getContext() {
        if (context == null) {
            context = AppApplication.getAppContext();
        }
        return context;
    }


    public File getCacheDir() {
        return cacheDir == null ? ensureCacheDir() : cacheDir;
    }

    public MutiShareData parseShareData(String json) {
        // The parsed data is stored in the field as well as returned. share takes its data as an
        // argument and does not read this field.
        shareData = JsonUtils.fromJson(json, MutiShareData.class);
        return shareData;
    }

    public void share(MutiShareData shareData) {
        // Null data or no images reports onFailure and does nothing else.
        if (shareData == null || CollectionUtils.isEmpty(shareData.getShareImg())) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        // Text and hint flag come from the data. The dialog is created once and then reused on
        // later calls.
        setLoadingText(shareData.getLoadingStr());
        setShowTopHint(shareData.isShowTopHint());
        if (showLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.showDialog(showTopHint, loadingText);
            } else {
                loadingDialog.showDialog(showTopHint, loadingText);
            }
        }

        // Starts as the full image count and is replaced below by the uncached count after
        // filtering.
        totalCount = shareData.getShareImg().size();

        List<String> urlList = shareData.getShareImg();
        // Copied before filterUncached runs, because filtering removes cached URLs from urlList
        // itself. imageUrls has to keep all of them so cached files are still matched and shared.
        this.imageUrls = new ArrayList<>();
        this.imageUrls.addAll(urlList);
        this.description = shareData.getDescription();
        this.shareType = shareData.getType();

        ensureCacheDir();//创建缓存目录

        //存储描述
        AppPrefs.setMutiShareDescription(getContext(), shareData.getDescription());

        List<String> needToDownload = filterUncached(urlList);
        totalCount = needToDownload.size();

        LogUtils.info("start-time:" + System.currentTimeMillis() / 1000);
        // If every image is already cached, the share launches at once. Otherwise the last counted
        // save triggers it through onImageSaved.
        if (needToDownload.size() == 0) {
            launchShare();
        } else {
            for (String url : needToDownload) {
                downloadImage(url);
            }
        }
    }

    //文件存在 则不下载
    private List<String> filterUncached(List<String> imgList) {
        List<String> filterList;
        if (CollectionUtils.isEmpty(imgList)) {
            filterList = new ArrayList<>();
            return filterList;
        }

        // This aliases the caller's list, so removeAll below changes it in place and the returned
        // list is that same object.
        filterList = imgList;
        List<String> removed = new ArrayList<>();
        File dir = getCacheDir();
        try {
            // Each cached file name is compared with MD5(url) plus .png for every URL. Example:
            // URLs a, b and c with only b's PNG on disk leaves [a, c]. Any exception, such as
            // dir.list() returning null, yields an empty list, so share launches without
            // downloading.
            for (final String file : dir.list()) {
                for (String url : imgList) {
                    if ((buildFileName(url) + ".png").equals(file)) {
                        removed.add(url);
                    }
                }
            }
            filterList.removeAll(removed);
        } catch (Exception e) {
            //Ignore
            filterList = new ArrayList<>();
        }

        return filterList;
    }

    private String buildFileName(String url) {
        // An empty URL is named by the current time in milliseconds, so its name differs from call
        // to call.
        return StringUtils.isEmpty(url) ? "" + System.currentTimeMillis() : DigestUtils.md5(url);
    }


    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds the
     * helper. For what=1 it toasts the message text, but only when a context was supplied.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (context != null) {
                        Toast.makeText(context, (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
