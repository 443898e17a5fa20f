/*
 * Response for the upload-parameter request; hasData checks only that a data object exists, not
 * its fields.
 */
package com.priletor.imgroupchat.fileedit.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class UploadFileInfoResponse extends BaseResponse<UploadFileInfoData> {

    private static final long serialVersionUID = 1545285473860864062L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
