package com.calravo.chuchutui.account.mvp;

import com.priletor.basebusiness.mvp.MvpContract;

/**
 * The login screen.
 */
public interface LoginView extends MvpContract.ContractView {
}
