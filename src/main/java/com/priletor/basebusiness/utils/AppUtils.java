package com.priletor.basebusiness.utils;

/**
 * The app information helpers of {@link com.priletor.basebusiness.util.AppUtils}, under this package.
 */
public class AppUtils extends com.priletor.basebusiness.util.AppUtils {
}
