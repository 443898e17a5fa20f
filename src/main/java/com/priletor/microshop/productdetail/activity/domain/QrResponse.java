/*
 * Reply type for the QR requests, carrying a QRData payload.
 */
package com.priletor.microshop.productdetail.activity.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Response of the QR requests (by product id or by ad id).
 */
public class QrResponse extends BaseResponse<QRData> {

    private static final long serialVersionUID = 6107953245138201164L;

    @Override
    public boolean hasData() {
        // Any non-null payload counts as data, even if its image address is empty.
        return getData() != null;
    }
}
