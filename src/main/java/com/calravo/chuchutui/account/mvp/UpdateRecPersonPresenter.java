/*
 * Passes an invite code the user typed to the inherited bind call of RecPersonPresenter, with the
 * modify invite type and two empty strings as the last arguments.
 */
package com.calravo.chuchutui.account.mvp;

import com.calravo.chuchutui.wxapi.model.WxModel;

/**
 * Binds the user by an invite code the user typed (invite type 1); an empty code skips the
 * recommender.
 */
public class UpdateRecPersonPresenter extends RecPersonPresenter {

    public void submitRecCode(String code) {
        bind(WxModel.INVITE_TYPE_MODIFY, code, "", "");
    }
}
