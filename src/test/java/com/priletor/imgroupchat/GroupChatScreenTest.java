package com.priletor.imgroupchat;

import static com.priletor.imgroupchat.ImScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.browser.x5.view.X5BrowserActivity;
import com.priletor.core.player.PlayerActivity;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.forward.ForwardMessageEvent;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatPresenter;
import com.priletor.imgroupchat.transmit.TransmitActivity;
import com.priletor.imgroupchat.utils.FileUtil;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 77-85: the chat screen from route /im/group/chat on the IM stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, com.calravo.testsupport.ShadowSecurityHelper.class,
        com.calravo.chuchutui.start.ShadowLocalServiceBinding.class}, instrumentedPackages = "com.priletor.security")
public class GroupChatScreenTest {
    private static final String GROUP = "@TGS#group1";
    private IMChatActivity chat;
    private GroupChatPresenter presenter;

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        if (chat != null && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(chat)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(chat);
        }
        stop();
    }

    private void open(String id, TIMConversationType type) throws Exception {
        ARouter.getInstance().build("/im/group/chat").withString(IMChatActivity.IDENTIFY_KEY, id)
                .withSerializable(IMChatActivity.TYPE_KEY, type).navigation(context);
        chat = openStarted(IMChatActivity.class);
        presenter = presenterOf(chat);
        await(() -> count() > 0);
    }

    private int count() {
        return ((RecyclerView) chat.findViewById(R.id.recycler_list)).getAdapter().getItemCount();
    }

    private TIMMessage text(String s) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        m.addElement(e);
        return m;
    }

    /** A video element message of the file, the file its cover too (as the IM SDK sends one). */
    private static TIMMessage videoElem(File clip) throws Exception {
        TIMVideoElem video = new TIMVideoElem();
        for (String name : new String[] {"videoPath", "snapshotPath"}) {
            java.lang.reflect.Field path = video.getClass().getDeclaredField(name);
            path.setAccessible(true);
            path.set(video, clip.getPath());
        }
        TIMMessage message = new TIMMessage();
        message.addElement(video);
        return message;
    }

    /**
     * Job 77: opening from the route logs in to IM with the user sign and shows the group's messages;
     * the group is then read.
     */
    @Test
    public void job77_groupChatOpensLoggedInWithItsMessagesAndName() throws Exception {
        open(GROUP, TIMConversationType.Group);
        assertEquals("mryt_10001", TIMManager.getInstance().getLoginUser());
        assertEquals(2, count());
        String shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown, shown.contains("爆款分享群") && shown.contains("大家好，今天的爆款已经上架") && shown.contains("收到"));
        assertEquals(0, new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.Group, GROUP)).getUnreadMessageNum());

        // a received product and a received video show their sender's side only
        TIMMessage product = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData("{\"type\":5,\"productShareModel\":{\"id\":7,\"desc\":\"今日爆款\"}}".getBytes("UTF-8"));
        product.addElement(elem);
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, product);
        File clip = new File(context.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[64]);
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, videoElem(clip));
        await(() -> count() == 4);
        RecyclerView list = chat.findViewById(R.id.recycler_list);
        assertEquals(1, texts(row(list, "今日爆款")).split("分享到朋友圈", -1).length - 1);
        View videoRow = list.getChildAt(3);
        assertTrue(videoRow.findViewById(R.id.LeftSnapshotImg).isShown());
        assertTrue(!videoRow.findViewById(R.id.RightSnapshotImg).isShown());
    }

    /** Job 78: a typed text goes out to the group and is added to the list; the input is cleared. */
    @Test
    public void job78_sendsTypedText() throws Exception {
        open(GROUP, TIMConversationType.Group);
        EditText input = (EditText) chat.findViewById(R.id.message_edit);
        input.setText("  今晚8点开抢😀 ");
        chat.findViewById(R.id.btn_send_message).performClick();
        await(() -> stored(TIMConversationType.Group, GROUP).contains("今晚8点开抢😀"));
        assertEquals(3, count());
        assertEquals("", input.getText().toString());
    }

    /**
     * Job 81: a picked picture is sent as an image message and a picked video as a short video, shown in
     * the list (job 82: a favourite file as a custom one). On a phone + opens the panel whose 图片 opens
     * the picker and 文件 the file page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job81_82_sendsPickedImageAndFavouriteFile() throws Exception {
        open(GROUP, TIMConversationType.Group);
        Finger.tap(chat.findViewById(R.id.iv_switch_func));
        for (int id : new int[] {R.id.imageRichIcon, R.id.fileRichIcon, R.id.recordVoiceRichIcon}) {
            android.widget.TextView word = ((com.priletor.imgroupchat.ui.RichIconTextView) chat.findViewById(id)).getNameView();
            Finger.assertReachable(chat.findViewById(id));
            assertTrue(word.getText() + " is cut", word.isShown() && word.getHeight() >= word.getLineHeight());
        }
        Finger.tap(chat.findViewById(R.id.imageRichIcon));
        assertEquals(200, shadowOf(chat).getNextStartedActivityForResult().requestCode);
        Finger.tap(chat.findViewById(R.id.fileRichIcon));
        assertEquals(com.priletor.imgroupchat.fileedit.FileEditActivity.class.getName(),
                shadowOf(chat).getNextStartedActivityForResult().intent.getComponent().getClassName());
        File picture = new File(context.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        call(chat, "onActivityResult", 200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent favourite = new Intent().putExtra(IMChatActivity.FILE_JSON_KEY,
                "{\"type\":3,\"data\":{\"fileName\":\"guide.pdf\",\"fileSize\":2048,\"url\":\"https://groupchat-api.example/files/seed/guide.pdf\"}}");
        call(chat, "onActivityResult", 300, Activity.RESULT_OK, favourite);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File clip = new File(context.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        call(chat, "onActivityResult", 200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        await(() -> stored(TIMConversationType.Group, GROUP).size() == 5);
        assertEquals("[大家好，今天的爆款已经上架, 收到, Image, Custom, UGC]", stored(TIMConversationType.Group, GROUP).toString());
        TIMCustomElem sent = (TIMCustomElem) IMStandIn.get().conversation(TIMConversationType.Group, GROUP).messages.get(3).getElement(0);
        assertTrue(new String(sent.getData(), "UTF-8").contains("guide.pdf"));
        // the list draws all five rows
        row((RecyclerView) chat.findViewById(R.id.recycler_list), "收到");
        assertEquals(5, ((RecyclerView) chat.findViewById(R.id.recycler_list)).getChildCount());
    }

    /** Job 83: pulling down loads the messages before the oldest shown one and puts them in front. */
    @Test
    public void job83_pullLoadsOlderMessages() throws Exception {
        for (int i = 0; i < 25; i++) {
            IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, text("消息" + i));
        }
        open(GROUP, TIMConversationType.Group);
        assertEquals(20, count());
        chat.onRefreshBegin(null);
        await(() -> count() == 27);
        assertEquals("大家好，今天的爆款已经上架",
                ((TIMTextElem) presenter.getMessageAt(0).getMessage().getElement(0)).getText());
    }

    /**
     * Job 84: a long-press on an own text offers copy, delete, revoke and forward: it is copied and
     * forwarded, can't be revoked when older than two minutes; deleting the received text removes it from
     * the list, and the row that takes its place shows the own text alone.
     */
    @Test
    public void job84_messageMenu() throws Exception {
        open("mryt_10002", TIMConversationType.C2C);
        RecyclerView list = chat.findViewById(R.id.recycler_list);
        View menu = longPressRow(list, "在的");
        assertEquals("复制|删除|撤回|转发|", texts(menu));
        clickText(menu, "复制");
        assertEquals("在的", ((android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        clickText(longPressRow(list, "在的"), "转发");
        await(() -> shadowOf((android.app.Application) context).peekNextStartedActivity() != null);
        assertEquals(TransmitActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(ForwardMessageEvent.class);
        clickText(longPressRow(list, "在的"), "撤回");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("撤回失败，超过两分钟", ShadowToast.getTextOfLatestToast());
        presenter.updatePlayIndex(1);
        clickText(longPressRow(list, "在吗？"), "删除");
        assertEquals(1, count());
        // the play index still points at the own text, now the first row
        assertEquals(0, presenter.getCurrentIndex());
        assertEquals("在的|", texts(row(list, "在的")));
        assertEquals("[在的]", stored(TIMConversationType.C2C, "mryt_10002").toString());
    }

    /**
     * Job 85: a file message's file is downloaded from its URL and opened in the browser screen; a tap
     * on a received video downloads it and plays it. A received and a sent video element show their
     * downloaded cover on their side, and a tap plays the row's downloaded video.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void job85_downloadsAndOpensAFile() throws Exception {
        File clip = new File(context.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, video(clip));
        IMStandIn.get().deliver("mryt_10002", TIMConversationType.Group, GROUP, videoElem(clip));
        IMStandIn.get().deliver("mryt_10001", TIMConversationType.Group, GROUP, videoElem(clip));
        open(GROUP, TIMConversationType.Group);
        TIMMessage message = presenter.getMessageAt(0).getMessage();
        presenter.downloadAndOpenFile("https://groupchat-api.example/files/seed/guide.pdf", "guide.pdf", message, 0);
        await(() -> shadowOf((android.app.Application) context).peekNextStartedActivity() != null);
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(X5BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, new TIMMessageExt(message).getCustomInt());
        assertEquals(2048, com.priletor.imgroupchat.utils.FileCachePaths.getDownloadFile(context, "guide.pdf").length());
        row((RecyclerView) chat.findViewById(R.id.recycler_list), "未下载").findViewById(R.id.leftMessage).performClick();
        PlayerActivity player = openStarted(PlayerActivity.class);
        assertEquals(2048, new File(player.getIntent().getStringExtra("video_url")).length());
        RecyclerView list = chat.findViewById(R.id.recycler_list);
        for (int i = 3; i <= 4; i++) {
            TIMVideoElem elem = (TIMVideoElem) presenter.getMessageAt(i).getMessage().getElement(0);
            String cover = FileUtil.getImagePath(context, elem.getVideoPath(), elem.getSnapshotInfo().getUuid());
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            com.facebook.drawee.view.SimpleDraweeView shown = row.findViewById(i == 3 ? R.id.LeftSnapshotImg : R.id.RightSnapshotImg);
            await(() -> String.valueOf(shown.getController()).contains(cover));
            await(() -> !list.isLayoutRequested());
            float dp = context.getResources().getDisplayMetrics().density;
            assertEquals(Math.round(120 * dp) + "x" + Math.round(160 * dp), shown.getWidth() + "x" + shown.getHeight());
            row.performClick();
            String played = openStarted(PlayerActivity.class).getIntent().getStringExtra("video_url");
            assertEquals(FileUtil.getVideoPath(context, elem.getVideoPath(), elem.getVideoInfo().getUuid()), played);
            assertEquals(2048, new File(played).length());
        }
    }
}
