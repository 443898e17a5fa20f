/*
 * Presenter with no code of its own; it binds TransmitContract.View2 to EmptyTransmitModel and
 * BlankResponse.
 */
package com.priletor.imgroupchat.transmit.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.transmit.model.EmptyTransmitModel;

public class TransmitFragmentPresenter extends BasePresenter<TransmitContract.View2,EmptyTransmitModel, BlankResponse>{
}
