/*
 * Brings up a test process's chat stack the way the app does: one stub server shared by all tests,
 * then per test a user id, its prefs, an empty chat database and the IMChatService binder wired
 * into Robolectric so the app's IM setup binds to it. Tests call startEngine or
 * startEngineSignedOut first. The other helpers then drive the main looper, search views and read
 * the server's request log. The server and the last engine live in static fields, so only one
 * engine exists at a time and each new set-up logs the previous one out.
 */
package com.calravo.imlib;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.chuchutui.im.ImManager;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.LibHandler;
import com.calravo.imlib.core.db.ChatDbManager;
import com.calravo.imlib.core.db.DaoSessionProvider;
import com.calravo.imlib.core.service.IMChatService;
import com.calravo.stubserver.ImlibEndpoints;
import com.calravo.stubserver.StubServer;
import com.calravo.stubserver.imlib.ImSocketServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Starts the stand-in servers and imlib's engine the way the app does, for one test user. */
final class ImlibTestSupport {

    /**
     * Counter for user ids: the first newUser gives "30001" and every later call a new id, so no
     * two tests share a user or its database file.
     */
    private static final AtomicInteger USERS = new AtomicInteger(30000);
    static StubServer server;
    private static LibHandler engine;

    private ImlibTestSupport() {
    }

    static void startServer() throws Exception {
        // The server is started once and reused by later tests in the same JVM, while the route
        // property is set again on every call.
        if (server == null) {
            server = StubServer.start(0, new File("stubs/data"));
        }
        System.setProperty("app.route.hosts", server.origin());
    }

    /** Logs a fresh user into the app (uid and token in the prefs) and starts the chat engine. */
    static String startEngine() throws Exception {
        return startEngine(newUser());
    }

    /** A user the app has not seen before. */
    static String newUser() {
        return String.valueOf(USERS.incrementAndGet());
    }

    static String startEngine(String uid) throws Exception {
        setUpEngine(uid, "token-" + uid);
        // Polls, while driving the main looper, until ImChatManager reports a login. A login that
        // never happens fails the test after 20 s.
        await("logged in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ImChatManager.getInstance().isLoggedIn();
            }
        });
        return uid;
    }

    /** Starts the chat engine for a fresh user who has not signed in yet (no token): it does not log in. */
    static String startEngineSignedOut() throws Exception {
        String uid = newUser();
        // With an empty token the engine is set up but is not expected to log in, so nothing is
        // awaited here.
        setUpEngine(uid, "");
        return uid;
    }

    private static void setUpEngine(String uid, String token) throws Exception {
        startServer();
        // The previous process's engine ends with it (it would keep the process-wide cipher key and
        // database), before anything of the new one is set up.
        if (engine != null) {
            engine.logout(false);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Written before the service is created and the app's setup runs, so everything that
        // follows sees this user.
        PreferenceUtils.putString(app, "uid", uid);
        PreferenceUtils.putString(app, "token", token);
        PreferenceUtils.putString(app, "nick_name", "user" + uid);
        // Each test is a fresh app process on a fresh device: the engine's process-wide state starts
        // empty and no chat database of an earlier run is there.
        ChatDbManager db = ChatDbManager.getInstance();
        db.releaseDaoSession();
        // The manager is a singleton that outlives each test, so its session provider is swapped
        // for a new one by reflection. The old session is released first so none of the previous
        // user's sessions stays open.
        java.lang.reflect.Field sessions = ChatDbManager.class.getDeclaredField("daoSessionProvider");
        sessions.setAccessible(true);
        sessions.set(db, new DaoSessionProvider());
        // The file name carries the uid, so only this user's database from an earlier run is
        // removed.
        app.deleteDatabase("im_db_" + uid);
        ImRuntime.getInstance().setSessionId("");
        ImRuntime.getInstance().setShopId(null);
        // The host's part of binding: the system hands the service's binder to the client.
        IMChatService service = Robolectric.setupService(IMChatService.class);
        // The binder the service returns is the engine; it is kept so the next set-up can log it
        // out.
        engine = (LibHandler) service.onBind(new Intent(app, IMChatService.class));
        // From here on, a bindService to IMChatService on this application is answered with this
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMChatService.class), engine);
        // ImChatManager is unbound before the app's setup runs, so the binding that setup makes
        // goes to the binder registered just above.
        ImChatManager.getInstance().unbindService();
        // the app's set-up of its two IM layers
        ImManager.getInstance().setupSdk(app);
    }

    /** The stand-in's socket server, which knows who is online. */
    static ImSocketServer socketServer() {
        return ImlibEndpoints.socketServer(server);
    }

    /** Runs the main looper (its clock a little ahead, for drawing) until the condition holds, for up to 20 s. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is on the real clock while pass moves simulated time. The 20 ms real sleeps
        // give the socket and the server real time to answer between looper runs.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            pass(10);
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for: " + what);
    }

    /** Lets simulated time pass, for work posted with a delay. */
    static void pass(long millis) {
        // idleFor runs the tasks that fall due within the span, advancing the looper's clock by
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first view under root showing exactly this text. */
    static View findText(View root, String text) {
        // contentEquals compares plain and styled text alike. The walk is depth-first, the view
        // itself before its children, and it returns null when nothing under root matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean requested(String path) {
        // Suffix match on each logged request, so a path matches whatever origin precedes it.
        // Returns true at the first matching request.
        for (String request : server.requests()) {
            if (request.endsWith(path)) {
                return true;
            }
        }
        return false;
    }
}
