/*
 * Request model for the home tab list, supplying the base url and the request observable to its
 * request base class. Each request reads the token fresh from UserSession, so a login or logout
 * between loads changes the next request.
 */
package com.calravo.chuchutui.home.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.business.repository.IApiService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Loads the native home's category tabs (chuchutui/v1/tab).
 */
public class HomeModel extends RequestPresenter<MvpContract.RequestView<HomeResponse>, HomeResponse> {

    @Override
    public String getServiceName() {
        return "https://ads-api.example/";
    }

    @Override
    public Observable<HomeResponse> createObservable() {
        Map<String, String> params = new HashMap<>();
        params.put("provider", "18");
        params.put("access_token", UserSession.getToken());
        // The same params map goes both into ApiSigner.buildCommonParams and into the request
        // itself, so provider and access_token are part of both. A null token is kept in the
        // HashMap as a null value.
        return getService(IApiService.class).requestHomeTabData(ApiSigner.buildCommonParams(params), params);
    }
}
