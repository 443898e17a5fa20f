/*
 * CheckBox that takes its typeface from the fontFamily attribute through Fonts. Without attributes
 * it uses FontType.CH, and in edit mode the default typeface is left untouched.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.calravo.uilib.R;

/**
 * 自定义CheckBox
 * 使用时需要添加到XML文件里如下属性
 * <com.calravo.core.fonts.CustomCheckBox
 * xmlns:app="http://schemas.android.com/apk/res-auto"
 * app:fontFamily="ch..en"/>
 * 其中项目名(package名)根据项目具体修改
 */
public class CustomCheckBox extends CheckBox {
    private Fonts.FontType fontType;

    public CustomCheckBox(Context context) {
        // Calls the superclass directly with null attrs instead of chaining, so the explicit
        // initFont call below is needed to set the font.
        super(context, null);
        initFont(null, 0);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is forwarded, so XML fontFamily is read here as well.
        initFont(attrs, 0);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(attrs, defStyle);
    }

    private void initFont(AttributeSet attrs, int defStyle) {
        if (!isInEditMode()) {
            if (attrs == null) {
                fontType = Fonts.FontType.CH;
            } else {
                TypedArray ta = getContext().obtainStyledAttributes(attrs,
                        R.styleable.Font, defStyle, 0);
                int fontFamily = ta.getInt(R.styleable.Font_fontFamily, 0);
                // Absent attribute gives 0, mapped to CH; any unknown code also falls back to CH.
                fontType = Fonts.FontType.setValue(fontFamily);
            }
            setFontType(fontType);
        }
    }

    public void setFontType(Fonts.FontType fontType) {
        // Applies the typeface without storing fontType, so getFontType keeps reporting the
        // constructor's choice.
        setTypeface(Fonts.getTypeface(getContext(), fontType));
    }

    /**
     * Null if the view was created in edit mode, since no FontType was assigned.
     */
    public Fonts.FontType getFontType() {
        return fontType;
    }
}
