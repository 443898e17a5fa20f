/*
 * Background service that keeps the downloaded tab skin in step with the skin entry of the
 * settings it is started with. onStartCommand hands the settings to handleSkinData on an IO
 * thread. That step either reuses skin files already on disk and posts a SkinEvent, deletes them,
 * or starts a download. After a download, verifyAndUnpack checks the zip's MD5, unzips it and
 * posts the event. The cached "skin_zip_md5" value persists across runs and records which package
 * the files on disk belong to, and onDestroy cancels a download still in progress.
 */
package com.calravo.chuchutui.skin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.priletor.core.BaseApplication;
import com.priletor.imgroupchat.http.download.FileDownloader;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.skin.SkinEvent;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.crypto.DigestUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.storage.StorageUtils;
import com.calravo.core.utils.storage.ZipUtils;
import com.calravo.core.utils.strings.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 皮肤拉取
 * 流程：解析数据 -> 校验md5 -> 下载包 -> 校验md5 -> 解压包
 */
public class SkinService extends Service {

    private static final String TAG = SkinService.class.getSimpleName();
    /**
     * Created for each download in downloadSkin and kept so onDestroy can cancel it.
     */
    private FileDownloader skinDownloader;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.info(TAG, "service onBind");
        // Started-only service; returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.info(TAG, "skin service onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogUtils.info(TAG, "skin service onDestroy()");
        if (skinDownloader != null) {
            skinDownloader.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        LogUtils.info(TAG, "skin service onStartCommand()");
        // Without a "skin_data" extra, nothing is scheduled and the skin files are left as they
        // are.
        if (intent != null && intent.getSerializableExtra("skin_data") != null) {
            // The empty string is only a trigger: the real work runs in map on the IO scheduler,
            // so file checks and cache access stay off the main thread. The error consumer ignores
            // any exception thrown by handleSkinData.
            Observable.just("").subscribeOn(Schedulers.io())
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String o) throws Exception {
                            LogUtils.info(TAG,"map:" + Thread.currentThread().getName());
                            handleSkinData((Serializable) intent.getSerializableExtra("skin_data"));
                            return "";
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String o) throws Exception {
                            LogUtils.info(TAG,"Consumer:" + Thread.currentThread().getName());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * If the settings, tab info, skin, MD5 or download URL is missing, the skin is cleared and the
     * service stops. A skin that passes isSkinValid records its MD5, then either reuses complete
     * files or downloads again. Otherwise the old files are deleted, and a download starts only if
     * now is inside the skin's window. Example: cached "abc" and a new skin "def" inside its
     * window: isSkinValid is false because the MD5 differs, the files are deleted and "def" is
     * downloaded.
     */
    private void handleSkinData(Serializable data) {
        if (data == null) {
            deleteSkinFiles();
            stopSelf();
        } else if (data instanceof SettingsData) {
            SettingsData sd = (SettingsData) data;
            if (sd == null || sd.getTab_info() == null || sd.getTab_info().getSkin() == null) {
                deleteSkinFiles();
                stopSelf();
            } else {
                SettingsData.TabInfo.Skin skin = sd.getTab_info().getSkin();
                if (skin == null || StringUtils.isEmpty(skin.getMd5())
                        || StringUtils.isEmpty(skin.getDownload())) {
                    deleteSkinFiles();
                    stopSelf();
                } else {
                    if (isSkinValid(skin)) {
                        // The MD5 is stored before the file check, so the next run compares
                        // against this package; onFailure resets it to empty and verifyAndUnpack
                        // stores it again on a match.
                        HttpManager.getInstance().getCacheHelper().putString("skin_zip_md5", skin.getMd5());
                        if (!isSkinReady()) {
                            // Leftover files are removed before a fresh package is fetched.
                            deleteSkinFiles();
                            downloadSkin(skin.getDownload(), skin.getMd5());
                        } else {
                            postSkinEvent();
                            stopSelf();
                        }
                    } else {
                        deleteSkinFiles();
                        // The current time in seconds is compared against the skin's begin and end
                        // times.
                        if (isWithinTimeRange(System.currentTimeMillis() / 1000l, skin)) {
                            downloadSkin(skin.getDownload(), skin.getMd5());
                        } else {
                            stopSelf();
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts a SkinEvent marked successful on the default EventBus; both callers reach it from an
     * IO thread.
     */
    private void postSkinEvent() {
        SkinEvent event = new SkinEvent();
        event.setSkinFileSucces(true);
        EventBus.getDefault().post(event);
    }

    /**
     * Static, so it can be called without a service instance. It reads the settings held by the
     * API service and returns true only when every bottom tab has both its normal and its checked
     * icon file under the skin directory. Missing settings, missing tab info or an empty tab list
     * all give false.
     */
    public static boolean isSkinReady() {
        SettingsData settingsData = HttpManager.getInstance().getApiService().getSettings();
        if (settingsData == null || settingsData.getTab_info() == null
                || CollectionUtils.isEmpty(settingsData.getTab_info().getBottom_tab())) {
            return false;
        }
        for (SettingsData.TabInfo.TabItem tabItem : settingsData.getTab_info().getBottom_tab()) {
            if (!new File(getSkinDir() + tabItem.getIcon_name()).exists()) {
                return false;
            }
            if (!new File(getSkinDir() + tabItem.getChecked_icon_name()).exists()) {
                return false;
            }
        }
        return true;
    }

    private void downloadSkin(final String url, final String md5) {
        // Set to true for the duration of the download and reset to false in onSuccess and
        // onFailure.
        HttpManager.getInstance().setLoggedIn(true);
        //检测目录，不存在则创建目录
        File dir = new File(getSkinDir());
        // Only the skin directory is created here; the zip itself is written one level up, in the
        // external files directory.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        skinDownloader = new FileDownloader(HttpManager.getInstance().getRequestService(),
                getSkinPackagePath(), new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(String s, long length, long rate, String percent) {
                LogUtils.info(TAG, "downLoading || percent:" + percent);
            }

            @Override
            public void onSuccess(String url) {
                LogUtils.info(TAG, "downLoad success || url:" + url);
                // Verification runs on its own IO subscription, so the setLoggedIn(false) below
                // runs right after it is scheduled, not after the unpacking.
                verifyAndUnpack(md5);
                HttpManager.getInstance().setLoggedIn(false);
            }

            @Override
            public void onFailure(String s, String reason) {
                LogUtils.error(TAG, "downLoad failed || reason:" + reason);
                // Clearing the cached MD5 makes the empty-cache branch of isSkinValid accept any
                // skin MD5 on the next run.
                HttpManager.getInstance().getCacheHelper().putString("skin_zip_md5", "");
                HttpManager.getInstance().setLoggedIn(false);
                stopSelf();
            }

            @Override
            public void onStart(String url) {
                LogUtils.info(TAG, "downLoadStart || url:" + url);
            }
        });

        skinDownloader.download(url);
    }

    /**
     * Compares the downloaded zip's MD5 with the expected one, ignoring case. On a match it stores
     * the MD5, unzips and posts the SkinEvent; on a mismatch it deletes the skin files. Any
     * exception, from hashing or from cache access, also deletes the skin files, and every path
     * ends with stopSelf.
     */
    private void verifyAndUnpack(final String md5) {
        Observable.just(md5)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        //对文件做一个md5
                        String md5_check = DigestUtils.md5File(getSkinPackagePath()).toLowerCase();
                        if (o.toLowerCase().equals(md5_check)) {
                            //保存Md5
                            HttpManager.getInstance().getCacheHelper().putString("skin_zip_md5", md5);
                            boolean decompress = decompressPackage(getSkinPackagePath());
                            if (decompress) {
                                postSkinEvent();
                            } else {
                                LogUtils.error(TAG, "decompress zip failed");
                            }
                        } else {
                            LogUtils.error(TAG, "md5 is invalid");
                            deleteSkinFiles();
                        }
                        stopSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.error(TAG,"deal file failed,error:" + (throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage()));
                        deleteSkinFiles();
                        stopSelf();
                    }
                });
    }

    /**
     * Clears the old skin directory first, then unzips into the external files directory rather
     * than into the skin directory itself. The icons isSkinReady checks must therefore sit under a
     * skin folder inside the zip. Returns false on any exception.
     */
    private boolean decompressPackage(String packagePath) {
        boolean ret = true;
        try {
            deleteSkinFiles();
            ZipUtils.unzip(packagePath, StorageUtils.getExternalFilesDirectoryPath(getApplicationContext()));
        } catch (Exception e) {
            LogUtils.info(TAG, "decompressPackage failed" + e.getMessage());
            ret = false;
        }
        return ret;
    }

    /**
     * Errors are logged and swallowed, so callers always continue to their download or stop step.
     */
    private void deleteSkinFiles() {
        try {
            StorageUtils.deleteFileByPath(getSkinDir());
        } catch (Exception e) {
            LogUtils.info(TAG, "delete skin failed" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Uses the application context rather than the service, so the static isSkinReady can call it.
     * The trailing separator lets callers append file names directly.
     */
    private static String getSkinDir() {
        return StorageUtils.getExternalFilesDirectoryPath(BaseApplication.getAppContext())
                + "skin" + File.separator;
    }

    private String getSkinPackagePath() {
        return StorageUtils.getExternalFilesDirectoryPath(getApplicationContext())
                + "skinPackage.zip";
    }

    /**
     * True when the skin has an MD5 and a URL, the cached MD5 is empty or equal ignoring case, and
     * now lies inside the time window. Example: empty cache, skin "ab12", window covering now:
     * valid. Cache "ab12" and skin "AB12" is also valid.
     */
    private boolean isSkinValid(SettingsData.TabInfo.Skin skin) {
        if (skin == null || StringUtils.isEmpty(skin.getMd5())
                || StringUtils.isEmpty(skin.getDownload())) {
            return false;
        }
        String cacheMd5 = HttpManager.getInstance().getCacheHelper().getString("skin_zip_md5", "");
        long current = System.currentTimeMillis() / 1000l;
        String md5 = skin.getMd5();
        return (StringUtils.isEmpty(cacheMd5) || cacheMd5.equalsIgnoreCase(md5))
                && isWithinTimeRange(current, skin);

    }

    /**
     * Both bounds are inclusive; current is in seconds.
     */
    private boolean isWithinTimeRange(long current, SettingsData.TabInfo.Skin skin) {
        return current >= skin.getBegin_time() && current <= skin.getEnd_time();
    }

}
