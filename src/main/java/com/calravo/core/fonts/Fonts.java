/*
 * Maps the integer fontFamily codes read by the custom widgets to a FontType, and a FontType to a
 * Typeface.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 自定义字体
 */
public class Fonts {
    public enum FontType {
        CH(0),
        EN(1);

        private int mCode;

        private FontType(int code) {
            this.mCode = code;
        }

        public int getValue() {
            return mCode;
        }

        /**
         * Scans values() in order: 1 returns EN, while 0 or an unmatched code such as 5 returns
         * CH.
         */
        public static FontType setValue(int code) {
            for (FontType type : FontType.values()) {
                if (type.getValue() == code) {
                    return type;
                }
            }
            return CH;
        }
    }

    public static Typeface getTypeface(Context context, FontType type) {
        // Every case returns Typeface.DEFAULT; a null type throws NullPointerException at the
        // switch.
        switch (type) {
            case CH:
            case EN:
            default:
                return Typeface.DEFAULT;
        }
    }
}
