/*
 * Inflates view_emojipage into itself and hands out its GridView, so callers supply the adapter
 * and set the column count.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.calravo.emoji.R;

/**
 * One page of the emoji panel: a grid of cells.
 */
public class EmojiconPageView extends RelativeLayout {

    private GridView gridView;

    public EmojiconPageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_emojipage, this);
        // The cast requires gv_emotion in that layout to be a GridView.
        gridView = (GridView) findViewById(R.id.gv_emotion);
    }

    public GridView getEmoticonsGridView() {
        return gridView;
    }

    public void setNumColumns(int numColumns) {
        gridView.setNumColumns(numColumns);
    }
}
