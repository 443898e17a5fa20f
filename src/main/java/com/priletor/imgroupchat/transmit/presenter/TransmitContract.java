/*
 * Holds View2, a view contract that adds nothing to MvpContract.ContractView.
 */
package com.priletor.imgroupchat.transmit.presenter;

import com.priletor.basebusiness.mvp.MvpContract;

public class TransmitContract {
    public interface View2 extends MvpContract.ContractView{

    }
}
