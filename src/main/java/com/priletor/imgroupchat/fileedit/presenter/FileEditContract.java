/*
 * Defines the two callback sides of the file list screen. FileListView is what the presenter
 * drives on the activity: list contents, adapter access, the load-more footer, the empty state and
 * the edit-mode query. LoadView is what the presenter offers the model for results on top of the
 * base request view: next page, next-page failure, deletion and finish.
 */
package com.priletor.imgroupchat.fileedit.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.footerview.FooterView;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;
import com.priletor.imgroupchat.fileedit.model.FileEditResponse;

import java.util.ArrayList;
import java.util.List;

public class FileEditContract {
    public interface FileListView extends MvpContract.ContractView {
        void showFileList(List<FileEditBean> fileList);

        BaseRVMultiAdapter getAdapter();

        void appendFileList(List<FileEditBean> moreData);

        void refreshList();

        boolean isEditMode();

        void notifyAdapterChanged();

        FooterView getLoadMoreFooter();

        void showEmptyView();

    }

    public interface LoadView extends MvpContract.RequestView<FileEditResponse> {

        void onMoreLoaded(FileEditResponse response);

        void onLoadMoreError(Throwable e);

        /**
         * The deleted list names the beans the presenter should remove from the adapter's data on
         * success.
         */
        void onFileDeleted(BlankResponse response, ArrayList<FileEditBean> deleted);

        void onFinish();
    }
}
