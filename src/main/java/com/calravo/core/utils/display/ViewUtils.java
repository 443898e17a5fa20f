/*
 * Switches a view between GONE and VISIBLE. INVISIBLE is never set, so a hidden view gives up its
 * layout space.
 */
package com.calravo.core.utils.display;

import android.view.View;

public class ViewUtils {

    /**
     * gone为true时隐藏(GONE), 为false时显示(VISIBLE), view为null时不处理
     */
    public static void setViewVisible(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }
}
