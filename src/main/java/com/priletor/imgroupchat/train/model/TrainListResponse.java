/*
 * Response envelope for a page of training items; hasData reports true whenever the data object
 * exists, even when its row list is empty.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.imgroupchat.model.BaseListData;

public class TrainListResponse extends BaseResponse<TrainListResponse.TrainListData> {
    private static final long serialVersionUID = -141768103251903552L;
    @Override
    public boolean hasData() {
        return getData() != null;
    }

    public static class TrainListData extends BaseListData<TrainItemBean> {}
}
