/*
 * Wraps a MaterialData payload with two flags recording where the response came from. hasData is
 * true whenever the payload is non-null, and hasNextPage also requires page info with page_has
 * set.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class MaterialResponse extends BaseResponse<MaterialData> {
    private static final long serialVersionUID = 1500398163146110260L;

    /**
     * When set, MaterialModel.handleData keeps the existing rows on page 1 instead of clearing
     * them.
     */
    private boolean isFromQrData = false;
    private boolean isFromGenerate = false;

    public boolean isFromQrData() {
        return isFromQrData;
    }

    public void setFromQrData(boolean fromQrData) {
        isFromQrData = fromQrData;
    }

    public boolean isFromGenerate() {
        return isFromGenerate;
    }

    public void setFromGenerate(boolean fromGenerate) {
        isFromGenerate = fromGenerate;
    }

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    @Override
    public boolean hasNextPage() {
        // For example, data present but getPage() null gives false, so paging stops.
        return hasData() && getData().getPage() != null && getData().getPage().isPage_has();
    }

}
