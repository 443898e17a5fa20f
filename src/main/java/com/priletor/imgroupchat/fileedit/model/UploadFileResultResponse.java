/*
 * Response for the file upload itself; FileUploader checks its status, data and url before adding
 * the favorite.
 */
package com.priletor.imgroupchat.fileedit.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class UploadFileResultResponse extends BaseResponse<UploadFileResultData> {

    private static final long serialVersionUID = 7197506765542332715L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
