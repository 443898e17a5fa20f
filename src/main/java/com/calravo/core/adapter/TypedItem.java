package com.calravo.core.adapter;

/**
 * Item delegate key.
 */
public interface TypedItem {

    /**
     * Must be a fully qualified class name, since it is passed straight to Class.forName.
     */
    public String getDelegateKey();
}
