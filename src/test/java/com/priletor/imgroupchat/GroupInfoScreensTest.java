/*
 * Robolectric tests for the group detail screen, the member grid, the member management page and
 * the member profile, run against IMStandIn. Each test logs in with login() before opening a
 * screen, and the same group is seen through three roles: mryt_10001 (all rights rows), mryt_10002
 * (mute-all and training rows) and mryt_10003 (none). Screens open through ARouter routes, and
 * assertions read rendered texts, row visibility, toasts and the IMStandIn group's member records,
 * which the screens change.
 */
package com.priletor.imgroupchat;

import static com.priletor.imgroupchat.ImScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupinfo.groupdetail.presenter.GroupDetailPresenter;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailActivity;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberActivity;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementActivity;
import com.priletor.imgroupchat.personaldetail.view.PersonalDetailActivity;
import com.priletor.imgroupchat.train.TrainListActivity;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 92-95: group details, the member grid, admin and mute management and the member profile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, com.calravo.testsupport.ShadowSecurityHelper.class,
        com.calravo.chuchutui.start.ShadowLocalServiceBinding.class}, instrumentedPackages = "com.priletor.security")
public class GroupInfoScreensTest {
    // Group id shared by every test; job 92 sees it with four members.
    private static final String GROUP = "@TGS#group1";

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    // Opens the detail route with the group's id and name, then waits until the header container
    // has its avatar views, so callers see a loaded screen.
    private GroupDetailActivity detail() throws Exception {
        GroupDetailActivity detail = open(GroupDetailActivity.class, ARouter.getInstance().build("/im/group/detail")
                .withString("group_id", GROUP).withString("group_name", "爆款分享群"));
        await(() -> ((android.widget.LinearLayout) detail.findViewById(R.id.group_header_container)).getChildCount() > 0);
        return detail;
    }

    /** Which of the mute-all, training and admin rows are shown. */
    private static String rightsRows(GroupDetailActivity detail) {
        String shown = "";
        for (int id : new int[]{R.id.set_silence_rl, R.id.launch_training_rl, R.id.set_administrator_rl}) {
            shown += detail.findViewById(id).getVisibility() == android.view.View.VISIBLE;
        }
        return shown;
    }

