/*
 * Connects TransmitModel to the view. loadConversations starts the model, and the model calls
 * showConversations here, which forwards the list to the view. onDetach releases the model's
 * collections before the base detach runs.
 */
package com.priletor.imgroupchat.transmit.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.transmit.model.TransmitModel;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TransmitPresenter extends BasePresenter<TransmitContracts.View2,TransmitModel, BlankResponse> implements TransmitContracts.Presenter{

    /**
     * Package-private constructor; TransmitPresenter_Factory, in the same package, creates
     * instances.
     */
    TransmitPresenter(){}

    public void loadConversations() {
        model.loadConversations();
    }

    @Override
    public void showConversations(List<TransmitWrapper> wrappers) {
        view.showConversations(wrappers);
    }

    @Override
    public void onDetach() {
        // The model is released only if one was injected.
        if (model != null) {
            model.release();
        }
        super.onDetach();
    }

    /**
     * Posts the wrapper as an event on the default EventBus for any subscriber to that type.
     */
    public void postWrapperEvent(TransmitWrapper wrapper) {
        EventBus.getDefault().post(wrapper);
    }
}
