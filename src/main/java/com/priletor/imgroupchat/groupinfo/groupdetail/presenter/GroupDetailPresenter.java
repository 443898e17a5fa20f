/*
 * Drives the group detail screen. It starts a single-photo picker, turns the returned photo into a
 * local file, filters it and uploads it as the group avatar. It also forwards group name, mute-all
 * and notification changes to the model. Members are loaded through the model, and when the base
 * presenter reports success the presenter pushes the model's members and group detail into the
 * attached view. The group id list from fetchGroupMembers is kept so that a failed deletion can
 * reload the same members. Detaching releases the model before the base class tears down.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.presenter;

import android.content.Intent;
import android.net.Uri;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.groupdetail.model.GroupDetailModel;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailView;
import com.priletor.imgroupchat.utils.FileCachePaths;
import com.priletor.photopicker.PhotoPicker;
import com.priletor.photopicker.entity.Photo;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupDetailPresenter extends BasePresenter<GroupDetailView.GroupDetailContentView, GroupDetailModel, BlankResponse> implements GroupDetailView.GroupDetailDeleteView {

    private final String TAG3 = GroupDetailPresenter.class.getSimpleName();
    /**
     * Set by fetchGroupMembers and reused by onDeleteError, so it stays null until the first
     * fetch.
     */
    private List<String> memberIds;


    /**
     * Limits the picker to one photo with multi-select off, so handleActivityResult normally sees
     * one entry. The picker's result comes back through the activity's onActivityResult.
     */
    public void pickAvatar() {
        PhotoPicker.create()
                .setMaxCount(1)
                .setShowCamera(true)
                .setMultiMode(false)
                .setColumnCount(3)
                .setPreview(true)
                .start(getActivity());
    }

    /**
     * 处理Activity的返回结果
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.info(TAG3, "activity callback success||requestCode :" + requestCode + "||resultCode:" + resultCode + "||data.getData():");

        // Only the picker's request code with non-null data is handled. Each selected photo path
        // is parsed and handed on, so several selections would trigger several uploads in turn.
        if (requestCode == 233 && data != null) {
            ArrayList<Photo> photos = (ArrayList<Photo>) data.getSerializableExtra("SELECTED_PHOTOS");
            for (Photo photo : photos) {
                Uri pickedUri = Uri.parse(photo.getPath());
                handlePickedUri(pickedUri);
            }
        }
    }

    /**
     * 处理用户从手机选择的资源
     */
    private void handlePickedUri(Uri pickedUri) {
        if (pickedUri != null) {
            // Resolves the Uri to a filesystem path. An empty result stops here with only a log
            // entry and no toast.
            String path = UriUtils.getFilePath(getContext(), pickedUri);

            if (StringUtils.isEmpty(path)) {
                LogUtils.error(TAG3, "path is empty");
                return;
            }

            final File file = new File(path);
            if (file.exists()) {
                // Files of any other type are dropped without a message to the user.
                int fileType = FileCachePaths.getFileType(file);
                // 1 为图片类型
                if (fileType == 1) {
                    LogUtils.info(TAG3, "fileType :ExtensionTypeMapper.IMAGE" + file);
                    submitAvatar(file);
                }

            } else {
                showToast(R.string.chat_file_not_exist);
            }
        }
    }

    /**
     * 选好图片后提交到服务器
     */
    public void submitAvatar(final File mAvatarFile) {
        // A null file and any path ending in .gif are both rejected with a toast before any upload
        // starts.
        if (mAvatarFile == null) {
            showToast(R.string.file_notexist);
            return;
        }

        if (mAvatarFile.getAbsolutePath().endsWith(".gif")) {
            showToast("\u56fe\u7247\u683c\u5f0f\u4e0d\u7b26\u5408\u89c4\u8303");
            return;
        }

        // Files above 500 * 1024 = 512000 bytes are compressed on an IO thread first. For example,
        // a 600 KB photo goes through compression, while a 400 KB one is uploaded unchanged.
        if (mAvatarFile.length() > 500 * 1024 && !mAvatarFile.getAbsolutePath().endsWith(".gif")) {
            // 图片较大时先压缩，压缩失败或未变小则上传原图
            Flowable.just(mAvatarFile)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            return compress((File) o);
                        }

                        public File compress(File file) throws Exception {
                            return top.zibin.luban.Luban.with(getContext()).load(file).get(file.getAbsolutePath());
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The result is delivered on the main thread because of the observeOn
                            // above, so the model is always called from the main thread.
                            onCompressed((File) o);
                        }

                        public void onCompressed(File file) throws Exception {
                            // The compressed file is used only when it is non-empty and strictly
                            // smaller than the original. Otherwise, and on any error in the chain,
                            // the original is uploaded, so a compression problem never prevents
                            // the upload.
                            if (file != null && file.length() > 0 && file.length() < mAvatarFile.length()) {
                                model.updateGroupFace(file);
                            } else {
                                model.updateGroupFace(mAvatarFile);
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onError((Throwable) o);
                        }

                        public void onError(Throwable e) {
                            model.updateGroupFace(mAvatarFile);
                        }
                    });

        } else {
            model.updateGroupFace(mAvatarFile);
        }
    }

    public void fetchGroupMembers(List<String> groupIds, boolean showMemberCount) {
        memberIds = groupIds;
        // Loads members with the Owner role filter and a 0 start value. The results reach the view
        // through onSuccess2, not through a return value.
        model.loadMembers(groupIds, TIMGroupMemberRoleFilter.Owner, 0L);
    }

    @Override
    public void onSuccess2(BlankResponse response) {
        super.onSuccess2(response);
        // The view may be detached by the time the response arrives, and then both updates are
        // skipped.
        if (view != null) {
            view.showMembers(model.getMembers());
            view.showGroupDetail(model.getGroupDetailInfo2());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // After the base failure handling, shows a fixed network-error toast for every failure.
        showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
    }

    public void setSilenceAll(boolean enable) {
        model.setSilenceAll(enable);
    }

    public void setReceiveNotNotify(boolean notify) {
        model.setReceiveNotNotify(notify);
    }


    public void updateGroupName(String newName) {
        model.updateGroupName(newName);
    }

    @Override
    public void onDeleteError(String msg) {
        showToast(msg);
        // Reloads with the ids from the last fetch so the view refreshes after a failed deletion.
        // Before any fetch this passes null.
        model.loadMembers(memberIds, TIMGroupMemberRoleFilter.Owner, 0L);
    }

    @Override
    public void onDetach() {
        // Releases the model before the base class detaches, while the model reference is still
        // set.
        if (model != null) {
            model.release();
        }
        super.onDetach();
    }
}
