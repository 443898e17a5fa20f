package com.priletor.core.widget.recyclerview;

/**
 * An item of a BaseRVMultiAdapter.
 */
public interface ItemData {

    /**
     * The class name of the delegate that draws this item; items with the same name share a view
     * type.
     */
    String getViewType();
}
