/*
 * Extends the request presenter for the diagnosis contract with BlankResponse, and both of its
 * overrides return null.
 */
package com.calravo.chuchutui.networkdiagnose;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;

public class NetworkDiagnoseModel extends RequestPresenter<NetworkDiagnoseContract, BlankResponse> {
    /**
     * 向逻辑层返回service service层用于网络请求获取数据
     *
     * @return service
     */
    @Override
    public String getServiceName() {
        return null;
    }

    /**
     * 返回请求 dataObservable
     *
     * @return dataObservable
     */
    @Override
    public Observable createObservable() {
        return null;
    }
}
