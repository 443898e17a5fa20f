/*
 * Supplies the ad screen's view contract by returning the AdActivity itself, which implements it.
 */
package com.calravo.chuchutui.ad.di.module;

import com.calravo.chuchutui.ad.AdActivity;
import com.calravo.chuchutui.ad.AdContract;

/**
 * 广告页Activity模块
 *
 */
public class AdActivityModule {
    AdContract.AdView provideView(AdActivity activity){
        return activity;
    }
}
