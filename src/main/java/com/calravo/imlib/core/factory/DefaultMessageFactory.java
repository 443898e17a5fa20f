/*
 * Declares only a MessageType enum of four kinds, adding nothing else to BaseFactory.
 */
package com.calravo.imlib.core.factory;

public class DefaultMessageFactory extends BaseFactory {

    public enum MessageType {
        HEART_BEAT,
        TEXT,
        IMAGE,
        CMD;
    }
}
