/*
 * Holder that caches child views by id in a SparseArray, so bind code can look up a row's children
 * on every bind without calling findViewById each time. The text and visibility helpers all go
 * through getView.
 */
package com.priletor.core.widget.recyclerview;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder that finds the views of its row by id and keeps them for the next bind.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The view with this id in the row, or null if there is none.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is cached as null, which get cannot tell from absent, so the search
            // runs again on every call for that id.
            views.put(viewId, view);
        }
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        // An id missing from the row gives null here, so setText throws NullPointerException.
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextRes(@IdRes int viewId, @StringRes int textRes) {
        TextView view = getView(viewId);
        view.setText(textRes);
    }

    public void setViewText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public void setVisible(@IdRes int viewId) {
        getView(viewId).setVisibility(View.VISIBLE);
    }

    public void showView(@IdRes int viewId) {
        setVisible(viewId);
    }

    public void setGone(@IdRes int viewId) {
        // GONE collapses the view out of the row's layout, unlike INVISIBLE.
        getView(viewId).setVisibility(View.GONE);
    }
}
