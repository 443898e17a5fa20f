/*
 * Loads and edits one group's members in two modes chosen by page_type. Mode 0 lists members that
 * can be silenced, with each row starting selected if the member is already silenced; mode 1 lists
 * the group's admins. Loading goes from the IM group API through wrapMembers into members and
 * memberMap, then fetches user profiles, sorts, snapshots originalMembers and reports
 * onDataLoaded. Selection changes recount selectedCount and rebuild pendingMembers, and submit
 * turns each pending row into a silence, unsilence or admin-removal request.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.imgroupchat.conversation.manager.ConversationManager;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.contract.MemberManagementView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberManagementPresenter extends RequestPresenter<MemberManagementView, BlankResponse> {
    private static String tag = MemberManagementPresenter.class.getSimpleName();

    private String groupId;
    /**
     * Maps a user id to its wrapper, so profile results, which come back by identifier, can be
     * matched to rows.
     */
    private Map<String, GroupMemberWrapper> memberMap = new HashMap<>();
    private List<GroupMemberWrapper> members = new ArrayList<>();
    /**
     * Copies of members taken right after loading; they keep each row's initial selection for
     * later comparison.
     */
    private List<GroupMemberWrapper> originalMembers = new ArrayList<>();
    /**
     * Copies of the rows whose selection now differs from originalMembers; submit acts only on
     * these.
     */
    private List<GroupMemberWrapper> pendingMembers = new ArrayList<>();
    private int pageType;
    /**
     * Number of selected rows. wrapMembers raises it for already silenced members, and the select
     * methods reset or recount it.
     */
    private int selectedCount;

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public boolean onInitArguments(Bundle args) {
        groupId = args.getString("group_id");
        pageType = args.getInt("page_type");
        // Bundle.getInt gives 0 for a missing page_type, so that case opens the normal page. The
        // result is true only when group_id is missing or empty.
        return TextUtils.isEmpty(groupId);
    }

    public List<GroupMemberWrapper> getMembers() {
        return members;
    }

    public boolean isNormalPage(){
        return pageType == 0;
    }

    public boolean isAdminPage(){
        return pageType == 1;
    }

    public void loadMembers(){
        // A page_type other than 0 or 1 loads nothing and never calls back.
        if(isAdminPage()){
            loadAdmins();
        } else if(isNormalPage()){
            TIMGroupManagerExt.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.debug(tag, "load group members failed, i:" + i + ", s:" + s);
                    mModelCallback.showError(null);
                }

                @Override
                public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                    handleMembers(timGroupMemberInfos);
                }

                private void handleMembers(List<TIMGroupMemberInfo> members) {
                    List<TIMGroupMemberInfo> filteredMembers = filterMembers(members);
                    wrapMembers(filteredMembers);
                    // Qualified with the presenter so it passes the wrapped list, not the raw
                    // parameter of the same name.
                    loadProfiles(MemberManagementPresenter.this.members);
                }
            });
        }
    }

    private void loadAdmins() {
        loadAdminPage(0L);
    }

    private void loadAdminPage(final long nextSeq){
        List<String> identifiers = new ArrayList<>();
        // 59L is the flag mask of member info fields to fetch
        TIMGroupManagerExt.getInstance().
                getGroupMembersByFilter(groupId,
                        59L,
                        TIMGroupMemberRoleFilter.Admin,
                        identifiers,
                        nextSeq,
                        new TIMValueCallBack<TIMGroupMemberSucc>() {
                            @Override
                            public void onError(int i, String s) {
                                LogUtils.debug(tag, "load group admins failed, i:" + i + ", s:" + s);
                                mModelCallback.showError(null);
                            }

                            @Override
                            public void onSuccess(TIMGroupMemberSucc timGroupMemberSucc) {
                                handleAdmins(timGroupMemberSucc);
                            }

                            private void handleAdmins(TIMGroupMemberSucc timGroupMemberSucc) {
                                long seq = timGroupMemberSucc.getNextSeq();
                                List<TIMGroupMemberInfo> adminList = timGroupMemberSucc.getMemberInfoList();
                                wrapMembers(adminList);
                                // A next sequence of zero marks the last page; any other value
                                // fetches the next page, whose admins are appended. Example:
                                // replies with seq 7 then 0 wrap page one, repeat the call with 7,
                                // wrap page two and stop.
                                if(seq == 0L){
                                    if(CollectionUtils.isEmpty(MemberManagementPresenter.this.members)){
                                        // No admins at all: report loaded without fetching
                                        // profiles.
                                        mModelCallback.onDataLoaded(null);
                                    } else {
                                        loadProfiles(MemberManagementPresenter.this.members);
                                    }
                                } else {
                                    loadAdminPage(seq);
                                }
                            }
                        });
    }

    private List<TIMGroupMemberInfo> filterMembers(List<TIMGroupMemberInfo> members) {
        // A null list passes through as null.
        List<TIMGroupMemberInfo> filteredMembers = members;
        if(members !=null){
            filteredMembers = new ArrayList<>();
            for(TIMGroupMemberInfo member: members){
                if(isAdminPage()){
                    if(member.getRole() == TIMGroupMemberRoleType.Normal
                            || member.getRole() == TIMGroupMemberRoleType.Admin){
                        filteredMembers.add(member);
                    }
                } else if(isNormalPage()){
                    // The viewer's own role decides what is listed: an owner sees normal members
                    // and admins, an admin sees only normal members, and any other role gets an
                    // empty list.
                    TIMGroupMemberRoleType role = ConversationManager.getInstance().getGroupRole(groupId);
                    if (role == TIMGroupMemberRoleType.Owner
                            && (member.getRole() == TIMGroupMemberRoleType.Normal
                            || member.getRole() == TIMGroupMemberRoleType.Admin)){
                        filteredMembers.add(member);
                    } else if (role == TIMGroupMemberRoleType.Admin
                            && member.getRole() == TIMGroupMemberRoleType.Normal) {
                        filteredMembers.add(member);
                    }
                }


            }
        }
        return filteredMembers;
    }

    private void loadProfiles(List<GroupMemberWrapper> members){
        // With a null list nothing is requested, and onDataLoaded is not called.
        if(members !=null){
            List<String> identifiers = new ArrayList<>();
            for(GroupMemberWrapper wrapper: members){
                identifiers.add(wrapper.getMemberInfo().getUser());
            }
            TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.debug(tag, "load group members profile failed, i:" + i + ", s:" + s);
                    mModelCallback.showError(null);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    handleProfiles(timUserProfiles);
                }

                private void handleProfiles(List<TIMUserProfile> profiles){
                    // The snapshot is taken only after profiles are applied and rows sorted, so
                    // originalMembers holds the fully loaded state that later changes are measured
                    // against.
                    applyProfiles(profiles);
                    sortByRole();
                    snapshotOriginal();
                    mModelCallback.onDataLoaded(null);
                }
            });
        }
    }

    private void snapshotOriginal() {
        originalMembers.clear();
        for(GroupMemberWrapper wrapper: members){
            GroupMemberWrapper copy = null;
            try {
                // GroupMemberWrapper implements Cloneable, so this catch is not expected to run; a
                // failed copy would be logged and skipped.
                copy = wrapper.cloneWrapper();
                originalMembers.add(copy);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
    }

    private void sortByRole() {
        if(isAdminPage()){
            Collections.sort(members, new Comparator<GroupMemberWrapper>() {
                @Override
                public int compare(GroupMemberWrapper o1, GroupMemberWrapper o2) {
                    // Descending role value: roles valued 3 and 2 give 2 - 3 = -1, so the 3 sorts
                    // first. The normal page keeps server order.
                    return (int) (o2.getMemberInfo().getRole().getValue() - o1.getMemberInfo().getRole().getValue());
                }
            });
        }
    }

    private void applyProfiles(List<TIMUserProfile> profiles){
        if(profiles !=null){
            for(int i=0;i<profiles.size();i++){
                // Each returned identifier is expected to be a memberMap key, since wrapMembers
                // added every user whose profile was requested.
                GroupMemberWrapper wrapper = memberMap.get(profiles.get(i).getIdentifier());
                wrapper.setFaceUrl(profiles.get(i).getFaceUrl());
                wrapper.setNickName(profiles.get(i).getNickName());
            }
        }
    }

    private void wrapMembers(List<TIMGroupMemberInfo> memberList){
        if(memberList!=null){
            for(TIMGroupMemberInfo member: memberList){
                if (member != null) {
                    GroupMemberWrapper wrapper = new GroupMemberWrapper();
                    wrapper.setMemberInfo(member);
                    // Type 1 routes these rows to MemberItemBinder.
                    wrapper.setItemType(1);
                    if(isNormalPage()){
                        // On the normal page a row starts selected when the member is already
                        // silenced, and each such row adds one to selectedCount.
                        if(wrapper.isSilenced()){
                            selectedCount++;
                        }
                        wrapper.setSelected(wrapper.isSilenced());
                    } else if(isAdminPage()){
                        wrapper.setSelected(false);
                    }
                    members.add(wrapper);
                    // A repeated user id replaces the earlier map entry, but both wrappers stay in
                    // members.
                    memberMap.put(member.getUser(), wrapper);
                }
            }
        }
    }

    public void toggleSelect(int position){
        // Positions outside the list are ignored.
        if(position>=0&&position<members.size()){
            GroupMemberWrapper wrapper = members.get(position);
            wrapper.setSelected(!wrapper.isSelected());
            recountSelected();
            refreshPending();
        }
    }

    private void recountSelected(){
        selectedCount = 0;
        for(GroupMemberWrapper wrapper: members){
            if(wrapper.isSelected()){
                selectedCount++;
            }
        }
    }

    public void selectAll(){
        for(GroupMemberWrapper wrapper: members){
            wrapper.setSelected(true);
        }
        selectedCount = members.size();
        refreshPending();
    }

    public void deselectAll(){
        for(GroupMemberWrapper wrapper: members){
            wrapper.setSelected(false);
        }
        selectedCount = 0;
        refreshPending();
    }

    public void cancelAdmin(String user) {
        // Sets the role back to Normal; a failure only shows a toast, and the list is not
        // reloaded.
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId, user);
        param.setRoleType(TIMGroupMemberRoleType.Normal);
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {//修改群成员信息
            @Override
            public void onError(int code, String desc) {//接口返回了错误
                LogUtils.error(tag, "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                mModelCallback.showToast("操作失败");
            }

            @Override
            public void onSuccess() {//修改成功
                LogUtils.debug(tag, "modifyMemberInfo succ, cancelAdmin");
            }
        });
    }

    public void muteMember(String user) {
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId, user);
        // 365 days in seconds: 365 × 24 × 60 × 60 = 31,536,000.
        param.setSilence(365 * 24 * 60 * 60);
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {//修改群成员信息
            @Override
            public void onError(int code, String desc) {//接口返回了错误
                LogUtils.error(tag, "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                mModelCallback.showToast("操作失败");
            }

            @Override
            public void onSuccess() {//修改成功
                LogUtils.debug(tag, "modifyMemberInfo success, setSilence");
            }
        });
    }

    public void unmuteMember(String user) {
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId, user);
        // A silence of 0 seconds lifts the silence.
        param.setSilence(0);
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {//修改群成员信息
            @Override
            public void onError(int code, String desc) {//接口返回了错误
                LogUtils.error(tag, "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                mModelCallback.showToast("操作失败");
            }

            @Override
            public void onSuccess() {//修改成功
                LogUtils.debug(tag, "modifyMemberInfo success, cancelSilence");
            }
        });
    }

    private void snapshotPending(){
        pendingMembers.clear();
        for(GroupMemberWrapper wrapper: members){
            GroupMemberWrapper copy = null;
            try {
                copy = wrapper.cloneWrapper();
                pendingMembers.add(copy);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    // keeps only the members whose selection differs from the loaded state
    private void refreshPending(){
        snapshotPending();
        // removeAll matches through GroupMemberWrapper.equals (info hash plus selected flag). A
        // row toggled on and back off equals its original copy and drops out, while a row left
        // flipped stays.
        pendingMembers.removeAll(originalMembers);
    }

    public void submit(){
        if(isNormalPage()){
            applyMemberChanges();
        } else if(isAdminPage()){
            applyAdminChanges();
        }
    }

    private void applyMemberChanges() {
        // Selected pending rows are silenced and deselected ones unsilenced. The requests run
        // asynchronously and are not awaited.
        for(GroupMemberWrapper wrapper: pendingMembers){
            if(wrapper.isSelected()){
                muteMember(wrapper.getMemberInfo().getUser());
            } else {
                unmuteMember(wrapper.getMemberInfo().getUser());
            }
        }
        // Success is shown right away; a failed modifyMemberInfo later shows "操作失败".
        mModelCallback.showToast("操作成功");
        mModelCallback.finishMemberUpdate();
    }

    private void applyAdminChanges() {
        for(GroupMemberWrapper wrapper: pendingMembers){
            // Only rows newly selected whose role is still Admin are demoted; other pending rows
            // are ignored.
            if(wrapper.isSelected()
                    && wrapper.getMemberInfo().getRole() == TIMGroupMemberRoleType.Admin){
                cancelAdmin(wrapper.getMemberInfo().getUser());
            }
        }
        mModelCallback.showToast("操作成功");
        mModelCallback.finishAdminUpdate();
    }

    public boolean isAllSelected() {
        // An empty list never counts as all selected.
        return selectedCount >0 && selectedCount == members.size();
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getPendingCount() {
        return pendingMembers.size();
    }
}
