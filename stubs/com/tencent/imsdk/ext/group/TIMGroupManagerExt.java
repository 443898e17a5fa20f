package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK 3.x TIMGroupManagerExt (group_ext): group lists, details and members of
 * the in-process service, and member changes (role, mute) with the SDK's permission rules: only the
 * owner sets roles; the owner mutes admins and members, an admin mutes members; the owner and admins
 * change the group's name, face and mute-all. Each change is told to the group as a group tips message.
 * The receive option of a group is the logged-in member's own setting.
 */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    /** What to change on one member. */
    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        TIMGroupMemberRoleType roleType;
        Long silence;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setRoleType(TIMGroupMemberRoleType roleType) {
            this.roleType = roleType;
            return this;
        }

        /** Mutes the member for this many seconds from now; 0 lifts the mute. */
        public ModifyMemberInfoParam setSilence(long seconds) {
            this.silence = seconds;
            return this;
        }
    }

    /** What to change on a group: its name, face URL or mute-all; fields left unset stay. */
    public static class ModifyGroupInfoParam {
        final String groupId;
        String groupName;
        String faceUrl;
        Boolean silenceAll;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public ModifyGroupInfoParam setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public ModifyGroupInfoParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }

        public ModifyGroupInfoParam setSilenceAll(boolean silenceAll) {
            this.silenceAll = silenceAll;
            return this;
        }
    }

    /** The groups the logged-in user belongs to. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        IMStandIn im = IMStandIn.get();
        if (!im.isLoggedIn()) {
            im.postError(callBack, IMStandIn.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        synchronized (im) {
            for (IMStandIn.Group g : im.groups.values()) {
                if (g.members.containsKey(im.getLoginUser())) {
                    list.add(new TIMGroupBaseInfo(g));
                }
            }
        }
        im.postValue(callBack, list);
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        IMStandIn im = IMStandIn.get();
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        synchronized (im) {
            for (String id : groupIds) {
                IMStandIn.Group g = im.group(id);
                if (g == null) {
                    im.postError(callBack, IMStandIn.ERR_GROUP_NOT_FOUND, "group not found: " + id);
                    return;
                }
                list.add(new TIMGroupDetailInfo(g));
            }
        }
        im.postValue(callBack, list);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        IMStandIn im = IMStandIn.get();
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        synchronized (im) {
            IMStandIn.Group g = im.group(groupId);
            if (g == null) {
                im.postError(callBack, IMStandIn.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (IMStandIn.Member m : g.members.values()) {
                list.add(new TIMGroupMemberInfo(m));
            }
        }
        im.postValue(callBack, list);
    }

    public void getGroupMembersInfo(String groupId, List<String> identifiers,
                                    TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        IMStandIn im = IMStandIn.get();
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        synchronized (im) {
            IMStandIn.Group g = im.group(groupId);
            if (g == null) {
                im.postError(callBack, IMStandIn.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (String id : identifiers) {
                if (g.members.containsKey(id)) {
                    list.add(new TIMGroupMemberInfo(g.members.get(id)));
                }
            }
        }
        im.postValue(callBack, list);
    }

    /**
     * One page of the members with the role, in join order: {@code count} members (the callers page with
     * it) starting at {@code nextSeq}; the result's next seq is 0 when no member is left.
     */
    public void getGroupMembersByFilter(String groupId, long count, TIMGroupMemberRoleFilter filter,
                                        List<String> custom, long nextSeq,
                                        TIMValueCallBack<TIMGroupMemberSucc> callBack) {
        IMStandIn im = IMStandIn.get();
        List<TIMGroupMemberInfo> page = new ArrayList<>();
        long next = 0;
        synchronized (im) {
            IMStandIn.Group g = im.group(groupId);
            if (g == null) {
                im.postError(callBack, IMStandIn.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            List<IMStandIn.Member> matching = new ArrayList<>();
            for (IMStandIn.Member m : g.members.values()) {
                if (filter == TIMGroupMemberRoleFilter.All || filter.name().equals(m.role.name())) {
                    matching.add(m);
                }
            }
            int from = (int) Math.min(nextSeq, matching.size());
            int to = (int) Math.min(matching.size(), from + Math.max(1, count));
            for (IMStandIn.Member m : matching.subList(from, to)) {
                page.add(new TIMGroupMemberInfo(m));
            }
            next = to < matching.size() ? to : 0;
        }
        im.postValue(callBack, new TIMGroupMemberSucc(next, page));
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callBack) {
        IMStandIn im = IMStandIn.get();
        TIMMessage tips;
        String self;
        synchronized (im) {
            self = im.getLoginUser();
            IMStandIn.Group g = im.group(param.groupId);
            if (g == null) {
                im.postError(callBack, IMStandIn.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            IMStandIn.Member me = g.members.get(self);
            IMStandIn.Member target = g.members.get(param.identifier);
            if (me == null || target == null) {
                im.postError(callBack, IMStandIn.ERR_NOT_GROUP_MEMBER, "not a group member");
                return;
            }
            boolean roleChange = param.roleType != null;
            if (roleChange && (me.role != TIMGroupMemberRoleType.Owner || target == me
                    || param.roleType == TIMGroupMemberRoleType.Owner)) {
                im.postError(callBack, IMStandIn.ERR_NO_PERMISSION, "no permission");
                return;
            }
            if (param.silence != null && !(me.role == TIMGroupMemberRoleType.Owner && target != me
                    || me.role == TIMGroupMemberRoleType.Admin && target.role == TIMGroupMemberRoleType.Normal)) {
                im.postError(callBack, IMStandIn.ERR_NO_PERMISSION, "no permission");
                return;
            }
            TIMGroupTipsType type = TIMGroupTipsType.ModifyMemberInfo;
            if (roleChange) {
                type = param.roleType == TIMGroupMemberRoleType.Admin ? TIMGroupTipsType.SetAdmin
                        : TIMGroupTipsType.CancelAdmin;
                target.role = param.roleType;
            }
            if (param.silence != null) {
                target.silenceUntil = param.silence == 0 ? 0 : System.currentTimeMillis() / 1000 + param.silence;
            }
            tips = new TIMMessage();
            tips.addElement(TIMGroupTipsElem.standInOf(type, self, g.name,
                    Collections.singletonList(new TIMGroupMemberInfo(target)), null, null));
        }
        im.post(callBack::onSuccess);
        im.deliver(self, TIMConversationType.Group, param.groupId, tips);
    }

    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack callBack) {
        IMStandIn im = IMStandIn.get();
        TIMMessage tips;
        String self;
        synchronized (im) {
            self = im.getLoginUser();
            IMStandIn.Group g = im.group(param.groupId);
            if (g == null) {
                im.postError(callBack, IMStandIn.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            IMStandIn.Member me = g.members.get(self);
            if (me == null) {
                im.postError(callBack, IMStandIn.ERR_NOT_GROUP_MEMBER, "not a group member");
                return;
            }
            if (me.role != TIMGroupMemberRoleType.Owner && me.role != TIMGroupMemberRoleType.Admin) {
                im.postError(callBack, IMStandIn.ERR_NO_PERMISSION, "no permission");
                return;
            }
            TIMGroupTipsGroupInfoType infoType = null;
            String content = null;
            if (param.groupName != null) {
                g.name = param.groupName;
                infoType = TIMGroupTipsGroupInfoType.ModifyName;
                content = param.groupName;
            }
            // When both name and face change, the tips carry only the face entry, and a mute-all
            // change adds none, whereas the SDK lists each changed field in the group info list.
            if (param.faceUrl != null) {
                g.faceUrl = param.faceUrl;
                infoType = TIMGroupTipsGroupInfoType.ModifyFaceUrl;
                content = param.faceUrl;
            }
            if (param.silenceAll != null) {
                g.silenceAll = param.silenceAll;
            }
            tips = new TIMMessage();
            tips.addElement(TIMGroupTipsElem.standInOf(TIMGroupTipsType.ModifyGroupInfo, self, g.name,
                    Collections.<TIMGroupMemberInfo>emptyList(), infoType, content));
        }
        im.post(callBack::onSuccess);
        im.deliver(self, TIMConversationType.Group, param.groupId, tips);
    }

    public void modifyReceiveMessageOpt(String groupId, TIMGroupReceiveMessageOpt opt, TIMCallBack callBack) {
        IMStandIn im = IMStandIn.get();
        synchronized (im) {
            IMStandIn.Group g = im.group(groupId);
            if (g == null) {
                im.postError(callBack, IMStandIn.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            IMStandIn.Member me = g.members.get(im.getLoginUser());
            if (me == null) {
                im.postError(callBack, IMStandIn.ERR_NOT_GROUP_MEMBER, "not a group member");
                return;
            }
            me.receiveOpt = opt;
        }
        im.post(callBack::onSuccess);
    }

    /**
     * The join requests the logged-in user decides (groups they own or administer), newest first, at most
     * the page size; nothing marks a request read, so every pending one counts as unread.
     */
    public void getGroupPendencyList(TIMGroupPendencyGetParam param, TIMValueCallBack<TIMGroupPendencyListGetSucc> callBack) {
        IMStandIn im = IMStandIn.get();
        if (!im.isLoggedIn()) {
            im.postError(callBack, IMStandIn.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<IMStandIn.JoinRequest> requests = im.joinRequestsToDecide();
        List<TIMGroupPendencyItem> page = new ArrayList<>();
        for (IMStandIn.JoinRequest r : requests) {
            if (param.numPerPage > 0 && page.size() == param.numPerPage) {
                break;
            }
            page.add(new TIMGroupPendencyItem(r.groupId, r.user));
        }
        im.postValue(callBack, new TIMGroupPendencyListGetSucc(new TIMGroupPendencyMeta(requests.size()), page));
    }
}
