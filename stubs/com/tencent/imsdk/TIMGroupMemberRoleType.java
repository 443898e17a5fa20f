package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupMemberRoleType, with the SDK's role values. */
public enum TIMGroupMemberRoleType {
    NotMember(0), Normal(200), Admin(300), Owner(400);

    private final long value;

    TIMGroupMemberRoleType(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
