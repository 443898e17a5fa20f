/*
 * An immutable event that carries one action code from the media action sheet to its subscribers.
 */
package com.priletor.imgroupchat.groupchat.save;

/** The action picked on a media message: 1 forward, 2 save, 3 collect. */
public class MediaActionEvent {
    public static final int FORWARD = 1;
    public static final int SAVE = 2;
    public static final int COLLECT = 3;
    /**
     * Kept exactly as passed; the constructor does not check it against the three codes.
     */
    private final int type;

    public MediaActionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
