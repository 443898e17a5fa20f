package com.calravo.core;

/**
 * The Class AppPackages.
 */
public final class AppPackages {

    /**
     * The names.
     */
    public static final String[] names = new String[]{
            "com.calravo.purchase",
            "com.culiukeji.huanletao",
            "com.calravo.qqpurchase",
            "com.calravo.look"
    };
}
