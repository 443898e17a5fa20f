/*
 * Response type for calls that return no payload: it is typed on BlankData, and hasData always
 * reports false.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.BlankData;

public class IMchatResponse extends BaseResponse<BlankData> {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6806071969317285157L;

    @Override
    public boolean hasData() {
        return false;
    }
}
