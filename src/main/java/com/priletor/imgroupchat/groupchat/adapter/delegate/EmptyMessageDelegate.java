/*
 * Accepts a custom payload, parses it into a plain BaseCustomData and then ignores it: binding
 * does nothing and the layout id is 0.
 */
package com.priletor.imgroupchat.groupchat.adapter.delegate;

import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.groupchat.domain.BaseCustomData;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;

public class EmptyMessageDelegate extends CustomDataDelegate<BaseCustomData> {

    @Override
    public void bind(ViewHolder viewHolder, ChatMessageItem item, int position,BaseCustomData data) {
        // nothing to do
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getExtraView() {
        return null;
    }

}
