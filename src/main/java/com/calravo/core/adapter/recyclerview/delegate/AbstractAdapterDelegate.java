package com.calravo.core.adapter.recyclerview.delegate;

/**
 * AdapterDelegate 的抽象基类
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
public abstract class AbstractAdapterDelegate<T extends Object> implements AdapterDelegate<T> {

}
