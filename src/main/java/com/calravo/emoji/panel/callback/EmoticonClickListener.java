package com.calravo.emoji.panel.callback;

/**
 * Click on a panel cell.
 */
public interface EmoticonClickListener {

    /**
     * @param emoticon   the cell's emoticon (an Emojicon or a BigEmojiconEntity), null for an empty cell
     * @param actionType 1 for text emoji and kaomoji, 2 for big emoji
     * @param isDelBtn   whether the cell is the delete button
     */
    void onEmoticonClick(Object emoticon, int actionType, boolean isDelBtn);
}
