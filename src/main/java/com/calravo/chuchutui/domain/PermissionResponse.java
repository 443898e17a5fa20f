/*
 * Response with an untyped payload; hasData treats any non-null payload, even an empty one, as
 * data.
 */
package com.calravo.chuchutui.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Answer of user/authorize.
 */
public class PermissionResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = -7795406329127455186L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
