/*
 * Runs the customer-service chat screen end to end under Robolectric against the IM servers that
 * ImlibTestSupport sets up, with the database and security helpers replaced by shadows. Each test
 * starts the engine and opens ChuChuTuiChatActivity the way the app does: through an ARouter route
 * whose started intent is then built into a real activity. It then waits for the agent's greeting
 * and the shop title. From there it types, taps and long-presses in the views, and the polling
 * await helper waits for messages to appear in the presenter's message list. open() sets the
 * controller and activity fields, which the helpers share, and closeChat destroys any chat still
 * open.
 */
package com.calravo.imlib;

import static com.calravo.imlib.ImlibTestSupport.await;
import static com.calravo.imlib.ImlibTestSupport.findText;
import static com.calravo.imlib.ImlibTestSupport.pass;
import static com.calravo.imlib.ImlibTestSupport.requested;
import static com.calravo.imlib.ImlibTestSupport.socketServer;
import static com.calravo.imlib.ImlibTestSupport.startEngine;
import static com.calravo.imlib.ImlibTestSupport.startEngineSignedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calravo.chuchutui.im.chuchuim.ChuChuTuiChatActivity;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.MarkCustomerMessage;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.ProductMessage;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.ui.activity.ShowBigImageActivity;
import com.calravo.imlib.ui.chat.ChatPresenter;

import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 63-71: the customer-service chat screen against the stand-in IM servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {ShadowGreenDaoOpenHelper.class, ShadowSecurityHelper.class, ShadowEncryptionHelper.class},
        instrumentedPackages = {"org.greenrobot.greendao.database", "com.priletor.security"})
public class ChatScreenTest {

    // The Robolectric application, used as the context for intents, preferences and the clipboard,
    // and for reading started activities.
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ChuChuTuiChatActivity> controller;
    private ChuChuTuiChatActivity activity;
    // Kept per test instance, so ARouter is reset once in each test and reused when the same test
    // opens a second chat.
    private boolean routerStarted;

