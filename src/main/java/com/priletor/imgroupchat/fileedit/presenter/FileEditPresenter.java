/*
 * Connects the file list screen's FileListView (the activity) to FileEditModel. It starts
 * refreshes, paging, deletions and uploads on the model, takes results through the LoadView
 * callbacks, and pushes list, footer and toast updates back to the view. refresh, deleteSelected
 * and doUpload call view.notifyResume before reaching the model. onSuccess2, onFailure,
 * onFileDeleted and onFinish call notifyPause. Uploads pass type and size checks first, and images
 * above 500 KiB that are not GIFs are first compressed off the main thread. A single lazily
 * created FilePreviewDialog handles preview, and committing it returns the file to the calling
 * chat screen as the activity result.
 */
package com.priletor.imgroupchat.fileedit.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.fileedit.model.ExtBean;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;
import com.priletor.imgroupchat.fileedit.model.FileEditModel;
import com.priletor.imgroupchat.fileedit.model.FileEditResponse;
import com.priletor.imgroupchat.filepreview.dialog.FilePreviewDialog;
import com.priletor.imgroupchat.filepreview.model.FilePreviewBean;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.domain.CustomFileMsgData;
import com.priletor.imgroupchat.groupchat.domain.FileMsgData;
import com.priletor.imgroupchat.utils.FileCachePaths;
import com.priletor.imgroupchat.utils.FileUtil;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.strings.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileEditPresenter extends BasePresenter<FileEditContract.FileListView, FileEditModel, FileEditResponse> implements FileEditContract.LoadView {

    /**
     * Created on first preview and reused afterwards; onDetach dismisses it and clears the
     * reference.
     */
    FilePreviewDialog previewDialog;

    public FileEditPresenter() {
    }

    /**
     * Calls notifyResume before fetching; loadMore does not, and it passes the opposite flags to
     * fetchFileList.
     */
    public void refresh() {
        view.notifyResume();
        model.fetchFileList(false, true);
    }

    /**
     * With no further pages, only the footer changes state. Otherwise the footer is set to loading
     * and the next page is fetched. The fetch sits inside the footer null check, so without a
     * footer loadMore does nothing.
     */
    public void loadMore() {
        if (!model.hasMore()) {
            if (view.getLoadMoreFooter() != null) {
                view.getLoadMoreFooter().setLoadState(false, true);
            }
        } else {
            if (view.getLoadMoreFooter() != null) {
                view.getLoadMoreFooter().setLoadState(true, false);
                model.fetchFileList(true, false);
            }
        }
    }

    /**
     * Walks the adapter data in order, collecting selected beans and joining their ids with
     * commas; for example, selected ids 7, 9 and 12 give "7,9,12". Every item is cast to
     * FileEditBean, so the adapter must hold only those. When nothing is selected, ids stays blank
     * and no request is made.
     */
    public void deleteSelected() {

        if (view.getAdapter() != null) {
            List data = view.getAdapter().getData();
            if (data != null) {

                String ids = "";
                ArrayList<FileEditBean> selected = new ArrayList<>();//用于更新adapter

                for (Object bean : data) {
                    if (((FileEditBean) bean).isSelected()) {

                        selected.add(((FileEditBean) bean));
                        //组装要删除的文件id
                        if (StringUtils.isBlank(ids)) {
                            ids += ((FileEditBean) bean).getId();
                        } else {
                            ids = ids + "," + ((FileEditBean) bean).getId();
                        }
                    }
                }

                if (!StringUtils.isBlank(ids)) {

                    view.notifyResume();

                    // The selected beans go to the model together with the id string;
                    // onFileDeleted later receives a list of beans to remove from the adapter.
                    model.deleteFiles(ids, selected);
                }

            }
        }

    }

    /**
     * Edit mode is held by the view; the presenter only forwards the question.
     */
    public boolean isEditMode() {
        return view.isEditMode();
    }

    /**
     * Fills a FilePreviewBean according to the bean's type. Images use imageRealUrl. Videos use
     * the ext figure as the still and url as the video. Documents use name as the file name and
     * url as the path. Any other type carries only the message object.
     */
    public void previewFile(FileEditBean bean) {

        if (previewDialog == null) {
            previewDialog = new FilePreviewDialog(getActivity());
        }

        FilePreviewBean previewBean = new FilePreviewBean();
        previewBean.setMessageObj(bean);
        switch (bean.getType()) {

            case 1:
                previewBean.setType(1);
                previewBean.setImgUrl(bean.getImageRealUrl());
                break;
            case 2:
                previewBean.setType(2);
                previewBean.setImgUrl(bean.getExtBean().getFigure());
                previewBean.setVideoUrl(bean.getUrl());
                break;
            case 3:
                previewBean.setType(3);
                previewBean.setFileName(bean.getName());
                previewBean.setFilePath(bean.getUrl());
                break;
            default:
                break;
        }

        previewDialog.bindData(previewBean);
        // The commit listener is set on every preview and forwards only FileEditBean data to
        // sendFileToChat.
        previewDialog.setOnClickCommitListener(new FilePreviewDialog.OnCommitListener() {
            @Override
            public void onCommit(Object data) {
                if (data instanceof FileEditBean) {
                    sendFileToChat((FileEditBean) data);
                }
            }
        });
        previewDialog.show();
    }

    /**
     * Routes a picked path by FileCachePaths.getFileType. Type 1 goes through compression, type 2
     * through the video size check, and type 3 is rejected above 10485760 bytes (10 MiB). Any
     * other type is ignored without feedback.
     */
    public void uploadFile(String path) {

        if (TextUtils.isEmpty(path)) {

            showToast(R.string.file_notexist);
        } else {

            File file = new File(path);

            if (file == null) {

                showToast(R.string.file_notexist);
            } else {

                int type = FileCachePaths.getFileType(file);
                long fileLen = 0;
                try {
                    // The length is found by reading the whole file into a byte array. If that
                    // throws IOException, fileLen stays 0 and a type 3 file passes the size check.
                    byte[] fileBytes = FileUtil.readFileBytes(file);
                    if (fileBytes != null) {

                        fileLen = fileBytes.length;
                    }

                } catch (IOException e) {

                    e.printStackTrace();
                }

                switch (type) {

                    case 1:
                        compressAndUpload(file);
                        break;
                    case 2:
                        uploadVideo(file);
                        break;
                    case 3:
                        if (fileLen > 10485760L) {

                            showToast(R.string.upload_size_file_fail);
                        } else {
                            doUpload(type, file);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Files of at most 512000 bytes (500 KiB), and any path ending in .gif in any letter case, go
     * straight to uploadImage. Larger files are compressed on the io scheduler and the result is
     * handled on the main thread. For example, a 2 MB JPEG compressed to 400 KB uploads the 400 KB
     * file.
     */
    public void compressAndUpload(final File file) {
        if (file == null || file.getAbsolutePath() == null) {
            showToast(R.string.file_notexist);
        } else if (file.length() <= 512000L || file.getAbsolutePath().toLowerCase().endsWith(".gif")) {
            uploadImage(file);
        } else {
            Flowable.just(file)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new Function<File, File>() {

                        @Override
                        public File apply(File file) throws Exception {
                            return compress(file);
                        }

                        public File compress(File file) throws Exception {
                            return top.zibin.luban.Luban.with(getContext())
                                    .load(file)
                                    .get(file.getAbsolutePath());
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File compressed) throws Exception {
                            onCompressed(compressed);
                        }

                        // use the compressed file only when it is actually smaller than the original
                        public void onCompressed(File compressed) throws Exception {
                            if (compressed != null && compressed.length() > 0 && compressed.length() < file.length()) {
                                uploadImage(compressed);
                            } else {
                                uploadImage(file);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onCompressError(throwable);
                        }

                        // A failed compression falls back to the original file, so uploadImage's 3
                        // MiB limit still decides whether it is sent.
                        public void onCompressError(Throwable e) {
                            uploadImage(file);
                        }
                    });
        }
    }

    private void uploadImage(File file) {
        // The limit is 3145728 bytes (3 MiB). A null file gets the same toast as an oversized one.
        if (file != null && (file.length() <= 3145728L)) {
            doUpload(1, file);
        } else {
            showToast(R.string.upload_size_image_fail);
        }
    }

    /**
     * Videos are capped at 20971520 bytes (20 MiB); no compression is tried.
     */
    public void uploadVideo(File file) {

        if (file == null) {
            showToast(R.string.file_notexist);
        } else if (file.length() > 20971520L) {
            showToast(R.string.upload_size_video_fail);
        } else {
            doUpload(2, file);
        }
    }

    /**
     * The upload is dropped silently when there is no view or model or the view is unavailable,
     * which can happen after asynchronous compression ends. Otherwise it calls notifyResume and
     * hands off to the model.
     */
    private void doUpload(int fileType, File file) {

        if (view != null && !view.isUnavailable() && model != null) {

            view.notifyResume();
            model.uploadFile(fileType, file);
        }
    }

    @Override
    public void onSuccess2(FileEditResponse fileEditResponse) {
        // A response without data is treated as a failure, so the view shows its empty state
        // instead of a list.
        super.onSuccess2(fileEditResponse);
        view.notifyPause();
        if (fileEditResponse != null && fileEditResponse.getData() != null) {
            view.showFileList(fileEditResponse.getData().getRows());
        } else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Every failure, including the null that onSuccess2 passes in, ends by showing the empty
        // view.
        super.onFailure(e);
        view.notifyPause();
        view.showEmptyView();
    }

    @Override
    public void onMoreLoaded(FileEditResponse fileEditResponse) {
        // The footer leaves its loading state before rows are appended. A response without data is
        // reported through onLoadMoreError.
        if (view.getLoadMoreFooter() != null) {
            view.getLoadMoreFooter().setLoadState(false, false);
        }
        if (fileEditResponse != null && fileEditResponse.getData() != null) {
            view.appendFileList(fileEditResponse.getData().getRows());
        } else {
            onLoadMoreError(null);
        }
    }

    @Override
    public void onLoadMoreError(Throwable e) {
        if (view.getLoadMoreFooter() != null) {
            view.getLoadMoreFooter().setLoadState(false, false);
        }
        // Shows one fixed Chinese "load more failed" toast for both request errors and empty
        // responses.
        showToast("加载更多失败");
    }

    @Override
    public void onFileDeleted(BlankResponse response, ArrayList<FileEditBean> deleted) {
        view.notifyPause();
        if (response == null) {
            showToast("删除失败");
        } else {
            if (response.isSuccess()) {
                if (view.getAdapter() != null) {
                    List currentList = view.getAdapter().getData();
                    if (currentList != null) {
                        if (!CollectionUtils.isEmpty(deleted)) {
                            for (FileEditBean bean : deleted) {
                                currentList.remove(bean);
                            }
                        }

                        view.notifyAdapterChanged();
                        showToast("删除成功");
                    }
                }
            } else {
                showToast("删除失败");
            }
        }
    }

    @Override
    public void onFinish() {
        view.notifyPause();
    }

    /**
     * position must be a valid index into the adapter data, or List.get throws. Items are cast to
     * FileEditBean.
     */
    public void setItemSelected(int position, boolean select) {

        if (view.getAdapter() != null) {

            List data = view.getAdapter().getData();
            if (data != null) {

                ((FileEditBean) data.get(position)).setSelected(select);
                view.refreshList();
            }
        }
    }

    @Override
    public void onDetach() {
        if (model != null) {
            model.release();
        }
        if (previewDialog != null) {
            if (previewDialog.isShowing()) {
                previewDialog.dismiss();
            }
            previewDialog = null;
        }
        super.onDetach();
    }

    //选择文件转发到IM当前聊天界面
    public void sendFileToChat(FileEditBean bean) {

        // Packs the bean into a CustomFileMsgData and encodes it with ParamsCodec under
        // IMChatActivity.FILE_JSON_KEY. It then finishes the activity with RESULT_OK so the caller
        // receives the file. The message carries type, name, size and url, plus width, height,
        // real figure and duration from ext data when present. Image beans send imageRealUrl in
        // place of url, and duration is narrowed to int by the cast.
        if (bean != null) {
            CustomFileMsgData data = new CustomFileMsgData();
            data.setType(bean.getType());

            FileMsgData fileData = new FileMsgData();
            fileData.setFileName(bean.getName());
            fileData.setFileSize(bean.getSize());
            fileData.setUrl(bean.getUrl());

            if (bean.getType() == 1) {
                //如果是图片类型,上传的路径从imageRealUrl中取
                fileData.setUrl(bean.getImageRealUrl());
            }

            if (bean.getExtBean() != null) {

                ExtBean extBean = bean.getExtBean();
                if (extBean != null) {

                    fileData.setWidth(extBean.getWidth());
                    fileData.setHeight(extBean.getHeight());
                    fileData.setFigure(extBean.getRealFigure());
                    fileData.setDuration((int) extBean.getDuration());
                }
            }

            data.setData(fileData);

            Intent result = new Intent();
            result.putExtra(IMChatActivity.FILE_JSON_KEY, ParamsCodec.encode(data));
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }

    }

}
