/*
 * Multi-type adapter: each item implements TypedItem, whose key is the class name of its delegate;
 * the delegate is created on first use, cached by key and indexed by view type, and then supplies
 * the view type, the item view and the binding.
 */
package com.calravo.core.adapter.recyclerview;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.calravo.core.adapter.AdapterDelegate;
import com.calravo.core.adapter.AdapterDelegateFactory;
import com.calravo.core.adapter.ViewHolder;
import com.calravo.core.adapter.TypedItem;

import java.util.Map;

/**
 * 多样式 Adapter
 */
public class BaseRVMultiAdapter<U> extends BaseRVAdapter {

    private Map<String, AdapterDelegate<TypedItem, U>> delegates = new ArrayMap<>();  //串：View 对象
    /**
     * Filled only by getDelegate, so a view type is known here only after getItemViewType or
     * bindItem met an item using it; two delegates with the same view type leave the later one
     * here.
     */
    private ArrayMap<Integer, AdapterDelegate<TypedItem, U>> delegatesByType = new ArrayMap<>(); //类型：View 对象
    private U data;

    /**
     * Only delegates created after this call receive the data; ones already cached keep what they
     * got.
     */
    public void setData(U data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        String delegateKey = ((TypedItem) getItem(position)).getDelegateKey();
        AdapterDelegate<TypedItem, U> delegate = getDelegate(delegateKey);
        return delegate.getViewType();
    }

    @Override
    public int getLayoutId2(int viewType) {
        return delegatesByType.get(viewType).getViewType();
    }

    @Override
    public View getItemView2(int viewType) {
        return delegatesByType.get(viewType).getItemView();
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        String delegateKey = ((TypedItem) getItem(position)).getDelegateKey();
        AdapterDelegate<TypedItem, U> delegate = getDelegate(delegateKey);
        delegate.bind(viewHolder, (TypedItem) getItems().get(position), position);
    }



    /**
     * Creates the delegate on a cache miss; an unknown class name throws from the factory.
     */
    protected AdapterDelegate<TypedItem, U> getDelegate(String key) {
        AdapterDelegate<TypedItem, U> delegate = delegates.get(key);
        if (delegate == null) {
            delegate = AdapterDelegateFactory.create(key);
            delegate.setData(data);
            delegatesByType.put(delegate.getViewType(), delegate);
            delegates.put(key, delegate);
        }
        return delegate;
    }
}
