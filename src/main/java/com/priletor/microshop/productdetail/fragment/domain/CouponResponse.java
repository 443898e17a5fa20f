/*
 * Response wrapper with a CouponData payload. hasData is true whenever a payload object is
 * present, even if its fields are empty.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class CouponResponse extends BaseResponse<CouponData> {
    private static final long serialVersionUID = -8262765216750737831L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
