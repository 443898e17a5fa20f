/*
 * Handles emoji pictures along two paths. On first use, getEmojiResource builds a map from code
 * point to drawable id by reflecting over R.drawable and parsing the hex after emoji_. addEmojis
 * walks part of a text code point by code point, looks each one up and attaches an EmojiconSpan
 * over the characters it covers. The map is a lazily filled static shared by all callers and
 * guarded by the method's lock. Each EmojiconSpan loads and sizes its drawable the first time it
 * is asked for it.
 */
package com.calravo.emoji.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;

import com.calravo.emoji.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the emoji in a text and lays each one's bundled picture over it. The pictures are the
 * drawables named emoji_&lt;code point in hex&gt; (at least four digits): emoji_1f604 for U+1F604,
 * emoji_2764 for U+2764, and emoji_0031 for the keycap "1" + U+20E3. Code points without a picture
 * stay plain text.
 */
public final class EmojiconHandler {

    private static final char KEYCAP = '\u20e3';
    /**
     * Null until the first lookup, then never rebuilt.
     */
    private static Map<Integer, Integer> sEmojiDrawables;

    private EmojiconHandler() {
    }

    /**
     * Picture for a code point, 0 when there is none.
     */
    public static synchronized int getEmojiResource(int codePoint) {
        if (sEmojiDrawables == null) {
            Map<Integer, Integer> map = new HashMap<>();
            // getFields lists the public fields of the R.drawable class, where each drawable id is
            // a static int.
            for (Field field : R.drawable.class.getFields()) {
                String name = field.getName();
                if (name.startsWith("emoji_") && Modifier.isStatic(field.getModifiers())) {
                    try {
                        // Example: emoji_1f604 parses as 0x1F604. A name whose suffix is not hex
                        // is skipped by the catch.
                        map.put(Integer.parseInt(name.substring(6), 16), field.getInt(null));
                    } catch (NumberFormatException | IllegalAccessException ignored) {
                        // not an emoji picture name
                    }
                }
            }
            sEmojiDrawables = map;
        }
        Integer resId = sEmojiDrawables.get(codePoint);
        return resId == null ? 0 : resId;
    }

    /**
     * Replaces the emoji spans in [index, index + length) of text (length -1: to the end) by fresh
     * ones, emojiSize pixels square and aligned by alignment (a DynamicDrawableSpan constant).
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int alignment, int index, int length) {
        int textLength = text.length();
        // A length of -1, or a range that runs past the end, is clipped to the end of the text.
        // For example, index 3 with length 10 on a 5-char text gives an end of 5.
        int end = (length < 0 || index + length > textLength) ? textLength : index + length;
        int start = Math.max(0, index);
        // Old spans are removed first, so running this again over edited text leaves one span per
        // emoji instead of stacked spans.
        for (EmojiconSpan old : text.getSpans(start, end, EmojiconSpan.class)) {
            text.removeSpan(old);
        }
        int i = start;
        while (i < end) {
            // codePointAt joins a surrogate pair into one code point, and charCount then gives 2,
            // so the loop steps past both halves.
            int codePoint = Character.codePointAt(text, i);
            int skip = Character.charCount(codePoint);
            int resId = 0;
            // A char followed by U+20E3 becomes one two-char span. For example, '1' then U+20E3
            // looks up 0x31 (emoji_0031).
            if (i + 1 < end && text.charAt(i + 1) == KEYCAP) {
                resId = getEmojiResource(codePoint);
                skip = 2;
            } else if (codePoint > 0xff) {
                resId = getEmojiResource(codePoint);
            }
            if (resId != 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                text.setSpan(new EmojiconSpan(context, resId, emojiSize, alignment), i, i + skip,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Moves past the whole emoji whether or not a picture was found.
            i += skip;
        }
    }

    /**
     * One emoji's picture, drawn at the given size.
     */
    public static class EmojiconSpan extends DynamicDrawableSpan {
        private final Context context;
        private final int resourceId;
        private final int size;
        private Drawable drawable;

        public EmojiconSpan(Context context, int resourceId, int size, int alignment) {
            super(alignment);
            this.context = context;
            this.resourceId = resourceId;
            this.size = size;
        }

        public int getResourceId() {
            return resourceId;
        }

        @Override
        public Drawable getDrawable() {
            // Loaded once per span and cached. The bounds are set to size x size, so the picture
            // draws as a square at that pixel size.
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(context, resourceId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                }
            }
            return drawable;
        }
    }
}
