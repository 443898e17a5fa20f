/*
 * Forwards each RecyclerView adapter callback to one AdapterDelegatesManager. View types come from
 * asking the manager which delegate claims a position, and holders are created by the delegate
 * keyed by that type. Binding hands the delegate the shared items object with the unshifted
 * position. Subclasses set items and supply the item count.
 */
package com.calravo.core.adapter.recyclerview.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calravo.core.adapter.ViewHolder;

/**
 * RecycleView 的基础横理器.
 *
 * <p>
 * 这个类是delegates横理器,在RecycleView中使用这个类,需要声明继承于这个类的适
 * 配器
 * </p>
 */
public abstract class AbsDelegationAdapter<T extends Object> extends RecyclerView.Adapter {

    /**
     * Created lazily by getDelegationManager and reused after that.
     */
    private AdapterDelegatesManager<T> delegationManager;

    protected T items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because holders returned from onCreateViewHolder come from the manager as
        // the project's ViewHolder type.
        bindViewHolder((com.calravo.core.adapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 获取代理横理器
     *
     * @return 代理横理器
     */
    public AdapterDelegatesManager<T> getDelegationManager() {
        if (delegationManager == null) {
            delegationManager = new AdapterDelegatesManager<>();
        }
        return delegationManager;
    }

    /**
     * 对RecylerView中的代理进行创建
     *
     * @param parent   根
     * @param viewType View的类型
     * @return 返回的ViewHolder
     */
    public com.calravo.core.adapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Reads the field directly, so getDelegationManager must have created the manager before
        // RecyclerView asks for a holder.
        return delegationManager.createViewHolder(parent, viewType);
    }

    /**
     * 绑定View对机器
     *
     * @param holder   创建后的ViewHolder
     * @param position 显示的位置
     */
    public void bindViewHolder(com.calravo.core.adapter.ViewHolder holder, int position) {
        delegationManager.bindViewHolder(items, position, holder);
    }

    /**
     * 获取View的类型
     *
     * @param position 在Adapter所对应的位置
     * @return View的类型
     */
    @Override
    public int getItemViewType(int position) {
        return delegationManager.getItemViewType(items, position);
    }
}
