/*
 * Runs the IM engine end to end under Robolectric against the test IM server. Each test calls
 * startEngine, then provokes a condition: a connectivity broadcast, a withheld receipt or dropped
 * socket, a screen-off alarm or a background process state. It then polls with await for the
 * socket states, login flags, message statuses, notifications or unread counts that result.
 * connectionStates records every connection change in order, so a drop followed by a reconnect can
 * be seen. send, awaitStatus, awaitAnswer and load wrap sending to and reading history for target
 * "30". setImportance shapes what ActivityManager reports, so the engine sees the app in the
 * foreground or background.
 */
package com.calravo.imlib;

import static com.calravo.imlib.ImlibTestSupport.await;
import static com.calravo.imlib.ImlibTestSupport.pass;
import static com.calravo.imlib.ImlibTestSupport.requested;
import static com.calravo.imlib.ImlibTestSupport.socketServer;
import static com.calravo.imlib.ImlibTestSupport.startEngine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.callback.ActionCallback;
import com.calravo.imlib.core.callback.MessageListCallback;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.callback.ConnectionListener;
import com.calravo.imlib.core.callback.NetworkStatus;
import com.calravo.imlib.core.receiver.MonitorBroadcastReceiver;

import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Jobs 60-62, 74, 75: the chat engine against the stand-in IM servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {ShadowGreenDaoOpenHelper.class, ShadowSecurityHelper.class, ShadowEncryptionHelper.class},
        instrumentedPackages = {"org.greenrobot.greendao.database", "com.priletor.security"})
public class ImEngineTest {

    // Shared by every test for system services and as the context handed to the receiver.
    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 60: the engine binds its service, fetches the connector and logs in on the socket. */
    @Test
    public void startsAndLogsIn() throws Exception {
        startEngine();
        // Proves the engine asked the server for its connector during start-up.
        assertTrue(requested("/connector/get"));
    }

    /** Job 61: a network change breaks the session; the engine reconnects and logs in again. */
    @Test
    public void reconnectsAfterNetworkChange() throws Exception {
        startEngine();
        // Registered after startEngine, so the first connection is not in the list and only later
        // changes are recorded.
        final List<Boolean> states = connectionStates();
        // The receiver is called directly with the connectivity action instead of sending a system
        // broadcast.
        new MonitorBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pass(10000);
        await("socket down and up again", new Callable<Boolean>() {
            public Boolean call() {
                // Requires a false followed later by a true. [false, true] gives 1 > 0 and passes;
                // [true, false] gives 0 > 1 and keeps waiting.
                return states.indexOf(false) >= 0 && states.lastIndexOf(true) > states.indexOf(false);
            }
        });
        await("logged in again", new Callable<Boolean>() {
            public Boolean call() {
                return ImChatManager.getInstance().isLoggedIn();
            }
        });
    }

