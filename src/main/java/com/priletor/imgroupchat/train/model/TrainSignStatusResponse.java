/*
 * Response envelope carrying one sign-in record; hasData is true whenever that record object is
 * present, whatever its status.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class TrainSignStatusResponse extends BaseResponse<TrainSignStatusData> {
    private static final long serialVersionUID = -5613997430179482283L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
