/*
 * Maps view-type integers to AdapterDelegates and routes each adapter step to one of them. A type
 * is chosen by asking delegates which one claims a position, a holder is created by the delegate
 * keyed by that type, and binding goes to the delegate keyed by the holder's recorded type. A
 * separate fallback delegate answers when no type matches. The WithOffset variants reserve the
 * header and footer types and shift positions past a header, so delegates index the underlying
 * data.
 */
package com.calravo.core.adapter.recyclerview.delegate;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.calravo.core.adapter.ViewHolder;

/**
 * 代理设计模式类.
 * <p>
 * 这个类是一个代理类,将adapter的实现完全交给这个类
 * </p>
 */
public class AdapterDelegatesManager<T extends Object> {

    /**
     * 存放代理所对应的对象
     */
    SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    /**
     * 兜底代理
     */
    private AdapterDelegate<T> fallbackDelegate;

    /**
     * 获取AdapterDelegate类型
     *
     * @param viewType 位置所对应的类型
     * @return 返回的类型
     */
    public AdapterDelegate<T> getDelegate(int viewType) {
        // Returns null when no delegate is keyed by viewType; the offset methods rely on this null
        // to tell whether a header or footer is registered.
        return delegates.get(viewType);
    }

    /**
     * 获取给定位置所对应的类型
     *
     * @param position 在Adapter所对应的位置
     * @return 类型
     */
    public int getItemViewType(@NonNull T items, int position) {
        // Null items throw before any delegate is asked, even when a fallback is set.
        if (items == null) {
            throw new NullPointerException("Items datasource is null!");
        }

        int delegatesCount = delegates.size();
        // SparseArrayCompat iterates in ascending key order, so when two delegates claim the same
        // position the one with the smaller view type wins.
        for (int i = 0; i < delegatesCount; i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);

            if (delegate.isForViewType(items, position)) {
                return delegate.getViewType();
            }
        }

        // Reached only when no registered delegate claims the position.
        if (fallbackDelegate != null) {
            return fallbackDelegate.getViewType();

        }
        throw new IllegalArgumentException(
                "No AdapterDelegate added that matches position=" + position + " in data source");

    }


    /**
     * 获取有偏移量的View所对应的类型
     * 首部代理的类型为 Integer.MIN_VALUE, 尾部代理的类型为 -2147483647
     *
     * @param items    朱要数据
     * @param position 位置
     * @param so       条目总数
     * @return 类型
     */
    public int getItemViewTypeWithOffset(@NonNull T items, int position, int so) {

        if (items == null) {
            throw new NullPointerException("Items datasource is null!");
        }

        int delegatesCount = delegates.size();
        // Header and footer are decided by position alone, before any delegate's isForViewType is
        // asked; e.g. with so = 5 and both registered, position 0 is the header and position 4 the
        // footer.
        if (position == 0 && getDelegate(Integer.MIN_VALUE) != null) {
            return Integer.MIN_VALUE;
        } else if (position == so - 1 && getDelegate(-2147483647) != null) {
            return -2147483647;
        } else {
            for (int i = 0; i < delegatesCount; i++) {
                AdapterDelegate<T> delegate = delegates.valueAt(i);

                // Delegates extending FallbackDelegate never win a position by isForViewType in
                // this method.
                if (delegate instanceof FallbackDelegate) {
                    continue;
                }

                // Shifts the adapter position back past the header so delegates see an index into
                // items; e.g. with header and footer registered and three items, so = 5 and
                // position 2 is passed as 1. With only a footer, or neither, the position is
                // passed unchanged.
                int dispatchPosition = position;
                if (getDelegate(Integer.MIN_VALUE) != null && getDelegate(-2147483647) != null) {
                    if (position == so - 1) {
                        dispatchPosition = position - 2;
                    } else {
                        dispatchPosition = position - 1;
                    }
                } else if (getDelegate(Integer.MIN_VALUE) != null && getDelegate(-2147483647) == null) {
                    dispatchPosition = position - 1;
                }
                if (delegate.isForViewType(items, dispatchPosition)) {
                    return delegate.getViewType();
                }
            }

            // 当items不为空, 但前面类型都未匹配时，将假定使用FallbackAdapterDelegate（如果设置了）

            if (fallbackDelegate != null) {
                // Used when items are present but no delegate matched, before giving up with an
                // exception.
                return fallbackDelegate.getViewType();
            }

            throw new IllegalArgumentException(
                    "No AdapterDelegate added that matches position=" + position + " in data source");
        }

    }

    /**
     * 创建ViewHolder,对viewType和和ViewGroup进行绑定
     *
     * @param parent   ViewGroup
     * @param viewType 获取的类型
     * @return ViewHolder
     */
    @NonNull
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Looks up the delegate by the type returned earlier from getItemViewType; an unknown type
        // uses the fallback before failing.
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            if (fallbackDelegate != null) {
                // 未找到对应代理时使用兜底代理
                delegate = fallbackDelegate;
            } else {
                throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
            }
        }

        ViewHolder vh = delegate.onCreateViewHolder(parent);
        // A delegate that returns null despite its @NonNull contract is reported here, naming the
        // delegate and the type.
        if (vh == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType =" +
                    viewType + " is null!");
        }

        return vh;
    }

    /**
     * 进行ViewHolder的绑定,同时有偏移量
     *
     * @param items    数据
     * @param position 在Adapter中的位置
     * @param holder   ViewHolder
     * @param so       条目总数
     */
    public void bindViewHolderWithOffset(@NonNull T items, int position, @NonNull ViewHolder holder, int so) {

        // The delegate is chosen by the type recorded on the holder at creation, not by matching
        // the position again, so binding reaches the delegate keyed by that type.
        AdapterDelegate<T> delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            if (fallbackDelegate != null) {
                delegate = fallbackDelegate;
            } else {
                throw new NullPointerException("No AdapterDelegate added for ViewType " + holder.getItemViewType());
            }
        }
        // Same shift as in getItemViewTypeWithOffset: with a header, position 0 is passed as -1,
        // and list rows are passed their index in items.
        int dispatchPosition = position;
        if (getDelegate(Integer.MIN_VALUE) != null && getDelegate(-2147483647) != null) {
            if (position == so - 1) {
                dispatchPosition = position - 2;
            } else {
                dispatchPosition = position - 1;
            }
        } else if (getDelegate(Integer.MIN_VALUE) != null && getDelegate(-2147483647) == null) {
            dispatchPosition = position - 1;
        }
        delegate.onBindViewHolder(items, dispatchPosition, holder);
    }

    /**
     * 进行ViewHolder的绑定
     *
     * @param items    数据
     * @param position 在Adapter中的位置
     * @param holder   ViewHolder
     */
    public void bindViewHolder(@NonNull T items, int position, @NonNull ViewHolder holder) {

        // Passes the position unchanged, so the delegate treats the adapter position as the index
        // into items.
        AdapterDelegate<T> delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            if (fallbackDelegate != null) {
                // 未找到对应代理时使用兜底代理
                delegate = fallbackDelegate;
            } else {
                throw new NullPointerException("No AdapterDelegate added for ViewType " + holder.getItemViewType());
            }
        }
        delegate.onBindViewHolder(items, position, holder);
    }
}
