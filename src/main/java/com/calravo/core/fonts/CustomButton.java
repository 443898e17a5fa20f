/*
 * Button whose typeface is chosen through Fonts from the fontFamily attribute. Without attributes
 * it uses FontType.CH, and in the layout editor no typeface is set.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.calravo.uilib.R;

/**
 * 自定义Button
 * 使用时需要添加到XML文件里如下属性
 * <com.calravo.core.fonts.CustomButton
 * xmlns:app="http://schemas.android.com/apk/res-auto"
 * app:fontFamily="ch..en"/>
 * 其中项目名(package名)根据项目具体修改
 * <p/>
 */
public class CustomButton extends Button {
    private Fonts.FontType fontType;

    public CustomButton(Context context) {
        // Delegates with null attrs, so initFont falls back to FontType.CH.
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is passed on, so fontFamily is read from XML here as well.
        initFont(attrs, 0);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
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
                // A missing attribute reads as 0, which setValue maps to CH; a code with no
                // matching FontType also maps to CH.
                fontType = Fonts.FontType.setValue(fontFamily);
            }
            setFontType(fontType);
        }
    }

    public void setFontType(Fonts.FontType fontType) {
        // Only the typeface changes here; the fontType field keeps the value chosen at
        // construction.
        setTypeface(Fonts.getTypeface(getContext(), fontType));
    }

    /**
     * Returns null when the view was built in edit mode, because initFont skips the assignment
     * there.
     */
    public Fonts.FontType getFontType() {
        return fontType;
    }
}
