/*
 * Builds one TransmitWrapper for each non-system IM conversation. Group entries get their names
 * and avatars from the local group cache, and user profiles are fetched for one-to-one entries;
 * the list then goes to the model callback's showConversations. wrappers keeps the SDK's order,
 * while wrapperMap indexes the same wrapper objects by peer id, so cache and profile results are
 * written straight into the list entries. The list is delivered at once when there are no
 * one-to-one peers, and otherwise from the profile callback. release empties both collections and
 * sets them to null.
 */
package com.priletor.imgroupchat.transmit.model;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.imgroupchat.transmit.presenter.TransmitContracts;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.Logger;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupAssistant;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransmitModel extends RequestPresenter<TransmitContracts.Presenter, BlankResponse> {
    private static final String TAG = TransmitModel.class.getSimpleName();
    /**
     * Conversation entries in the SDK's order; the callback receives this same list object.
     */
    List<TransmitWrapper> wrappers = new ArrayList<>();
    /**
     * Maps a peer id to its wrapper in wrappers; a repeated peer would replace the earlier mapping
     * while both entries stay in the list.
     */
    HashMap<String, TransmitWrapper> wrapperMap = new HashMap<>();

    public TransmitModel() {

    }

    /**
     * Both request hooks return null; the conversation data here comes from the IM SDK calls in
     * loadConversations.
     */
    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public io.reactivex.Observable createObservable() {
        return null;
    }

    public void loadConversations() {
        List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
        List<String> groupIds = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        for (TIMConversation conversation : conversationList) {
            // System conversations are skipped and never get a wrapper.
            if (conversation.getType() != TIMConversationType.System) {
                TransmitWrapper wrapper = new TransmitWrapper();
                wrapper.setmConversation(conversation);
                wrapper.settId(conversation.getPeer());
                wrapper.setViewType(TransmitWrapper.TRANSMIT_CONTACT);
                // Peers are split by type: group ids go to the cache lookup and C2C ids to the
                // profile fetch. Any other type still gets a wrapper but no name or avatar.
                if (conversation.getType() == TIMConversationType.Group) groupIds.add(conversation.getPeer());
                else if (conversation.getType() == TIMConversationType.C2C) userIds.add(conversation.getPeer());
                wrappers.add(wrapper);
                wrapperMap.put(conversation.getPeer(), wrapper);
            }
        }
        // When no conversations are usable, the empty list is delivered immediately.
        if (CollectionUtils.isEmpty(wrappers)) {
            if (mModelCallback != null) {
                mModelCallback.showConversations(wrappers);
            }
        } else {
            if (!CollectionUtils.isEmpty(groupIds)) {
                // group names and avatars come from the local group cache
                List<TIMGroupCacheInfo> groups = TIMGroupAssistant.getInstance().getGroups(groupIds);
                // Cache results are matched back by group id; entries that are null or lack group
                // info are skipped.
                if (groups != null && groups.size() > 0) {
                    for (TIMGroupCacheInfo info : groups) {
                        if (info != null && info.getGroupInfo() != null) {
                            TransmitWrapper wrapper = wrapperMap.get(info.getGroupInfo().getGroupId());
                            wrapper.setmFaceUrl(info.getGroupInfo().getFaceUrl());
                            wrapper.setmNickName(info.getGroupInfo().getGroupName());
                        }
                    }
                }
            }

            // For example, with two groups and one C2C peer, both groups are named from the cache,
            // one profile request is made, and showConversations runs once from its callback. With
            // no C2C peers, the list goes out now with the group details already filled.
            if (!CollectionUtils.isEmpty(userIds)) {
                fetchUserProfiles(userIds);
            } else {
                if (mModelCallback != null) {
                    mModelCallback.showConversations(wrappers);
                }
            }
        }


    }

    /**
     * Requests the profiles for all the given ids in one call. At most one showConversations
     * follows, from whichever callback fires.
     */
    private void fetchUserProfiles(List<String> userIds) {
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The success value arrives untyped and is cast to a list of user profiles.
                onProfilesLoaded((List<TIMUserProfile>) o);
            }

            @Override
            public void onError(int i, String s) {
                Logger.error("拉取用户资料失败:" + "i" + i + "s:" + s);
                // On failure the list is still delivered, but C2C entries have no name or avatar.
                if (mModelCallback != null) {
                    mModelCallback.showConversations(wrappers);
                }
            }

            public void onProfilesLoaded(final List<TIMUserProfile> result) {
                // A null map means release has already run, so a late result is dropped without
                // notifying anyone.
                if (wrapperMap == null) {
                    return;
                }
                if (result != null && result.size() > 0) {
                    for (TIMUserProfile timUserProfile : result) {
                        // Profiles are matched by identifier; a profile with no matching wrapper
                        // is ignored.
                        TransmitWrapper wrapper = wrapperMap.get(timUserProfile.getIdentifier());
                        if (wrapper != null) {
                            wrapper.setmFaceUrl(timUserProfile.getFaceUrl());
                            wrapper.setmNickName(timUserProfile.getNickName());
                        }
                    }
                }
                if (mModelCallback != null) {
                    mModelCallback.showConversations(wrappers);
                }
            }
        });
    }

    /**
     * Empties both collections and sets them to null. TransmitPresenter.onDetach calls this.
     */
    public void release() {
        if (wrapperMap != null) {
            wrapperMap.clear();
            wrapperMap = null;
        }

        if (wrappers != null) {
            wrappers.clear();
            wrappers = null;
        }
    }
}
