/*
 * Pairs a view contract and a presenter contract that share showConversations, so the list built
 * by the model passes from the presenter to the view with the same signature.
 */
package com.priletor.imgroupchat.transmit.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;

import java.util.List;

public class TransmitContracts {

    public interface View2 extends MvpContract.ContractView{
        void showConversations(List<TransmitWrapper> wrappers);
    }

    /**
     * Extends RequestView with BlankResponse, matching the callback type of TransmitModel.
     */
    public interface Presenter extends MvpContract.RequestView<BlankResponse> {
        void showConversations(List<TransmitWrapper> wrappers);
    }
}
