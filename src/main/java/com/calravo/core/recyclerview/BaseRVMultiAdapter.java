/*
 * Adapter for several view types. Each item supplies a string key, a registry turns it into an int
 * viewType, and that key is also the class name from which one AdapterDelegate per viewType is
 * built and cached. Layout lookup, view creation and binding are all forwarded to that delegate,
 * so every key must name a delegate class with a no-argument constructor.
 */
package com.calravo.core.recyclerview;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 面向多视图类型的适配器，以Key标注对应Item，
 * 对应的Item的viewType由ViewTypeRegistry为Key分配.
 *
 * @param <T> 实现Key的实体抽象类
 * @param <U> payload
 */
public class BaseRVMultiAdapter<T extends ViewTypeKeyed, U> extends BaseRVAdapter {
    /**
     * One delegate per viewType, created on first request and reused for every holder of that
     * type.
     */
    private ArrayMap<Integer, AdapterDelegate<T, U>> delegates = new ArrayMap<>();
    private ViewTypeRegistry typeRegistry;
    private U payload;

    public void setPayload(U payload) {
        this.payload = payload;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return getDelegate(viewType).getLayoutId();
    }

    @Override
    public View getItemView(int viewType) {
        return getDelegate(viewType).getItemView();
    }

    /**
     * call getDelegate();
     *
     * @param holder   holder view
     * @param position position
     */
    public void bindItem(ViewHolder holder, int position) {
        // getItemViewType is asked again here, registering the key if needed, so binding finds the
        // same delegate that created the holder.
        getDelegate(getItemViewType(position)).bindItem(holder, (T) getItems().get(position), position);
    }

    protected AdapterDelegate<T, U> getDelegate(int viewType) {
        AdapterDelegate<T, U> adapterDelegate = delegates.get(viewType);
        // Payload and context are handed over only here, at creation. A setPayload call after a
        // delegate is cached does not reach it.
        if (null == adapterDelegate) {
            adapterDelegate = AdapterDelegateFactory.createDelegate(getTypeRegistry().getTypeKey(viewType));
            adapterDelegate.setPayload(payload);
            adapterDelegate.onAttach(context);
            delegates.put(viewType, adapterDelegate);
        }

        return adapterDelegate;
    }

    @Override
    public int getItemViewType(int position) {
        // Items must implement ViewTypeKeyed. Keys get ids in first-seen order: the first key met
        // gets 0, a second distinct key gets 1, and the first key again returns 0.
        String type = ((ViewTypeKeyed) getItem(position)).getViewTypeKey();
        return getTypeRegistry().getTypeId(type);
    }

    public ViewTypeRegistry getTypeRegistry() {
        // Created lazily through createTypeRegistry so a subclass can supply its own. The same
        // instance must serve getItemViewType and getDelegate so an id maps back to the key it
        // came from.
        if (null == typeRegistry) {
            typeRegistry = createTypeRegistry();
        }
        return typeRegistry;
    }

    protected ViewTypeRegistry createTypeRegistry() {
        return new HashViewTypeRegistry();
    }

}
