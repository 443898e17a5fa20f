/*
 * Response wrapper whose data is SettingsData; hasData is true whenever a data object is present,
 * whatever it contains.
 */
package com.calravo.chuchutui.main.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class SettingsResponse extends BaseResponse<SettingsData> {

    private static final long serialVersionUID = 676608914019654106L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
