/*
 * Text button for one attribute value that tracks its own normal, selected or disabled state and
 * shows each state with a text color and a background drawable. isSelected and isAvailable read
 * this state field, not the View selection flag.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.priletor.core.BaseApplication;
import com.priletor.microshop.R;
import com.priletor.microshop.model.AttrKeysBean;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.display.DisplayUtils;

public class AttrButton extends CustomTextView {

    public static final int STATE_NORMAL = 0x01;
    public static final int STATE_SELECTED = 0x02;
    public static final int STATE_DISABLED = 0x03;

    /**
     * Changed only through showNormal, showSelected and showDisabled.
     */
    private int state = STATE_NORMAL;
    /**
     * The value this button stands for; it must be non-null at construction, since its name is
     * read there.
     */
    public AttrKeysBean.AttrValuesBean attrValue = null;

    public AttrButton(Context context, AttrKeysBean.AttrValuesBean attrValue) {
        super(context);
        this.attrValue = attrValue;
        // The name is padded with one space on each side.
        setText(" " + attrValue.getName() + " ");
        setTextColor(getResources().getColor(R.color.color_dark_gray));
        setTextSize(13);
        setGravity(Gravity.CENTER);
        setMinHeight(DisplayUtils.dip2px(BaseApplication.getAppContext(), 30));
        setMinWidth(DisplayUtils.dip2px(BaseApplication.getAppContext(), 60));
        // Replaces the text color set above with the normal-state color.
        showNormal();
    }

    public void showNormal() {
        state = STATE_NORMAL;
        setTextColor(getResources().getColor(R.color.color_333333));
        setBackgroundResource(R.drawable.biz_btn_sku_attr_unselected);
    }

    public void showSelected() {
        state = STATE_SELECTED;
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.biz_btn_sku_attr_selected);
    }

    public void showDisabled() {
        state = STATE_DISABLED;
        setTextColor(getResources().getColor(R.color.color_cccccc));
        setBackgroundResource(R.drawable.biz_btn_sku_attr_unselected);
    }

    /**
     * Reports the tracked state instead of the View flag, so calling setSelected does not change
     * the result.
     */
    @Override
    public boolean isSelected() {
        return state == STATE_SELECTED;
    }

    /**
     * True for normal and selected buttons and false only after showDisabled.
     */
    public boolean isAvailable() {
        return state != STATE_DISABLED;
    }

}