    @After
    public void closeChat() {
        // the chat screen unregisters from the engine when it goes away
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Job 63: the chat opens with its panels closed; the emoji switch opens and closes the emoji grid, the
     * more switch shows the picture and camera icons. Text with emoji goes out and is acknowledged; the
     * agent types and answers.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void chatsWithCustomerService() throws Exception {
        startEngine();
        // the login keeps the user's avatar (UserSession.saveLoginData)
        PreferenceUtils.putString(app, "head_image_url", "https://img.example/u/me.png");
        openSession("30", "数码专营店", "30#7001");
        View panels = activity.findViewById(R.id.root_panel);
        View emojiGrid = activity.findViewById(R.id.emoji_panel);
        // isShown is false if the view or any of its parents is hidden, so these checks test what
        // the user would see.
        assertFalse(panels.isShown());
        assertFalse(activity.findViewById(R.id.connect_state).isShown());
        activity.findViewById(R.id.iv_switch_emoji).performClick();
        assertTrue(emojiGrid.isShown());
        // A second tap on the same switch closes the emoji grid again.
        activity.findViewById(R.id.iv_switch_emoji).performClick();
        assertFalse(emojiGrid.isShown());
        // The more switch opens the function panel and hides the emoji grid.
        activity.findViewById(R.id.iv_switch_func).performClick();
        assertTrue(findText(panels, "图片").isShown());
        assertTrue(findText(panels, "拍照").isShown());
        assertFalse(emojiGrid.isShown());
        send("你好😀");
        // The agent's reply quotes the sent text, so waiting for it also shows that the message
        // reached the server.
        awaitText("您好，已收到您的消息：你好😀");
        assertEquals(Status.SUCCESS, message("你好😀").getSendStatus());
        // the agent's row shows its avatar at its size
        final View answer = (View) awaitView("您好，已收到您的消息：你好😀").getParent();
        // Sizes are read only once the row is no longer waiting for layout.
        await("layout", () -> !answer.isLayoutRequested());
        View avatar = answer.findViewById(R.id.iv_userhead);
        // 40 dp in pixels: at the xxhdpi density of 3.0 that is 120, so the expected size is
        // 120x120.
        int side = Math.round(40 * app.getResources().getDisplayMetrics().density);
        assertEquals(side + "x" + side, avatar.getWidth() + "x" + avatar.getHeight());
        // the user's own row shows the login's avatar
        View mine = ((View) awaitView("你好😀").getParent()).findViewById(R.id.iv_userhead);
        // The controller's string form is expected to name the avatar URL stored in preferences
        // above.
        String shown = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) mine).getController());
        assertTrue(shown, shown.contains("https://img.example/u/me.png"));
        // the agent's typing notice is shown in the title bar until its answer has been read
        assertEquals("正在输入...", activity.topBarView.getMiddleTextView().getText().toString());
    }

    /** Job 63: the first chat right after signing in logs IM in and loads once the login completes. */
    @Test
    public void chatsRightAfterSignIn() throws Exception {
        // The engine starts with no user signed in. The returned uid is used for the token and for
        // the online check.
        final String uid = startEngineSignedOut();
        PreferenceUtils.putString(app, "token", "token-" + uid);
        // The sign-in's login and the chat's each ask for the connector: the sign-in's answer waits until the
        // chat screen is open, so the chat asks before that login is through, and the chat's answer comes once
        // the sign-in's socket is up. Requests to localhost take this route, the stand-in's routes the rest.
        System.setProperty("app.route.hosts", "http://localhost:" + ImlibTestSupport.server.port());
        final AtomicInteger asked = new AtomicInteger();
        final AtomicBoolean chatOpen = new AtomicBoolean();
        ImlibTestSupport.server.route("POST", "localhost", "/connector/get", new StubServer.Handler() {
            public StubServer.Response handle(StubServer.Request request) throws Exception {
                // A request made while none has been answered yet waits up to 10 s (500 x 20 ms)
                // for the chat screen to open.
                for (int i = 0; i < 500 && asked.get() == 0 && !chatOpen.get(); i++) {
                    Thread.sleep(20);
                }
                // The request answered second waits up to another 10 s for the user to be online
                // on the socket server, so its answer comes only after the first login's socket is
                // up.
                if (asked.get() == 1) {
                    for (int i = 0; i < 500 && !socketServer().isOnline(uid); i++) {
                        Thread.sleep(20);
                    }
                }
                // Counted only after the waits, so asked tells how many answers have been sent.
                asked.incrementAndGet();
                // Both answers name the same socket server host and port.
                return StubServer.Response.json(JSON.parseObject("{\"status\":0,\"info\":\"Success\",\"data\":{\"connector\":"
                        + "{\"host\":\"" + socketServer().host() + "\",\"port\":" + socketServer().port() + "}}}"));
            }
        });
        // Collected from before the chat opens, so state changes from both logins land in it.
        final List<Boolean> states = ImEngineTest.connectionStates();
        open(chatIntent("{\"targetId\":\"30\"}"));
        // Set only after open() returns; this releases a request held by the first wait.
        chatOpen.set(true);
        awaitAgent("数码专营店", "30#7001");
        await("the chat's connector answer", new Callable<Boolean>() {
            public Boolean call() {
                return asked.get() == 2;
            }
        });
        // A short pause and some extra passes give any late state change time to arrive before the
        // list is checked.
        Thread.sleep(300);
        pass(10);
        // the sign-in's socket stays: it is not closed for another once it is up
        assertTrue(states.toString(), states.lastIndexOf(false) < states.indexOf(true));
    }

    /** Job 64: a product card built from the start query is sent on tap; auto_send_str is sent; the sent card opens the product. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void sendsProductCard() throws Exception {
        String uid = startEngine();
        // The query builds a product card, and auto_send_str is sent as a text message once the
        // chat opens.
        Intent intent = chatIntent("{\"customerId\":\"30\",\"messageType\":\"product\",\"productName\":\"耳机\","
                + "\"productPrice\":\"99\",\"jumpUrl\":\"https://m.example/p/1\"}");
        intent.putExtra("auto_send_str", "这个有货吗");
        open(intent);
        awaitAgent("数码专营店", "30#7001");
        awaitText("您好，已收到您的消息：这个有货吗");
        // the list has moved on to the newest message: back to the card
        ((RecyclerView) activity.findViewById(R.id.chat_list))
                .scrollToPosition(presenter().getMessages().indexOf(messageOfType(ProductMessage.class)));
        // awaitId waits until the card's send button exists, since the row is bound only after the
        // scroll.
        Finger.tap(awaitId(R.id.send_button));
        awaitText("已收到您咨询的商品");
        assertEquals(Status.SUCCESS, messageOfType(ProductMessage.class).getSendStatus());
        ((RecyclerView) activity.findViewById(R.id.chat_list))
                .scrollToPosition(presenter().getMessages().indexOf(messageOfType(ProductMessage.class)));
        Finger.tap(awaitId(R.id.product_container));
        // Only peeked here, so the started intent is still there for getNextStartedActivity below.
        await("product opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("https://m.example/p/1", shadowOf(app).getNextStartedActivity().getStringExtra("web_url"));

        // a card the agent sends, tapped, sends its product to the agent; the card stays as it came
        socketServer().pushFromAgent(uid, "30", "30#7001", 9, "音箱", "{\"type\":1,\"native_info\":"
                + "{\"messageType\":\"product\",\"productName\":\"音箱\",\"productPrice\":\"199\"}}", null);
        awaitText("音箱");
        final ProductMessage received = (ProductMessage) message("音箱");
        // A copy of the list taken before the tap; its size marks the index where the answer will
        // be added.
        final List<MessageContent> shown = new ArrayList<>(presenter().getMessages());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.chat_list);
        list.scrollToPosition(shown.indexOf(received));
        pass(100);
        Finger.tap(list.findViewHolderForAdapterPosition(shown.indexOf(received)).itemView.findViewById(R.id.product_container));
        // Exactly one new message is expected: the answer to the product sent back, placed right
        // after the earlier list.
        await("answered", () -> presenter().getMessages().size() == shown.size() + 1);
        assertEquals("已收到您咨询的商品", ((TextMessage) presenter().getMessages().get(shown.size())).getText());
        // The tapped card keeps its received direction and its target.
        assertEquals(Direction.RECEIVE, received.getDirection());
        assertEquals(uid, received.getTargetId());
    }

    /** Job 65: a picked image is compressed, uploaded and sent with its remote url. */
    @Test
    public void sendsImage() throws Exception {
        startEngine();
        openSession("30", "数码专营店", "30#7001");
        File file = new File(app.getCacheDir(), "pick.png");
        // A small 40 x 30 PNG is written to the cache dir as the picked image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Passes the result straight to the presenter, with request code 110 and the file's Uri as
        // the data, the way a picker's result arrives.
        presenter().onActivityResult(110, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        pass(1000);
        awaitText("已收到您发送的图片");
        ImageMessage image = messageOfType(ImageMessage.class);
        // The remote uri set on the message, together with the request to the upload path, shows
        // that the image went through upload.
        assertNotNull(image.getRemoteUri());
        assertTrue(requested("/im/upload"));
    }

    /** Job 66: a preset question starts the chat; asking for a human transfers to the next agent. */
    @Test
    public void picksQuestionAndTransfersToHuman() throws Exception {
        startEngine();
        open(chatIntent("{\"targetId\":\"12\"}"));
        // The preset question is picked from a dialog before any agent has been assigned.
        clickQuestion("我要退货！");
        awaitAgent("官方客服", "12#5001");
        presenter().loadQuestions(true);
        clickQuestion("售后找哪个人？");
        // After the transfer request, the shop's next agent greets the user.
        awaitText("客服12#5002为您服务");
        assertTrue(requested("/user/manRoute"));
    }

    /** Job 67: the robot's menu items are answered with sub-menus and answers. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void repliesThroughRobotMenu() throws Exception {
        startEngine();
        openSession("20", "智能客服", "20#888");
        // The text prompts the robot's menu, and each tap first waits for its row to appear in the
        // list.
        send("在吗");
        Finger.tap(awaitView("物流问题"));
        Finger.tap(awaitView("什么时候发货？"));
        awaitText("订单付款后48小时内发货。");
    }

    /** Job 68: after the session ends the user rates the agent. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void ratesTheService() throws Exception {
        startEngine();
        openSession("30", "数码专营店", "30#7001");
        send("再见");
        awaitText("请对本次服务进行评价");
        RatingBar ratingBar = (RatingBar) awaitId(R.id.ratingBar1);
        // as wide as its five stars: a finger on the fourth star's centre gives 4
        int star = ((android.graphics.drawable.LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(0).getIntrinsicWidth();
        // Without its padding the bar must be exactly five stars wide, or the tap position below
        // would not line up with a star.
        assertEquals(5 * star, ratingBar.getWidth() - ratingBar.getPaddingLeft() - ratingBar.getPaddingRight());
        // 3.5 star widths from the left edge of the content is the middle of the fourth star.
        Finger.tapAt(ratingBar, ratingBar.getPaddingLeft() + 3.5f * star, ratingBar.getHeight() / 2f);
        assertEquals(4f, ratingBar.getRating(), 0f);
        final View confirm = activity.findViewById(R.id.confirm_evaluate_tv);
        assertTrue(confirm.isShown());
        // Confirming is expected to show the success toast, record a rating message with score 4,
        // and hide the confirm button.
        confirm.performClick();
        await("rated", new Callable<Boolean>() {
            public Boolean call() {
                return "评分成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(4, messageOfType(MarkCustomerMessage.class).getScore());
        assertFalse(confirm.isShown());
    }

    /**
     * Job 69: reopening the chat shows the history and restores the unsent draft. The chat is left right after
     * a send, while the agent's typing notice is on its way.
     */
    @Test
    public void keepsHistoryAndDraft() throws Exception {
        startEngine();
        openSession("30", "数码专营店", "30#7001");
        send("第一条");
        ((EditText) activity.findViewById(R.id.message_edit)).setText("还没写完");
        // the app's socket is read every 500 ms: by now the notice is posted, not yet shown
        Thread.sleep(1000);
        // The chat is closed in the middle of the exchange, and the same session is then opened
        // again with a fresh controller.
        controller.pause().stop().destroy();
        pass(10);
        open(chatIntent("{\"targetId\":\"30\"}"));
        awaitText("第一条");
        // The draft is polled for rather than read once, right after opening.
        await("draft", new Callable<Boolean>() {
            public Boolean call() {
                return "还没写完".equals(((EditText) activity.findViewById(R.id.message_edit)).getText().toString());
            }
        });
    }

    /** Job 70: a message is copied and deleted from its long-press menu; a failed one is resent. */
    @Test
    public void copiesDeletesAndResends() throws Exception {
        startEngine();
        openSession("30", "数码专营店", "30#7001");
        send("复制我");
        awaitText("您好，已收到您的消息：复制我");
        awaitView("复制我").performLongClick();
        // The long-press menu is the application's latest popup window, and its copy item is
        // clicked.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        final TextMessage failed = message("复制我");
        // The status is set to FAIL by hand and the list refreshed, so the row shows a status icon
        // that can be tapped.
        failed.setSendStatus(Status.FAIL);
        activity.refreshMessages(false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View status = ((View) awaitView("复制我").getParent()).findViewById(R.id.msg_status);
        assertTrue(status.isShown());
        // Tapping the status icon resends the message; the same message object must reach SUCCESS.
        status.performClick();
        await("resent", new Callable<Boolean>() {
            public Boolean call() {
                return failed.getSendStatus() == Status.SUCCESS;
            }
        });

        awaitView("复制我").performLongClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        // After delete, the message is gone from the presenter's list.
        assertFalse(presenter().getMessages().contains(failed));
    }

    /** Job 71: a big image opens full screen and closes on tap. */
    @Test
    public void showsBigImage() {
        // The big-image screen is built directly, without the chat or the engine.
        ImageLoader.getInstance().init(app);
        Intent intent = new Intent(app, ShowBigImageActivity.class).putExtra("image_url", "https://img.example/im/shop12.png");
        ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
        big.findViewById(R.id.rc_iv_big_img).performClick();
        // A tap on the image finishes the activity.
        assertTrue(big.isFinishing());
    }

    // ------------------------------------------------------------------

    private Intent chatIntent(String query) {
        // The query extra carries the JSON that picks the shop and any product card.
        return new Intent(app, ChuChuTuiChatActivity.class).putExtra("query", query);
    }

    /** Opens the chat through its route, as the shop and the conversation list do. */
    private void open(Intent intent) throws Exception {
        // as the app does at its start
        ImageLoader.getInstance().init(app);
        if (!routerStarted) {
            // ARouter keeps the application it was first started with; each test has its own
            ARouter.openDebug();
            ARouter.init(app);
            ARouter.getInstance().destroy();
            ARouter.init(app);
            routerStarted = true;
        }
        // Navigation only asks the application to start an activity; the started intent is taken
        // back below.
        ARouter.getInstance().build("/native_customer/").with(intent.getExtras()).navigation(app);
        await("chat started", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        // The route must resolve to the chat activity. The started intent, carrying the route's
        // extras, is then built into it.
        assertEquals(ChuChuTuiChatActivity.class.getName(), started.getComponent().getClassName());
        // setup() brings the chat to the resumed state; controller and activity are replaced on
        // every open.
        controller = Robolectric.buildActivity(ChuChuTuiChatActivity.class, started).setup();
        activity = controller.get();
    }

    /** Opens the chat with a shop without preset questions and waits for its agent. */
    private void openSession(String shopId, String shopName, String waiter) throws Exception {
        open(chatIntent("{\"targetId\":\"" + shopId + "\"}"));
        awaitAgent(shopName, waiter);
    }

    /** The agent is assigned (the route answer names the shop) and has greeted the user. */
    private void awaitAgent(String shopName, String waiter) throws Exception {
        awaitText("客服" + waiter + "为您服务");
        awaitTitle(shopName);
    }

    private ChatPresenter presenter() {
        return (ChatPresenter) activity.getPresenter();
    }

    // Sets the text first, then expects the send button to be shown before clicking it.
    private void send(String text) {
        ((EditText) activity.findViewById(R.id.message_edit)).setText(text);
        View sendButton = activity.findViewById(R.id.btn_send_message);
        assertTrue(sendButton.isShown());
        sendButton.performClick();
    }

    private void clickQuestion(final String question) throws Exception {
        await("question " + question, new Callable<Boolean>() {
            public Boolean call() {
                // Waits until a showing dialog contains the question, then clicks the text's
                // parent row rather than the text view itself.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question) != null;
            }
        });
        ((View) findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question).getParent()).performClick();
    }

    private void awaitTitle(final String title) throws Exception {
        await("title " + title, new Callable<Boolean>() {
            public Boolean call() {
                // contentEquals compares against the title bar's CharSequence without converting
                // it to a String first.
                return title.contentEquals(activity.topBarView.getMiddleTextView().getText());
            }
        });
    }

    private void awaitText(final String text) throws Exception {
        await("message " + text, new Callable<Boolean>() {
            public Boolean call() {
                // Matches only text messages with exactly this text in the presenter's list,
                // whether or not their rows are on screen.
                return message(text) != null;
            }
        });
    }

    private View awaitView(final String text) throws Exception {
        await("view " + text, new Callable<Boolean>() {
            public Boolean call() {
                // Unlike awaitText, this searches the views the RecyclerView currently holds, so
                // the row must be bound.
                return findText(activity.findViewById(R.id.chat_list), text) != null;
            }
        });
        return findText(activity.findViewById(R.id.chat_list), text);
    }

    private View awaitId(final int id) throws Exception {
        await("view " + id, new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the view exists in the activity, since it may sit in a row that is
                // bound later.
                return activity.findViewById(id) != null;
            }
        });
        return activity.findViewById(id);
    }

    private TextMessage message(String text) {
        // Returns the first text message with equal text, or null; the search is a linear scan.
        for (MessageContent content : presenter().getMessages()) {
            if (content instanceof TextMessage && text.equals(((TextMessage) content).getText())) {
                return (TextMessage) content;
            }
        }
        return null;
    }

    // Returns the first message of the given type in list order, or null when there is none.
    private <T extends MessageContent> T messageOfType(Class<T> type) {
        for (MessageContent content : presenter().getMessages()) {
            if (type.isInstance(content)) {
                return type.cast(content);
            }
        }
        return null;
    }
}
