package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Tencent IM SDK 3.x TIMGroupTipsElem: the service's notice of a group change. */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final String groupName;
    private final List<String> userList = new ArrayList<>();
    private final List<TIMGroupTipsElemGroupInfo> groupInfoList = new ArrayList<>();
    private final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo = new LinkedHashMap<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser, String groupName) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.opUser = opUser;
        this.groupName = groupName;
    }

    /** Stand-in service: a tips element for a change made by opUser in the group. */
    public static TIMGroupTipsElem standInOf(TIMGroupTipsType type, String opUser, String groupName,
                                             List<TIMGroupMemberInfo> changed, TIMGroupTipsGroupInfoType infoType,
                                             String content) {
        // The SDK has no public factory for tips elements; they reach the app only inside received
        // group messages, while this stub builds them directly.
        TIMGroupTipsElem elem = new TIMGroupTipsElem(type, opUser, groupName);
        for (TIMGroupMemberInfo info : changed) {
            elem.userList.add(info.getUser());
            elem.changedGroupMemberInfo.put(info.getUser(), info);
        }
        if (infoType != null) {
            elem.groupInfoList.add(new TIMGroupTipsElemGroupInfo(infoType, content));
        }
        return elem;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getUserList() {
        return userList;
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }
}
