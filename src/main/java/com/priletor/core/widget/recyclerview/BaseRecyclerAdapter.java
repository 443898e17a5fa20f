/*
 * Delegate base that maps the generic hooks onto other names: the code-built row comes from
 * getFooterView, the presenter is read back as the click listener, and binding still goes through
 * bindView.
 */
package com.priletor.core.widget.recyclerview;

import android.view.View;

/**
 * A BaseItemDelegate whose adapter payload is a click listener for its rows, and whose code-built
 * row view is getFooterView.
 */
public abstract class BaseRecyclerAdapter<T, L> extends BaseItemDelegate<T, L> {

    @Override
    public View getItemView() {
        return getFooterView();
    }

    /**
     * A row view built in code, or null to inflate getLayoutId.
     */
    public View getFooterView() {
        return null;
    }

    public L getItemClickListener() {
        return getPresenter();
    }
}
