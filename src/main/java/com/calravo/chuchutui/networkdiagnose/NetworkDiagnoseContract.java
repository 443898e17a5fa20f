package com.calravo.chuchutui.networkdiagnose;

import com.priletor.basebusiness.mvp.MvpContract;

/**
 * Adds nothing beyond the request view contract it extends.
 */
public interface NetworkDiagnoseContract extends MvpContract.RequestView {
}
