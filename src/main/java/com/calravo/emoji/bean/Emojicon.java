/*
 * Holds the text that one emoji cell inserts; the static factories build that text from a code
 * point, a single char or a ready string.
 */
package com.calravo.emoji.bean;

/**
 * One emoji (or kaomoji) as the text it inserts.
 */
public class Emojicon {

    private String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /**
     * An emoji above U+FFFF becomes its surrogate pair.
     */
    public static Emojicon fromCodePoint(int codePoint) {
        // Character.toChars gives one char for 0x263A and two chars for 0x1F604.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public static Emojicon fromChar(char ch) {
        return new Emojicon(Character.toString(ch));
    }

    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    public String getEmoji() {
        return emoji;
    }
}
