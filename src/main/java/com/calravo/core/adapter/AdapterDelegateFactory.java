/*
 * Builds an AdapterDelegate from a fully qualified class name by reflection; any failure is logged
 * and then surfaces as a RuntimeException naming the class.
 */
package com.calravo.core.adapter;

import com.calravo.core.utils.log.LogUtils;

public class AdapterDelegateFactory {

    public static AdapterDelegate create(String className) {
        AdapterDelegate delegate = null;
        try {
            // Needs an accessible no-argument constructor; a class that does not implement
            // AdapterDelegate fails the cast here.
            delegate = (AdapterDelegate) Class.forName(className).newInstance();
        } catch (Exception e) {
            LogUtils.error("AdapterDelegateFactory ==> " + e.toString());
        }
        if (delegate == null) {
            throw new RuntimeException("new IAdapterDelegate Failed:" + className
                    + ", check you had a default constructor method.");
        }
        return delegate;
    }
}
