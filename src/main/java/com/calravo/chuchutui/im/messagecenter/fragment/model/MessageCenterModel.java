/*
 * Request model for the message center config: createObservable builds a signed "businessShow"
 * request on IApiService, and the RequestPresenter base runs it against the base URL that
 * getServiceName returns.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.business.repository.IApiService;

import io.reactivex.Observable;

/**
 * 消息中心Model层
 *
 */
public class MessageCenterModel extends RequestPresenter<MvpContract.RequestView<MessageCenterResponse>, MessageCenterResponse> {
    private static final String TAG = MessageCenterModel.class.getSimpleName();

    @Override
    public String getServiceName() {
        return "https://api-product.example/";
    }


    /**
     * Set by ModelMembersInjector from the preference store provider and not read in this class.
     */
    PreferenceStore dataManager;

    @Override
    public Observable createObservable() {
        // The service interface is obtained from the base class before the request body is signed.
        IApiService service = getService(IApiService.class);
        return service.getMessageCenterConfig(ApiSigner.buildRequestData("businessShow", null));
    }
}
