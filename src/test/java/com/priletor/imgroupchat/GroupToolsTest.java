/*
 * Robolectric tests for the contact list, sharing a picture into a chat, forwarding, the favourite
 * files page and group trainings, run against IMStandIn. Each test runs start() before it and
 * stop() after it. Screens open either through ARouter routes or through Robolectric.buildActivity
 * with a given intent. Where one screen hands data to another (a sticky ForwardMessageEvent, a
 * FILE_JSON_KEY result, a saved training), the test drives the first screen and checks the effect
 * on the second or on the stored conversations.
 */
package com.priletor.imgroupchat;

import static com.priletor.imgroupchat.ImScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.imgroupchat.contact.view.ContactActivity;
import com.priletor.imgroupchat.fileedit.FileEditActivity;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.forward.ForwardMessageEvent;
import com.priletor.imgroupchat.train.TrainCreateActivity;
import com.priletor.imgroupchat.train.TrainListActivity;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter;
import com.priletor.imgroupchat.transmit.TransmitActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 96-103: contacts, sharing into a chat, forwarding, favourites and trainings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, com.calravo.testsupport.ShadowSecurityHelper.class,
        com.calravo.chuchutui.start.ShadowLocalServiceBinding.class}, instrumentedPackages = "com.priletor.security")
public class GroupToolsTest {
    private static final String GROUP = "@TGS#group1";

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    // Casts the view with the given id to a RecyclerView for the helpers and assertions below.
    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    // Writes a 4x4 PNG to a fixed cache file, so every call overwrites the same share.png.
    private static File picture() throws Exception {
        File picture = new File(context.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Job 96: groups, then friends A-Z; without the app's token the login page opens instead. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void job96_contactsNeedTheTokenAndListGroupsAndFriends() throws Exception {
        ContactActivity contacts = open(ContactActivity.class, ARouter.getInstance().build("/im/contact"));
        // Waits for the last friend, Lily, so the full list of groups and friends is bound before
        // the order check.
        await(() -> texts(contacts.findViewById(R.id.rv_contact)).contains("Lily"));
        // The replace calls strip the one-letter section headers; "Lily|" survives because it has
        // no "L|" substring.
        assertEquals("我的群组|爆款分享群|我的好友|阿杰|Lily|", texts(contacts.findViewById(R.id.rv_contact)).replace("L|", "").replace("A|", ""));
        // a finger on the letter bar's last letter shows it and jumps the list there; lifted, it hides
        android.widget.TextView letter = contacts.findViewById(R.id.tvLetter);
        assertEquals(android.view.View.GONE, letter.getVisibility());
        android.view.View bar = contacts.findViewById(R.id.sidebar_contact);
        // A touch at the bar's bottom pixel, height - 1, lands on its last letter, which this list
        // shows as L.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
        assertEquals(android.view.View.VISIBLE, letter.getVisibility());
        assertEquals("L", letter.getText().toString());
        RecyclerView rows = list(contacts, R.id.rv_contact);
        // The list is measured to one pixel tall, so only its first visible child is bound; that
        // child being the L header proves the list jumped there.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1);
        assertEquals("L|", texts(rows.getChildAt(0)));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, bar.getHeight() - 1, 0));
        assertEquals(android.view.View.GONE, letter.getVisibility());

