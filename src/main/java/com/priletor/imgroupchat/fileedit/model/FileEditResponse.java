/*
 * Wraps the paged favorite-file list. hasData is true whenever the data object exists, even if the
 * list inside it is empty.
 */
package com.priletor.imgroupchat.fileedit.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.imgroupchat.model.BaseListData;

public class FileEditResponse extends BaseResponse<FileEditResponse.FileListData> {

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    public static class FileListData extends BaseListData<FileEditBean> {

    }
}
