/*
 * Adapter for pages of big emoji. It reuses the grid, sizing and delete-cell logic of
 * EmojiconAdapter but changes the cell layout and the binding. Each cell shows a
 * BigEmojiconEntity's picture resource, and a tap sends the item to the click listener with action
 * 2. This binding applies only when no item binder has been set on the adapter.
 */
package com.calravo.emoji.adapter;

import android.content.Context;
import android.view.View;

import com.calravo.emoji.R;
import com.calravo.emoji.bean.BigEmojiconEntity;
import com.calravo.emoji.bean.EmoticonPageEntity;
import com.calravo.emoji.panel.callback.EmoticonClickListener;

/**
 * Big emoji cells: the bundled picture; a tap hands the entity on with action 2.
 */
public class BigEmojiconAdapter extends EmojiconAdapter {

    public BigEmojiconAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener clickListener) {
        super(context, pageEntity, clickListener);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_big_emoticon;
    }

    @Override
    protected void bindView(ViewHolder holder, final Object emoticon, final boolean isDelBtn) {
        if (emoticon instanceof BigEmojiconEntity) {
            holder.image.setImageResource(((BigEmojiconEntity) emoticon).getIconResId());
        } else {
            // Clearing the image matters because cells are reused: a padding cell could otherwise
            // show a previous emoticon.
            holder.image.setImageDrawable(null);
        }
        // Unlike the base binding, any cell whose item is null gets no listener, and that includes
        // the delete cell.
        holder.itemView.setOnClickListener(emoticon == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEmoticonClick(emoticon, 2, isDelBtn);
                }
            }
        });
    }
}
