/*
 * Single callback taking the new PresenceStatus of a user.
 */
package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.message.PresenceStatus;

//user online status changed
public interface PresenceListener {
    void onPresenceChanged(PresenceStatus presenceStatus);
}
