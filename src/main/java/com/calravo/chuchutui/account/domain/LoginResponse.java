/*
 * Response wrapper whose payload is LoginData; hasData is true exactly when the payload is
 * non-null, and toString prints the payload or a fixed placeholder when it is absent.
 */
package com.calravo.chuchutui.account.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class LoginResponse extends BaseResponse<LoginData> {

    private static final long serialVersionUID = 6792888545102128866L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    @Override
    public String toString() {
        return (getData() == null) ? "data is null" : getData().toString();
    }

}
