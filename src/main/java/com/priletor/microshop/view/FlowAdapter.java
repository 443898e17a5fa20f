/*
 * Abstract source of tag views over the list given to the constructor. TagFlowLayout.setAdapter
 * asks it for getCount, then getItem, getView and isSelected for each position.
 */
package com.priletor.microshop.view;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per data item.
 */
public abstract class FlowAdapter<T> {

    private List<T> datas;

    public FlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as zero, so setAdapter adds no tags and getItem is never reached.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Whether the tag starts out selected; none does unless a subclass says so.
     */
    public boolean isSelected(int position, T t) {
        return false;
    }
}
