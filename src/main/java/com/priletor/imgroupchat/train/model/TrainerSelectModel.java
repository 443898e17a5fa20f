/*
 * Loads the owner and admins of an IM group as trainer candidates, tracks which of them are
 * selected, and submits a training create or modify request. loadTrainers clears state and starts
 * a chain of SDK callbacks: one owner query, then admin pages until the next sequence is zero,
 * then a single profile lookup for every collected member. Profiles fill names and avatars, the
 * list is sorted by role, and the callback's onSubmitStart signals that the list is ready.
 * Trainers set beforehand through setTrainers come back preselected. release drops the callback
 * and the lists, and the result handlers check for that before touching state.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.http.repository.ApiConstants;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.priletor.imgroupchat.train.presenter.TrainCreateContract;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainerSelectModel extends RequestPresenter<TrainCreateContract.SubmitCallback, BlankResponse> {

    /**
     * Holds the subscription of the latest submit so release can dispose it; a second submit
     * overwrites the reference.
     */
    Disposable disposable;
    /**
     * Members whose selected flag is set, in the order they were marked; filled from trainerBeans
     * when the list is built and afterwards by toggleMember.
     */
    List<GroupMemberWrapper> selectedMembers = new ArrayList<>();
    List<GroupMemberWrapper> members = new ArrayList<>();
    /**
     * Maps a member's user id to its wrapper so profile results can find the row to fill.
     */
    Map<String, GroupMemberWrapper> memberMap = new HashMap<>();
    /**
     * Accumulates owner and admin pages across the fetch chain before any wrapper is built.
     */
    List<TIMGroupMemberInfo> rawMembers = new ArrayList<>();
    /**
     * Trainers already chosen for the training; their ids mark matching members as selected when
     * the list is built.
     */
    ArrayList<TrainerBean> trainerBeans;

    @Override
    public String getServiceName() {
        return ApiConstants.SERVICE_NAME;
    }

    /**
     * No default request is built here; submitTrain creates its own observable.
     */
    @Override
    public io.reactivex.Observable createObservable() {
        return null;
    }


    /**
     * An id of "-1" marks a new training: the id is removed and a create is posted, so {id:-1,
     * name:x} posts {name:x}. Any other id, or none, posts a modify with the params unchanged. The
     * common params are built after the removal, from the same map that is posted.
     */
    public void submitTrain(Map<String, String> params) {
        io.reactivex.Observable<BlankResponse> observable = null;
        if ("-1".equals(params.get("id"))) {
            params.remove("id");
            observable = getService(IMApiService.class).postTrainCreate(ApiSigner.buildCommonParams(params), params);
        } else {
            observable = getService(IMApiService.class).postTrainModify(ApiSigner.buildCommonParams(params), params);
        }

        // Both the success and the error path report to mModelCallback, and nothing is reported
        // once release has cleared it.
        disposable = toSubscribe(observable, new Consumer<BlankResponse>() {
            @Override
            public void accept(BlankResponse blankResponse) throws Exception {
                onSubmitSuccess(blankResponse);
            }

            public void onSubmitSuccess(BlankResponse response) throws Exception {
                if (mModelCallback != null) {
                    // A refused save goes to onSubmitFailed with the server's message.
                    if (response.isSuccess()) {
                        mModelCallback.onSuccess2(response);
                    } else {
                        mModelCallback.onSubmitFailed(response);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onSubmitError(throwable);
            }

            // A thrown error such as a network failure arrives here, apart from a server reply
            // that reports failure.
            public void onSubmitError(Throwable throwable) throws Exception {
                if (mModelCallback != null) {
                    mModelCallback.onFailure(throwable);
                }
            }
        });
    }

    /**
     * Clears all four collections first so a reload does not mix with an earlier result, then
     * starts the chain with the owner query at offset 0.
     */
    public void loadTrainers(String groupId) {
        rawMembers.clear();
        memberMap.clear();
        members.clear();
        selectedMembers.clear();

        fetchMembers(groupId, TIMGroupMemberRoleFilter.Owner, 0);
    }

    /**
     * Each call asks the SDK for one page of members of the given role starting at offset; the
     * result arriving in onSuccess decides the next step.
     */
    private void fetchMembers(final String groupId, final TIMGroupMemberRoleFilter roleFilter, final long offset) {
        TIMGroupManagerExt.getInstance().getGroupMembersByFilter(groupId, 9, roleFilter, null, offset, new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                if (mModelCallback != null) {
                    mModelCallback.showToast(R.string.get_trainer_fail);
                }
            }

            @Override
            public void onSuccess(Object o) {
                onMembersPage((TIMGroupMemberSucc) o);
            }

            public void onMembersPage(TIMGroupMemberSucc memberSucc) {
                // After release has nulled the list, a late result is dropped.
                if (members == null) {
                    return;
                }
                if (memberSucc == null) {
                    if (mModelCallback != null) {
                        mModelCallback.showToast(R.string.get_trainer_fail);
                    }
                } else {
                    rawMembers.addAll(memberSucc.getMemberInfoList());
                    // The owner query is not paged: after its first page the chain switches to
                    // admins from offset 0.
                    if ((TIMGroupMemberRoleFilter.Owner == roleFilter)) {
                        fetchMembers(groupId, TIMGroupMemberRoleFilter.Admin, 0);
                    } else {
                        // A next sequence of 0 marks the last admin page; for example, admin pages
                        // returning sequences 20 and then 0 lead to two admin calls before the
                        // list is built.
                        if ((memberSucc.getNextSeq() == 0)) {
                            buildMemberList(rawMembers);
                            loadProfiles(rawMembers);
                        } else {
                            fetchMembers(groupId, TIMGroupMemberRoleFilter.Admin, memberSucc.getNextSeq());
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps each non-null member as item type 3, indexes it by user id and, when trainerBeans is
     * set, marks it selected if a trainer id matches. The break stops at the first match, so a
     * wrapper is added to selectedMembers at most once. A user id that appears twice gets two
     * wrappers, and the map keeps the later one.
     */
    private void buildMemberList(List<TIMGroupMemberInfo> members) {
        if ((members != null)) {
            for (TIMGroupMemberInfo member : members) {
                if ((member != null)) {
                    GroupMemberWrapper wrapper = new GroupMemberWrapper();
                    wrapper.setMemberInfo(member);
                    wrapper.setItemType(3);
                    this.members.add(wrapper);
                    memberMap.put(member.getUser(), wrapper);
                    if (trainerBeans != null) {
                        for (TrainerBean trainer : trainerBeans) {
                            if (trainer.getTrainerId() != null && trainer.getTrainerId().equals(member.getUser())) {
                                wrapper.setSelected(true);
                                selectedMembers.add(wrapper);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests profiles for every collected user id in a single call; the result is handled by
     * onProfilesLoaded.
     */
    private void loadProfiles(List<TIMGroupMemberInfo> members) {
        if ((members != null)) {
            List<String> memberIds = new ArrayList<>();
            for (TIMGroupMemberInfo member : members) {
                memberIds.add(member.getUser());
            }
            TIMFriendshipManager.getInstance().getUsersProfile(memberIds, new TIMValueCallBack<List<TIMUserProfile>>() {

                @Override
                public void onError(int i, String s) {
                    if (mModelCallback != null) {
                        mModelCallback.showToast(R.string.get_trainer_fail);
                    }
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    onProfilesLoaded(timUserProfiles);
                }

                // Fills, sorts, then notifies in that order, so the view sees names, avatars and
                // the final order when onSubmitStart arrives; the step is skipped when release has
                // already run.
                public void onProfilesLoaded(final List<TIMUserProfile> profiles) {
                    if (TrainerSelectModel.this.members == null || memberMap == null) {
                        return;
                    }
                    fillProfiles(profiles);
                    sortMembers();
                    if (mModelCallback != null) {
                        mModelCallback.onSubmitStart();
                    }
                }
            });
        }
    }

    /**
     * Copies the face URL and nickname of each profile onto the wrapper found by its identifier in
     * memberMap.
     */
    private void fillProfiles(final List<TIMUserProfile> profiles) {
        if ((profiles != null)) {
            for (int i = 0; (i < profiles.size()); (i)++) {
                GroupMemberWrapper wrapper = memberMap.get(profiles.get(i).getIdentifier());
                wrapper.setFaceUrl(profiles.get(i).getFaceUrl());
                wrapper.setNickName(profiles.get(i).getNickName());
            }
        }
    }

    /**
     * Sorts by role value in descending order, because the comparator subtracts lhs from rhs; role
     * values 3 and 1 give 3 first. Collections.sort is stable, so members with equal roles keep
     * their fetch order.
     */
    private void sortMembers() {
        Collections.sort(this.members, new Comparator() {
            @Override
            public int compare(Object object, Object object1) {
                return this.compareMembers(((GroupMemberWrapper) object), ((GroupMemberWrapper) object1));
            }

            public int compareMembers(GroupMemberWrapper lhs, GroupMemberWrapper rhs) {
                return (int) (rhs.getMemberInfo().getRole().getValue() - lhs.getMemberInfo().getRole().getValue());
            }
        });
    }

    /**
     * Positions outside 0 to size-1 are ignored, so a stale index from the view does nothing.
     */
    public void toggleMemberAt(int position) {
        if (position >= 0 && position < members.size()) {
            toggleMember(members.get(position));
        }
    }

    /**
     * Flips the flag and keeps selectedMembers in step with it: selecting appends the wrapper,
     * deselecting removes it.
     */
    public void toggleMember(GroupMemberWrapper wrapper) {
        if ((wrapper != null)) {
            wrapper.setSelected(!wrapper.isSelected());
            if ((wrapper.isSelected())) {
                selectedMembers.add(wrapper);
            } else {
                selectedMembers.remove(wrapper);
            }
        }
    }

    /**
     * Clears only the wrapper's flag; selectedMembers keeps its entry.
     */
    public void deselectMember(GroupMemberWrapper wrapper) {
        if ((wrapper != null)) {
            wrapper.setSelected(false);
        }
    }

    /**
     * Returns the live field, so callers see later toggles, and it is null after release.
     */
    public List<GroupMemberWrapper> getSelectedMembers() {
        return selectedMembers;
    }

    public List<GroupMemberWrapper> getMembers() {
        return members;
    }

    /**
     * The list must be an ArrayList at runtime, or the cast throws ClassCastException; call this
     * before the member list is built to get preselection.
     */
    public void setTrainers(List<TrainerBean> trainers) {
        this.trainerBeans = (ArrayList<TrainerBean>) trainers;
    }

    /**
     * Disposes any running submit and nulls the callback first, then clears and nulls the trainer,
     * member, selection and map collections, which the pending result handlers check before use.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        mModelCallback = null;
        if (trainerBeans != null) {
            trainerBeans.clear();
            trainerBeans = null;
        }
        if (members != null) {
            members.clear();
            members = null;
        }
        if (selectedMembers != null) {
            selectedMembers.clear();
            selectedMembers = null;
        }
        if (memberMap != null) {
            memberMap.clear();
            memberMap = null;
        }

    }
}
