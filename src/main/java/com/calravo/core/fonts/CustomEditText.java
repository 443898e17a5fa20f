/*
 * EditText that applies a typeface picked through Fonts from the fontFamily attribute. With no
 * attributes it uses FontType.CH; inside the layout editor nothing is changed.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calravo.uilib.R;

/**
 * 自定义 EditText
 * 使用时需要添加到XML文件里如下属性
 * <com.calravo.core.fonts.CustomEditText
 * xmlns:app="http://schemas.android.com/apk/res-auto"
 * app:fontFamily="ch..en"/>
 * 其中项目名(package名)根据项目具体修改
 */
public class CustomEditText extends EditText {
    private Fonts.FontType fontType;

    public CustomEditText(Context context) {
        super(context);
        // No attributes exist here, so initFont goes straight to FontType.CH.
        initFont(null, 0);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is passed on so the XML fontFamily is applied.
        initFont(attrs, 0);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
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
                // The attribute defaults to 0, which resolves to CH; codes with no matching
                // FontType resolve to CH too.
                fontType = Fonts.FontType.setValue(fontFamily);
            }
            setFontType(fontType);
        }
    }

    public void setFontType(Fonts.FontType fontType) {
        // The typeface is set from the argument, but the fontType field is left as chosen during
        // construction.
        setTypeface(Fonts.getTypeface(getContext(), fontType));
    }

    /**
     * Stays null for views built in edit mode, where initFont does nothing.
     */
    public Fonts.FontType getFontType() {
        return fontType;
    }
}
