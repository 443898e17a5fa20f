/*
 * Immutable pair for one big emoji: a drawable resource id and an image URL, set once in the
 * constructor and only read through the getters.
 */
package com.calravo.emoji.bean;

/**
 * A big emoji: the bundled drawable shown in the panel and the remote image sent in its place.
 */
public class BigEmojiconEntity {

    private int iconResId;
    private String iconUrl;

    public BigEmojiconEntity(int iconResId, String iconUrl) {
        this.iconResId = iconResId;
        this.iconUrl = iconUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
