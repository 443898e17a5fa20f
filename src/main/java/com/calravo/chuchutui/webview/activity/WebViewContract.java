/*
 * Declares the one view call WebViewPresenter uses to open a url.
 */
package com.calravo.chuchutui.webview.activity;

import com.priletor.basebusiness.mvp.MvpContract;

public interface WebViewContract {
    interface WebViewView extends MvpContract.ContractView {
        void showWebFragment(String url);
    }
}
