/*
 * Drives the contact screen: it refreshes the model, passes loaded contacts to the activity view,
 * scrolls to a quick-name section and handles taps on friend rows. A tap in transmit mode posts
 * the chosen conversation on EventBus and closes the activity. Any other tap hands the bean the
 * pending URI that the view gives up. view and model come from the base presenter.
 */
package com.priletor.imgroupchat.contact.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.contact.model.FriendShipBaseBean;
import com.priletor.imgroupchat.contact.model.FriendShipGroupBean;
import com.priletor.imgroupchat.contact.model.FriendShipModel;
import com.priletor.imgroupchat.contact.view.ContactContract;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ContactPresenter extends BasePresenter<ContactContract.ContactActivityView, FriendShipModel, BlankResponse> implements ContactContract.ContactView {


    public void toggleSelection(){
        // Calls made while the model is still loading are ignored, so repeated toggles do not
        // start overlapping refreshes.
        if(model.isLoading()) return;
        view.notifyResume();
        model.refresh();
    }

    public void scrollToSection(String quickName){
        int pos = model.getLetterPosition(quickName);
        // A position of -1 means the name has no section, and then nothing scrolls.
        if (pos != -1){
            view.scrollToPosition(pos);
        }
    }

    @Override
    public void showContacts(List<Object> items, List<String> quickSet){
        // The view may be gone by the time results arrive, and in that case nothing is shown.
        if(view != null){
            view.notifyPause();
            ((ContactContract.ContactActivityView)view).showContacts(items, quickSet);
        }
    }

    @Override
    public void scrollToPosition(int position){
        if(position >= 2){
            if(view != null && !view.isUnavailable()) {
                view.notifyPause();
                view.showServerError();
            }
        }
    }

    public void onFriendClick(final FriendShipBaseBean bean) {
        if (bean != null) {
            if (view != null && view.isTransmit()) {
                //会话转发请求
                TIMConversationType type = TIMConversationType.C2C;
                // Group beans open a group conversation, and every other bean opens a C2C
                // conversation keyed by its identify value.
                if(bean instanceof FriendShipGroupBean){
                    type = TIMConversationType.Group;
                }
                TIMConversation conversation = TIMManager.getInstance().getConversation(type, bean.getIdentify());
                TransmitWrapper wrapper = new TransmitWrapper();
                wrapper.setmConversation(conversation);
                EventBus.getDefault().post(wrapper);
                getActivity().finish();
            } else {
                //消息转发请求
                bean.onClick(getActivity(), view.consumePendingUri());
            }
        }
    }

}
