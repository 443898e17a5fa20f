package com.priletor.microshop.sku.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.m;

/**
 * Both overrides return null, so this request presenter supplies no service name and no
 * observable.
 */
public class SkuModel extends RequestPresenter<Object, BlankResponse> {
    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public m createObservable() {
        return null;
    }


}
