/*
 * Typed response for the comment-list request; hasData is true whenever a data object exists, even
 * if its list is null or empty.
 */
package com.priletor.microshop.productdetail.fragment.model.comment;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class ProductCommentResponse extends BaseResponse<ProductCommentData<ProductCommentBean>> {

    private static final long serialVersionUID = 5610888823163181392L;

    @Override
    public boolean hasData() {
        return null != getData();
    }
}
