/*
 * Creates instances reflectively; the class needs an accessible no-argument constructor.
 */
package com.calravo.imlib.core.factory;

public abstract class BaseFactory {

    public static <T> T newInstance(Class<T> tClass) throws IllegalAccessException, InstantiationException {
        return tClass.newInstance();
    }
}
