/*
 * Uses the cached login data to show the guider the user already has and to bind to that guider
 * through the shared bind flow in RecPersonPresenter.
 */
package com.calravo.chuchutui.account.mvp;

import com.calravo.chuchutui.account.domain.LoginData;
import com.calravo.chuchutui.wxapi.model.WxModel;

/**
 * Shows the guider the user was recommended by and confirms the binding (invite type 0: the guider
 * is fixed).
 */
public class ConfirmRecPersonPresenter extends RecPersonPresenter {

    public void loadGuiderInfo() {
        LoginData loginData = getLoginData();
        if (view != null) {
            view.showGuiderInfo(loginData == null ? null : loginData.getGuider_info());
        }
    }

    public void confirm() {
        LoginData loginData = getLoginData();
        LoginData.GuiderInfoBean guider = loginData == null ? null : loginData.getGuider_info();
        // With no cached login or guider this still reaches bind, passing empty sign and id and an
        // empty invite code.
        bind(WxModel.INVITE_TYPE_CONFIRM, "",
                guider == null ? "" : guider.getGuider_sign(),
                guider == null ? "" : guider.getGuider_cct_uid());
    }
}
