/*
 * Kaomoji pages reuse everything EmojiconAdapter does with their cells; getItemLayoutId changes
 * only the cell layout.
 */
package com.calravo.emoji.adapter;

import android.content.Context;

import com.calravo.emoji.R;
import com.calravo.emoji.bean.EmoticonPageEntity;
import com.calravo.emoji.panel.callback.EmoticonClickListener;

/**
 * Kaomoji cells: the text in a wider cell; a tap inserts it like an emoji (action 1).
 */
public class KaomojiAdapter extends EmojiconAdapter {

    public KaomojiAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener clickListener) {
        super(context, pageEntity, clickListener);
    }

    /**
     * Overridden so the superclass inflates item_emojicon_text for each kaomoji cell instead of
     * its own layout.
     */
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_emojicon_text;
    }
}
