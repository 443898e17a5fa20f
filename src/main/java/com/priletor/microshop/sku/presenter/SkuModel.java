/*
 * A RequestPresenter typed to a generic request view and BlankResponse, whose service name and
 * observable are both returned as null.
 */
package com.priletor.microshop.sku.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;

public class SkuModel extends RequestPresenter<MvpContract.RequestView<BlankResponse>, BlankResponse> {
    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }


}
