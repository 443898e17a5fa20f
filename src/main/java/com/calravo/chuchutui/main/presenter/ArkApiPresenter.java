/*
 * Binds the generic RequestPresenter to BlankResponse results and names a fixed service base
 * address. ArkApiView is the matching view contract for those results.
 */
package com.calravo.chuchutui.main.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.basebusiness.mvp.MvpContract;

import io.reactivex.Observable;

public class ArkApiPresenter extends RequestPresenter<ArkApiPresenter.ArkApiView, BlankResponse> {
    private static final String TAG = ArkApiPresenter.class.getSimpleName();

    @Override
    public String getServiceName() {
        return "https://ark-api.example/";
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public interface ArkApiView extends MvpContract.RequestView<BlankResponse> {
    }
}
