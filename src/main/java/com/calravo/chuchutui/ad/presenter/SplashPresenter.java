/*
 * Drives the splash advertisement. showAd draws a cached splash image into the given view and
 * schedules the page to close after that ad's keep time. handleClick opens the ad's target and
 * then closes the page: a VIEW intent for the DOWNLOAD template, or the in-app WebViewActivity for
 * any other template. Both methods read the current ad id stored under the same key, through an
 * AdManager that is created from the view's activity and then kept in a field.
 */
package com.calravo.chuchutui.ad.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.ad.AdContract;
import com.calravo.chuchutui.ad.AdManager;
import com.calravo.chuchutui.ad.model.AdPresenter;
import com.calravo.chuchutui.ad.domain.AdvertiseInfo;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * ad presenter
 *
 */
public class SplashPresenter extends BasePresenter<AdContract.AdView, AdPresenter, BlankResponse> {

    /**
     * Set by the first showAd or handleClick call and reused after that.
     */
    private AdManager adCache;


    public void showAd(CustomImageView adImageView) {
        adCache = getAdCache();

        adCache.showSplashIfCached("ad_splash_second_id", adImageView);
        
        long adId = adCache.getLongValue("ad_splash_second_id");
        // The keep time is in seconds, since scheduleFinish multiplies it by 1000; a value of 3
        // closes the page after 3000 ms.
        int time = adCache.getKeepTime(adId);
        scheduleFinish(time);
    }
    
    /**
     * 延时结束广告页
     * 
     * @param delay 延时秒数
     */
    private void scheduleFinish(int delay) {
        // The task runs on the Timer's own background thread, not the UI thread, so closeAd is
        // called from there.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (view != null) {
                    view.closeAd();
                }
            }
        }, 1000 * delay);
    }

    public void handleClick() {
        adCache = getAdCache();

        long type = adCache.getLongValue("ad_splash_second_id");
        AdvertiseInfo advertiseInfo = adCache.getAdInfo(type);
        // Without a template or a query there is nothing to open, so the click is ignored and the
        // page stays open.
        if (advertiseInfo == null || StringUtils.isEmpty(advertiseInfo.getTemplate())
                || StringUtils.isEmpty(advertiseInfo.getQuery())) {
            return;
        }
        if (advertiseInfo.getTemplate().equals("DOWNLOAD")) {
            openDownloadUrl(advertiseInfo);
        } else {
            // The query is parsed as a JSON map whose url entry holds the target address; when
            // that url is empty, the method returns before the page is closed.
            String url = (String) JsonUtils.parseMap(advertiseInfo.getQuery()).get("url");
            if (StringUtils.isEmpty(url)) return;
            Intent intent = new Intent(view.getActivity(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(WebViewActivity.URL_KEY, url);
            intent.putExtras(bundle);
            view.getActivity().startActivity(intent);
        }
        if (view != null) {
            view.closeAd();
        }
    }

    private void openDownloadUrl(AdvertiseInfo advertiseInfo) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Same url lookup as the web branch; if it is empty, no activity starts, but handleClick
        // still goes on to close the page.
        String url = (String) JsonUtils.parseMap(advertiseInfo.getQuery()).get("url");
        if (StringUtils.isEmpty(url)) return;
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        view.getActivity().startActivity(intent);
    }
    
    public AdManager getAdCache() {
        // Returns the cached manager or a new one without storing it, which is why callers assign
        // the result to adCache themselves.
        return adCache == null ? new AdManager(view.getActivity()) : adCache;
    }
}
