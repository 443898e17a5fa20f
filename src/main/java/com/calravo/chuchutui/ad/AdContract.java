/*
 * Contract for the ad screen; its view only needs a way to close the ad.
 */
package com.calravo.chuchutui.ad;

import com.priletor.basebusiness.mvp.MvpContract;

public interface AdContract {

    interface AdView extends MvpContract.ContractView {

        void closeAd();

    }
}
