/*
 * Contract that the recommender screens implement, with one callback through which a presenter
 * hands the screen the guider details to show.
 */
package com.calravo.chuchutui.account.mvp;

import com.priletor.basebusiness.mvp.MvpContract;
import com.calravo.chuchutui.account.domain.LoginData;

/**
 * The recommender (guider) screens: confirm the cached guider, or enter an invite code.
 */
public interface RecPersonView extends MvpContract.ContractView {
    void showGuiderInfo(LoginData.GuiderInfoBean guiderInfoBean);
}
