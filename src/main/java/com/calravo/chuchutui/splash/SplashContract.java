/*
 * Contract between the splash screen and its presenter, plus the callback through which
 * H5VersionModel reports whether the version check succeeded and when it finished.
 */
package com.calravo.chuchutui.splash;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.calravo.chuchutui.main.domain.SettingsData;

public interface SplashContract {

    interface View extends MvpContract.ContractView {
        void markSplashReady();

        void gotoMain();

        void onSettings(SettingsData data);

        void delayJump(long timeInterval);
    }

    interface H5VersionCallback extends MvpContract.RequestView<BlankResponse> {
        void onH5Result(boolean e,long endTime);
    }
}
