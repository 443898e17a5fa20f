package com.calravo.core.utils.collections;

/**
 * 与 {@link com.calravo.core.utils.collection.CollectionUtils} 相同, 供按此包名引用的调用者使用
 */
public class CollectionUtils extends com.calravo.core.utils.collection.CollectionUtils {
}
