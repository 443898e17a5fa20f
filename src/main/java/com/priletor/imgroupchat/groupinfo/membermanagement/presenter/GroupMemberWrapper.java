/*
 * Wraps one IM group member with the display data and selection state that a list row needs, and
 * picks the row binder through its item type. The presenter fills it from member info and user
 * profiles, copies it with cloneWrapper for before and after snapshots, and compares copies
 * through equals and hashCode, which look only at the member info and the selected flag.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter;

import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.imgroupchat.groupinfo.groupmumber.adapter.GroupMemberAdapter;
import com.priletor.imgroupchat.groupinfo.membermanagement.adapter.MemberItemBinder;
import com.priletor.imgroupchat.train.adapter.TrainerSelectAdapter;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;

public class GroupMemberWrapper implements ItemData, Cloneable {
    private TIMGroupMemberInfo memberInfo = null;
    private boolean selected = false;
    private int pageType = 0x0;
    private String faceUrl;
    private String nickName;
    private int itemType = 0;
    private String tag;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return cloneWrapper();
    }

    public TIMGroupMemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(TIMGroupMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String getViewType() {
        String type = null;
        // Type 1 maps to MemberItemBinder, 2 to GroupMemberAdapter and 3 to TrainerSelectAdapter,
        // each by class name. The default 0, or any other value, yields null.
        switch (itemType) {
            case 1:
                type = MemberItemBinder.class.getName();
                break;
            case 2:
                type = GroupMemberAdapter.class.getName();
                break;
            case 3:
                type = TrainerSelectAdapter.class.getName();
                break;
        }
        return type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isAdmin() {
        // isAdmin, isOwner, isSilenced and hashCode all dereference memberInfo, so setMemberInfo
        // must be called first.
        return this.memberInfo.getRole() == TIMGroupMemberRoleType.Admin;
    }

    public boolean isOwner() {
        return this.memberInfo.getRole() == TIMGroupMemberRoleType.Owner;
    }

    public boolean isSilenced() {
        // The value is scaled to milliseconds and compared with the current time, so it acts as an
        // end instant in seconds; zero never counts as silenced.
        return (this.memberInfo.getSilenceSeconds() * 1000) > System.currentTimeMillis();
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    protected GroupMemberWrapper cloneWrapper() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the copy shares the same TIMGroupMemberInfo
        // while its selected flag can change on its own.
        return (GroupMemberWrapper) super.clone();
    }

    @Override
    public String toString() {
        return "TIMGroupMemberInfoWrapper{" +
                "mTIMGroupMemberInfo=" + memberInfo +
                ", mSelected=" + selected +
                ", mPageType=" + pageType +
                ", mFaceUrl='" + faceUrl + '\'' +
                ", mNickName='" + nickName + '\'' +
                ", itemView=" + itemType +
                '}';
    }

    @Override
    public int hashCode() {
        // Example: info hashing to 40 gives 41 when selected and 40 when not, so two wrappers over
        // the same info match only when their selected flags match.
        return this.memberInfo.hashCode() + (this.selected ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        return ((GroupMemberWrapper)obj).hashCode() == this.hashCode();
    }
}
