/*
 * Drives group chat features of IMChatActivity under Robolectric: sending voice by hold-to-talk
 * and from the record panel, playing received voices in a row, saving a received video, sharing
 * product and training cards, training sign-in and the minimized chat window. Every test runs
 * between start() and stop() from the statically imported ImScreens helpers. The messages a test
 * needs are delivered through IMStandIn before openGroup(), so they are in the list when the chat
 * loads. After openGroup() the tests reach the presenter and views directly, and private members
 * through call and field.
 */
package com.priletor.imgroupchat;

import static com.priletor.imgroupchat.ImScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calravo.chuchutui.config.AppPrefs;
import com.calravo.chuchutui.webview.WebRun;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.minimize.MinimizeChatService;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter;
import com.priletor.imgroupchat.http.download.IMDownloadVideoService;
import com.priletor.imgroupchat.groupchat.save.MediaMsgOperationActivity;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.ui.ShowBigImageActivity;
import com.priletor.imgroupchat.utils.FileUtil;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


/** Jobs 79, 80 and 86-91: voice, product and training messages, saving videos, the minimized chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, com.calravo.testsupport.ShadowSecurityHelper.class,
        com.calravo.chuchutui.start.ShadowLocalServiceBinding.class}, instrumentedPackages = "com.priletor.security")
public class GroupChatExtrasTest {
    // The group id that openGroup() opens. It is the peer of delivered messages and is expected
    // verbatim, unencoded, at the end of the training share URL and the mini-program path.
    private static final String GROUP = "@TGS#group1";
    private IMChatActivity chat;
    private GroupChatPresenter presenter;

    @Before
    public void setUp() throws Exception {
        start();
        // Every media source the MediaPlayer shadow sees reports a 1000 ms duration and no
        // preparation delay. A played voice therefore ends once the main looper moves two seconds
        // on, as it does in job80.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        // chat is still null when a test never opens the group. The registration check means
        // unregister is only called for a chat that is on the default EventBus, so no subscriber
        // carries over into the next test.
        if (chat != null && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(chat)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(chat);
        }
        stop();
    }

    private void openGroup() throws Exception {
        WebRun.installWeChat();
        chat = open(IMChatActivity.class, ARouter.getInstance().build("/im/group/chat")
                .withString(IMChatActivity.IDENTIFY_KEY, GROUP).withSerializable(IMChatActivity.TYPE_KEY, TIMConversationType.Group));
        presenter = presenterOf(chat);
        // The message list fills asynchronously. Waiting for a first message lets tests index into
        // the list and find rows in the RecyclerView.
        await(() -> presenter.getMessageList().size() > 0);
    }

    private static File file(String name, int size) throws Exception {
        // Files go in the cache dir and hold size zero bytes. Only their size matters, as in
        // job86, which compares the saved copy's length with the 4096 bytes written here.
        File f = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** A training of the group running now, created on the stand-in server. */
    private static void runningTraining() throws Exception {
        // Times are in seconds: the training starts 60 s before now and ends 3600 s after it, so
        // it is running for the whole test.
        long now = System.currentTimeMillis() / 1000;
        java.net.HttpURLConnection create = (java.net.HttpURLConnection) new java.net.URL(server.origin() + "/train/create?sg=s&ts=" + now).openConnection();
        create.setRequestMethod("POST");
        create.setDoOutput(true);
        // The request names the groupchat-api.example host in X-Forwarded-Host, the same host that
        // GroupChatImTest finds in the recorded usersign request.
        create.setRequestProperty("X-Forwarded-Host", "groupchat-api.example");
        create.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        create.getOutputStream().write(("group_id=" + java.net.URLEncoder.encode(GROUP, "UTF-8") + "&theme=live&train_start="
                + (now - 60) + "&train_end=" + (now + 3600)).getBytes("UTF-8"));
        // The test goes on only if the response body contains "status":0. Any other answer fails
        // it before the chat opens.
        assertTrue(new String(create.getInputStream().readAllBytes(), "UTF-8").contains("\"status\":0"));
    }

    private static TIMMessage voice(int seconds) throws Exception {
        TIMMessage m = new TIMMessage();
        TIMSoundElem sound = new TIMSoundElem();
        // Each voice gets its own 64-byte file, named by its length in seconds, and the sound
        // element also carries that duration.
        sound.setPath(file("v" + seconds + ".m4a", 64).getPath());
        sound.setDuration(seconds);
        m.addElement(sound);
        return m;
    }

    /**
     * Job 79: a recorded voice of a second or more is sent by holding 按住说话 (the permission probe
     * records through the microphone shadow) and from the record panel (its own steps run from
     * recording on). Robolectric's MediaRecorder writes no file, so the test writes what was recorded.
     * On a phone the panel opens from + with its record control on screen under the message list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = com.calravo.testsupport.ShadowMicrophone.class)
    public void job79_recordsAndSendsVoice() throws Exception {
        openGroup();
        // hold to talk: lifted on the button, also 12 dp in from its left edge, it sends; lifted after sliding off it cancels
        shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The loop below presses voice_panel three times, once for each way of lifting the finger.
        Finger.tap(chat.findViewById(R.id.iv_switch_voice));
        android.widget.TextView talk = chat.findViewById(R.id.voice_panel);
        // Round 1 lifts where it pressed. Round 2 lifts on the button 12 dp in from its left edge.
        // Round 3 lifts three button heights above the press point, off the button. Only the first
        // two rounds send.
        for (int lift = 1; lift <= 3; lift++) {
            float[] spot = Finger.press(talk);
            await(() -> chat.findViewById(R.id.voice_sending).isShown());
            // the recording hint lies over the messages: the button stays under the finger
            Finger.assertReachable(talk);
            int[] at = new int[2];
            talk.getLocationInWindow(at);
            // The press point's y must equal the button's centre in the window within half a
            // pixel, showing that the button did not move when the recording hint appeared.
            assertEquals(spot[1], at[1] + talk.getHeight() / 2f, 0.5f);
            // Holding for 1100 ms keeps the recording above one second, the shortest voice that is
            // sent.
            Thread.sleep(1100);
            java.nio.file.Files.write(new File(chat.getVoiceRecorder().getFilePath()).toPath(), new byte[256]);
            float liftX = lift == 2 ? at[0] + 12 * talk.getResources().getDisplayMetrics().density : spot[0];
            float liftY = lift == 3 ? spot[1] - 3 * talk.getHeight() : spot[1];
            // A move to the lift point comes before the up event, so in round 3 the finger has
            // already slid off the button when it is lifted.
            Finger.touch(talk, android.view.MotionEvent.ACTION_MOVE, liftX, liftY);
            Finger.touch(talk, android.view.MotionEvent.ACTION_UP, liftX, liftY);
            assertEquals(chat.getString(R.string.chat_press_talk), talk.getText().toString());
            Thread.sleep(300);
            // The stored voices after each round are 1, then 2, then still 2, because the third
            // round is cancelled.
            int sent = Math.min(lift, 2);
            await(() -> java.util.Collections.frequency(stored(TIMConversationType.Group, GROUP), "Sound") == sent);
        }
        Finger.tap(chat.findViewById(R.id.iv_switch_func));
        Finger.tap(chat.findViewById(R.id.recordVoiceRichIcon));
        android.view.View panel = chat.findViewById(R.id.recordView);
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        Finger.assertReachable(chat.findViewById(R.id.tv_re_recoder));
        Finger.assertReachable(chat.findViewById(R.id.recycler_list));
        // startRecording is called by reflection and must return true before the panel's status is
        // set and recording is stopped.
        assertEquals(true, call(panel, "startRecording"));
        call(panel, "setCurrentRecordStatus", 2);
        // The same 1100 ms keeps this recording over one second as well.
        Thread.sleep(1100);
        call(panel, "stopRecording");
        // what the microphone recorded (Robolectric's MediaRecorder writes no file)
        String recorded = (String) call(field(panel, "mRecorder"), "getFilePath");
        java.nio.file.Files.write(new File(recorded).toPath(), new byte[256]);
        // Tapping tv_re_recoder once the recorded file exists is what brings the stored voices to
        // three.
        Finger.tap(chat.findViewById(R.id.tv_re_recoder));
        await(() -> java.util.Collections.frequency(stored(TIMConversationType.Group, GROUP), "Sound") == 3);
    }

    /** Job 80: received voices play one after another from the tapped one on. */
    @Test
    public void job80_receivedVoicesPlayInSequence() throws Exception {
        login("mryt_10001");
        // Two voices, 1 s and 2 s long, are delivered from two other users before the chat opens.
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, voice(1));
        IMStandIn.get().deliver("mryt_10003", TIMConversationType.Group, GROUP, voice(2));
        openGroup();
        // Playback starts at index 2. The test then waits until that message's custom
        // playing_status reads 1.
        presenter.updatePlayIndex(2);
        presenter.startAutoPlay(2);
        await(() -> new com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper(
                presenter.getMessageAt(2).getMessage()).getInt("playing_status", 0) == 1);
        // Moving the main looper 2 s on passes the 1000 ms media duration set in setUp. The voice
        // at index 2 ends and playback moves on to index 3.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        await(() -> presenter.getCurrentIndex() == 3);
        // the next voice is fetched before it plays
        await(() -> new com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper(
                presenter.getMessageAt(3).getMessage()).getInt("download_status", 0) == 2);
    }

    /** Job 86: "save" in a received video's menu downloads it in the background into the video folder as an .mp4. */
    @Test
    public void job86_savesAVideoInTheBackground() throws Exception {
        login("mryt_10001");
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, video(file("clip.mp4", 4096)));
        openGroup();
        // The video row is found by its 未下载 label. texts() lists the menu entries, each followed
        // by |.
        android.view.View menu = longPressRow((android.support.v7.widget.RecyclerView) chat.findViewById(R.id.recycler_list), "未下载");
        assertEquals("删除|收藏|转发|保存到相册|", texts(menu));
        clickText(menu, "保存到相册");
        // Robolectric records started services without running them. The test therefore takes the
        // intent, builds the service itself and calls onHandleIntent by reflection.
        Intent save = shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals(IMDownloadVideoService.class.getName(), save.getComponent().getClassName());
        IMDownloadVideoService service = Robolectric.buildService(IMDownloadVideoService.class).create().get();
        call(service, "onHandleIntent", save);
        File dir = FileUtil.getVideoDir(context);
        // The download runs in the background, so the test waits for exactly one file in the video
        // dir holding the clip's 4096 bytes.
        await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == 4096);
        assertTrue(dir.listFiles()[0].getName().endsWith(".mp4"));
    }

    /** Job 87: a game product is shared with its gift image first and the code put in its text. */
    @Test
    public void job87_sharesAGameProduct() throws Exception {
        login("mryt_10001");
        TIMMessage product = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON's desc has * in place of the gift code. The same image URL appears both in list
        // and in ad_info.
        elem.setData(("{\"type\":5,\"productShareModel\":{\"id\":7,"
                + "\"desc\":\"礼包码*，速领\",\"heading\":\"1\",\"game\":true,\"list\":[{\"img_url\":\"https://img.example/p.jpg\"}],"
                + "\"ad_info\":[\"https://img.example/p.jpg\"]}}").getBytes("UTF-8"));
        product.addElement(elem);
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, product);
        openGroup();
        // the received row shows its sender's side only, and its button shares this product
        android.view.View row = row((android.support.v7.widget.RecyclerView) chat.findViewById(R.id.recycler_list), "礼包码");
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one is
        // the exact count of the share text. One button is expected on the row.
        assertEquals(1, texts(row).split("分享给好友", -1).length - 1);
        clickText(row, "分享给好友");
        // both pictures go to WeChat's share screen, the text (with the code) for pasting
        Intent weChat = WebRun.nextStarted();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", weChat.getComponent().getClassName());
        // The list image and the ad_info image share one URL, and both are expected among the two
        // streams.
        assertEquals(2, weChat.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The saved share text is the desc with GIFT-001 in place of the *, a code the message
        // itself never carries.
        assertEquals("礼包码GIFT-001，速领", AppPrefs.getMutiShareDescription(context));
    }

    /**
     * Job 88: a product picture opened from the chat and long-pressed offers the media actions; "collect"
     * downloads it and collects it into the favourites.
     */
    @Test
    public void job88_collectsAProductImage() throws Exception {
        login("mryt_10001");
        // IMStandIn keeps the image file and it is addressed through mediaUrl, so the collect step
        // has something to download.
        String url = IMStandIn.mediaUrl(IMStandIn.get().keep(file("p.jpg", 1024).getPath()));
        TIMMessage product = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(("{\"type\":5,\"productShareModel\":{\"id\":7,\"desc\":\"今日爆款\","
                + "\"list\":[{\"img_url\":\"" + url + "\"}]}}").getBytes("UTF-8"));
        product.addElement(elem);
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, product);
        openGroup();
        android.view.View row = row((android.support.v7.widget.RecyclerView) chat.findViewById(R.id.recycler_list), "今日爆款");
        ((android.view.ViewGroup) row.findViewById(R.id.ll_img_left)).getChildAt(0).performClick();
        // Tapping the first picture in ll_img_left opened the big-image screen. A long press on
        // that image then opens the media actions screen.
        ShowBigImageActivity big = openStarted(ShowBigImageActivity.class);
        big.findViewById(com.calravo.imlib.R.id.rc_iv_big_img).performLongClick();
        MediaMsgOperationActivity actions = openStarted(MediaMsgOperationActivity.class);
        clickText(actions.getWindow().getDecorView(), "收藏");
        // Collecting downloads the image first, so the test waits for the success toast instead of
        // reading it at once.
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 89: an ended training is shared as its H5 page, a coming one as a mini-program card. */
    @Test
    public void job89_sharesTrainingCards() throws Exception {
        openGroup();
        // The first training has fixed start and end times that are already past, so it counts as
        // ended. It is shared as a web page whose URL ends with its times, groupType=1 and the
        // group id.
        presenter.shareTrainMessage(ParamsCodec.fromJson("{\"id\":2,\"theme\":\"新人培训\",\"train_start\":1700003600,\"train_end\":1700007200}", TrainItemBean.class));
        SendMessageToWX.Req page = new SendMessageToWX.Req(WebRun.nextStarted().getExtras());
        assertTrue(((WXWebpageObject) page.message.mediaObject).webpageUrl
                .endsWith("startTime=1700003600&endTime=1700007200&groupType=1&groupId=@TGS#group1"));
        // The second training ends an hour from now and has no start time. It is shared as a
        // mini-program card whose path carries the group id, the group type and train_id 3.
        long later = System.currentTimeMillis() / 1000 + 3600;
        presenter.shareTrainMessage(ParamsCodec.fromJson("{\"id\":3,\"theme\":\"直播\",\"train_end\":" + later + "}", TrainItemBean.class));
        SendMessageToWX.Req card = new SendMessageToWX.Req(WebRun.nextStarted().getExtras());
        String path = ((WXMiniProgramObject) card.message.mediaObject).path;
        assertTrue(path, path.startsWith("pages/goCctApp/goCctApp") && path.endsWith("?group_id=@TGS#group1&group_type=1&train_id=3"));
    }

    /**
     * Job 90: while the group's training runs unsigned the chat shows the sign button, whose dialog signs
     * in; signing in marks the card done; without a training it fails with the toast.
     */
    @Test
    public void job90_signsInToATraining() throws Exception {
        // The training is created before the chat opens, so the chat finds it running.
        runningTraining();
        openGroup();
        android.view.View button = chat.findViewById(R.id.sign_button);
        // The sign button appears asynchronously, once the running, unsigned training is found.
        await(() -> button.getVisibility() == android.view.View.VISIBLE);
        button.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_signin).performClick();
        await(() -> dialog.findViewById(R.id.ll_success).getVisibility() == android.view.View.VISIBLE);
        assertEquals("签到成功|", texts(dialog.getWindow().getDecorView()));
        // Once the dialog reports success, the sign button is gone.
        assertEquals(android.view.View.GONE, button.getVisibility());
        TIMMessage card = presenter.getMessageAt(0).getMessage();
        // Signing in from the first message with id "2" sets that message's custom int to 1. With
        // a null id, the failure toast is shown instead.
        presenter.trainSignIn(card, "2", 0);
        await(() -> new TIMMessageExt(card).getCustomInt() == 1);
        presenter.trainSignIn(card, null, 0);
        assertEquals("签到失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 91: leaving a training group's chat by the title bar's back arrow while its training runs, with
     * the training assistant switched on, starts the assistant; its floating window shows while the
     * service runs.
     */
    @Test
    public void job91_minimizedChatWindow() throws Exception {
        // Both Group_Type in the group's custom data and a running training are in place before
        // the chat opens.
        IMStandIn.get().group(GROUP).custom.put("Group_Type", "10".getBytes("UTF-8"));
        runningTraining();
        openGroup();
        ((com.priletor.core.prefs.PreferenceStore) field(chat, "preferenceStore")).putBoolean("train_assistant_switch", true);
        ((android.view.ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(0).performClick();
        // Before this wait, the assistant switch was set true in the chat's preference store and
        // the title bar's first child, the back arrow, was clicked. The service start is awaited
        // rather than checked at once.
        await(() -> shadowOf((android.app.Application) context).peekNextStartedService() != null);
        Intent intent = shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals(MinimizeChatService.class.getName(), intent.getComponent().getClassName());
        assertTrue(chat.isFinishing());
        WindowManager windows = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        org.robolectric.shadows.ShadowWindowManagerImpl shown = org.robolectric.shadow.api.Shadow.extract(windows);
        int screens = shown.getViews().size(); // the chat screen's window
        MinimizeChatService service = Robolectric.buildService(MinimizeChatService.class, intent).create().startCommand(0, 1).get();
        // Creating and starting the service adds exactly one window, and onDestroy removes it
        // again.
        assertEquals(screens + 1, shown.getViews().size());
        service.onDestroy();
        assertEquals(screens, shown.getViews().size());
    }
}
