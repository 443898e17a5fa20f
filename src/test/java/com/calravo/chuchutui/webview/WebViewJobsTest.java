/*
 * Tests the in-app browser under Robolectric. openWeb starts WebViewActivity through WebRun with a
 * "web_url" extra, idles the main looper and returns its MainWebViewFragment, whose web view is
 * read through Robolectric's ShadowWebView. Each test then calls the page's JS bridge, the
 * WebViewClient or WebChromeClient, or posts EventBus events, and idles the main looper where the
 * app posts its work, before asserting. A StubServer for user id "1001" is started before every
 * test and stopped after it.
 */
package com.calravo.chuchutui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.component.CustomWebView;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.chuchutui.webview.webviewFragment.MainWebViewFragment;
import com.calravo.stubserver.StubServer;
import com.calravo.chuchutui.start.ShadowLocalServiceBinding;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 29-38: the in-app browser, its JS bridge and the page chrome. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public class WebViewJobsTest {

    // Page URL for most tests; after several bridge calls it is also the URL expected as last
    // loaded.
    private static final String PAGE = "https://h5.web.example/page.html";

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        // Starts a fresh server before every test; tearDown stops it.
        server = WebRun.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Opens the browser through WebRun with the URL in the "web_url" extra, then idles the main
    // looper so work the activity posted while starting has run before the fragment is returned.
    private static MainWebViewFragment openWeb(String url) {
        Bundle extras = new Bundle();
        extras.putString("web_url", url);
        WebViewActivity activity = WebRun.open("/web/", extras, WebViewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return WebRun.fragment(activity, MainWebViewFragment.class);
    }

    // ShadowWebView records loaded URLs, evaluated scripts, reload counts, registered interfaces
    // and clients, which the tests read in place of a rendered page.
    private static ShadowWebView page(MainWebViewFragment fragment) {
        return shadowOf(fragment.getWebView());
    }

    // The object the fragment registers on the web view under the JavaScript name
    // CcjJSBridgeInstance; calling its methods here acts as a page script calling them would.
    private static JsBridge bridge(MainWebViewFragment fragment) {
        return (JsBridge) page(fragment).getJavascriptInterface("CcjJSBridgeInstance");
    }

    @Test
    public void job29_openUrlOrToastAndCloseWithoutOne() {
        // With a URL the page loads it unchanged.
        assertEquals(PAGE, page(openWeb(PAGE)).getLastLoadedUrl());

        // Without web_url the activity finishes at once and shows the params_error toast.
        WebViewActivity noUrl = WebRun.open("/web/", new Bundle(), WebViewActivity.class);
        assertTrue(noUrl.isFinishing());
        assertEquals(noUrl.getString(R.string.params_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job30_tabPageLoadsWhenShownThenRefreshesThePage() {
        // A bare FragmentActivity hosts the fragment so the tab-page path is tested apart from
        // WebViewActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainWebViewFragment tab = new MainWebViewFragment();
        WebViewParams params = new WebViewParams();
        // In tab mode the fragment waits to load until it is shown, as the checks below show.
        params.setMainWeb(true);
        params.setUrl(PAGE);
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        tab.setArguments(args);
        // The hint is false before the fragment is added, so adding it alone must load nothing.
        tab.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(null, page(tab).getLastLoadedUrl());

        // The first visible hint loads the URL; a second one does not load it again but runs the
        // page's cctClientRefresh() through a javascript URL.
        tab.setUserVisibleHint(true);
        assertEquals(PAGE, page(tab).getLastLoadedUrl());
        tab.setUserVisibleHint(true);
        assertTrue(page(tab).getLastLoadedUrl().contains("cctClientRefresh()"));
    }

    @Test
    public void job31_bridgeReachesClipboardDialogsParamsAndReload() {
        MainWebViewFragment fragment = openWeb(PAGE);
        JsBridge bridge = bridge(fragment);

        // Bridge arguments are JSON strings; copy reads the "text" field and does its work in a
        // posted task, hence the idle before the clipboard is read.
        bridge.copyToClipboard("{\"text\":\"CCJ-2024\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) WebRun.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CCJ-2024", clipboard.getText().toString());
        // Paste returns the clipboard text straight away; its JSON argument plays no part in this
        // check.
        assertEquals("CCJ-2024", bridge.pasteFromClipboard("{}"));

        // The reload is posted too, so the count is read only after idling.
        bridge.reloadPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page(fragment).getReloadInvocations());

        // After the page moves to another URL, closeIfCurrentUrl with an empty argument leads to
        // PAGE being the last loaded URL again.
        fragment.getWebView().loadUrl("https://h5.web.example/detail.html");
        bridge.closeIfCurrentUrl("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, page(fragment).getLastLoadedUrl());

        // Dialog JSON with two buttons: the first only closes the dialog, the second carries
        // tamplate WEB and a query whose URL opens a new web page.
        String dialog = "{\"title\":\"新人礼包已到账\",\"todo\":[{\"button\":\"知道了\"},{\"button\":\"去看看\","
                + "\"tamplate\":\"WEB\",\"query\":\"{\\\"url\\\":\\\"https://h5.web.example/gift.html\\\"}\"}]}";
        bridge.showDialogFromJson(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel button dismisses the dialog without starting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        bridge.showDialogFromJson(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_commit).performClick();
        // Commit starts exactly one WebViewActivity: the null check shows no second start was
        // queued, and idling lets the new page load the gift URL.
        WebViewActivity gift = WebRun.startNext(WebViewActivity.class);
        assertNull(shadowOf(WebRun.app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://h5.web.example/gift.html",
                page(WebRun.fragment(gift, MainWebViewFragment.class)).getLastLoadedUrl());
    }

    @Test
    public void job32_resultsAndLoginGoBackToThePage() {
        MainWebViewFragment fragment = openWeb(PAGE);
        // The fragment turns a JSParams posted on EventBus into a javascript call of
        // cctClientCallBack with method, code and value, guarded by a typeof check so a page
        // without that function gets no call.
        JSParams result = new JSParams();
        result.setMethod("shareToWeixin");
        result.setCode(0);
        result.setValue("分享成功");
        EventBus.getDefault().post(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:if(typeof cctClientCallBack==\"function\"){cctClientCallBack(\"shareToWeixin\",0,\"分享成功\");}",
                page(fragment).getLastEvaluatedJavascript());

        // A failed login reaches the page as a logout callback with code 1 and an empty value.
        EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(fragment).getLastEvaluatedJavascript().contains("cctClientCallBack(\"logout\",1,\"\")"));
    }

    @Test
    public void job33_pageDecidesBack() {
        MainWebViewFragment fragment = openWeb(PAGE);
        Activity activity = fragment.getActivity();
        // Back does not finish at once: the fragment evaluates isShouldGoBack on the page and
        // waits for its callback.
        activity.onBackPressed();
        assertEquals("javascript:isShouldGoBack ()", page(fragment).getLastEvaluatedJavascript());
        // A result of 1 means the page handled back itself, so the activity stays open.
        page(fragment).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"result\":1}");
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // A reply without that result, here the string null, lets the activity finish.
        page(fragment).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void job34_externalSchemesGoToOtherApps() {
        MainWebViewFragment fragment = openWeb(PAGE);
        CustomWebView webView = fragment.getWebView();
        // A weixin URL makes shouldOverrideUrlLoading return true and is handed to other apps as
        // an ACTION_VIEW intent with the same URL; the https URL returns false and stays in the
        // web view.
        assertTrue(page(fragment).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=wx1"));
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx1", intent.getDataString());
        assertFalse(page(fragment).getWebViewClient().shouldOverrideUrlLoading(webView, "https://h5.web.example/next.html"));
    }

    @Test
    public void job35_downloadAFileAfterConfirming() {
        MainWebViewFragment fragment = openWeb(PAGE);
        // A cookie is set for the file host first, so the download request can be checked for it.
        android.webkit.CookieManager.getInstance().setCookie("https://files.web.example", "sid=li-lei");
        // The file name is taken from the Content-Disposition header (guide-2.pdf), not from the
        // URL path (guide.pdf), and the download starts only after the confirm dialog's positive
        // button.
        page(fragment).getDownloadListener().onDownloadStart("https://files.web.example/docs/guide.pdf?v=2", "ua",
                "attachment; filename=\"guide-2.pdf\"", "application/pdf", 100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("guide-2.pdf"));
        // the page's session cookie goes with the download
        org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager)
                fragment.getActivity().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE));
        // The last request queued with DownloadManager must carry the page's cookie as a Cookie
        // header.
        assertTrue(shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getRequestHeaders()
                .contains(android.util.Pair.create("Cookie", "sid=li-lei")));
    }

    @Test
    public void job36_fileChosenForThePageGoesBackToIt() {
        MainWebViewFragment fragment = openWeb(PAGE);
        // A one-element array lets the anonymous callback hand the Uri back; the cast is needed to
        // reach openFileChooser, which takes a single-Uri callback.
        final Uri[] chosen = new Uri[1];
        ((com.calravo.chuchutui.webview.component.CustomWebChromeClient) page(fragment).getWebChromeClient())
                .openFileChooser(new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri value) {
                        chosen[0] = value;
                    }
                }, "image/*");
        // The chooser is started for a result; returning RESULT_OK with a data Uri to the activity
        // must reach the page's callback unchanged.
        Intent chooser = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        assertNotNull(chooser);
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(fragment.getActivity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, chosen[0]);
    }

    @Test
    public void job37_alertIsNativeAndSslErrorsAreCancelled() {
        MainWebViewFragment fragment = openWeb(PAGE);
        final boolean[] confirmed = new boolean[1];
        // The receiver runs when the JsResult is completed, which here records that the alert was
        // confirmed.
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                confirmed[0] = true;
            }
        });
        // onJsAlert shows the page's message in a native AlertDialog.
        page(fragment).getWebChromeClient().onJsAlert(fragment.getWebView(), PAGE, "已领取", result);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已领取", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);

        final boolean[] cancelled = new boolean[1];
        // The handler's cancel records the call; the test passes null as the error and checks only
        // that the load was cancelled.
        page(fragment).getWebViewClient().onReceivedSslError(fragment.getWebView(), new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void job38_refreshReloadsTheCurrentUrlWithoutBackIn() {
        // The URL carries backIn=1, and the refresh button shows for this page.
        MainWebViewFragment fragment = openWeb("https://h5.web.example/list.html?ccj_client_type=2&backIn=1");
        View refresh = fragment.getView().findViewById(R.id.refresh_btn);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // Refreshing reloads the current URL with the backIn parameter removed and
        // ccj_client_type=2 kept.
        fragment.onRefreshBegin(null);
        assertEquals("https://h5.web.example/list.html?ccj_client_type=2", page(fragment).getLastLoadedUrl());
    }
}
