/*
 * Abstract LinearLayout base for paged-list footers; a subclass builds its own children in its
 * constructor and implements setState, which setLoadState forwards to with the same arguments.
 */
package com.priletor.core.widget.recyclerview.footerview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Footer row of a paged list, showing whether the next page is loading or the list has ended.
 */
public abstract class FooterView extends LinearLayout {

    public FooterView(Context context) {
        super(context);
    }

    /**
     * @param loading true while the next page is loading
     * @param noMore  true once the last page has been shown
     *                With both false the footer shows nothing.
     */
    public abstract void setState(boolean loading, boolean noMore);

    public void setLoadState(boolean loading, boolean noMore) {
        setState(loading, noMore);
    }
}
