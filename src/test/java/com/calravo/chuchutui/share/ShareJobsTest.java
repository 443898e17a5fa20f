/*
 * Checks the app's share paths to WeChat and QQ under Robolectric. They are entered three ways:
 * through the web bridge and share button of a page opened by openWeb, through the third-party
 * service reached via HttpManager, and through the share service looked up via ARouter. WeChat is
 * installed before every test, while QQ is installed only inside the tests that need it, so its
 * absence can be checked first. Results are read back from the intents the app started, the toasts
 * it showed and the cctClientCallBack script the web view evaluated last. Images and videos are
 * served by the per-test server under /share/.
 */
package com.calravo.chuchutui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.config.AppPrefs;
import com.calravo.chuchutui.start.ShadowLocalServiceBinding;
import com.calravo.chuchutui.thirdpart.MultiShareHelper;
import com.calravo.chuchutui.webview.JsBridge;
import com.calravo.chuchutui.webview.WebRun;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.webviewFragment.MainWebViewFragment;
import com.calravo.chuchutui.widget.dialog.ShareDialog;
import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;
import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ShareCallback;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.location.PermissionCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Jobs 39, 54-59: sharing pages, links, images, mini programs and videos to WeChat and QQ. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public class ShareJobsTest {

    // Every share test opens or shares this page, and the assertions compare the shared URL with
    // it exactly.
    private static final String PAGE = "https://h5.web.example/insurance/detail.html";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = WebRun.start("1001");
        WebRun.installWeChat();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next screen WeChat was asked to open with a share request. */
    private static Intent weChatOpened() {
        // Takes the next started intent from WebRun and fails the test unless it targets WeChat's
        // package.
        Intent intent = WebRun.nextStarted();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent;
    }

    private static MainWebViewFragment openWeb(Bundle extras) {
        WebViewActivity activity = WebRun.open("/web/", extras, WebViewActivity.class);
        // The main looper is idled so posted setup work runs before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return WebRun.fragment(activity, MainWebViewFragment.class);
    }

    private static JsBridge bridge(MainWebViewFragment fragment) {
        // Yields null when nothing is registered under that name, and the caller's next bridge
        // call then throws a NullPointerException.
        return (JsBridge) shadowOf(fragment.getWebView()).getJavascriptInterface("CcjJSBridgeInstance");
    }

    @Test
    public void job39_boundUserSharesTheCurrentPageToAWeChatFriend() {
        Bundle extras = new Bundle();
        // The query is a JSON string carrying the page and its shareInfo; the test expects the
        // share button to appear for it.
        extras.putString("query", "{\"url\":\"" + PAGE + "\",\"shareInfo\":{\"id\":\"ins-7\",\"title\":\"意外险\","
                + "\"des\":\"保障全年\",\"url\":\"" + PAGE + "\",\"type\":0,\"isShowTextDialog\":1}}");
        final MainWebViewFragment fragment = openWeb(extras);
        final View shareButton = fragment.getView().findViewById(R.id.iv_share_btn);
        // The button becomes visible only later, so the test waits for it instead of clicking at
        // once.
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shareButton.getVisibility() == View.VISIBLE;
            }
        });
        shareButton.performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        // The dialog's items are the children of the first view inside its content frame, and the
        // first item must be the WeChat-friend entry.
        ViewGroup items = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("微信好友", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();

        Intent weChat = weChatOpened();
        // The share request is rebuilt from the intent's extras to read what was sent.
        SendMessageToWX.Req req = new SendMessageToWX.Req(weChat.getExtras());
        // Sharing to a friend uses the session scene and carries the page link as a webpage object
        // with the shareInfo title.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("意外险", req.message.title);
        assertEquals(PAGE, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void job54_imageIsDownloadedThenSharedToMoments() {
        // The image lives on the test server, so the app must download it before sharing; the
        // assertions expect scene type 1 to become the Timeline scene.
        ShareData data = new ShareData("新品", server.origin() + "/share/images/goods-1.png", PAGE, "限时", 1);
        data.setShareSceneType(1);
        HttpManager.getInstance().getThirdPartyService().share(data);

        SendMessageToWX.Req req = new SendMessageToWX.Req(weChatOpened().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // Both a thumbnail and a local file must exist, which shows the download finished before
        // WeChat was opened.
        assertTrue(req.message.thumbData.length > 0);
        assertTrue(new File(data.getLocalImgUrl()).isFile());
        // WeChat reads the picture from the downloaded file, not from the web address
        assertEquals(data.getLocalImgUrl(), ((WXImageObject) req.message.mediaObject).imagePath);
    }

    @Test
    public void job55_miniProgramCardIsSent() {
        ShareData data = new ShareData("拼团", null, PAGE, "三人成团", 2);
        // The mini program id and path go onto the card. The assertions fix only how they start
        // and end, so the app may add text to them.
        data.setMinpId("gh_team01");
        data.setMinpPath("pages/team/index?id=5");
        HttpManager.getInstance().getThirdPartyService().shareMiniProgram(data);

        WXMediaMessage message = new SendMessageToWX.Req(weChatOpened().getExtras()).message;
        WXMiniProgramObject card = (WXMiniProgramObject) message.mediaObject;
        assertTrue(card.userName.startsWith("gh_team01"));
        assertTrue(card.path.startsWith("pages/team/index") && card.path.endsWith("?id=5"));
    }

    @Test
    public void job56_severalImagesOpenWeChatsShareScreenOrTellWhyNot() {
        // A real FragmentActivity hosts the share because shareMultiImages takes the activity
        // through a WeakReference.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MutiShareData data = new MutiShareData();
        data.setShareImg(new ArrayList<>(Arrays.asList(server.origin() + "/share/images/goods-1.png",
                server.origin() + "/share/images/goods-2.png")));
        data.setDescription("两件一起买更优惠");
        data.setType(1);
        HttpManager.getInstance().getThirdPartyService().shareMultiImages(new WeakReference<Activity>(host), data, null);

        // The images are fetched before WeChat opens, so the test waits until the host starts an
        // activity.
        Intent intent = WebRun.await(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(host).getNextStartedActivity();
            }
        });
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", intent.getComponent().getClassName());
        // Both image addresses arrive as two stream URIs, and the description is also saved in
        // AppPrefs.
        assertEquals(2, intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals("两件一起买更优惠", AppPrefs.getMutiShareDescription(host));

        WebRun.install("com.tencent.mobileqq");
        // With checkActivities on, Robolectric will not start an activity that no installed app
        // handles, so the type 4 share must end in the expected toast.
        shadowOf(host.getApplication()).checkActivities(true);
        MutiShareData qzone = new MutiShareData();
        qzone.setShareImg(new ArrayList<>(Arrays.asList(server.origin() + "/share/images/goods-1.png")));
        qzone.setType(4);
        HttpManager.getInstance().getThirdPartyService().shareMultiImages(new WeakReference<Activity>(host), qzone, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qq空间未安装", ShadowToast.getTextOfLatestToast());

        // An array lets the anonymous callback record the failure. The assertion follows the call
        // with no idle, so an empty MutiShareData must report onFailure before shareMultiImages
        // returns.
        final boolean[] failed = {false};
        HttpManager.getInstance().getThirdPartyService().shareMultiImages(new WeakReference<Activity>(host),
                new MutiShareData(), new ShareCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                        failed[0] = true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        assertTrue(failed[0]);
    }

    @Test
    public void job57_shareServiceSendsSavedFilesToQQ() throws Exception {
        WebRun.install("com.tencent.mobileqq");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty file in the app's external files dir is enough, since only its URI is checked.
        File saved = new File(host.getExternalFilesDir(null), "poster.png");
        saved.createNewFile();
        // The share service is looked up by its ARouter path and driven through onResult with type
        // 3, a title, the saved file and an empty string list.
        PermissionCallback service = (PermissionCallback) ARouter.getInstance().build("/service/share").navigation();
        service.onResult(host, 3, "海报", Collections.singletonList(saved), Collections.<String>emptyList());

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", intent.getComponent().getClassName());
        // The saved file reaches QQ's JumpActivity as the first stream URI, in the form of a file
        // URI.
        assertEquals(Uri.fromFile(saved), intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
    }

    @Test
    public void job58_qqShareOpensQQOrTellsThePageItFailed() {
        Bundle extras = new Bundle();
        extras.putString("web_url", PAGE);
        MainWebViewFragment fragment = openWeb(extras);
        String share = "{\"type\":0,\"title\":\"意外险\",\"summary\":\"保障全年\",\"targetUrl\":\"" + PAGE + "\"}";

        // QQ is not installed yet, so the QQ-zone share must report code 401 to the page.
        bridge(fragment).shareToQQZone(share);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript()
                .contains("cctClientCallBack(\"shareToQQZone\",401,\"分享失败\")"));

        WebRun.install("com.tencent.mobileqq");
        bridge(fragment).shareToQQFriends(share);
        shadowOf(Looper.getMainLooper()).idle();
        // QQ is started for a result, so its intent is read from the for-result queue of the
        // fragment's activity.
        Intent qq = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("意外险", qq.getData().getQueryParameter("title"));
        assertEquals(PAGE, qq.getData().getQueryParameter("url"));
        // QQ's complete answer turns into code 0 with the success text.
        assertEquals("cctClientCallBack(\"shareToQQFriends\",0,\"分享成功。\")", qqAnswers(fragment, qq, "complete"));

        // The next two shares take their intent from the queue inside qqAnswers. An error answer
        // gives 401 and a complete answer gives 0, for friends and zone alike.
        bridge(fragment).shareToQQFriends(share);
        assertEquals("cctClientCallBack(\"shareToQQFriends\",401,\"分享失败\")", qqAnswers(fragment, null, "error"));
        bridge(fragment).shareToQQZone(share);
        assertEquals("cctClientCallBack(\"shareToQQZone\",0,\"分享成功。\")", qqAnswers(fragment, null, "complete"));
    }

    /** QQ answers the share it was opened for (the next one when null); the page's call back. */
    private static String qqAnswers(MainWebViewFragment fragment, Intent opened, String result) {
        // Idling first lets the bridge call start QQ before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        if (opened == null) {
            opened = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        }
        // QQ's reply arrives as RESULT_OK carrying action_share and the result word, which the
        // app's result handling turns into the page callback.
        shadowOf(fragment.getActivity()).receiveResult(opened, Activity.RESULT_OK,
                new Intent().putExtra("key_action", "action_share").putExtra("result", result));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(fragment.getWebView()).getLastEvaluatedJavascript();
        // Cuts the evaluated script down to the call itself, for example
        // cctClientCallBack("shareToQQZone",0,...) out of a wrapper ending in ";}". If either
        // marker is missing, substring throws.
        return js.substring(js.indexOf("cctClientCallBack("), js.indexOf(";}"));
    }

    @Test
    public void job59_videoIsSavedToTheGalleryThenSharedToWeChat() {
        Bundle extras = new Bundle();
        extras.putString("web_url", PAGE);
        final MainWebViewFragment fragment = openWeb(extras);
        // The assertions below expect videoOperationType 1 to save the video and then share it to
        // WeChat.
        bridge(fragment).saveVideo("{\"videoUrl\":\"" + server.origin() + "/share/videos/promo.mp4\",\"videoOperationType\":1}");
        final ShadowWebView page = shadowOf(fragment.getWebView());
        // The save finishes later, so the test waits until the last evaluated script mentions
        // saveVideo.
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getLastEvaluatedJavascript() != null && page.getLastEvaluatedJavascript().contains("saveVideo");
            }
        });
        assertTrue(page.getLastEvaluatedJavascript().contains("cctClientCallBack(\"saveVideo\",0,"));
        assertEquals("保存到相册成功", ShadowToast.getTextOfLatestToast());
        Intent weChat = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", weChat.getComponent().getClassName());
        // The single stream URI must point to a non-empty file, so the video was written before
        // WeChat was opened.
        Uri video = weChat.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(video.getPath()).length() > 0);
    }
}
