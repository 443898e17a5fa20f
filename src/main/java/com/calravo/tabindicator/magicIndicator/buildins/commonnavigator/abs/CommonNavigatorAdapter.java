/*
 * Abstract data source for a navigator: it reports the tab count, builds one title view per index
 * and an optional indicator. It also keeps an observer list, so a navigator can register itself
 * and be told through notifyDataSetChanged when to query the adapter again.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies a CommonNavigator with its tab titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Android's Observable throws IllegalStateException when the same observer is registered twice
     * or unregistered while absent, so register and unregister calls must be paired one to one.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * The number of titles; getTitleView is called with indexes below this count.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Rebuilds the titles and the indicator of the navigator that shows this adapter.
     */
    public final void notifyDataSetChanged() {
        // Calls onChanged on every registered observer, in the observable's own order.
        dataSetObservable.notifyChanged();
    }
}
