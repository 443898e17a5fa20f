/*
 * Delegate base that reads the adapter's presenter back as a callback for its rows, with binding
 * done in bindView.
 */
package com.priletor.core.widget.recyclerview;

/**
 * A BaseItemDelegate whose adapter payload is a callback for its rows.
 */
public abstract class ItemBinder<T, C> extends BaseItemDelegate<T, C> {

    public C getCallback() {
        return getPresenter();
    }
}
