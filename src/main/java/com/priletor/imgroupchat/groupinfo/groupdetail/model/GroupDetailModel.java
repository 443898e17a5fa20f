/*
 * Runs the group load as a chain of IM SDK callbacks. loadMembers asks for the owner, then the
 * admin pages, then one page of normal members, and gathers them in pendingMembers. loadProfiles
 * turns them into rows, and loadGroupDetail fetches the detail info and only then signals the
 * presenter. Each fresh chain takes a new loadGeneration and drops member pages from older chains,
 * so a reload started mid-load does not mix two member lists. Every change shares changeCallback,
 * which starts a fresh chain on success.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.imgroupchat.fileedit.model.UploadFileInfoResponse;
import com.priletor.imgroupchat.fileedit.model.UploadFileResultResponse;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailView;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.http.repository.ImServices;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The group detail screen's model: the group's members (owner, then admins, then the first page of
 * normal members, with their profiles) and its detail info, and the changes the screen makes (name,
 * avatar, mute all, receive without notifying). A finished load reaches the presenter as onSuccess2;
 * a failed load as onFailure; a refused change as onDeleteError with its message, after which the
 * presenter loads the group again. A change that went through loads the group again here.
 */
public class GroupDetailModel extends RequestPresenter<GroupDetailView.GroupDetailDeleteView, BlankResponse> {
    private static final String TAG = GroupDetailModel.class.getSimpleName();
    /**
     * Members per request. Admins are paged through in full, but normal members stop after the
     * first page, so at most 25 of them are shown.
     */
    private static final long PAGE_SIZE = 25L;

    /**
     * Set by every loadMembers call and read by the detail load, reload and every change; until
     * the first load it is null, and reload then does nothing.
     */
    private String groupId;
    /**
     * Gathers one chain's pages in arrival order. Only a fresh chain (owner, sequence 0) clears
     * it, and loadProfiles works on a copy.
     */
    private final List<TIMGroupMemberInfo> pendingMembers = new ArrayList<>();
    /**
     * Replaced as a whole once profiles arrive and never edited in place; it starts empty, so
     * getMembers never returns null.
     */
    private List<GroupMemberWrapper> members = new ArrayList<>();
    private TIMGroupDetailInfo groupDetailInfo;
    private Disposable disposable;
    /**
     * Set once by release and never cleared; the SDK callbacks check it before reaching the
     * presenter.
     */
    private boolean released;
    /**
     * Bumped at the start of each fresh chain; member-page callbacks compare their captured copy
     * against it to tell whether they are still current.
     */
    private int loadGeneration;

