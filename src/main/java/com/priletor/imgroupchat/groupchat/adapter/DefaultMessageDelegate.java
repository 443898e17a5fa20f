/*
 * Fallback row for message types that have no dedicated delegate. It hides the normal content
 * container and reuses the system message text view to show a fixed Chinese notice that the type
 * is not supported.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;

/**
 * @Package com.priletor.imgroupchat.groupchat.adapter
 * @Description:当消息类型为暂不支持时的默认代理类
 */

public class DefaultMessageDelegate extends BaseMessageAdapter<Object> {
    @Override
    public int getLayoutId() {
        return R.layout.item_default_message;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    protected void bindData(ViewHolder holder, ChatMessageItem item, int position, Object content) {
        holder.setGone(R.id.content_container);
        holder.setVisible(R.id.systemMessage);
        holder.setText(R.id.systemMessage, "暂不支持此消息类型");
    }
}
