/*
 * Routes the adapter's convert call straight to the abstract bindView, so a subclass binds its
 * rows there and never has to override convert.
 */
package com.priletor.core.widget.recyclerview;

/**
 * An ItemViewDelegate that binds its rows in bindView.
 */
public abstract class BaseItemDelegate<T, P> extends ItemViewDelegate<T, P> {

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        bindView(holder, item, position);
    }

    public abstract void bindView(ViewHolder holder, T item, int position);
}
