/*
 * Adds no behaviour to ImageNumberView: the three constructors only pass their arguments on, so it
 * can be created in code or inflated from layout XML with or without a default style attribute.
 */
package com.calravo.chuchutui.im.chuchuim;

import android.content.Context;
import android.util.AttributeSet;

import com.priletor.microshop.customView.ImageNumberView;

/**
 * 首页顶栏的购物车图标和数量角标: 与商品页的 ImageNumberView 相同, 数量跟随监听的 SharedPreferences key
 */
public class RichImageNumberView extends ImageNumberView {

    public RichImageNumberView(Context context) {
        super(context);
    }

    public RichImageNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichImageNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
