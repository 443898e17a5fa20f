/*
 * TextView that sets its typeface from the fontFamily attribute and, while price mode is on, sends
 * every setText through CurrencySpanBuilder so the text gains a leading currency symbol sized at
 * symbolSize dp. Price mode and symbol size come from XML or the setters; the setters affect the
 * text passed to the next setText call.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calravo.uilib.R;

public class CustomTextView extends TextView {
    private Fonts.FontType fontType;
    /**
     * Set only from XML or setHasPrice. While the TextView constructor sets the initial text, this
     * is still false, so initFont sets the XML text again once this has been read.
     */
    private boolean hasPrice;
    /**
     * Size of the symbol span in dp, since the span is built with dip set to true; 11 when the XML
     * attribute is absent.
     */
    private int symbolSize;

    public CustomTextView(Context context) {
        super(context);
        initFont(null, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(attrs, defStyle);
    }

    private void initFont(AttributeSet attrs, int defStyle) {
        if (!isInEditMode()) {
            if (attrs == null) {
                fontType = Fonts.FontType.CH;
            } else {
                TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Font, defStyle, 0);
                int fontFamily = ta.getInt(R.styleable.Font_fontFamily, 0);
                fontType = Fonts.FontType.setValue(fontFamily);
                hasPrice = ta.getBoolean(R.styleable.Font_hasPrice, false);
                symbolSize = ta.getInteger(R.styleable.Font_symbolSize, 11);
                // Recycled only here; the flags are read before the text is set again so setText
                // sees hasPrice.
                ta.recycle();
                if (hasPrice) {
                    setText(getText());
                }
            }
            setFontType(fontType);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text skips the builder; empty text comes back from buildText as "" with no symbol.
        if (hasPrice && text != null) {
            // A new builder per call, whose default size span is replaced by one from symbolSize,
            // so 11 yields an 11dp symbol.
            CurrencySpanBuilder builder = new CurrencySpanBuilder(getContext());
            builder.setSizeSpan(new AbsoluteSizeSpan(symbolSize, true));
            super.setText(builder.buildText(text.toString()), type);
        } else {
            super.setText(text, type);
        }
    }

    public void setFontType(Fonts.FontType fontType) {
        setTypeface(Fonts.getTypeface(getContext(), fontType));
    }

    public Fonts.FontType getFontType() {
        return fontType;
    }

    public void setHasPrice(boolean hasPrice) {
        this.hasPrice = hasPrice;
        postInvalidate();
    }

    public int getSymbolSize() {
        return symbolSize;
    }

    public void setSymbolSize(int symbolSize) {
        this.symbolSize = symbolSize;
        postInvalidate();
    }

}
