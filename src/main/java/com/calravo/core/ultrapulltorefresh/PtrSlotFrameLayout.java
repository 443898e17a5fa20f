/*
 * Pull-to-refresh frame whose every constructor installs a new PtrSlotHeader as its header view
 * and UI handler. It also sets refreshing to trigger at a quarter of the header height and allows
 * the next pull to start at once.
 */
package com.calravo.core.ultrapulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;

public class PtrSlotFrameLayout extends PtrFrameLayout {

    public PtrSlotFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrSlotFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrSlotFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private PtrSlotHeader header;
    private void initHeader() {
        header = new PtrSlotHeader(getContext());
        setHeaderView(header);
        // Registering the same instance as handler is what lets the header react to pull position
        // and refresh state.
        addPtrUIHandler(header);
        //使刷新高度为头部高度的1 / 4
        setRatioOfHeaderHeightToRefresh(.25f);

        setEnabledNextPtrAtOnce(true);
    }

}
