package com.calravo.core.adapter.recyclerview.delegate;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.calravo.core.adapter.ViewHolder;

/**
 * 列表条目的代理接口
 *
 * <p>AdapterDelegate的使用只需继承这个AdapterDelegate,根据需要继承于不同的类
 *
 * 例如:继承于FallbackDelegate
 * <pre>
 *     {@code
 *          public class tempDelegate extends FallbackDelegate<ArrayList<Object>> {
 *          .......
 *
 *    }
 * </pre>
 * </p>
 */
public interface AdapterDelegate<T extends Object> {

    /**
     * 判断位置对应的类型
     *
     * @param items    数据
     * @param position 位置
     * @return 类型
     */
    boolean isForViewType(@NonNull T items, int position);

    /**
     * 对创建对象进行绑定
     *
     * @param parent ViewGroup
     * @return 绑定ViewHolder
     */
    @NonNull
    ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * 与View进行绑定
     *
     * @param items    数据
     * @param position 在Adapter中的位置
     * @param holder   传入的view的holder
     */
    void onBindViewHolder(@NonNull T items, int position, @NonNull ViewHolder holder);

    /**
     * 获取View的类型
     *
     * @return 返回的类型
     */
    int getViewType();
}
