/*
 * Response wrapper whose data is CartNumData; hasData is true whenever a data object is present,
 * whatever count it holds.
 */
package com.calravo.chuchutui.main.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class CartNumResponse extends BaseResponse<CartNumData> {

    private static final long serialVersionUID = -4826626189631724067L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
