/*
 * Multi-type adapter in which each row's path runs item, then type index, then delegate.
 * getItemViewType turns the class name the item reports into an index into viewTypes; getDelegate
 * turns that index into a delegate created by reflection and cached in delegates. Row creation
 * (getItemView or getLayoutId) and binding (convert) both go through that cached delegate.
 */
package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器：每个 item 的 getViewType 给出绘制它的 ItemViewDelegate 的类名。
 * View types are numbered in the order the class names are first seen; each delegate is created
 * once per view type and gets the context and the presenter.
 *
 * @param <T> item
 * @param <P> presenter handed to the delegates
 */
public class BaseRVMultiAdapter<T extends ItemData, P> extends BaseRVAdapter<T> {

    /**
     * The list index is the view type number; entries are only appended, so a number, once given
     * out, keeps its class name for the adapter's life.
     */
    private final List<String> viewTypes = new ArrayList<>();
    private final SparseArray<ItemViewDelegate<T, P>> delegates = new SparseArray<>();
    private P presenter;

    public BaseRVMultiAdapter(Context context, List<T> data) {
        super(context, data);
    }

    /**
     * Also reaches delegates already created.
     */
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        for (int i = 0; i < delegates.size(); i++) {
            delegates.valueAt(i).setPresenter(presenter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        String type = getItem(position).getViewType();
        // Example: items naming A, B, A at positions 0, 1, 2 get types 0, 1, 0; a later item
        // naming C adds C at the end and gets 2.
        int index = viewTypes.indexOf(type);
        if (index < 0) {
            viewTypes.add(type);
            index = viewTypes.size() - 1;
        }
        return index;
    }

    @Override
    public int getLayoutId(int viewType) {
        return getDelegate(viewType).getLayoutId();
    }

    @Override
    public View getItemView(int viewType) {
        return getDelegate(viewType).getItemView();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item; the cast holds because
        // BaseRVAdapter.onCreateViewHolder, which this class does not override, only ever builds
        // the package ViewHolder.
        getDelegate(getItemViewType(position)).convert((ViewHolder) holder, getItem(position), position);
    }

    protected ItemViewDelegate<T, P> getDelegate(int viewType) {
        ItemViewDelegate<T, P> delegate = delegates.get(viewType);
        if (delegate == null) {
            // viewType must already be in viewTypes, which holds because RecyclerView asks
            // getItemViewType before it creates a holder of that type.
            String className = viewTypes.get(viewType);
            try {
                // The cast sits inside the try, so a class that cannot be found, has no usable
                // constructor or is not an ItemViewDelegate all end in the same
                // IllegalStateException.
                delegate = (ItemViewDelegate<T, P>) Class.forName(className).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create item delegate " + className
                        + ", it needs a public no-argument constructor", e);
            }
            // The delegate gets the presenter current at creation; later changes reach it through
            // setPresenter.
            delegate.attach(context, presenter);
            delegates.put(viewType, delegate);
        }
        return delegate;
    }
}
