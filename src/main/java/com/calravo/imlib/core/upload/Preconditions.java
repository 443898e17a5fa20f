/*
 * Throws NullPointerException with the message text when the reference is null, and otherwise
 * returns it.
 */
package com.calravo.imlib.core.upload;

import android.support.annotation.Nullable;

final class Preconditions {

    static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