    /**
     * Job 92: the group chat's title bar button opens the details (a one-to-one chat has none); the owner
     * sees name, avatars and count, all three rights rows, and renames the group; an admin sees the
     * mute-all and training rows; a plain member sees none and gets the toast. On a phone the owner's rows
     * open the trainings and the admin page and switch 消息免打扰.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job92_groupDetailsAndRenameRights() throws Exception {
        login("mryt_10001");
        IMChatActivity single = open(IMChatActivity.class, ARouter.getInstance().build("/im/group/chat")
                .withString(IMChatActivity.IDENTIFY_KEY, "mryt_10002").withSerializable(IMChatActivity.TYPE_KEY, TIMConversationType.C2C));
        // Child 3 of chat_title is the details button; a one-to-one chat must hide it, and the
        // test breaks if that title's children change order.
        assertEquals(android.view.View.GONE, ((android.view.ViewGroup) single.findViewById(R.id.chat_title)).getChildAt(3).getVisibility());
        IMChatActivity chat = open(IMChatActivity.class, ARouter.getInstance().build("/im/group/chat")
                .withString(IMChatActivity.IDENTIFY_KEY, GROUP).withSerializable(IMChatActivity.TYPE_KEY, TIMConversationType.Group));
        android.view.View more = ((android.view.ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(3);
        assertEquals(android.view.View.VISIBLE, more.getVisibility());
        Finger.tap(more);
        GroupDetailActivity detail = openStarted(GroupDetailActivity.class);
        // Both chat activities registered themselves on the shared default EventBus; this class
        // has no other place that unregisters them, so they are removed here.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(single);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(chat);
        await(() -> ((android.widget.LinearLayout) detail.findViewById(R.id.group_header_container)).getChildCount() > 0);
        // One avatar per member: the group holds four.
        assertEquals(4, ((android.widget.LinearLayout) detail.findViewById(R.id.group_header_container)).getChildCount());
        String shown = texts(detail.getWindow().getDecorView());
        // texts() ends each view's text with "|", so "4|" matches a view whose whole text is 4.
        assertTrue(shown, shown.contains("爆款分享群|") && shown.contains("4|"));
        assertEquals("truetruetrue", rightsRows(detail));
        Finger.tap(detail.findViewById(R.id.launch_training_rl));
        openStarted(TrainListActivity.class);
        Finger.tap(detail.findViewById(R.id.set_administrator_rl));
        openStarted(MemberManagementActivity.class);
        Finger.tap(detail.findViewById(R.id.set_receive_not_notify_rl));
        // The do-not-disturb switch has to change the logged-in owner's receive option on the
        // group's member record.
        await(() -> IMStandIn.get().group(GROUP).members.get("mryt_10001").receiveOpt == TIMGroupReceiveMessageOpt.ReceiveNotNotify);
        GroupDetailPresenter presenter = presenterOf(detail);
        // Calls the presenter directly rather than through the rename UI, then checks that both
        // the screen and the stored group name change.
        presenter.updateGroupName("爆款分享二群");
        await(() -> texts(detail.getWindow().getDecorView()).contains("爆款分享二群"));
        assertEquals("爆款分享二群", IMStandIn.get().group(GROUP).name);

        // Logging in as another user needs a fresh detail screen, because rows already drawn keep
        // the previous user's rights.
        login("mryt_10002");
        assertEquals("truetruefalse", rightsRows(detail()));

        login("mryt_10003");
        GroupDetailActivity asMember = detail();
        assertEquals("falsefalsefalse", rightsRows(asMember));
        // A plain member tapping the name row must get the refusal toast and no rename.
        asMember.findViewById(R.id.group_name_rl).performClick();
        assertEquals("您无权修改群名称", ShadowToast.getTextOfLatestToast());
    }

    /** Job 93: members in a five-column grid, owner and admin first; a tap opens the member's profile. */
    @Test
    public void job93_memberGridOpensProfile() throws Exception {
        login("mryt_10001");
        GroupMemberActivity members = open(GroupMemberActivity.class,
                ARouter.getInstance().build("/im/group/member").withString("group_id", GROUP));
        RecyclerView grid = (RecyclerView) members.findViewById(R.id.recycler_view);
        // Waits for at least the four seeded members to be bound to the adapter.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 4);
        // The grid is measured and laid out by hand into 1000x2000 so it creates child views that
        // findViewByPosition can return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        String shown = texts(grid);
        // Owner first, then admin: the grid order puts roles ahead of plain members.
        assertTrue(shown, shown.startsWith("小美|阿杰|"));
        // Position 1 is the admin row, which is why the intent below must carry mryt_10002.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        Intent profile = shadowOf(members).getNextStartedActivity();
        // The profile may be started from the activity or from the application context, so an
        // empty activity shadow falls back to waiting on the application's.
        if (profile == null) {
            await(() -> shadowOf((android.app.Application) context).peekNextStartedActivity() != null);
            profile = shadowOf((android.app.Application) context).getNextStartedActivity();
        }
        assertEquals(PersonalDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("mryt_10002", profile.getStringExtra("userId"));
    }

    /** Job 94: the owner mutes a member from the mute page of a long list; the confirm count follows the selection. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job94_ownerMutesAMember() throws Exception {
        // The Member constructor is reached through reflection with a user id and role, so the
        // test can add plain members to the stored group.
        java.lang.reflect.Constructor<IMStandIn.Member> member = IMStandIn.Member.class.getDeclaredConstructor(String.class, TIMGroupMemberRoleType.class);
        member.setAccessible(true);
        // Adds mryt_20000 to mryt_20004 as plain members to make the list long.
        for (int i = 0; i < 5; i++) {
            IMStandIn.get().group(GROUP).members.put("mryt_2000" + i, member.newInstance("mryt_2000" + i, TIMGroupMemberRoleType.Normal));
        }
        login("mryt_10001");
        MemberManagementActivity manage = open(MemberManagementActivity.class, ARouter.getInstance()
                .build("/im/member/manage").withString("group_id", GROUP).withInt("page_type", 0));
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recycler_view);
        // The mute page must list exactly 8 rows once the five extra members have joined.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        // The checkbox at position 1 belongs to mryt_10003, which is the member checked below.
        Finger.tap(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.checkbox));
        // The confirm button's label counts the selection, so one checked box reads 确定(1).
        assertTrue(texts(manage.getWindow().getDecorView()).contains("确定(1)"));
        Finger.tap(manage.findViewById(R.id.confirm));
        await(() -> IMStandIn.get().group(GROUP).members.get("mryt_10003").silenceUntil > 0);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // silenceUntil is compared in seconds and must be more than 364 days ahead; with now at
        // 1,000,000 s it must exceed 1,000,000 + 31,449,600.
        assertTrue(IMStandIn.get().group(GROUP).members.get("mryt_10003").silenceUntil > System.currentTimeMillis() / 1000 + 364 * 86400);
    }

    /** Job 95: a member's profile; chatting is refused unless a friend or of the same GM. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job95_profileAndChatPermission() throws Exception {
        login("mryt_10001");
        PersonalDetailActivity profile = open(PersonalDetailActivity.class, ARouter.getInstance()
                .build("/im/personal/detail").withString("userId", "mryt_10004").withString("group_id", GROUP));
        // Waits for the profile's name to appear before tapping, so the permission check runs on
        // loaded data.
        await(() -> texts(profile.getWindow().getDecorView()).contains("王小二"));
        Finger.tap(profile.findViewById(R.id.send_message_btn));
        await(() -> ShadowToast.getLatestToast() != null);
        // mryt_10004 must be refused with this toast instead of a chat opening.
        assertEquals("对不起，你们还不能沟通喔！", ShadowToast.getTextOfLatestToast());

        PersonalDetailActivity friend = open(PersonalDetailActivity.class, ARouter.getInstance()
                .build("/im/personal/detail").withString("userId", "mryt_10002").withString("group_id", GROUP));
        Finger.tap(friend.findViewById(R.id.send_message_btn));
        await(() -> shadowOf((android.app.Application) context).peekNextStartedActivity() != null);
        // The chat is started through the application context, so it is read from the
        // application's shadow.
        Intent chat = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        // Checks that the profile that could open a chat belongs to a member with the Admin role
        // in the stored group.
        assertEquals(TIMGroupMemberRoleType.Admin, IMStandIn.get().group(GROUP).members.get("mryt_10002").role);
    }
}
