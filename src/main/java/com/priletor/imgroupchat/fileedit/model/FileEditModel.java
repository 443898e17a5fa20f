/*
 * Loads the paged list of favorite files for the logged-in IM user, deletes entries and starts
 * uploads, reporting each outcome to mModelCallback. fetchFileList keeps the last FileEditResponse
 * in response, and buildQueryParams reads it to take the server-supplied next_query, so any page
 * after the first needs an earlier successful fetch. Uploads are handed to a FileUploader kept in
 * uploader. release cancels that upload, disposes the latest request and drops the callback, so no
 * later result reaches a released view.
 */
package com.priletor.imgroupchat.fileedit.model;

import com.priletor.basebusiness.api.ApiSigner;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.fileedit.presenter.FileEditContract;
import com.priletor.imgroupchat.fileedit.support.EmptyStub;
import com.priletor.imgroupchat.http.repository.ImServices;
import com.priletor.imgroupchat.http.repository.IMApiService;
import com.tencent.imsdk.TIMManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FileEditModel extends RequestPresenter<FileEditContract.LoadView, FileEditResponse> {

    private static final String TAG = FileEditModel.class.getSimpleName();

    @Override
    public String getServiceName() {
        return ImServices.IM_SERVICE;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Last page received; hasMore and buildQueryParams read its next-page data, and every
     * successful fetch replaces it.
     */
    FileEditResponse response = new FileEditResponse();

    /**
     * True makes buildQueryParams send only the identifier; false makes it send the previous
     * page's next_query.
     */
    boolean isFirstPage = true;

    @Inject
    ApiClient serviceFactory;

    /**
     * Holds only the most recent fetch or delete; a newer request overwrites it, so release
     * disposes only that one.
     */
    private Disposable disposable;

    @SuppressWarnings("unchecked")
    public void fetchFileList(final boolean loadMore, final boolean isFirstPage) {
        // Must be set before buildQueryParams runs, because that method reads the field rather
        // than the parameter.
        this.isFirstPage = isFirstPage;
        Map<String, String> fields = buildQueryParams();
        disposable = toSubscribe(((IMApiService) getService(IMApiService.class))
                .getFilelist(ApiSigner.buildCommonParams(fields), fields), new Consumer<FileEditResponse>() {
            @Override
            public void accept(FileEditResponse response) throws Exception {
                handleSuccess(response);
            }

            // A next page is appended, a first page replaces the list.
            public void handleSuccess(FileEditResponse response) throws Exception {
                // Stored before the callback runs, so hasMore already reflects this page inside
                // onMoreLoaded or onSuccess2.
                FileEditModel.this.response = response;
                if (null != mModelCallback) {
                    if (loadMore) {
                        mModelCallback.onMoreLoaded(response);
                    } else {
                        mModelCallback.onSuccess2(response);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) throws Exception {
                // Errors follow the same split as success: a failed next page goes to
                // onLoadMoreError and a failed first load goes to onFailure.
                if (null != mModelCallback) {
                    if (loadMore) {
                        mModelCallback.onLoadMoreError(throwable);
                    } else {
                        mModelCallback.onFailure(throwable);
                    }
                }
            }
        });
    }

    /**
     * Returns a new map holding the login identifier for the first page. Otherwise it returns the
     * next_query map of the last response, or null when hasMore is false, for example when the
     * last page's data reports no next page.
     */
    Map<String, String> buildQueryParams() {
        Map<String, String> fields = null;
        if (isFirstPage) {
            fields = new HashMap<>();
            fields.put("identifier", TIMManager.getInstance().getLoginUser());
        } else {
            if (hasMore()) {
                fields = response.getData().getNext_query();
            }
        }

        return fields;
    }

    public boolean hasMore() {
        // Each check guards the next step: the stored response, then its data, then the data's own
        // hasNextPage flag.
        return response != null && response.getData() != null && response.getData().hasNextPage();
    }

    /**
     * The request sends only id and the login identifier; deletedItems is passed unchanged to
     * onFileDeleted together with the server reply.
     */
    public void deleteFiles(String id, final ArrayList<FileEditBean> deletedItems) {
        Map<String, String> fields = new HashMap<>();
        fields.put("favorite_id", id);
        fields.put("identifier", TIMManager.getInstance().getLoginUser());

        disposable = toSubscribe(((IMApiService) getService(IMApiService.class))
                        .delFavoriteFile(ApiSigner.buildCommonParams(fields), fields),
                new Consumer<BlankResponse>() {
                    @Override
                    public void accept(BlankResponse response) throws Exception {
                        handleResult(response);
                    }

                    public void handleResult(BlankResponse response) throws Exception {
                        if (null != mModelCallback) {
                            mModelCallback.onFileDeleted(response, deletedItems);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        // 删除失败
                        if (null != mModelCallback && null != throwable) {
                            mModelCallback.showToast("删除失败");
                            mModelCallback.onFinish();
                        }
                    }
                });
    }

    /**
     * Replaced on every uploadFile call; release cancels only the latest one.
     */
    private FileUploader uploader;

    public void uploadFile(int type, final File file) {
        uploader = new FileUploader(serviceFactory, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess() {
                if (null != mModelCallback) {
                    mModelCallback.showToast("上传成功");
                    mModelCallback.onFinish();
                    // Posts an EmptyStub on the default EventBus after a successful upload, but
                    // only while a callback is still attached.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyStub());
                }
            }

            @Override
            public void onFailure(String reason) {
                if (null != mModelCallback) {
                    mModelCallback.showToast("上传失败");
                    mModelCallback.onFinish();
                }
            }
        });
        uploader.upload(type, file);
    }

    public void release() {

        if (uploader != null) {
            uploader.cancel();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing mModelCallback turns every handler above into a no-op, since each one checks it
        // for null first.
        this.mModelCallback = null;
    }
}
