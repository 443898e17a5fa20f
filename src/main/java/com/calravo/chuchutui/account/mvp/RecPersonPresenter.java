/*
 * Base class of the recommender presenters. Subclasses read the cached login through getLoginData
 * and call bind with an invite type plus an invite code or the guider's details. bind loads the
 * cached WeChat profile, registers this presenter as the model's callback and starts the upload.
 * The model then reports back through onUploadUserInfoSuccess or onUploadUserInfoFailed. Only
 * those two callbacks do anything; the access-token and WeChat profile callbacks are left empty.
 */
package com.calravo.chuchutui.account.mvp;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.domain.LoginData;
import com.calravo.chuchutui.account.domain.LoginResponse;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.calravo.chuchutui.wxapi.model.WxModel;

/**
 * Binds the signed-in user to a recommender through the passport API ("bind_recommend"); on
 * success the new login data is saved and home opens.
 */
public abstract class RecPersonPresenter extends BasePresenter<RecPersonView, WxModel, BlankResponse>
        implements WxModel.ResponseCallBack {

    /**
     * The cached login payload, null when there is none.
     */
    protected LoginData getLoginData() {
        return JsonUtils.fromJson(HttpManager.getInstance().getCacheHelper().getString("user_info_key", ""), LoginData.class);
    }

    protected void bind(String inviteType, String inviteCode, String guiderSign, String guiderCctUid) {
        WXUserInfo wxUserInfo = JsonUtils.fromJson(
                HttpManager.getInstance().getCacheHelper().getString("WX_USER_INFO_KEY", ""), WXUserInfo.class);
        // Both the cached WeChat profile and the injected model must be present. Otherwise the
        // user sees a toast and no request is sent.
        if (wxUserInfo == null || model == null) {
            showToast(R.string.upload_user_info_failed);
            return;
        }
        // The callback is set again before every upload, so the result of this request comes back
        // to this presenter.
        model.setCallBackListener(this);
        // The false argument is passed through as isFirst, and the upload callbacks receive it
        // again.
        model.uploadWxInfo(wxUserInfo, false, inviteType, inviteCode, guiderSign, guiderCctUid);
    }

    @Override
    public void onUploadUserInfoSuccess(LoginResponse response, boolean isFirst, String inviteType) {
        // A response without data counts as a failure even though the upload call itself
        // succeeded.
        if (response != null && response.hasData()) {
            // The new login data is saved and the bind flag set before navigating and closing the
            // screen.
            UserSession.saveLoginData(response.getData());
            UserSession.setUserBind(true);
            Activity activity = getActivity();
            ARouter.getInstance().build("/home/").navigation(activity);
            if (activity != null) {
                activity.finish();
            }
        } else {
            // The server's message is shown when there is one. A null response or a null message
            // falls back to the fixed failure text.
            showToast(response != null && response.getMessage() != null ? response.getMessage()
                    : showToastRes(R.string.upload_user_info_failed));
        }
    }

    @Override
    public void onUploadUserInfoFailed(boolean isFirst, String inviteType) {
        showToast(R.string.upload_user_info_failed);
    }

    /**
     * This presenter only starts uploads, so the token and profile callbacks take no action here.
     */
    @Override
    public void onAccessSuccess(AccessToken entity) {
    }

    @Override
    public void onAccessFailed() {
    }

    @Override
    public void onUserInfoSuccess(WXUserInfo entity) {
    }

    @Override
    public void onUserInfoFailed() {
    }
}
