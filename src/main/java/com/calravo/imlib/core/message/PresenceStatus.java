/*
 * Maps the integer presence codes 0 to 3 to named states and back.
 */
package com.calravo.imlib.core.message;

public enum PresenceStatus {
    OFFLINE(0),//下线
    ONLINE(1),//上线
    BUSY(2),//忙碌中
    LEAVE(3);//离开

    private int value;

    PresenceStatus(int status) {
        this.value = status;
    }

    public int getValue() {
        return value;
    }

    /**
     * A linear search over the four constants; an unknown code such as 7 falls back to OFFLINE
     * instead of failing.
     */
    public static PresenceStatus setValue(int value) {
        for (PresenceStatus presenceStatus : values()) {
            if (presenceStatus.getValue() == value) {
                return presenceStatus;
            }
        }
        return OFFLINE;
    }
}
