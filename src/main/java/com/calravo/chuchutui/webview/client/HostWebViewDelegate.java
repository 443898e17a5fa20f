/*
 * Delegate that takes its activity, web view and view flipper from a WebViewHost and adds page
 * navigation on top of the base class. Back handling runs in a fixed order: close a custom view,
 * go back in web history, then drop a page from the view flipper. It also builds a one- or
 * two-button dialog from web json whose buttons open routed templates, reports a page type when a
 * URL starts, and hands URL overrides and page closing to the host.
 */
package com.calravo.chuchutui.webview.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.widget.CustomDialog;
import com.calravo.chuchutui.domain.DialogFromWebBean;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.chuchutui.webview.component.CustomWebView;
import com.calravo.core.utils.strings.StringUtils;

/**
 * Host WebView Delegate
 */

public class HostWebViewDelegate extends BaseWebViewDelegate {

    /**
     * Set once in the constructor; every lookup of the activity, web view and flipper goes through
     * it.
     */
    private WebViewHost host;

    /**
     * Created on the first showDialog with a live activity and reused after that, so each call
     * overwrites the earlier text and buttons.
     */
    private CustomDialog dialog;

    public HostWebViewDelegate(WebViewHost host) {
        super();
        this.host = host;
    }

    @Override
    public boolean handleBackPressed() {
        if (!super.handleBackPressed()) {
            CustomWebView webView = getWebView();

            ViewFlipper viewFlipper = host.getViewFlipper();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }

            // With more than one page in the flipper, the current web view is deactivated, the
            // previous page shown and the last child removed; getWebView is asked again
            // afterwards, so activate goes to the web view the host reports after the flip.
            if (viewFlipper.getChildCount() > 1) {
                getWebView().deactivate();
                viewFlipper.showPrevious();
                viewFlipper.removeViewAt(viewFlipper.getChildCount() - 1);
                getWebView().activate();
                return true;
            }

            return false;
        }
        return true;
    }

    /**
     * Answers as handleBackPressed would without going back or flipping, but it does call the base
     * handleBackPressed, so a showing custom view is hidden here and true returned.
     */
    public boolean canGoBackInternal() {
        if (!super.handleBackPressed()) {
            CustomWebView webView = getWebView();

            ViewFlipper viewFlipper = host.getViewFlipper();
            if (webView != null && webView.canGoBack()) {
                return true;
            }

            if (viewFlipper.getChildCount() > 1) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public Activity getActivity() {
        return host.getHostActivity();
    }

    @Override
    public CustomWebView getWebView() {
        return host.getWebView();
    }

    @Override
    public void showDialogFromJson(String jsonStr) {
        if (StringUtils.isEmpty(jsonStr)) return;
        DialogFromWebBean bean = JsonUtils.fromJson(jsonStr, DialogFromWebBean.class);
        showDialog(bean);
    }

    public void showDialog(final DialogFromWebBean bean) {
        // Needs a title and at least one action; otherwise nothing is shown.
        if (bean == null || bean.getTitle() == null || bean.getTodo() == null
                || bean.getTodo().size() < 1)
            return;

        if (dialog == null && getActivity() != null) {
            dialog = new CustomDialog(getActivity());
        }
        if (dialog == null) return;
        dialog.setMessage(bean.getTitle());
        dialog.setCancelable(true);
        // Two actions show the cancel button and one hides it; with more than two, the reused
        // dialog keeps whatever visibility it last had.
        if (bean.getTodo().size() == 1) {
            dialog.hideCancelButton();
        } else if (bean.getTodo().size() == 2) {
            dialog.showCancelButton();
        }
        dialog.getMessageView().setText(bean.getTitle());

        String btnCancelText;
        // Example: actions [A, B] put B on the commit button and A on the cancel button, each
        // running its own action; with only [A], the commit button runs A. A null label becomes an
        // empty string.
        if (bean.getTodo().size() == 1) {
            btnCancelText = bean.getTodo().get(0).getButton();
        } else {
            btnCancelText = bean.getTodo().get(1).getButton();
        }
        dialog.setCommitButton(btnCancelText == null ? "" : btnCancelText,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onClick2(View view) {
                        // Dismisses first, then opens the action's template only when the action
                        // and the activity are present.
                        dialog.dismissSafely();
                        final DialogFromWebBean.ActionInfo actInfo = bean.getTodo().size() == 1 ? bean
                                .getTodo().get(0) : bean.getTodo().get(1);
                        if (actInfo == null || getActivity() == null) {
                            return;
                        }
                        openTemplate(actInfo);
                    }
                });

        String btnOkText;
        btnOkText = bean.getTodo().get(0).getButton();
        dialog.setCancelButton(btnOkText == null ? "" : btnOkText,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onClick2(View view) {
                        dialog.dismissSafely();
                        final DialogFromWebBean.ActionInfo actInfo = bean.getTodo().get(0);
                        if (actInfo == null || getActivity() == null) {
                            return;
                        }
                        openTemplate(actInfo);
                    }
                });
        dialog.show();
    }

    /**
     * Opens the screen the action's template names, as the app's other template buttons do; an
     * action without a template only closes the dialog.
     */
    private void openTemplate(DialogFromWebBean.ActionInfo actInfo) {
        if (StringUtils.isEmpty(actInfo.getTamplate())) return;
        // The template name goes into the bundle with the action's query and also into the route
        // built by UrlRouter.getPath with "/home/" as its second argument.
        Bundle bundle = new Bundle();
        bundle.putString("template", actInfo.getTamplate());
        bundle.putString("query", actInfo.getQuery());
        ARouter.getInstance().build(UrlRouter.getPath(actInfo.getTamplate(), "/home/")).with(bundle).navigation();
    }

    @Override
    public void onUrlStarted(String url) {
        super.onUrlStarted(url);
        // The URL is read as json for an integer type; a string that does not parse yields an
        // empty string, which is still passed to the host.
        String pageType = getJsonValue(url, true, "type");
        if (host != null) {
            host.notifyPageSwitch(pageType);
        }
    }

    @Override
    public void onUrlFinished(String url) {
        super.onUrlFinished(url);
        getJsonValue(url, true, "type");
    }

    @Override
    public boolean isExternalScheme(String url) {
        // The prefix checks are case sensitive; any other scheme counts as one the web view opens
        // itself.
        return url.startsWith("alipay:") || url.startsWith("alipays:") || url.startsWith("weixin:");
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Whether the URL is consumed is decided wholly by the host.
        return host.handleUrlOverride(url);
    }

    @Override
    public void closeIfCurrentUrl(String url) {
        // Needs an exact string match with the host's current URL.
        if (host != null && host.getCurrentUrl().equals(url)) {
            host.closeCurrentPage();
        }
    }

    @Override
    public void reloadPage() {
        // Does nothing when the host has no web view.
        if (getWebView() != null) {
            getWebView().refresh();
        }
    }


}
