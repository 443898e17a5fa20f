package com.calravo.core.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder that keeps the context it was created with.
 */
public class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    private Context context;
    @SuppressWarnings("unused")
    private SparseArray<View> views = new SparseArray<View>();

    /**
     * Use the create methods below to get a newly created ViewHolder.
     *
     * @param itemView      the inflated view for this holder
     * @param activityFromV the context of the holder
     */
    public ViewHolder(View itemView, Context activityFromV) {
        super(itemView);
        context = activityFromV;
    }

    /**
     * Create a new ViewHolder using an XML layout resource.
     *
     * @param context the context
     * @param parent  the parent
     * @param layout  the layout ID in XML
     * @return a fully built ViewHolder object
     */
    public static ViewHolder createFromLayout(Context context, ViewGroup parent, int layout) {
        // Both arguments are checked up front so a bad call fails here rather than inside the
        // inflater.
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (parent == null) {
            throw new IllegalArgumentException("parent can't be null");
        }
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, which RecyclerView requires.
        final View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(itemView, context);
    }

    /**
     * Create a ViewHolder instance from an itemView built in code.
     *
     * @param itemView itemView
     * @return a ViewHolder instance.
     */
    public static ViewHolder createFromView(View itemView) {
        if (null == itemView) {
            throw new IllegalArgumentException("itemView can't be null");
        }
        // The context is taken from the view itself, since no separate context is passed.
        Context context = itemView.getContext();
        return new ViewHolder(itemView, context);
    }
}
