/*
 * Tab list response. hasData is false for both a missing list and an empty one, so HomePresenter
 * treats an empty answer the same as no data.
 */
package com.calravo.chuchutui.home.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.util.ArrayList;

/**
 * Answer of chuchutui/v1/tab: the native home's category tabs.
 */
public class HomeResponse extends BaseResponse<ArrayList<TabItem>> {
    private static final long serialVersionUID = -5180826932520669185L;

    @Override
    public boolean hasData() {
        return getData() != null && !getData().isEmpty();
    }
}
