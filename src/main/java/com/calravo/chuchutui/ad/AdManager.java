/*
 * Fetches splash-ad metadata over the network, downloads the chosen image through Android's
 * DownloadManager, and shows it on later launches. The only link between runs is a download id
 * stored in preferences under a key, with -1 meaning none. The ad's metadata travels as JSON in
 * the download's description column, so getAdInfo, getKeepTime, isAdIdMatch and isAdActive each
 * re-query that row and parse it. fetchAdvertise runs the request on the io scheduler, handles the
 * reply on the main thread, and downloads only when the stored download does not carry the id of
 * the last ad in the list; the listener stores the new id on success.
 */
package com.calravo.chuchutui.ad;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.network.client.ApiClient;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.ad.domain.AdvertiseInfo;
import com.calravo.chuchutui.ad.domain.AdvertiseResponse;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.download.sdm.DownloadCallbackRegistry;
import com.calravo.chuchutui.download.sdm.DownloadRequestBuilder;
import com.calravo.chuchutui.utils.AppUtils;
import com.calravo.chuchutui.utils.ImageUtils;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.storage.StorageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {

    private String TAG = AdManager.class.getSimpleName();

    /**
     * requestFactory builds the API service; downloader wraps the DownloadManager used by every
     * query, removal and enqueue here.
     */
    private final ApiClient requestFactory;
    private final DownloadRequestBuilder downloader;
    private Context context;

    /**
     * 全屏广告图文件名
     */
    public static String splashDirName = "splash";


    /**
     * Mime type image/png is set here and set again before each enqueue.
     */
    public AdManager(Context context) {
        this.context = context;
        downloader = DownloadRequestBuilder.create().setContext(context).setMimeType("image/png");
        requestFactory = HttpManager.getInstance().getRequestService();
    }


    /**
     * Returns -1 when the key is absent, the sentinel hasKey tests for.
     */
    public long getLongValue(String key) {
        return PreferenceUtils.getLong2(context, key, -1);
    }


    /**
     * True only when a stored id exists and the cached file decodes; on a failed decode the id and
     * its download are dropped so the next launch does not retry the same file. Validity dates are
     * not checked here; isAdValid does that.
     */
    public boolean showSplashIfCached(String key, View splashView) {
        boolean loadSuccessfully = false;

        if (hasKey(key)) {
            loadSuccessfully = loadSplashBackground(splashView);
            if (!loadSuccessfully) {
                //加载失败则删除key
                removeAd(key);
            }
        }

        return loadSuccessfully;
    }

    public void putLongValue(String key, long value) {
        PreferenceUtils.putLong2(context, key, value);
    }

    /**
     * Removes the DownloadManager entry, which also deletes its downloaded file, then the
     * preference key; does nothing when no id is stored.
     */
    public void removeAd(String key) {
        if (hasKey(key)) {
            downloader.getDownloadManager().remove(getLongValue(key));
            PreferenceUtils.remove2(context, key);
        }
    }

    public boolean hasKey(String key) {
        return getLongValue(key) != -1;
    }

    /**
     * 1、下载列表有该id 存在 2、时间存在
     */
    public boolean isAdValid(String key) {
        // Valid means an id is stored, its download succeeded and the current time lies within the
        // ad's start and end times; an expired ad is removed as a side effect of isAdActive.
        return hasKey(key) && isAdActive(getLongValue(key), key);
    }

    private boolean loadSplashBackground(View splashView) {
        boolean loadSuccess = true;
        try {
            // The path is the same for every ad and matches the destination set in
            // downloadSplashImage.
            File file = new File(getSplashDir(), splashDirName);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass with inJustDecodeBounds reads only the dimensions, so
            // computeSampleOptions can size the second, real decode against the view instead of
            // loading the full bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            options = ImageUtils.computeSampleOptions(splashView, options);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            Drawable drawable = AppUtils.bitmapToDrawable(bitmap);
            // A null drawable falls back to the default splash_background; a null bitmap reports
            // failure whatever background was set, and any exception does the same.
            if (drawable == null) {
                splashView.setBackgroundResource(R.drawable.splash_background);
            } else {
                splashView.setBackgroundDrawable(drawable);
            }
            if (bitmap == null) {
                loadSuccess = false;
            }

        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            splashView.setBackgroundResource(R.drawable.splash_background);
            loadSuccess = false;
        }
        return loadSuccess;
    }

    /**
     * 查询下载管理器对应column的值
     */
    public String queryDownloadColumn(DownloadManager manager, long downloadId, String column) {
        // Returns null when no row matches the id; the cursor is closed in finally even if reading
        // throws.
        final DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        String value = null;
        try {
            c = manager.query(query);
            if (c != null && c.moveToFirst()) {
                value = c.getString(c.getColumnIndex(column));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return value;
    }


    /**
     * Returns the cached ad's keep_time, or 1 when the download has not succeeded or the
     * description does not parse to an object.
     */
    public int getKeepTime(long downloadId) {
        int status = queryStatus(downloader.getDownloadManager(), downloadId);

        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            String description = queryDownloadColumn(downloader.getDownloadManager(), downloadId, DownloadManager.COLUMN_DESCRIPTION);
            AdvertiseInfo advertiseInfo = JSON.parseObject(description, AdvertiseInfo.class);
            if (null != advertiseInfo)
                return advertiseInfo.getKeep_time();
        }
        return 1;
    }

    /**
     * 查询下载管理器对应状态
     */
    public int queryStatus(DownloadManager manager, long downloadId) {
        return queryDownloadInt(manager, downloadId, DownloadManager.COLUMN_STATUS);
    }

    /**
     * 查询下载管理器对应column的int值
     */
    private int queryDownloadInt(DownloadManager manager, long downloadId, String column) {
        // Returns -1 when no row matches, which equals no DownloadManager status constant, so
        // callers comparing with STATUS_SUCCESSFUL treat it as not ready.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        int value = -1;
        try {
            c = manager.query(query);
            if (c != null && c.moveToFirst()) {
                value = c.getInt(c.getColumnIndex(column));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return value;
    }

    /**
     * null unless the download finished successfully.
     */
    public AdvertiseInfo getAdInfo(long downloadId) {
        int status = queryStatus(downloader.getDownloadManager(), downloadId);

        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            String description = queryDownloadColumn(downloader.getDownloadManager(), downloadId, DownloadManager.COLUMN_DESCRIPTION);
            return JSON.parseObject(description, AdvertiseInfo.class);
        }

        return null;
    }

    /**
     * Compares the cached ad's id with advertiseId; false for any download that has not succeeded.
     */
    public boolean isAdIdMatch(long downloadId, int advertiseId) {
        int status = queryStatus(downloader.getDownloadManager(), downloadId);

        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            String description = queryDownloadColumn(downloader.getDownloadManager(), downloadId, DownloadManager.COLUMN_DESCRIPTION);
            return JSON.parseObject(description, AdvertiseInfo.class).getId() == advertiseId;
        }

        return false;
    }

    /**
     * Times are compared in seconds since the epoch, both bounds inclusive: with start 1000 and
     * end 2000, now 1500 gives true, now 999 gives false and keeps the ad, now 2001 removes it and
     * gives false.
     */
    public boolean isAdActive(long downloadId, String key) {
        int status = queryStatus(downloader.getDownloadManager(), downloadId);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            String description = queryDownloadColumn(downloader.getDownloadManager(), downloadId, DownloadManager.COLUMN_DESCRIPTION);
            AdvertiseInfo advertiseInfo = JSON.parseObject(description, AdvertiseInfo.class);
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime < advertiseInfo.getStart_time()) {
                //未到广告开始时间
                return false;
            } else if (currentTime <= advertiseInfo.getEnd_time()) {
                //广告可用
                return true;
            } else {
                //广告已过期
                removeAd(key);
                return false;
            }
        }
        return false;
    }


    /**
     * The context argument shadows the field and is the one handed on to the download.
     */
    public void fetchAdvertise(final Context context) {

        requestAdData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdvertiseResponse>() {
                    @Override
                    public void accept(AdvertiseResponse advertiseResponse) throws Exception {
                        // A null response, non-zero code or missing data ends quietly; request
                        // errors are only logged.
                        if (advertiseResponse == null || advertiseResponse.getCode() != 0 ||
                                advertiseResponse.getData() == null) {
                            return;
                        }
                        LogUtils.info(TAG, "request advertiseindo success");
                        handleAdResponse(advertiseResponse, context);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.error(TAG, "request advertise data failed");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 处理广告返回并执行下载保存
     */
    private void handleAdResponse(AdvertiseResponse advertiseResponse, Context context) {
        // Only the last entry of animation_list is used; the entry under "ad_splash_second_id" is
        // kept when its successful download carries that entry's id, otherwise it is removed and a
        // new download starts.
        if (!CollectionUtils.isEmpty(advertiseResponse.getData().getAnimation_list())) {
            LogUtils.info(TAG, "ad data is valid , start download");
            List<AdvertiseInfo> advertiseInfos = advertiseResponse.getData().getAnimation_list();
            int length = advertiseResponse.getData().getAnimation_list().size();
            String key = "ad_splash_second_id";
            if (length != 0) {
                boolean checkLocalExist = hasKey(key) && isAdIdMatch
                        (getLongValue(key), advertiseInfos.get(advertiseInfos.size() - 1).getId());
                LogUtils.info(TAG, "check local exist || include :" + checkLocalExist);
                if (!checkLocalExist) {
                    removeAd(key);
                }
                if (!checkLocalExist) {
                    try {
                        downloadSplashImage(context, advertiseInfos.get(advertiseInfos.size() - 1), key);
                    } catch (Exception e) {
                        LogUtils.debug("download ad error");
                    }
                }
            }
        }
    }

    /**
     * Starts from the base module, function and pid map, lets ApiSigner derive common params from
     * it, and adds them as a JSON string under "client"; requestAdData also sends the base map
     * separately.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> commonParams = buildBaseParams();
        JSONObject jsonObject = JsonUtils.toJsonObject(ApiSigner.buildCommonParams(commonParams));
        commonParams.put("client", jsonObject.toJSONString());
        return commonParams;
    }

    /**
     * 下载全屏广告图
     */

    private void downloadSplashImage(Context context, AdvertiseInfo advertiseInfo, final String key) {
        // Skips silently when there is no ad info or no image URL.
        if (advertiseInfo != null && advertiseInfo.getImg_url() != null) {
            LogUtils.info(TAG, "real start download picture");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(advertiseInfo.getImg_url()));
            // The whole ad info JSON goes into the description column, the only place the query
            // methods read metadata back from.
            request.setDescription(JsonUtils.toJson(advertiseInfo));

            File file = new File(getSplashDir(), splashDirName);
            request.setDestinationUri(Uri.fromFile(file));

            //仅在WiFi下下载
            if (advertiseInfo.isOnlyWifi()) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            }

            //不在通知栏中显示
            request.setShowRunningNotification(false);
            request.setVisibleInDownloadsUi(false);

            LogUtils.verbose("Uri-->" + Uri.fromFile(new File(getSplashDir(), advertiseInfo.getId() + ".png")));
            DownloadCallbackRegistry.DownloadListener2 listener = new DownloadCallbackRegistry.DownloadListener2() {
                @Override
                public void onProgress(long downloadId, int bytesWritten, int totalBytesWritten, int totalBytesExpectedToWrite) {
                    LogUtils.info(TAG, "picture is downloading");
                }

                @Override
                public void onSuccess(long downloadId) {
                    // The id is stored only on success, so an unfinished or failed download leaves
                    // no key and showSplashIfCached shows nothing.
                    LogUtils.info(TAG, "picture is downloaded completed || downloadId:" + downloadId);
                    try {
                        if (hasKey(key)) {
                            removeAd(key);
                        }
                        putLongValue(key, downloadId);
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }
                }

                @Override
                public void onFailure(long downloadId, String error) {
                    // Failure only logs; with no key stored, the next fetchAdvertise finds no
                    // match and downloads again.
                    LogUtils.info(TAG, "picture is downloaded completed || downloadId:" + downloadId + "||failed reason:" + error);

                }
            };
            downloader.setMimeType("image/png").enqueue(listener, request);
        }
    }

    /**
     * Creates the directory on demand, so callers can place files in it without checking first.
     */
    private File getSplashDir() {
        File file = new File(StorageUtils.getExternalFilesDirectoryPath(AppApplication.getAppContext()) + "splash");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 请求splash 广告信息
     */
    public Observable<AdvertiseResponse> requestAdData() {
        // Passes the base map and the signed map as the two arguments of getAdDataInfo; nothing is
        // sent until fetchAdvertise subscribes.
        return requestFactory.createService("https://ads-api.adserver.example/", IApiService.class)
                .getAdDataInfo(buildBaseParams(), buildRequestParams());
    }

    /**
     * A fresh map on each call, since buildRequestParams adds "client" to the map it receives.
     */
    private Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "downloads");
        params.put("function", "animation");
        params.put("pid", "18");
        return params;
    }

}
