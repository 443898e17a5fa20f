package com.priletor.core.network.okhttp.util;

/**
 * The same as network.okhttp.utils.ListUtils, for callers importing it from this package.
 */
public class ListUtils extends com.priletor.core.network.okhttp.utils.ListUtils {
}
