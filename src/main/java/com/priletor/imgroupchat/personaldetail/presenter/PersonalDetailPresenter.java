/*
 * Backs the detail screen for one user, optionally within a group. The arguments fix groupId and
 * userId. The admin and silence methods change that member's role or mute time through
 * TIMGroupManagerExt. fetchMemberInfo loads the group member record when there is a group, then
 * the user profile, and merges both into a GroupMemberWrapper. checkChatPermission asks the
 * relation service whether two users may chat, and checkFriendship decides between opening the
 * chat and removing the member. Results reach the view through mModelCallback.
 */
package com.priletor.imgroupchat.personaldetail.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.event.FriendshipEvent;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.http.repository.ApiHostConfig;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.personaldetail.view.contract.PersonalDetailView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendCheckParam;
import com.tencent.imsdk.ext.sns.TIMFriendCheckResult;
import com.tencent.imsdk.ext.sns.TIMFriendRelationType;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDetailPresenter extends RequestPresenter<PersonalDetailView, BlankResponse> {
    private final String TAG = PersonalDetailPresenter.class.getSimpleName();

    /**
     * A null or empty groupId means the user is shown outside a group, and fetchMemberInfo then
     * skips the member lookup.
     */
    private String groupId;
    /**
     * fetchUserProfile always queries this field, not the identifier passed to fetchMemberInfo.
     */
    private String userId;

    /**
     * Injected by PersonalDetailPresenter_MembersInjector; buildParams reads the current user's
     * "uid" from it.
     */
    PreferenceStore dataStore;

    @Override
    public boolean onInitArguments(Bundle args) {
        // The keys are "group_id" and "userId", and a missing key leaves the field null.
        groupId = args.getString("group_id");
        userId = args.getString("userId");
        return super.onInitArguments(args);
    }

    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public Observable createObservable() {
        return null;
    }
    /**
     * 设置管理员
     */
    public void setAdmin(String userId) {
        // Setting the role to Admin promotes userId within groupId; success and failure each show
        // their own toast.
        final TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId,
                userId);
        param.setRoleType(TIMGroupMemberRoleType.Admin);

        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error(TAG, "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                if (mModelCallback != null) {
                    mModelCallback.showToast("设置管理员失败");
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.debug(TAG, "modifyMemberInfo succ, setAdmin");
                if (mModelCallback != null) {
                    mModelCallback.showToast("设置管理员成功");
                }
            }
        });
    }

    /**
     * 取消管理员
     */
    public void cancelAdmin(String userId) {
        final TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId,
                userId);
        // The Normal role demotes the member back to an ordinary member.
        param.setRoleType(TIMGroupMemberRoleType.Normal);

        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error(TAG, "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                if (mModelCallback != null) {
                    mModelCallback.showToast("取消管理员失败");
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.debug(TAG, "modifyMemberInfo succ, cancelAdmin");
                if (mModelCallback != null) {
                    mModelCallback.showToast("取消管理员成功");
                }
            }
        });
    }

    /**
     * 禁言
     */
    public void setSilence(String userId) {
        final TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId,
                userId);
        // 60 * 60 * 24 * 365L = 31,536,000 seconds. The last factor is a long, so the final
        // multiplication is done in long arithmetic.
        param.setSilence(60 * 60 * 24 * 365L);// 一年

        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error(TAG, "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                if (mModelCallback != null) {
                    mModelCallback.showToast("设置禁言失败");
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.debug(TAG, "modifyMemberInfo success, setSilence");
                if (mModelCallback != null) {
                    mModelCallback.showToast("设置禁言成功");
                }
            }
        });
    }

    /**
     * 取消禁言
     */
    public void cancelSilence(String userId) {
        final TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId,
                userId);
        // A silence time of 0 lifts the mute that setSilence applied.
        param.setSilence(0L);

        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error(TAG, "modifyMemberInfo failed, code:" + code + "|msg: " + desc);
                if (mModelCallback != null) {
                    mModelCallback.showToast("取消禁言失败");
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.debug(TAG, "modifyMemberInfo success, cancelSilence");
                if (mModelCallback != null) {
                    mModelCallback.showToast("取消禁言成功");
                }
            }
        });
    }


    /**
     * 获取成员信息，没有群id时只获取用户资料
     */
    public void fetchMemberInfo(String userId) {
        // TextUtils.isEmpty covers both a null and an empty groupId.
        if (!TextUtils.isEmpty(groupId)) {
            fetchGroupMemberInfo(userId);
        } else {
            // Passing null means the wrapper gets no member info, only the face URL, nickname and
            // tag.
            fetchUserProfile((List<TIMGroupMemberInfo>) null);
        }
    }

    /**
     * 获取群成员信息
     */
    private void fetchGroupMemberInfo(String identifier) {
        // The SDK call takes a list, so the single identifier is wrapped in an immutable
        // one-element list.
        final List<String> idList = Collections.singletonList(identifier);
        TIMGroupManagerExt.getInstance().getGroupMembersInfo(groupId, idList, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The untyped callback delivers an Object, which is cast to the member info list
                // this request returns.
                handleMemberInfo((List<TIMGroupMemberInfo>) data);
            }

            @Override
            public void onError(int i, String s) {

            }

            /**
             * 拉取到成员信息后，进一步获取对应的用户信息
             */
            public void handleMemberInfo(List<TIMGroupMemberInfo> list) {
                // The member list is carried into the profile request, so the final wrapper holds
                // both the group data and the profile data.
                fetchUserProfile(list);
            }
        });
    }


    /**
     * 获取用户资料
     */
    private void fetchUserProfile(final List<TIMGroupMemberInfo> memberInfos) {

        // Requests exactly one profile, so the handler below reads index 0.
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(userId), new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleProfiles((List<TIMUserProfile>) data);
            }

            @Override
            public void onError(int i, String s) {

            }

            public void handleProfiles(List<TIMUserProfile> list) {
                String faceUrl = list.get(0).getFaceUrl();
                String nick = list.get(0).getNickName();
                GroupMemberWrapper groupMemberWrapper = new GroupMemberWrapper();
                // memberInfos is null on the no-group path and may also be empty; in either case
                // the wrapper is left without member info.
                if (!CollectionUtils.isEmpty(memberInfos)) {
                    groupMemberWrapper.setMemberInfo(memberInfos.get(0));
                }
                groupMemberWrapper.setFaceUrl(faceUrl);
                groupMemberWrapper.setNickName(nick);
                // The tag is optional custom profile data stored as bytes under
                // FriendshipEvent.CUSTOM_TAG_KEY, and new String decodes it with the platform
                // default charset.
                if (list.get(0).getCustomInfo() != null && list.get(0).getCustomInfo().containsKey(FriendshipEvent.CUSTOM_TAG_KEY)) {
                    byte[] tagValue = list.get(0).getCustomInfo().get(FriendshipEvent.CUSTOM_TAG_KEY);
                    String valueString = new String(tagValue);
                    groupMemberWrapper.setTag(valueString);
                }
                if (mModelCallback != null) {
                    mModelCallback.showUserInfo(groupMemberWrapper);
                }
            }
        });
    }

    /**
     * A null buddyId sends no request. Otherwise the isSameGM endpoint decides: a successful
     * response opens the chat with buddyId, an unsuccessful one shows a can't-chat message, and a
     * thrown error shows a retry message.
     */
    public void checkChatPermission(final String buddyId){
        if(buddyId!=null){
            // buildParams runs twice, once for the signed common params and once for the body, and
            // both maps hold the same entries. bindToLifecycle ties the subscription to the view's
            // lifecycle.
            networkManager.createService(ApiHostConfig.RELATION_BASE_URL, IMApiService.class)
                    .isSameGM(ApiSigner.buildCommonParams(buildParams(buddyId)), buildParams(buddyId))
                    .compose(mModelCallback.bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Only isSuccess() of the BlankResponse is used; a null response does
                            // nothing.
                            BlankResponse response=(BlankResponse)o;
                            if(mModelCallback!=null&&response!=null){
                                if(response.isSuccess()){
                                    mModelCallback.openChat(buddyId);
                                }else{
                                    mModelCallback.showMessage("对不起，你们还不能沟通喔！");
                                }
                            }
                        }
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                                mModelCallback.showMessage("网络错误，请稍后再试");
                        }
                    });
        }
    }

    /**
     * Builds the relation query. For example, buddyId "mryt_42" becomes cct_uid "42", while "42",
     * an empty id or null is sent unchanged.
     */
    private Map<String,String> buildParams(String buddyId){
        Map<String, String> params = new HashMap<>();
        // The current user's id comes from the "uid" preference and defaults to "0" when nothing
        // is stored.
        params.put("user_cct_uid", dataStore.getString( "uid", "0"));
        // 去掉 "mryt_" 前缀
        params.put("cct_uid", TextUtils.isEmpty(buddyId) || !buddyId.startsWith("mryt_") ? buddyId : buddyId.substring("mryt_".length()));
        return params;
    }

    /**
     * 查询用户关系链
     */
    public void checkFriendship(List<String> userIds) {
        // The result decides whether the chat opens or the member is removed.
        final TIMFriendCheckParam param = new TIMFriendCheckParam();
        param.setBidirection(true);
        param.setIdentifiers(userIds);
        TIMFriendshipManagerExt.getInstance().checkFriends(param, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<TIMFriendCheckResult> results = (List<TIMFriendCheckResult>) data;
                handleFriendResults(results);
            }

            @Override
            public void onError(int i, String s) {
                if (mModelCallback != null) {
                    mModelCallback.removeMember();
                }
            }

            // Only the first result is examined. TIM_FRIEND_RELATION_TYPE_BOTH opens the current
            // chat, any other relation calls removeMember, and an empty list does nothing.
            public void handleFriendResults(List<TIMFriendCheckResult> results) {
                if (mModelCallback != null && !CollectionUtils.isEmpty(results)) {
                    if (TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_BOTH.equals(results.get(0).getRelationType())) {
                        mModelCallback.openCurrentChat();
                    } else {
                        mModelCallback.removeMember();
                    }
                }
            }
        });
    }

}
