/*
 * Builds an AdapterDelegate by reflection from a fully qualified class name and turns any failure
 * into an unchecked exception.
 */
package com.calravo.core.recyclerview;

import com.calravo.core.utils.log.LogUtils;

public class AdapterDelegateFactory {
    public static AdapterDelegate createDelegate(String clazz) {
        AdapterDelegate delegate = null;
        try {
            // Needs a public no-argument constructor. An unknown class, a null name, a class that
            // is not an AdapterDelegate or a throwing constructor all end up in the catch, with
            // delegate still null.
            delegate = (AdapterDelegate) Class.forName(clazz).newInstance();
        } catch (Exception e) {
            LogUtils.error("AdapterDelegateFactory ==> " + e.toString());
        }

        // Null here only after a failure, so callers get either a fresh instance or a
        // RuntimeException, never null.
        if (null == delegate) {
            throw new RuntimeException("new IAdapterDelegate Failed:" + clazz
                    + ", check you had a default constructor method.");
        }
        return delegate;
    }
}
