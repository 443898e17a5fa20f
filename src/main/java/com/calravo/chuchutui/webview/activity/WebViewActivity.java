/*
 * Hosts a MainWebViewFragment that shows a web page. The url comes from the "web_url" argument.
 * Failing that, it comes from a WebViewParams parsed from the JSON string under "query", which
 * also supplies share data. With neither, the activity shows an error toast and closes.
 * initListeners hands the url to the presenter, and the presenter's loadUrl calls back
 * showWebFragment. That method builds the fragment and needs fragmentManager, so initViews must
 * run before initListeners. Activity results and back presses are forwarded to the current
 * fragment.
 */
package com.calravo.chuchutui.webview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.business.repository.ClientInfoProvider;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.view.InputDialogListener;
import com.calravo.chuchutui.webview.WebClientListener;
import com.calravo.chuchutui.webview.activity.presenter.WebViewPresenter;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.chuchutui.webview.webviewFragment.MainWebViewFragment;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

public class WebViewActivity extends BaseActivity<WebViewPresenter> implements InputDialogListener.InputCallback, WebViewContract.WebViewView {


    /**
     * Key used by start() and read in initPresenter; it matches the extra name the ARouter
     * injector reads.
     */
    public static String URL_KEY = "web_url";
    /**
     * Package-private so the ARouter injector in this package can assign it directly.
     */
    String url;

    private FragmentManager fragmentManager;
    /**
     * The fragment getCurrentFragment returns, used for back handling and result forwarding.
     */
    private MainWebViewFragment webFragment;

    private ShareData mShareData;
    private InputDialogListener loadingHolder;

    @Override
    public void initPresenter(Bundle parameters, boolean isHasSavedState) {
        super.initPresenter(parameters, isHasSavedState);

        // With no parameters the method returns before the empty-url check, so url keeps whatever
        // value it already had.
        if (parameters == null) {
            return;
        }

        // Overwrites any url set earlier, even with null when the key is absent.
        url = parameters.getString(URL_KEY);
        if (StringUtils.isEmpty(url)) {
            // Fall back to the url and share info packed into the "query" JSON
            WebViewParams webViewParams = JsonUtils.fromJson(parameters.getString("query"), WebViewParams.class);

            if (webViewParams != null) {
                url = webViewParams.getUrl();
                mShareData = webViewParams.getShareInfo();
            }
        }

        // Catches both an absent or unparsable "query" and a parsed one whose url is empty.
        if (StringUtils.isEmpty(url)) {
            showToastRes(R.string.params_error);
            finish();
            return;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_temp;
    }

    @Override
    public void initViews() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Starts the presenter round trip that ends in showWebFragment(url).
        presenter.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("", "onActivityResult(), intent-->" + data + "; requestCode-->" + requestCode + "; resultCode-->" + resultCode);
        if (webFragment != null) {
            // Before any fragment exists, results are only logged.
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showWebFragment(String url2Load) {
        FragmentTransaction fragmentTransaction = null;
        // Each call adds a new fragment to the container and replaces this reference, so a call
        // from onResult stacks a second fragment over the first.
        webFragment = new MainWebViewFragment();
        WebViewParams webViewParams = new WebViewParams();
        webViewParams.setMainWeb(false);
        // An empty url2Load falls back to the activity's own url; for example, onResult("")
        // reloads the original page.
        if (StringUtils.isEmpty(url2Load)) {
            webViewParams.setUrl(url);
        } else {
            webViewParams.setUrl(url2Load);
        }
        // Share data is only set on the "query" path; otherwise it stays null.
        webViewParams.setShareInfo(mShareData);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", webViewParams);
        webFragment.setArguments(bundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame_container, webFragment, "ddd");
        fragmentTransaction.commit();
        fragmentTransaction.show(webFragment);

        LogUtils.info("channelInfo:" + ClientInfoProvider.buildClientInfoJson());


    }

    @Override
    public void onResult(String url) {
        // A url returned by the input callback opens in a new fragment.
        showWebFragment(url);
    }

    @Override
    public void onBackPressed() {
        // Without a fragment implementing WebClientListener the activity handles back normally.
        // Otherwise the fragment decides, and super.onBackPressed is not called here.
        if (getCurrentFragment() == null || !(getCurrentFragment() instanceof WebClientListener)) {
            super.onBackPressed();
        } else {
            ((WebClientListener) getCurrentFragment()).processBackLogicEntry();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open dialog so it is not left attached to the destroyed activity.
        if (loadingHolder != null && loadingHolder.getDialog() != null) {
            loadingHolder.getDialog().dismiss();
        }
    }

    private Fragment getCurrentFragment() {
        return webFragment;
    }

    public static void start(Context context, String url) {
        // Routes through ARouter path "/web/" with the url under URL_KEY, which initPresenter
        // reads back.
        ARouter.getInstance().build("/web/").withString(URL_KEY, url).navigation(context);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources disable the closing animation for every finish, including the error path
        // in initPresenter.
        overridePendingTransition(0, 0);
    }


}