    @Override
    public String getServiceName() {
        return ImServices.IM_SERVICE;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public List<GroupMemberWrapper> getMembers() {
        return members;
    }

    public TIMGroupDetailInfo getGroupDetailInfo2() {
        return groupDetailInfo;
    }

    /**
     * Loads the first group of groupIds from the given role pass on: owner, admins page by page, then
     * the first page of normal members; then their profiles and the group's detail info.
     */
    public void loadMembers(List<String> groupIds, final TIMGroupMemberRoleFilter role, long seq) {
        // A null or empty list returns at once, so the presenter hears neither success nor
        // failure.
        if (groupIds == null || groupIds.isEmpty()) {
            return;
        }
        groupId = groupIds.get(0);
        // Only an owner request at sequence 0 starts a fresh chain. The follow-up admin and normal
        // calls keep the current generation and keep adding to pendingMembers.
        if (role == TIMGroupMemberRoleFilter.Owner && seq == 0L) {
            pendingMembers.clear();
            loadGeneration++;
        }
        // Captured for the callback. For example, if chain 1 is waiting on an admin page when a
        // change reloads, loadGeneration becomes 2, and that page is dropped when it arrives.
        final int generation = loadGeneration;
        TIMGroupManagerExt.getInstance().getGroupMembersByFilter(groupId, PAGE_SIZE, role, null, seq,
                new TIMValueCallBack<TIMGroupMemberSucc>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.debug(TAG, "load group members failed, code:" + code + ", desc:" + desc);
                        // An error on any page ends the chain with onFailure, and the pages
                        // gathered so far stay in pendingMembers until the next fresh chain clears
                        // them.
                        notifyFailure();
                    }

                    @Override
                    public void onSuccess(TIMGroupMemberSucc succ) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        pendingMembers.addAll(succ.getMemberInfoList());
                        List<String> ids = Collections.singletonList(groupId);
                        // The owner's nextSeq is not followed; the chain moves straight to admins
                        // at sequence 0.
                        if (role == TIMGroupMemberRoleFilter.Owner) {
                            loadMembers(ids, TIMGroupMemberRoleFilter.Admin, 0L);
                        } else if (role == TIMGroupMemberRoleFilter.Admin && succ.getNextSeq() != 0) {
                            loadMembers(ids, TIMGroupMemberRoleFilter.Admin, succ.getNextSeq());
                        } else if (role == TIMGroupMemberRoleFilter.Admin) {
                            loadMembers(ids, TIMGroupMemberRoleFilter.Normal, 0L);
                        } else {
                            // Copied so that a fresh chain clearing pendingMembers cannot change
                            // the list being resolved.
                            loadProfiles(new ArrayList<>(pendingMembers));
                        }
                    }
                });
    }

    private void loadProfiles(final List<TIMGroupMemberInfo> infos) {
        List<String> users = new ArrayList<>();
        for (TIMGroupMemberInfo info : infos) {
            users.add(info.getUser());
        }
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.debug(TAG, "load member profiles failed, code:" + code + ", desc:" + desc);
                notifyFailure();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // Keyed by identifier so each member finds its profile whatever the answer's
                // order; a repeated identifier keeps the last profile.
                Map<String, TIMUserProfile> byUser = new HashMap<>();
                for (TIMUserProfile profile : profiles) {
                    byUser.put(profile.getIdentifier(), profile);
                }
                List<GroupMemberWrapper> wrappers = new ArrayList<>();
                // Rows follow the member order (owner, then admins, then normal members), not the
                // order of the profiles.
                for (TIMGroupMemberInfo info : infos) {
                    GroupMemberWrapper wrapper = new GroupMemberWrapper();
                    wrapper.setMemberInfo(info);
                    wrapper.setItemType(2);
                    TIMUserProfile profile = byUser.get(info.getUser());
                    // A member with no matching profile is still listed, just without face or
                    // nickname.
                    if (profile != null) {
                        wrapper.setFaceUrl(profile.getFaceUrl());
                        wrapper.setNickName(profile.getNickName());
                    }
                    wrappers.add(wrapper);
                }
                // Set before the detail load, so if that load fails getMembers already returns the
                // new list.
                members = wrappers;
                loadGroupDetail();
            }
        });
    }

    private void loadGroupDetail() {
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(Collections.singletonList(groupId),
                new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.debug(TAG, "load group detail failed, code:" + code + ", desc:" + desc);
                        notifyFailure();
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> infos) {
                        // A null or empty answer counts as a failure.
                        if (infos == null || infos.isEmpty()) {
                            notifyFailure();
                            return;
                        }
                        groupDetailInfo = infos.get(0);
                        if (!released && mModelCallback != null) {
                            // No data is passed; the presenter reads getMembers and
                            // getGroupDetailInfo2 instead.
                            mModelCallback.onSuccess2(null);
                        }
                    }
                });
    }

    private void notifyFailure() {
        if (!released && mModelCallback != null) {
            mModelCallback.onFailure(null);
        }
    }

    private void reload() {
        if (groupId != null) {
            // Restarts from the owner at sequence 0, so a new generation begins and any member
            // pages still due from the running chain are dropped.
            loadMembers(Collections.singletonList(groupId), TIMGroupMemberRoleFilter.Owner, 0L);
        }
    }

    /** The callback of a change: loads the group again when it went through, else tells why not. */
    private TIMCallBack changeCallback(final String failure) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error(TAG, "modify group failed, code:" + code + ", desc:" + desc);
                if (!released && mModelCallback != null) {
                    // The presenter receives the change-specific message given to changeCallback.
                    mModelCallback.onDeleteError(failure);
                }
            }

            @Override
            public void onSuccess() {
                // A change that finishes after release starts no load.
                if (!released) {
                    reload();
                }
            }
        };
    }

    public void updateGroupName(String name) {
        TIMGroupManagerExt.getInstance().modifyGroupInfo(
                new TIMGroupManagerExt.ModifyGroupInfoParam(groupId).setGroupName(name),
                changeCallback("修改群名称失败"));
    }

    public void setSilenceAll(boolean enable) {
        TIMGroupManagerExt.getInstance().modifyGroupInfo(
                new TIMGroupManagerExt.ModifyGroupInfoParam(groupId).setSilenceAll(enable),
                changeCallback("设置全员禁言失败"));
    }

    public void setReceiveNotNotify(boolean notNotify) {
        TIMGroupManagerExt.getInstance().modifyReceiveMessageOpt(groupId,
                notNotify ? TIMGroupReceiveMessageOpt.ReceiveNotNotify : TIMGroupReceiveMessageOpt.ReceiveAndNotify,
                changeCallback("设置消息免打扰失败"));
    }

    /**
     * Uploads the picture to the server (upload info, then the upload itself) and makes the URL it
     * answers the group's face.
     */
    public void updateGroupFace(final File file) {
        final IMApiService service = getService(IMApiService.class);
        Map<String, String> fields = new HashMap<>();
        // Two steps: the first call asks the server where and how to upload, and the flatMap then
        // sends the file there.
        Observable<UploadFileResultResponse> upload = service.uploadImageInfo(ApiSigner.buildCommonParams(fields), fields)
                .flatMap(new Function<UploadFileInfoResponse, ObservableSource<UploadFileResultResponse>>() {
                    @Override
                    public ObservableSource<UploadFileResultResponse> apply(UploadFileInfoResponse response) throws Exception {
                        // A missing or unsuccessful first answer becomes an error, which ends in
                        // the error consumer below.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            return Observable.error(new Exception("upload info failed"));
                        }
                        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        // The form field name comes from the server's answer, and the part's
                        // filename is the local file's name.
                        MultipartBody.Part part = MultipartBody.Part.createFormData(
                                response.getData().getFormFileName(), file.getName(), body);
                        // The upload url and the extra form fields also come from the first
                        // answer; the fields are copied into a new map.
                        return service.upload(response.getData().getUploadUrl(),
                                new HashMap<>(response.getData().getFormParams()), part);
                    }
                });
        disposable = toSubscribe(upload, new Consumer<UploadFileResultResponse>() {
            @Override
            public void accept(UploadFileResultResponse response) throws Exception {
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    mModelCallback.onDeleteError("修改群头像失败");
                    return;
                }
                // Only a successful upload changes the face, and success then reloads through
                // changeCallback.
                TIMGroupManagerExt.getInstance().modifyGroupInfo(
                        new TIMGroupManagerExt.ModifyGroupInfoParam(groupId).setFaceUrl(response.getData().getUrl()),
                        changeCallback("修改群头像失败"));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.error(TAG, "upload group face failed: " + throwable);
                // Any error along the upload chain, including a failed first answer, reports the
                // same message.
                mModelCallback.onDeleteError("修改群头像失败");
            }
        });
    }

    public void release() {
        // SDK requests already sent are not cancelled; their callbacks see this flag and stay
        // silent toward the presenter.
        released = true;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
