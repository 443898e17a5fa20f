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
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.domain.CustomProductExtendData;
import com.priletor.imgroupchat.groupchat.minimize.MinimizeChatService;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter;
import com.priletor.imgroupchat.http.download.IMDownloadVideoService;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.utils.FileUtil;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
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
    private static final String GROUP = "@TGS#group1";
    private IMChatActivity chat;
    private GroupChatPresenter presenter;

    @Before
    public void setUp() throws Exception {
        start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        stop();
    }

    private void openGroup() throws Exception {
        WebRun.installWeChat();
        chat = open(IMChatActivity.class, ARouter.getInstance().build("/im/group/chat")
                .withString(IMChatActivity.IDENTIFY_KEY, GROUP).withSerializable(IMChatActivity.TYPE_KEY, TIMConversationType.Group));
        presenter = presenterOf(chat);
        await(() -> presenter.getMessageList().size() > 0);
    }

    private static File file(String name, int size) throws Exception {
        File f = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    private static TIMMessage voice(int seconds) throws Exception {
        TIMMessage m = new TIMMessage();
        TIMSoundElem sound = new TIMSoundElem();
        sound.setPath(file("v" + seconds + ".m4a", 64).getPath());
        sound.setDuration(seconds);
        m.addElement(sound);
        return m;
    }

    /**
     * Job 79: a recorded voice of a second or more is sent from the record panel. (The panel's
     * permission probe opens an AudioRecord, which Robolectric refuses for this format; the panel's
     * own steps run from recording on, and the test writes the recorded file.)
     */
    @Test
    public void job79_recordsAndSendsVoice() throws Exception {
        openGroup();
        chat.findViewById(R.id.recordVoiceRichIcon).performClick();
        android.view.View panel = chat.findViewById(R.id.recordView);
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        assertEquals(true, call(panel, "startRecording"));
        call(panel, "setCurrentRecordStatus", 2);
        Thread.sleep(1100);
        call(panel, "stopRecording");
        // what the microphone recorded (Robolectric's MediaRecorder writes no file)
        String recorded = (String) call(field(panel, "mRecorder"), "getFilePath");
        java.nio.file.Files.write(new File(recorded).toPath(), new byte[256]);
        chat.findViewById(R.id.tv_re_recoder).performClick();
        await(() -> stored(TIMConversationType.Group, GROUP).contains("Sound"));
    }

    /** Job 80: received voices play one after another from the tapped one on. */
    @Test
    public void job80_receivedVoicesPlayInSequence() throws Exception {
        login("mryt_10001");
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, voice(1));
        IMStandIn.get().deliver("mryt_10003", TIMConversationType.Group, GROUP, voice(2));
        openGroup();
        presenter.updatePlayIndex(2);
        presenter.startAutoPlay(2);
        await(() -> new com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper(
                presenter.getMessageAt(2).getMessage()).getInt("playing_status", 0) == 1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        await(() -> presenter.getCurrentIndex() == 3);
        // the next voice is fetched before it plays
        await(() -> new com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper(
                presenter.getMessageAt(3).getMessage()).getInt("download_status", 0) == 2);
    }

    /** Job 86: a video is downloaded into the video folder as an .mp4. */
    @Test
    public void job86_savesAVideoInTheBackground() throws Exception {
        String url = IMStandIn.mediaUrl(IMStandIn.get().keep(file("clip.mp4", 4096).getPath()));
        IMDownloadVideoService service = Robolectric.buildService(IMDownloadVideoService.class).create().get();
        call(service, "onHandleIntent", new Intent().putExtra("downloadUrl", url));
        File dir = FileUtil.getVideoDir(context);
        await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == 4096);
        assertTrue(dir.listFiles()[0].getName().endsWith(".mp4"));
    }

    /** Job 87: a game product is shared with its gift image first and the code put in its text. */
    @Test
    public void job87_sharesAGameProduct() throws Exception {
        openGroup();
        presenter.shareProduct(true, ParamsCodec.fromJson("{\"type\":5,\"productShareModel\":{\"id\":7,"
                + "\"desc\":\"礼包码*，速领\",\"heading\":\"1\",\"game\":true,\"list\":[{\"img_url\":\"https://img.example/p.jpg\"}],"
                + "\"ad_info\":[\"https://img.example/p.jpg\"]}}", CustomProductExtendData.class));
        // both pictures go to WeChat's share screen, the text (with the code) for pasting
        Intent weChat = WebRun.nextStarted();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", weChat.getComponent().getClassName());
        assertEquals(2, weChat.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals("礼包码GIFT-001，速领", AppPrefs.getMutiShareDescription(context));
    }

    /** Job 88: a product picture is downloaded and collected into the favourites. */
    @Test
    public void job88_collectsAProductImage() throws Exception {
        openGroup();
        String url = IMStandIn.mediaUrl(IMStandIn.get().keep(file("p.jpg", 1024).getPath()));
        CustomProductExtendData product = ParamsCodec.fromJson("{\"type\":5,\"productShareModel\":{\"id\":7,"
                + "\"list\":[{\"img_url\":\"" + url + "\"}]}}", CustomProductExtendData.class);
        call(presenter, "handleProductImage", product, 0);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 89: an ended training is shared as its H5 page, a coming one as a mini-program card. */
    @Test
    public void job89_sharesTrainingCards() throws Exception {
        openGroup();
        presenter.shareTrainMessage(ParamsCodec.fromJson("{\"id\":2,\"theme\":\"新人培训\",\"train_start\":1700003600,\"train_end\":1700007200}", TrainItemBean.class));
        SendMessageToWX.Req page = new SendMessageToWX.Req(WebRun.nextStarted().getExtras());
        assertTrue(((WXWebpageObject) page.message.mediaObject).webpageUrl
                .endsWith("startTime=1700003600&endTime=1700007200&groupType=1&groupId=@TGS#group1"));
        long later = System.currentTimeMillis() / 1000 + 3600;
        presenter.shareTrainMessage(ParamsCodec.fromJson("{\"id\":3,\"theme\":\"直播\",\"train_end\":" + later + "}", TrainItemBean.class));
        SendMessageToWX.Req card = new SendMessageToWX.Req(WebRun.nextStarted().getExtras());
        String path = ((WXMiniProgramObject) card.message.mediaObject).path;
        assertTrue(path, path.startsWith("pages/goCctApp/goCctApp") && path.endsWith("?group_id=@TGS#group1&group_type=1&train_id=3"));
    }

    /** Job 90: signing in marks the card done; without a training it fails with the toast. */
    @Test
    public void job90_signsInToATraining() throws Exception {
        openGroup();
        TIMMessage card = presenter.getMessageAt(0).getMessage();
        presenter.trainSignIn(card, "2", 0);
        await(() -> new TIMMessageExt(card).getCustomInt() == 1);
        presenter.trainSignIn(card, null, 0);
        assertEquals("签到失败", ShadowToast.getTextOfLatestToast());
    }

    /** Job 91: the training assistant's floating window shows while the service runs. */
    @Test
    public void job91_minimizedChatWindow() throws Exception {
        login("mryt_10001");
        WindowManager windows = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        Intent intent = new Intent(context, MinimizeChatService.class).putExtra("identify", GROUP)
                .putExtra("conversation_type", TIMConversationType.Group);
        MinimizeChatService service = Robolectric.buildService(MinimizeChatService.class, intent).create().startCommand(0, 1).get();
        assertEquals(1, ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews().size());
        service.onDestroy();
        assertEquals(0, ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews().size());
    }
}
