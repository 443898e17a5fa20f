/*
 * An immutable friend entry that ContactManager builds from a profile; the constructor is
 * package-private.
 */
package com.priletor.imgroupchat.conversation.manager;

import com.tencent.imsdk.TIMUserProfile;

/** A friend of the IM user: identifier and the name to show (nickname, else identifier). */
public class Contact {
    private final String identifier;
    private final String name;

    Contact(TIMUserProfile profile) {
        this.identifier = profile.getIdentifier();
        // A nickname that is null or only whitespace falls back to the identifier, so "  " becomes
        // the identifier. Any other nickname is kept untrimmed.
        this.name = profile.getNickName() == null || profile.getNickName().trim().isEmpty()
                ? profile.getIdentifier() : profile.getNickName();
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
