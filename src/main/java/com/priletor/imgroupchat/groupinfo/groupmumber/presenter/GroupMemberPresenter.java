/*
 * Loads a group's member list from the IM SDK through a chain of paged role requests, gathering
 * every page in pendingMembers. When the normal-member page arrives, the gathered members are
 * wrapped and keyed by user ID, and their profiles are fetched in one request. Those profiles fill
 * in face URL, nickname and tag, and the wrappers are then sorted by role and passed to
 * showMembers. A request error at any step reports onFailure(null) instead.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.BaseApplication;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.event.FriendshipEvent;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberContract;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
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

public class GroupMemberPresenter extends RequestPresenter<GroupMemberContract.ListCallback, BlankResponse> {
    private static String TAG = GroupMemberPresenter.class.getSimpleName();

    /**
     * Assigned by GroupMemberPresenterMembersInjector from the same provider it uses for the data
     * cache.
     */
    PreferenceStore dataManager;

    /**
     * Wrappers keyed by user ID, so each returned profile can be matched back to its member; a
     * repeated user ID replaces the earlier wrapper.
     */
    private Map<String, GroupMemberWrapper> memberMap = new HashMap<>();
    /**
     * The list handed to showMembers; this same instance is cleared and refilled on each profile
     * load rather than replaced.
     */
    private List<GroupMemberWrapper> members = new ArrayList<>();
    /**
     * Members from every page of the current chain, held across the asynchronous callbacks until
     * the normal-member page arrives and they are processed and cleared.
     */
    private List<TIMGroupMemberInfo> pendingMembers = new ArrayList<>();
    /**
     * Sequence from the latest successful page; the admin step reads 0 here as meaning there are
     * no more admin pages.
     */
    private long nextSeq;

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }


    /**
     * Every call, including each call the chain makes for its next page, checks connectivity
     * first. When offline it only shows a toast, and the chain stops with pendingMembers left as
     * it is. seq is the page cursor, and each role starts at 0.
     */
    public void loadMembers(String groupId, TIMGroupMemberRoleFilter role, long seq){
        if(!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())){
            mModelCallback.showToast(R.string.toast_no_network);
        }else{
            TIMGroupManagerExt.getInstance().getGroupMembersByFilter(groupId, 25l, role, null, seq, new TIMValueCallBack() {
                @Override
                public void onError(int i, String s) {
                    // An error at any step ends the chain, so the later roles are never requested.
                    LogUtils.debug(TAG, "load group members list failed, i:" + i + ", s:" + s);

                    if(null != mModelCallback){
                        mModelCallback.onFailure(null);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    onMembersLoaded((TIMGroupMemberSucc) o);
                }

                // Owners first, then admins page by page, then normal members; profiles are loaded after that.
                public void onMembersLoaded(TIMGroupMemberSucc succ){
                    if(null == succ){
                        if(null != mModelCallback){
                            mModelCallback.showToast(R.string.toast_no_network);
                        }
                        return;
                    }
                    // Example: after an owner page, admin is requested at seq 0; that page returns
                    // nextSeq 7, so admin is requested again at 7; that returns 0, so normal is
                    // requested at 0. All of these pages collect in pendingMembers before
                    // processing.
                    nextSeq = succ.getNextSeq();
                    pendingMembers.addAll(succ.getMemberInfoList());
                    // role and groupId are the values captured from the call that made this
                    // request, so each response moves on from its own step. Only the Owner, Admin
                    // and Normal filters advance the chain, and the Normal step runs once without
                    // following its nextSeq.
                    if(TIMGroupMemberRoleFilter.Owner == role){
                        loadMembers(groupId, TIMGroupMemberRoleFilter.Admin, 0);
                    }else if(TIMGroupMemberRoleFilter.Admin == role){
                        if(nextSeq != 0){
                            loadMembers(groupId, TIMGroupMemberRoleFilter.Admin, nextSeq);
                        }else{
                            loadMembers(groupId, TIMGroupMemberRoleFilter.Normal, 0);
                        }
                    }else if(TIMGroupMemberRoleFilter.Normal == role){
                        // loadProfiles copies the user IDs into a new list before sending its
                        // request, so clearing pendingMembers right after does not change what is
                        // fetched.
                        processMembers(pendingMembers);
                        pendingMembers.clear();
                    }
                }
            });
        }
    }

    /**
     * The wrappers made here carry only member info; fillProfiles adds the face URL, nickname and
     * tag once the profiles arrive.
     */
    private void processMembers(List<TIMGroupMemberInfo> memberInfoList){
        if(null != memberInfoList){
            for(TIMGroupMemberInfo memberInfo: memberInfoList){
                if(null != memberInfo){
                    GroupMemberWrapper item = new GroupMemberWrapper();
                    item.setMemberInfo(memberInfo);
                    item.setItemType(2);
                    memberMap.put(memberInfo.getUser(), item);
                }
            }
            loadProfiles(memberInfoList);
        }
    }

    /**
     * Fetches the profiles of all given users in a single request. On success the members list is
     * filled, sorted and shown; on error, onFailure(null) is reported if a callback is set.
     */
    private void loadProfiles(List<TIMGroupMemberInfo> members){
        if(null != members){
            List<String> users = new ArrayList<String>();
            for(TIMGroupMemberInfo memberInfo : members){
                users.add(memberInfo.getUser());
            }

            TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.debug(TAG, "load group members profile failed, i:" + i + ", s:" + s);
                    if(null != mModelCallback){
                        mModelCallback.onFailure(null);
                    }
                }

                @Override
                public void onSuccess(List<TIMUserProfile> profiles) {
                    onProfilesLoaded(profiles);
                }

                public void onProfilesLoaded(List<TIMUserProfile> profiles){
                    fillProfiles(profiles);
                    sortMembers();

                    if(null != mModelCallback){
                        mModelCallback.showMembers(GroupMemberPresenter.this.members);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds members in the order the profiles come back, matching each profile to its wrapper
     * by identifier. A null or empty profile list leaves members unchanged, and the caller still
     * sorts and shows that earlier list.
     */
    private void fillProfiles(List<TIMUserProfile> profiles){
        if(!CollectionUtils.isEmpty(profiles)){
            members.clear();
            for(int i = 0; i < profiles.size(); i++){
                String faceUrl = profiles.get(i).getFaceUrl();
                String nickName = profiles.get(i).getNickName();
                GroupMemberWrapper item = memberMap.get(profiles.get(i).getIdentifier());
                item.setFaceUrl(faceUrl);
                item.setNickName(nickName);
                if(null != profiles.get(i).getCustomInfo() && profiles.get(i).getCustomInfo().containsKey(FriendshipEvent.CUSTOM_INFO_KEY)){
                    byte[] tag = profiles.get(i).getCustomInfo().get(FriendshipEvent.CUSTOM_INFO_KEY);
                    // The tag bytes are decoded with the platform default charset, since new
                    // String(byte[]) uses that charset.
                    item.setTag(new String(tag));
                }

                members.add(item);
            }
        }
    }

    // Higher role values come first.
    private void sortMembers(){
        // Collections.sort is stable, so members with equal role values keep the profile order set
        // by fillProfiles.
        Collections.sort(members, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByRole((GroupMemberWrapper)lhs, (GroupMemberWrapper)rhs);
            }

            public int compareByRole(GroupMemberWrapper w1, GroupMemberWrapper w2){
                // Subtracts the first role value from the second. If w1 has value 1 and w2 has
                // value 3, the result is 2, which is positive, so w1 is placed after w2.
                return (int)(w2.getMemberInfo().getRole().getValue() - w1.getMemberInfo().getRole().getValue());
            }
        });
    }

    /**
     * Reflects only the most recent successful page, which after a full chain is the normal-member
     * page's value.
     */
    public long getNextSeq() {
        return nextSeq;
    }
}
