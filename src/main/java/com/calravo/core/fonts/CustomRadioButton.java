/*
 * RadioButton that picks its typeface through Fonts from the fontFamily attribute. It uses
 * FontType.CH when no attributes are given and changes nothing in edit mode.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.calravo.uilib.R;

/**
 * 自定义 RadioButton
 * 使用时需要添加到XML文件里如下属性
 * <com.calravo.core.fonts.CustomRadioButton
 * xmlns:app="http://schemas.android.com/apk/res-auto"
 * app:fontFamily="ch..en"/>
 * 其中项目名(package名)根据项目具体修改
 */
public class CustomRadioButton extends RadioButton {
    private Fonts.FontType fontType;

    public CustomRadioButton(Context context) {
        super(context);
        // With no attributes, initFont takes the FontType.CH branch.
        initFont(null, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is forwarded so that XML fontFamily takes effect.
        initFont(attrs, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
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
                // A missing attribute yields 0 and maps to CH; an unrecognised code falls back to
                // CH as well.
                fontType = Fonts.FontType.setValue(fontFamily);
            }
            setFontType(fontType);
        }
    }

    public void setFontType(Fonts.FontType fontType) {
        // Sets only the typeface; getFontType still returns the value resolved when the view was
        // created.
        setTypeface(Fonts.getTypeface(getContext(), fontType));
    }

    /**
     * Returns null when construction ran in edit mode, because the field is never assigned there.
     */
    public Fonts.FontType getFontType() {
        return fontType;
    }
}
