/*
 * Common contract that lets the contact list show groups and users alike: avatar, name, id, role
 * badge and opening a chat on click.
 */
package com.priletor.imgroupchat.contact.model;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;

public abstract class FriendShipBaseBean implements Serializable {
    private static final long serialVersionUID = 9093125980226401767L;

    public abstract int friendType();
    public abstract int getAvatarRes();
    public abstract String getAvatarUrl();
    public abstract String getName();
    public abstract String getIdentify();
    /**
     * Implementations return a drawable id, or -1 for no badge.
     */
    public abstract int getRole();//roleRes
    public abstract void onClick(Context context, Uri defaultAvatarUri);

}
