/*
 * Response wrapper with a BindData payload. hasData is true whenever a payload object is present,
 * whatever its fields hold.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

public class BindResponse extends BaseResponse<BindData> implements Serializable{

    private static final long serialVersionUID = 7617015424115262707L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
