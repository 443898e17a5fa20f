/*
 * Drives the customer-service conversation list inside an activity built by Robolectric, against
 * an engine started through the shared test support. Each test starts the engine first, then calls
 * show() to attach the fragment, then polls the swipe-menu list with awaitRow until a row holding
 * the given text appears. rowOf climbs from the matched text view to the enclosing
 * SwipeMenuLayout, which is the unit the tests inspect or swipe. The fragment field links show()
 * to the later lookups, so show() must run before awaitRow or any presenter check.
 */
package com.calravo.imlib;

import static com.calravo.imlib.ImlibTestSupport.await;
import static com.calravo.imlib.ImlibTestSupport.findText;
import static com.calravo.imlib.ImlibTestSupport.requested;
import static com.calravo.imlib.ImlibTestSupport.startEngine;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.calravo.chuchutui.im.chuchuim.ChuChuTuiConversationFragment;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.ui.chat.ConversationListPresenter;
import com.calravo.imlib.ui.swipemenu.SwipeMenuLayout;

import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Jobs 72, 73: the customer-service conversation list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {ShadowGreenDaoOpenHelper.class, ShadowSecurityHelper.class, ShadowEncryptionHelper.class},
        instrumentedPackages = {"org.greenrobot.greendao.database", "com.priletor.security"})
public class ConversationListTest {

    // Null until show() runs; awaitRow and the presenter check in deletesConversation dereference
    // it without a check.
    private ChuChuTuiConversationFragment fragment;

    /** Job 72: the list shows each shop with its last message and unread count. */
    @Test
    public void listsConversations() throws Exception {
        startEngine("10002");
        show();
        // the row is filled in once the recent list is synced
        final View row = awaitRow("您的订单已发货");
        assertTrue(findText(row, "官方客服") != null);
        // getText returns a CharSequence that need not be a String, so contentEquals compares the
        // characters where equals could fail on a styled value.
        assertTrue("1".contentEquals(((TextView) row.findViewById(R.id.unread_msg_number)).getText()));
    }

    /** Job 73: deleting a row from its swipe menu removes the conversation on the server and in the list. */
    @Test
    public void deletesConversation() throws Exception {
        startEngine();
        // a session with the shop puts it into the user's recent conversations
        ImChatManager.getInstance().dispatchCustomer("12", null, null, null);
        show();
        // the row once the agent's greeting is in
        SwipeMenuLayout row = (SwipeMenuLayout) awaitRow("客服12#5001为您服务");
        // The menu is opened before its first child is clicked; the test counts that click as a
        // delete and judges it by the presenter's list and the server request that follow.
        row.openMenu();
        row.getMenuView().getChildAt(0).performClick();
        // Waits on the presenter's data rather than the view, since an empty conversation list is
        // the direct sign of removal.
        await("row removed", new Callable<Boolean>() {
            public Boolean call() {
                return ((ConversationListPresenter) fragment.getPresenter()).getConversations().isEmpty();
            }
        });
        // Checked only after the list is empty, so the delete request must already have been
        // recorded by then.
        assertTrue(requested("/recent/delete"));
    }

    private void show() {
        // as the app does at its start
        com.calravo.core.imageloader.ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = ChuChuTuiConversationFragment.newInstance(new Bundle());
        // commitNow runs the transaction at once, so fragment.getView() is non-null when show()
        // returns, which awaitRow relies on.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private View awaitRow(final String name) throws Exception {
        // Looked up once; rows bind asynchronously, so the callback searches this same list again
        // on each poll.
        final View list = fragment.getView().findViewById(R.id.swipeMenuListView);
        await("row " + name, new Callable<Boolean>() {
            public Boolean call() {
                return rowOf(findText(list, name)) != null;
            }
        });
        // Searched again after the wait succeeds to return the row itself, since the callback only
        // reports a Boolean.
        return rowOf(findText(list, name));
    }

    private static View rowOf(View view) {
        // Returns null if the text is not found or is not inside a SwipeMenuLayout, since the
        // climb stops when a parent is not a View. For example, a TextView inside a LinearLayout
        // inside a SwipeMenuLayout takes two steps.
        while (view != null && !(view instanceof SwipeMenuLayout)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
