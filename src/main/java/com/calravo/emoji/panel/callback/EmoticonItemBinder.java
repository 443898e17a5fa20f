/*
 * The implementation receives the cell's position, its parent, the holder to fill, the cell's
 * emoticon and whether the cell is the delete button.
 */
package com.calravo.emoji.panel.callback;

import android.view.ViewGroup;

import com.calravo.emoji.adapter.EmojiconAdapter;

/**
 * Binds one grid cell in place of the adapter's own binding.
 */
public interface EmoticonItemBinder<T> {

    void onBindView(int position, ViewGroup parent, EmojiconAdapter.ViewHolder holder, T emoticon, boolean isDelBtn);
}
