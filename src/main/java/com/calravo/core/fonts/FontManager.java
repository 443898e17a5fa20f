/*
 * Loads a Typeface for every Fonts.FontType once, when the manager is constructed, and keeps them
 * keyed by type.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * 字体管理: 创建时加载每种字体类型的字体
 */
public class FontManager {

    /**
     * An EnumMap keeps one entry per font type in enum order.
     */
    private final Map<Fonts.FontType, Typeface> typefaces = new EnumMap<>(Fonts.FontType.class);

    public FontManager(Context context) {
        // Walks every enum value, so a newly added font type is loaded with no change here.
        for (Fonts.FontType type : Fonts.FontType.values()) {
            typefaces.put(type, Fonts.getTypeface(context, type));
        }
    }
}
