/*
 * Activity-side view contract; adds nothing to the base contract view.
 */
package com.calravo.chuchutui.im.messagecenter.activity.view;

import com.priletor.basebusiness.mvp.MvpContract;

public interface MessageCenterView extends MvpContract.ContractView {

}