    /**
     * Job 61: a message whose receipt the server holds back is resent until it is acknowledged; one still
     * pending when the connection drops ends FAIL, and its status tap sends it again after the reconnect.
     */
    @Test
    public void resendsUnacknowledgedAndFailsAtDrop() throws Exception {
        // The uid from startEngine lets the server-side calls below target this user's socket.
        final String uid = startEngine();
        final List<Boolean> states = connectionStates();
        ImChatManager.getInstance().dispatchCustomer("30", null, null, null);
        // Messages are sent only once the runtime holds a non-empty session id.
        await("agent ready", new Callable<Boolean>() {
            public Boolean call() {
                return !ImRuntime.getInstance().getSessionId().isEmpty();
            }
        });
        socketServer().withholdReceipt(uid);
        final TextMessage unacknowledged = send("回执丢了");
        // the engine resends it (every 5 s) until the server's receipt arrives
        awaitStatus(unacknowledged, Status.SUCCESS);
        awaitAnswer("回执丢了");

        // Synchronized because the callback may be called from an engine thread. It is registered
        // before the drop so the login after the reconnect is captured.
        final List<Boolean> logins = Collections.synchronizedList(new ArrayList<Boolean>());
        ImChatManager.getInstance().addLoginCallback(new ActionCallback() {
            public void onComplete() {
                logins.add(true);
            }

            public void onError(int errorCode, String message) {
            }
        });
        // The socket is dropped before the send so the engine's write is what finds it broken.
        socketServer().drop(uid);
        final TextMessage pending = send("断线时发的");
        // the engine finds the connection broken when it writes to it
        await("socket down", new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(false);
            }
        });
        // the drop outlasts one of the engine's resend checks (every 5 s) before it reconnects
        Thread.sleep(5500);
        // The pending message must reach FAIL before the reconnect is awaited. A message still
        // pending when the connection breaks is expected to end FAIL, not to keep retrying.
        awaitStatus(pending, Status.FAIL);
        pass(10000);
        await("logged in again", new Callable<Boolean>() {
            public Boolean call() {
                return !logins.isEmpty();
            }
        });
        // what the chat does on a tap of the message's FAIL icon
        pending.setSendStatus(Status.CREATE);
        ImChatManager.getInstance().sendMessage(pending, null);
        awaitStatus(pending, Status.SUCCESS);
        awaitAnswer("断线时发的");
    }

    /**
     * Job 62: screen off sets the logout alarm; when it fires in the background the engine logs out and
     * closes its socket; back in the app (job 2: re-init on resume) it logs in again.
     */
    @Test
    public void logsOutWhenLeftInBackground() throws Exception {
        final String uid = startEngine();
        toBackground();
        MonitorBroadcastReceiver receiver = new MonitorBroadcastReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // Shows that screen-off while the process reports background importance scheduled an
        // alarm.
        assertNotNull(alarm);
        // IM's worker is still busy with earlier work when the alarm fires
        final CountDownLatch busy = new CountDownLatch(1);
        // Blocks the engine's work handler so the logout the alarm triggers has to queue behind
        // earlier work. The 5-second timeout bounds the block if the latch is never counted down.
        ImChatManager.getInstance().getWorkHandler().post(new Runnable() {
            public void run() {
                try {
                    busy.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        });
        // Hands the alarm's saved intent to the same receiver, which is how the alarm firing is
        // reproduced.
        receiver.onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        busy.countDown();
        await("logged out", new Callable<Boolean>() {
            public Boolean call() {
                // Both the client's login flag and the server's view of the socket must show the
                // logout.
                return !ImChatManager.getInstance().isLoggedIn() && !socketServer().isOnline(uid);
            }
        });
        // back in the app: IM is still set up, so the app's resume calls ImChatManager.onResume()
        toForeground();
        // isNotReady false means the engine is still set up, so onResume alone is expected to
        // restore the login without a fresh start.
        assertFalse(ImChatManager.getInstance().isNotReady());
        ImChatManager.getInstance().onResume();
        await("logged in again", new Callable<Boolean>() {
            public Boolean call() {
                return ImChatManager.getInstance().isLoggedIn() && socketServer().isOnline(uid);
            }
        });
    }

    /** Job 74: a customer-service message arriving while the app is in the background is notified. */
    @Test
    public void notifiesMessageInBackground() throws Exception {
        startEngine();
        toBackground();
        // assigning an agent makes the agent greet the user
        ImChatManager.getInstance().dispatchCustomer("12", null, null, null);
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await("notification", new Callable<Boolean>() {
            public Boolean call() {
                // Looks up notification id 12, the same value passed to dispatchCustomer above.
                return shadowOf(manager).getNotification(12) != null;
            }
        });
    }

    /** Job 75: unread counts synced from the recent-conversation list are reported for badges. */
    @Test
    public void reportsUnreadCounts() throws Exception {
        // two agent messages reach the server while a fresh user is away (the data's user 10001 is the
        // app tests' user too, whose engines may have synced its counts already)
        ImlibTestSupport.startServer();
        // A fresh user keeps counts synced by other tests from mixing into this one.
        String uid = ImlibTestSupport.newUser();
        // Both pushes happen before the engine starts, so they can only reach it through the
        // recent-list sync and count as unread.
        socketServer().pushFromAgent(uid, "12", "12#5001", 1, "您的订单已发货", null, null);
        socketServer().pushFromAgent(uid, "12", "12#5001", 1, "请确认收货", null, null);
        startEngine(uid);
        // the badge count the app watches
        await("unread synced", new Callable<Boolean>() {
            public Boolean call() {
                // The -1 default keeps a missing key from matching the expected 2.
                return PreferenceUtils.getLong2(app, "im_spkeys_unread_message_count", -1) == 2;
            }
        });
        assertEquals(2, ImChatManager.getInstance().getTotalUnread());
    }

    /** History pages go backwards: a page after the cursor holds only older messages than it. */
    @Test
    public void pagesHistoryBackwards() throws Exception {
        startEngine();
        ImChatManager.getInstance().dispatchCustomer("30", null, null, null);
        final List<MessageContent> page = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TextMessage message = TextMessage.obtain("第" + i + "条");
            message.setTargetId("30#7001");
            // Awaited before each send; it returns at once once the session id is set.
            await("agent ready", new Callable<Boolean>() {
                public Boolean call() {
                    return !ImRuntime.getInstance().getSessionId().isEmpty();
                }
            });
            ImChatManager.getInstance().sendMessage(message, null);
        }
        await("answers stored", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Five stored messages are expected: the agent's greeting on dispatch, the two
                // sent texts and the agent's answer to each.
                return load(-1, 20).size() == 5;
            }
        });
        List<MessageContent> first = load(-1, 2);
        // With five stored, the first page holds two and the cursor is the second's id, leaving
        // the three checked below as older.
        long cursor = first.get(1).getId();
        for (MessageContent older : load(cursor, 20)) {
            assertTrue(older.getId() < cursor);
        }
        assertEquals(3, load(cursor, 20).size());
    }

    private TextMessage send(String text) {
        TextMessage message = TextMessage.obtain(text);
        // Same target as the sends in pagesHistoryBackwards; history is then read under "30", the
        // id passed to dispatchCustomer.
        message.setTargetId("30#7001");
        ImChatManager.getInstance().sendMessage(message, null);
        return message;
    }

    private void awaitStatus(final MessageContent message, final Status status) throws Exception {
        await("status " + status, new Callable<Boolean>() {
            public Boolean call() {
                // Status values are compared by identity, so the poll ends on the exact status
                // asked for.
                return message.getSendStatus() == status;
            }
        });
    }

    /** The agent's answer to the text is stored. */
    private void awaitAnswer(final String text) throws Exception {
        await("answer to " + text, new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Scans the latest 20 stored messages for the fixed answer prefix followed by the
                // sent text.
                for (MessageContent stored : load(-1, 20)) {
                    if (stored instanceof TextMessage
                            && ("您好，已收到您的消息：" + text).equals(((TextMessage) stored).getText())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private List<MessageContent> load(long fromId, int count) throws Exception {
        final List<List<MessageContent>> result = new ArrayList<>();
        // A fromId of -1 is how these tests ask for the newest messages. onError adds nothing, so
        // only a successful load ends the wait below.
        ImChatManager.getInstance().loadHistoryMessages("30", fromId, count, new MessageListCallback() {
            public void onMessagesLoaded(List<MessageContent> messages) {
                result.add(messages);
            }

            public void onError(int status, String errorInfo) {
            }
        });
        await("history", new Callable<Boolean>() {
            public Boolean call() {
                return !result.isEmpty();
            }
        });
        // Returns the first list delivered, even if the callback fires more than once.
        return result.get(0);
    }

    private void toBackground() {
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
    }

    private void toForeground() {
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }

    private void setImportance(int importance) {
        // A single entry with this package and pid makes the reported process list show exactly
        // the importance given.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        info.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    /** The socket states the app is told of, in order. */
    static List<Boolean> connectionStates() {
        // Synchronized because connection changes may be reported from engine threads while the
        // test thread reads the list.
        final List<Boolean> states = Collections.synchronizedList(new ArrayList<Boolean>());
        ImChatManager.getInstance().addConnectionListener(new ConnectionListener() {
            public void onConnectionError(int errorCode, String message) {
            }

            public void onStatusChanged(NetworkStatus status) {
            }

            public void onConnectionChanged(boolean isConnect) {
                states.add(isConnect);
            }
        });
        return states;
    }
}
