/*
 * Fills each conversation-list row with the other party's avatar and name, the conversation's
 * time, its latest message text and an unread badge. onBindItem is called by the BaseListAdapter
 * base and forwards to bindConversation, which looks up each view by id in the ItemHolder.
 */
package com.calravo.imlib.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.core.adapter.base.BaseListAdapter;
import com.calravo.core.adapter.item.ItemHolder;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.date.DateUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.core.message.UserInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class ConversationAdapter extends BaseListAdapter<Conversation> {

    private static final String TAG = ConversationAdapter.class.getSimpleName();
    SimpleDateFormat dateFormat;
    private Map<String, UserInfo> userInfoMap;

    {
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        userInfoMap = new ArrayMap<>();
    }

    public ConversationAdapter(@NonNull Context context, @NonNull List<Conversation> data,
                               int[] resIds) {
        super(context, data, resIds);
    }

    @Override
    public void onBindItem(ItemHolder itemHolder, int position, ViewGroup parent) {
        bindConversation(itemHolder, position);
    }

    private void bindConversation(ItemHolder itemHolder, int position) {
        Conversation conversation = getItem(position);
        // A null item returns before any view is touched, so the row keeps what it showed before.
        if (conversation == null) {
            return;
        }

        UserInfo user = conversation.getUser();
        CustomImageView avatar = (CustomImageView) itemHolder.findView(R.id.avatar);
        TextView name = (TextView) itemHolder.findView(R.id.name);

        // A missing user or a missing portrait URI both fall back to the bundled customer icon,
        // and an empty or null nickname falls back to the fixed default label, so every branch
        // sets both avatar and name.
        if (user != null) {
            if (user.getPortraitUri() == null) {
                avatar.setImageResource(R.drawable.im_customer_icon);
            } else {
                // The same icon is passed as the placeholder used by the loader.
                ImageLoader.getInstance().displayImage(avatar, user.getPortraitUri().toString(),
                        R.drawable.im_customer_icon);
            }

            if (TextUtils.isEmpty(user.getNickName())) {
                name.setText("客服");
            } else {
                name.setText(user.getNickName());
            }

        } else {
            avatar.setImageResource(R.drawable.im_customer_icon);
            name.setText("客服");
        }

        TextView time = (TextView) itemHolder.findView(R.id.time);
        time.setText(DateUtils.formatRelativeTime(conversation.getTime()));
        TextView message = (TextView) itemHolder.findView(R.id.message);
        message.setText(conversation.getLatestMessage());

        TextView unreadMsgNumView = (TextView) itemHolder.findView(R.id.unread_msg_number);
        long unReadMessageCount = conversation.getUnReadMessageCount();
        // Zero or a negative count hides the badge; a count of 3 shows the text "3".
        if (unReadMessageCount <= 0) {
            unreadMsgNumView.setVisibility(View.GONE);
        } else {
            unreadMsgNumView.setVisibility(View.VISIBLE);
            unreadMsgNumView.setText(unReadMessageCount + "");
        }
    }

}
