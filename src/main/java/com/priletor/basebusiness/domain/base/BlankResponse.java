/*
 * A response typed to BlankData whose hasData always returns false, whatever the base response
 * holds.
 */
package com.priletor.basebusiness.domain.base;

import java.io.Serializable;

/**
 * 空的响应数据类
 */
public class BlankResponse extends BaseResponse<BlankData> implements Serializable {
    private static final long serialVersionUID = -2573103351436739872L;

    @Override
    public boolean hasData() {
        return false;
    }
}
