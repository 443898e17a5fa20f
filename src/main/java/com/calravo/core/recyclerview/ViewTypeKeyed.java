package com.calravo.core.recyclerview;

/**
 * Key used to group items into view types; equal keys share one viewType.
 */
public interface ViewTypeKeyed {
    /**
     * get view type key
     *
     * @return view type key
     */
    String getViewTypeKey();
}
