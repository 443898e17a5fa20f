/*
 * Response for calls whose body carries no payload: hasData returns false whatever was parsed into
 * the BlankData slot.
 */
package com.priletor.imgroupchat.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.BlankData;

public class IMsgResponse extends BaseResponse<BlankData> {

    private static final long serialVersionUID = -4354857388621041154L;

    @Override
    public boolean hasData() {
        return false;
    }
}
