package com.priletor.imgroupchat.event;

/** Keys of the custom profile fields the group chat reads from IM user profiles. */
public class FriendshipEvent {
    /** The user's role in the business: "0" VIP, "1" leader, "2" GM. */
    public static final String ROLE_KEY = "Tag_Profile_Custom_Role";
    /** The tag shown under a member's name. */
    public static final String CUSTOM_TAG_KEY = "Tag_Profile_Custom_Tag";
    /** The same tag, as the member list reads it. */
    public static final String CUSTOM_INFO_KEY = CUSTOM_TAG_KEY;
}
