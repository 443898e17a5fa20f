/*
 * Base for row delegates. The adapter calls attach once after creating the delegate by reflection
 * and setPresenter whenever its own presenter changes, then getItemView or getLayoutId to build a
 * row and convert to bind it. Each hook falls through to a second overridable method, getItemView
 * to getPlaceholderView and convert to bindData, so a subclass may override either level.
 */
package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * Draws the items of one view type of a BaseRVMultiAdapter. The adapter creates it by class name
 * (ItemData.getViewType), so it needs a public no-argument constructor, and hands it the context
 * and the adapter's presenter.
 *
 * @param <T> item
 * @param <P> presenter given to the adapter
 */
public abstract class ItemViewDelegate<T, P> {

    private Context context;
    private P presenter;

    /**
     * Package-private, so only the adapter in this package sets the context and presenter; until
     * it runs, both getters return null.
     */
    void attach(Context context, P presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public Context getContext() {
        return context;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Layout of the row, used when getItemView gives none.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * A row view built in code, or null to inflate getLayoutId. By default getPlaceholderView.
     */
    public View getItemView() {
        return getPlaceholderView();
    }

    public View getPlaceholderView() {
        return null;
    }

    /**
     * Binds an item to its row. By default bindData.
     */
    public void convert(ViewHolder holder, T item, int position) {
        bindData(holder, item, position);
    }

    public void bindData(ViewHolder holder, T item, int position) {
    }
}
