/*
 * Reduces a name to one upper-case index letter: a leading ASCII letter is used as it is, and a
 * leading Han character is turned into ASCII pinyin by ICU and its first letter kept. Any other
 * start yields "". One transliterator is built lazily and shared by all calls.
 */
package com.priletor.imgroupchat.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * The contact index letter of a name: the upper-case initial of its pinyin (Latin initials as they
 * are), or "" when the name does not start with a letter or a Chinese character.
 */
public class PinyinUtil {
    private static Transliterator hanToLatin;

    public static String getPinyin(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        // Only the first UTF-16 char after trimming is looked at, so a name such as "  abc" gives
        // "A".
        String first = name.trim().substring(0, 1);
        char c = first.charAt(0);
        // ASCII digits and punctuation end here as "".
        if (c < 0x80) {
            return Character.isLetter(c) ? first.toUpperCase(Locale.ROOT) : "";
        }
        // Non-ASCII letters that are not Han, such as Cyrillic or kana, also give "".
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return "";
        }
        String latin = transliterator().transliterate(first).trim();
        // Transliteration is checked again because its output may not begin with an ASCII letter.
        // In that case the name falls back to "".
        return latin.isEmpty() || !Character.isLetter(latin.charAt(0)) || latin.charAt(0) >= 0x80 ? ""
                : latin.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    private static synchronized Transliterator transliterator() {
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return hanToLatin;
    }
}
