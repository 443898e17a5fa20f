/*
 * Runs the splash startup sequence. checkPermissions asks for phone state and storage, then
 * location, after which startLoading fires the server info, H5 version, startup tracking,
 * settings, ad prefetch and cookie sync steps together. Two flags record when the settings
 * request, success or error, and the H5 check have each finished; the later of the two triggers
 * delayJump with the time since startLoading. Settings data is also passed to the view for the
 * skin service, and showSplashAd decides whether the ad screen replaces the normal home route.
 */
package com.calravo.chuchutui.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.ad.AdManager;
import com.calravo.chuchutui.business.async.AsyncServerInfoService;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.presenter.SettingsPresenter;
import com.calravo.chuchutui.permission.PermissionUtils;
import com.calravo.chuchutui.rom.RomUtils;
import com.calravo.chuchutui.utils.CookieUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class SplashPresenter extends BasePresenter<SplashContract.View, H5VersionModel, BlankResponse> implements SettingsPresenter.SettingsCallback, SplashContract.H5VersionCallback {

    private SettingsPresenter homeLoader;
    private AdManager adHelper;
    PreferenceStore prefs;
    //启动时间
    private long startTime;
    /**
     * Holds the finish time of whichever of the settings and H5 results arrived last, which is the
     * value proceedIfReady reads.
     */
    private long endTime;
    //Settings 和 H5版本检测是否加载成功
    private boolean settingsLoaded;
    private boolean h5Loaded;



    public void checkPermissions() {
        // On ROMs that need the legacy path, existing grants are only checked and no request is
        // shown. Elsewhere RxPermissions asks and emits true only if both permissions are granted.
        if (RomUtils.needsLegacyPermission()) {
            onPermissionResult(PermissionUtils.hasPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } else {
            new RxPermissions(getActivity()).request(Manifest.permission.READ_PHONE_STATE, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    onPermissionResult(granted);
                }
            });
        }
    }

    private void onPermissionResult(boolean granted) {
        if (granted) {
            //权限通过后
            requestLocationPermission();
        } else {
            //权限未通过, 弹窗, 要求开启权限
            view.markSplashReady();
        }
    }

    private void requestLocationPermission() {
        // Location is requested only on API 23 and up, and only when neither fine nor coarse is
        // granted. Loading starts whatever the answer, even on error, so location never blocks
        // startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean grant) throws Exception {
                            startLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            startLoading();
                        }
                    });
        } else {
            startLoading();
        }
    }

    //加载请求
    public void startLoading() {
        loadServerInfo();
        // Set after loadServerInfo but before the H5 and settings requests start, so the measured
        // interval covers those requests.
        startTime = System.currentTimeMillis();
        //第一步：H5版本检测
        model.fetchH5Version();
        //第二步：发出启动请求
        StatisticManager.getInstance().trackAppStartup();
        //第三步：首页设置加载
        homeLoader = new SettingsPresenter(this);
        homeLoader.loadSettings();
        //第四步：广告拉取
        adHelper = new AdManager(getContext());
        adHelper.fetchAdvertise(getContext());
        //H5 cookie 同步
        if (getActivity() != null && prefs != null) {
            // Cookies are synced with the stored token, or an empty one when none is saved.
            CookieUtils.syncCookiesForAllDomains(getActivity(), prefs.getString("token", ""));
        }
    }

    private void loadServerInfo() {
        AsyncServerInfoService.startAction(getContext(), 1);
    }

    @Override
    public void onH5Result(boolean e,long endTime) {
        if (view != null) {
            h5Loaded = true;
            this.endTime = endTime;
            proceedIfReady();
        }
    }

    private void proceedIfReady() {
        if (settingsLoaded && h5Loaded) {
            // Example: start at 1000, settings at 1300, H5 at 1800: delayJump(800) is called, and
            // the view waits another 700 ms.
            view.delayJump(this.endTime - this.startTime);
        }
    }

    @Override
    public void onSettings(SettingsData data) {
        settingsLoaded = true;
        endTime = System.currentTimeMillis();
        proceedIfReady();

        if (this.view != null) {
            this.view.onSettings(data);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A failed settings load still counts as done, so the splash can move on.
        settingsLoaded = true;
        endTime = System.currentTimeMillis();
        proceedIfReady();
    }

    public boolean showSplashAd() {
        boolean result = false;
        // Requires a valid ad for the "ad_splash_second_id" slot and a usable view. When it
        // returns true, the view has already started the main and ad screens, so jumpToHome skips
        // its own home route.
        if (adHelper != null && adHelper.isAdValid("ad_splash_second_id") && view != null && !view.isUnavailable()) {
            view.gotoMain();
            result = true;
        }
        return result;
    }

    @Override
    public void onDetach() {
        // Disposes the settings request so its callback does not arrive after detach.
        if (homeLoader != null) {
            homeLoader.dispose();
        }
        super.onDetach();
    }
}
