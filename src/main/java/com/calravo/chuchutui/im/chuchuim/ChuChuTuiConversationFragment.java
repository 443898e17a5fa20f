/*
 * Adapts the shared conversation list to customer service. Tapping a conversation, or the consult
 * button, opens the /native_customer/ route with a JSON query that holds only the target id. The
 * consult button is shown only when the arguments carry a non-empty official service id. Loading
 * maps to the base fragment's reconnecting state, and every error path ends in one short toast.
 */
package com.calravo.chuchutui.im.chuchuim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.ui.activity.ConversationFragment;
import com.calravo.imlib.ui.chat.ConversationListPresenter;

import android.widget.Toast;

/**
 * 消息中心里的客服会话列表; 点击会话进入客服聊天页, 咨询按钮联系官方客服
 * (参数 official_service_customer_id)
 */
public class ChuChuTuiConversationFragment extends ConversationFragment {

    /**
     * The bundle is set as given; setupViews later reads official_service_customer_id from it.
     */
    public static ChuChuTuiConversationFragment newInstance(Bundle args) {
        ChuChuTuiConversationFragment fragment = new ChuChuTuiConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Final so the click listener can capture it. Null arguments count as a missing id and
        // hide the button.
        final String officialServiceId = getArguments() == null ? null : getArguments().getString("official_service_customer_id");
        if (TextUtils.isEmpty(officialServiceId)) {
            consultButton.setVisibility(View.GONE);
        } else {
            consultButton.setVisibility(View.VISIBLE);
            consultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChat(officialServiceId);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表头占用的位置不对应会话
        int index = position - conversationList.getHeaderViewsCount();
        // The range check drops header rows (negative index) and rows past the presenter's list.
        // For example, with one header, position 3 opens conversation 2.
        if (index >= 0 && index < ((ConversationListPresenter) getPresenter()).getConversations().size()) {
            Conversation conversation = ((ConversationListPresenter) getPresenter()).getConversations().get(index);
            openChat(conversation.getTargetId());
        }
    }

    private void openChat(String targetId) {
        // Builds for example {"targetId":"42"} and sends its JSON text as the route's query extra.
        JSONObject query = new JSONObject();
        query.put("targetId", targetId);
        ARouter.getInstance().build("/native_customer/").withString("query", query.toJSONString()).navigation(getActivity());
    }

    @Override
    public void showTip(String text, boolean showLogout) {
        // showLogout has no effect here; the text goes to the same toast as errors.
        showError(text);
    }

    @Override
    public void showLoading() {
        setReconnecting(true);
    }

    @Override
    public void hideLoading() {
        setReconnecting(false);
    }

    @Override
    public void showError(String message) {
        // Nothing is shown once detached from an activity or for an empty message. showTip and
        // showServerError both end here.
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showServerError(String message) {
        showError(message);
    }
}
