/*
 * Builds price text with a leading currency symbol, read from the rmb_symbol string resource and
 * drawn smaller by an AbsoluteSizeSpan; CustomTextView calls it while price mode is on.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.calravo.uilib.R;

public class CurrencySpanBuilder {

    private String symbol = "";
    private AbsoluteSizeSpan sizeSpan;

    public CurrencySpanBuilder(Context context) {
        if (context == null) {
            throw new NullPointerException(String.format("\"%s\" 参数不能为空.", "context can't be null."));
        }
        // The default span size is the font_11_sp dimension in pixels; setSizeSpan replaces it.
        sizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.font_11_sp));
        symbol = context.getResources().getString(R.string.rmb_symbol);
    }

    public void setSizeSpan(AbsoluteSizeSpan sizeSpan) {
        this.sizeSpan = sizeSpan;
    }

    public CharSequence buildText(String priceText) {
        if (TextUtils.isEmpty(priceText)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Only the first character is compared: "12.5" becomes the symbol followed by "12.5",
        // while text already starting with the symbol is kept as it is.
        if (!priceText.subSequence(0, 1).toString().equals(symbol)) {
            spannableStringBuilder.append(symbol);
        }
        spannableStringBuilder.append(priceText);

        // The span covers the first symbol.length() characters whether the symbol was added here
        // or was already there.
        spannableStringBuilder.setSpan(sizeSpan, 0, symbol.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

}
