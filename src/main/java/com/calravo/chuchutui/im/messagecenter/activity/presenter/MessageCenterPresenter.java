/*
 * Presenter pairing the message center activity view with its model over a blank response; it adds
 * nothing to the base presenter and is built through its factory.
 */
package com.calravo.chuchutui.im.messagecenter.activity.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterView;

public class MessageCenterPresenter extends
        BasePresenter<MessageCenterView, MessageCenterModel, BlankResponse> {

    MessageCenterPresenter() {

    }
}
