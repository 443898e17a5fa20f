package com.calravo.core.utils.display;

import android.view.View;

public class ViewUtils {

    /**
     * 显示(VISIBLE)或隐藏(GONE), view为null时不处理
     */
    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