        // With the stored token removed, a freshly built contact screen must start the login page
        // instead.
        PreferenceUtils.remove2(context, "token");
        ContactActivity loggedOut = Robolectric.buildActivity(ContactActivity.class).setup().get();
        await(() -> shadowOf((android.app.Application) context).peekNextStartedActivity() != null);
        assertTrue(String.valueOf(shadowOf((android.app.Application) context).getNextStartedActivity()).contains("LoginActivity"));
    }

    /** Job 97: a picture shared from another app goes, through the picked friend, into their chat. */
    @Test
    public void job97_sharedPictureIsSentToThePickedFriend() throws Exception {
        // An ACTION_SEND intent carrying the picture as EXTRA_STREAM, the shape another app uses
        // to share a file.
        Intent share = new Intent(context, ContactActivity.class).setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture()));
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, share).setup().get();
        await(() -> texts(contacts.findViewById(R.id.rv_contact)).contains("阿杰"));
        clickRow(list(contacts, R.id.rv_contact), "阿杰");
        openStarted(IMChatActivity.class);
        await(() -> stored(TIMConversationType.C2C, "mryt_10002").contains("Image"));
        // The shared picture is appended as an Image after the conversation's two seeded messages.
        assertEquals("[在吗？, 在的, Image]", stored(TIMConversationType.C2C, "mryt_10002").toString());
    }

    /** Job 98: the message is forwarded to the picked recent conversation after the confirm. */
    @Test
    public void job98_forwardsToARecentConversation() throws Exception {
        login("mryt_10001");
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("转发的爆款");
        message.addElement(text);
        // Posted sticky before the screen opens, so TransmitActivity can pick the message up when
        // it starts.
        EventBus.getDefault().postSticky(new ForwardMessageEvent(message));
        TransmitActivity transmit = open(TransmitActivity.class, ARouter.getInstance().build("/im/transmit"));
        await(() -> list(transmit, R.id.rv_transmit).getAdapter() != null);
        clickRow(list(transmit, R.id.rv_transmit), "阿杰");
        // the confirm dialog (CustomDialog keeps the activity in its parameter, not its field, so
        // it is never shown; its commit still works)
        com.priletor.basebusiness.widget.CustomDialog confirm = (com.priletor.basebusiness.widget.CustomDialog) field(transmit, "confirmDialog");
        // The commit button is clicked through the dialog's own view, because the dialog itself is
        // never shown.
        confirm.dialog.findViewById(R.id.tv_dialog_commit).performClick();
        await(() -> stored(TIMConversationType.C2C, "mryt_10002").contains("转发的爆款"));
        // After forwarding, the picker screen finishes itself.
        assertTrue(transmit.isFinishing());
    }

    /**
     * Jobs 99-101: favourites are listed, a picture is uploaded, one is previewed and sent; delete empties,
     * and 上传文件 still opens the picker.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job99to101_favouritesUploadPreviewAndDelete() throws Exception {
        login("mryt_10001");
        FileEditActivity files = open(FileEditActivity.class, ARouter.getInstance().build("/im/file/list"));
        // texts() joins a row's name and type with "|", so "guide|PDF" is one favourite's row.
        await(() -> texts(list(files, R.id.rv_fileedit)).contains("guide|PDF"));

        // Request code 10000 is the same code the 上传文件 button is checked against at the end.
        call(files, "onActivityResult", 10000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload raises the list from two entries to three.
        await(() -> list(files, R.id.rv_fileedit).getAdapter().getItemCount() == 3);

        clickRow(list(files, R.id.rv_fileedit), "guide");
        // Clicking a favourite asks for confirmation; the commit is clicked on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_commit).performClick();
        Intent result = shadowOf(files).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        // The result intent carries the file JSON under FILE_JSON_KEY, the key IMChatActivity
        // reads when the favourites page returns.
        assertTrue(result.getStringExtra(IMChatActivity.FILE_JSON_KEY), result.getStringExtra(IMChatActivity.FILE_JSON_KEY).contains("guide.pdf"));

        // The select-all control stays hidden until 编辑 switches the page into edit mode.
        assertFalse(files.findViewById(R.id.tv_edit_allsel).isShown());
        clickText(files.getWindow().getDecorView(), "编辑");
        Finger.tap(files.findViewById(R.id.tv_edit_allsel));
        Finger.tap(files.findViewById(R.id.tv_edit_del));
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After select-all and delete, the adapter must report one item.
        assertEquals(1, list(files, R.id.rv_fileedit).getAdapter().getItemCount());
        Finger.tap(files.findViewById(R.id.tv_uploadfile));
        assertEquals(10000, shadowOf(files).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Jobs 102-103: the group's trainings; a new one is checked field by field, saved and listed; editing
     * it opens the form with its saved times, and the change is saved. A group without trainings keeps
     * its title on screen above the empty view.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job102_103_trainingListAndCreate() throws Exception {
        login("mryt_10001");
        TrainListActivity none = open(TrainListActivity.class,
                ARouter.getInstance().build("/im/trainlist").withString("group_id", "@TGS#group2"));
        // A group with no trainings must show the empty text while its title stays reachable.
        await(() -> texts(none.getWindow().getDecorView()).contains("暂无培训"));
        Finger.assertReachable(none.findViewById(R.id.title_template));
        TrainListActivity trains = open(TrainListActivity.class,
                ARouter.getInstance().build("/im/trainlist").withString("group_id", GROUP));
        await(() -> texts(list(trains, R.id.recycler_view)).contains("新人培训"));
        Finger.assertReachable(trains.findViewById(R.id.title_template));
        Finger.assertReachable(list(trains, R.id.recycler_view).getChildAt(0));

        TrainCreateActivity create = open(TrainCreateActivity.class,
                ARouter.getInstance().build("/im/traincreate").withString("group_id", GROUP));
        TrainCreatePresenter presenter = presenterOf(create);
        // Submitting the empty form fails on the topic first; the trainer is checked only after
        // the topic, content and times are filled in.
        presenter.submitTrain();
        assertEquals("培训主题未填写", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_train_topic)).setText("直播带货");
        ((EditText) create.findViewById(R.id.et_train_content)).setText("话术与节奏");
        com.priletor.imgroupchat.view.TimeSelectView time = (com.priletor.imgroupchat.view.TimeSelectView) create.findViewById(R.id.tsv_traintime);
        // Moves the training a year ahead so its start time is in the future.
        time.setYear(time.getYear() + 1);
        time.setStartHour(10);
        time.setEndHour(12);
        presenter.submitTrain();
        assertEquals("培训人未选择", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.iv_trainner_sel).performClick();
        await(() -> list(create, R.id.rv_trainner_selector).getAdapter() != null
                && list(create, R.id.rv_trainner_selector).getAdapter().getItemCount() == 2);
        clickRow(list(create, R.id.rv_trainner_selector), "小美");
        presenter.submitTrain();
        await(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(create.isFinishing());
        // The list screen opened earlier must show the new training without being reopened.
        await(() -> texts(list(trains, R.id.recycler_view)).contains("直播带货"));
        // The saved start time, kept to compare with the time the edit form loads.
        long start = time.getStartTime();

        RecyclerView rows = list(trains, R.id.recycler_view);
        // The list is measured and laid out by hand so all rows become children that the loop can
        // search.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("直播带货")) {
                rows.getChildAt(i).findViewById(R.id.iv_modify).performClick();
            }
        }
        TrainCreateActivity edit = openStarted(TrainCreateActivity.class);
        com.priletor.imgroupchat.view.TimeSelectView editTime = (com.priletor.imgroupchat.view.TimeSelectView) edit.findViewById(R.id.tsv_traintime);
        // The edit form must load the start time that was saved, not the current time.
        assertEquals(start, editTime.getStartTime());
        ((EditText) edit.findViewById(R.id.et_train_topic)).setText("直播带货进阶");
        // Submits only after the edit form's trainer list has an adapter, so the saved trainer is
        // loaded before the change is saved.
        await(() -> list(edit, R.id.rv_trainner).getAdapter() != null);
        ((TrainCreatePresenter) presenterOf(edit)).submitTrain();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> texts(list(trains, R.id.recycler_view)).contains("直播带货进阶"));
    }
}
