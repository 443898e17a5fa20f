/*
 * A stateless singleton that answers every question from the SDK's group cache through cached().
 * Each getter falls back to a fixed answer when the group or its self info is not cached.
 * getMemberRole and getGroupRole simply return getSelfRole, and isShowMemberCount decides from
 * that role.
 */
package com.priletor.imgroupchat.conversation.manager;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupAssistant;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.Collections;
import java.util.List;

/**
 * What the IM SDK's group cache knows about a group of the IM user: its name, the user's role in it
 * and how its messages notify; groups the user is not in answer "" / NotMember / ReceiveAndNotify.
 */
public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    private TIMGroupCacheInfo cached(String groupId) {
        // Asks about exactly one group. An empty answer becomes null, and every caller maps null
        // to its fallback value.
        List<TIMGroupCacheInfo> groups = TIMGroupAssistant.getInstance().getGroups(Collections.singletonList(groupId));
        return groups.isEmpty() ? null : groups.get(0);
    }

    public String getGroupName(String groupId) {
        TIMGroupCacheInfo info = cached(groupId);
        // A missing cache entry and a missing group info both give "". IMMsgCSFragment then shows
        // the group id instead.
        return info == null || info.getGroupInfo() == null ? "" : info.getGroupInfo().getGroupName();
    }

    /** The IM user's role in the group. */
    public TIMGroupMemberRoleType getSelfRole(String groupId) {
        TIMGroupCacheInfo info = cached(groupId);
        // A group without self info counts as NotMember.
        return info == null || info.getSelfInfo() == null ? TIMGroupMemberRoleType.NotMember : info.getSelfInfo().getRole();
    }

    public TIMGroupMemberRoleType getMemberRole(String groupId) {
        // Same answer as getSelfRole; there is no separate lookup.
        return getSelfRole(groupId);
    }

    public TIMGroupMemberRoleType getGroupRole(String groupId) {
        return getSelfRole(groupId);
    }

    public TIMGroupReceiveMessageOpt getNotifyType(String groupId) {
        TIMGroupCacheInfo info = cached(groupId);
        // When the cache has nothing, ReceiveAndNotify is reported as if the user had picked it.
        return info == null || info.getSelfInfo() == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify
                : info.getSelfInfo().getRecvMsgOption();
    }

    /** The member count is shown to the group's owner and admins. */
    public boolean isShowMemberCount(String groupId) {
        TIMGroupMemberRoleType role = getSelfRole(groupId);
        // Owner or Admin gives true. Every other role gives false, including NotMember for a group
        // not in the cache.
        return role == TIMGroupMemberRoleType.Owner || role == TIMGroupMemberRoleType.Admin;
    }
}
