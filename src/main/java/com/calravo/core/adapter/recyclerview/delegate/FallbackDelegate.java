package com.calravo.core.adapter.recyclerview.delegate;

/**
 * 兜底的AdapterDelegate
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
 * 带有首尾偏移量的类型匹配会跳过这个类型的代理
 */
public abstract class FallbackDelegate<T extends Object> extends AbstractAdapterDelegate<T> implements AdapterDelegate<T> {
}
