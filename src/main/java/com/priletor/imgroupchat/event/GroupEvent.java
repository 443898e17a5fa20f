/*
 * A singleton Observable for group changes. Observers receive a NotifyCmd and branch on its type.
 * The only sender here is onGroupUpdate, which always sends UPDATE with the group's cache info.
 */
package com.priletor.imgroupchat.event;

import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.Observable;

/** Tells observers that a group changed; the argument is a {@link NotifyCmd}. */
public class GroupEvent extends Observable {
    private static final GroupEvent INSTANCE = new GroupEvent();

    public enum NotifyType {
        REFRESH, ADD, DEL, UPDATE
    }

    public static class NotifyCmd {
        public final NotifyType type;
        /**
         * Untyped payload; for UPDATE it is a TIMGroupCacheInfo, which observers must cast.
         */
        public final Object data;

        /**
         * Package-private, so only code in this package can create commands.
         */
        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return INSTANCE;
    }

    /** A group's details changed. */
    public void onGroupUpdate(TIMGroupCacheInfo info) {
        // Marks the change first, so the notification is actually delivered to observers.
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.UPDATE, info));
    }
}
