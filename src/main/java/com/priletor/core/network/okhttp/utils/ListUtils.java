package com.priletor.core.network.okhttp.utils;

/**
 * isEmpty is CollectionUtils.isEmpty.
 */
public class ListUtils extends CollectionUtils {
}
