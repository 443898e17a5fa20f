/*
 * Collection checks that accept null; both ListUtils classes inherit isEmpty from here.
 */
package com.priletor.core.network.okhttp.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * True for null or empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
