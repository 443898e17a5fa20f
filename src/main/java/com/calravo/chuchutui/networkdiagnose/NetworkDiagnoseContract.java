package com.calravo.chuchutui.networkdiagnose;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;

/**
 * The request view contract plus the diagnosis the screen starts.
 */
public interface NetworkDiagnoseContract extends MvpContract.RequestView<BlankResponse> {

    /**
     * Looks up the hosts the view names and reports as it goes.
     */
    void startDiagnose();
}
