/*
 * Wraps an inner adapter and adds an optional header at position 0 and an optional footer at the
 * last position. When a header is present, outer positions are shifted down by one before they
 * reach the inner adapter. The reserved view types -1 and -2 mark header and footer. For every
 * other position, holder creation and binding go to the inner adapter, and the attach, detach and
 * recycle callbacks are forwarded to it for every holder.
 */
package com.calravo.core.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 添加Header & Footer的适配器
 */
public class HeaderFooterRVAdapter<T> extends BaseRVAdapter {
    /**
     * When set, it takes position 0, serves as the header holder's item view and shifts every
     * inner position by one.
     */
    private LinearLayout headerView;
    /**
     * When set, it takes the last position, after all inner rows.
     */
    private LinearLayout footerView;
    /**
     * Several methods call this without a null check, so it has to be set before inner rows are
     * laid out.
     */
    private BaseRVAdapter innerAdapter;

    public void setInnerAdapter(BaseRVAdapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public void setHeaderView(LinearLayout headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(LinearLayout footerView) {
        this.footerView = footerView;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ViewHolder) holder, position);
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.notifyViewAttached((ViewHolder) holder);
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.notifyViewDetached((ViewHolder) holder);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.notifyViewRecycled((ViewHolder) holder);
    }

    public boolean hasInnerAdapter() {
        return this.innerAdapter != null;
    }

    public BaseRVAdapter getInnerAdapter() {
        return this.innerAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (this.hasInnerAdapter()) {
            this.getInnerAdapter().onAttachedToRecyclerView(recyclerView);
        }

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (this.hasInnerAdapter()) {
            this.getInnerAdapter().onDetachedFromRecyclerView(recyclerView);
        }

    }

    /**
     * Hooks for subclasses, empty by default, run when the header or footer holder is bound.
     */
    protected void onBindHeader(ViewHolder holder) {
    }

    protected void onBindFooter(ViewHolder holder) {
    }

    public void notifyViewAttached(ViewHolder holder) {
        if (this.hasInnerAdapter()) {
            this.getInnerAdapter().onViewAttachedToWindow(holder);
        }

    }

    public void notifyViewDetached(ViewHolder holder) {
        if (this.hasInnerAdapter()) {
            this.getInnerAdapter().onViewDetachedFromWindow(holder);
        }

    }

    public void notifyViewRecycled(ViewHolder holder) {
        if (this.hasInnerAdapter()) {
            this.getInnerAdapter().onViewRecycled(holder);
        }

    }

    /**
     * Only the inner adapter's flag changes. super is not called, so this adapter's own
     * hasStableIds stays as it was.
     */
    public void setHasStableIds(boolean hasStableIds) {
        if (this.hasInnerAdapter()) {
            this.getInnerAdapter().setHasStableIds(hasStableIds);
        }

    }

    @Override
    public int getItemCount() {
        // Example: 3 inner items with both header and footer gives 5 rows, with the header at 0,
        // inner items at 1 to 3 and the footer at 4. With only one of the two it gives 4.
        if (this.headerView != null && this.footerView != null) {
            return this.hasInnerAdapter() ? this.getInnerAdapter().getItemCount() + 2 : 2;
        } else if (this.headerView == null && this.footerView == null) {
            return this.hasInnerAdapter() ? this.getInnerAdapter().getItemCount() : 0;
        } else {
            return this.hasInnerAdapter() ? this.getInnerAdapter().getItemCount() + 1 : 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return this.getInnerAdapter().getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Inner view types must avoid -1 and -2. With header, footer and 5 rows, position 0 gives
        // -1, position 4 gives -2, and position 2 asks the inner adapter about position 1.
        return position == 0 && this.headerView != null ? -1 : (position == this.getItemCount() - 1 && this.footerView != null ? -2 :
                (this.headerView == null ? this.getInnerAdapter().getItemViewType(position) : this.getInnerAdapter().getItemViewType(position - 1)));
    }

    @Override
    public int getLayoutId(int viewType) {
        // Returning -1 for header and footer makes createItemViewHolder skip the layout and use
        // getItemView, which returns the stored LinearLayout.
        return viewType != -1 && viewType != -2 ? getInnerAdapter().getLayoutId(viewType) : -1;
    }

    @Override
    public View getItemView(int viewType) {
        return viewType == -1 ? this.headerView : (viewType == -2 ? this.footerView : this.getInnerAdapter().getItemView(viewType));
    }

    /**
     * call onBindHeader(), onBindFooter() or the inner adapter's onBindViewHolder();
     *
     * @param holder   holder
     * @param position position
     */
    public void bindItem(ViewHolder holder, int position) {
        // Checks run in the same order as in getItemViewType, so each holder is bound the way its
        // type was chosen. Inner rows go through the inner onBindViewHolder, so the inner
        // adapter's own routing applies.
        if (position == 0 && this.headerView != null) {
            this.onBindHeader(holder);
        } else if (position == this.getItemCount() - 1 && this.footerView != null) {
            this.onBindFooter(holder);
        } else if (this.headerView == null) {
            this.getInnerAdapter().onBindViewHolder(holder, position);
        } else {
            this.getInnerAdapter().onBindViewHolder(holder, position - 1);
        }

    }
}
