/*
 * Groups the view contracts for the MVP layer: a plain view marker, and a request callback whose
 * success type must report whether it carries data. The callback has hooks for each request
 * outcome and for the loading indicator.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.HasData;
import com.priletor.core.mvp.model.ViewCallback;
import com.priletor.core.mvp.view.MvpView;

public interface MvpContract {

    /**
     * Adds nothing to MvpView.
     */
    interface ContractView extends MvpView {
    }


    /**
     * R is bounded by HasData, so every success payload can answer hasData.
     */
    interface RequestView<R extends HasData> extends ViewCallback {
        /**
         * 请求数据为null
         */
        void onNoResponse();
        /**
         * 请求数据为error
         */
        void onError2(int bid, int status, String message);
        /**
         * 请求数据为true
         */
        void onSuccess2(R r);
        /**
         * 请求异常
         */
        void onFailure(Throwable t);

        /**
         * 显示Loading框
         */
        void showLoading();

        /**
         * 隐藏Loading框
         */
        void hideLoading();
    }
}
