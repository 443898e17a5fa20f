/*
 * Presenter for WebViewActivity. loadUrl hands the url straight to the injected view, whose
 * showWebFragment builds and adds the web fragment; no request is made.
 */
package com.calravo.chuchutui.webview.activity.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.webview.activity.WebViewContract;
import com.calravo.chuchutui.webview.activity.model.WebViewModel;

public class WebViewPresenter
        extends BasePresenter<WebViewContract.WebViewView, WebViewModel, BlankResponse> {

    public void loadUrl(String url) {
        view.showWebFragment(url);
    }

}
