package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupMemberInfo: a snapshot of one member of a group. */
public class TIMGroupMemberInfo {
    private final String user;
    private final TIMGroupMemberRoleType role;
    private final String nameCard;
    private final long silenceSeconds;

    public TIMGroupMemberInfo(IMStandIn.Member member) {
        this.user = member.user;
        this.role = member.role;
        this.nameCard = member.nameCard;
        this.silenceSeconds = member.silenceUntil;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** The time (seconds since the epoch) the member is muted until; 0 when not muted. */
    public long getSilenceSeconds() {
        return silenceSeconds;
    }
}
