/*
 * Binds a text message by writing the element's text into the send view for the user's own
 * messages or into the receive view otherwise.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.tencent.imsdk.TIMTextElem;

public class TextMessageAdapter extends BaseMessageAdapter<TIMTextElem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_text_message;
    }

    @Override
    protected void bindContent(ViewHolder holder, ChatMessageItem item, int position, TIMTextElem element) {
        // A null item or element returns early and leaves whatever text the recycled holder
        // already shows.
        if (item == null || element == null) {
            return;
        }
        if (item.getMessage().isSelf()) {
            holder.setText(R.id.send_message_content, element.getText());
        } else {
            holder.setText(R.id.receive_message_content, element.getText());
        }
    }

    @Override
    public View getExtraView() {
        return null;
    }
}
