package com.priletor.imgroupchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.stubserver.StubServer;
import com.priletor.core.BaseApplication;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.priletor.imgroupchat.login.IMSdkInitializer;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The group chat screens' run for the tests, in the app (AppApplication, its component injecting the
 * screens): the IM stand-in with stubs/data/tim.json and the stand-in server, the app routed to it
 * (the app's route setting), a fresh ARouter and the app user signed in.
 */
final class ImScreens {
    /**
     * Set by start and stopped by stop; it stays null until start runs, so stop without start
     * throws a NullPointerException.
     */
    static StubServer server;
    /**
     * The application context, cast to Application wherever ARouter or Robolectric's application
     * shadow needs it; navigation, started-activity checks and popup lookups all go through it.
     */
    static Context context;

    static void start() throws Exception {
        IMStandIn.reset();
        server = StubServer.start(0, new File("stubs/data"));
        // Published before the app's IM and router set-up below, so routes built during that
        // set-up already point at the stub server; stop clears it again.
        System.setProperty("app.route.hosts", server.origin());
        context = BaseApplication.getAppContext();
        IMSdkInitializer.init2(context, 0);
        // IM gets a user config that has been passed through the dispatcher's wrapUserConfig, set
        // after init2 has run.
        TIMManager.getInstance().setUserConfig(MessageEventDispatcher.getInstance().wrapUserConfig(new TIMUserConfig()));
        ImageLoader.getInstance().init(context);
        // ARouter keeps the application it was first started with; each test has its own
        ARouter.openDebug();
        ARouter.init((android.app.Application) context);
        // The destroy and second init make ARouter hold this test's application rather than the
        // one an earlier test started it with.
        ARouter.getInstance().destroy();
        ARouter.init((android.app.Application) context);
        com.calravo.chuchutui.webview.WebRun.freshProcess();
        // the app user is logged in (routes need its token); IM logs in as this user
        PreferenceUtils.putString(context, "token", "token-10001");
        PreferenceUtils.putString(context, "uid", "10001");
    }

    /** Logs in to IM as the user (the sign the server hands out). */
    static void login(String user) throws Exception {
        // The callback may answer on another thread, so the result goes into an AtomicReference:
        // null means no answer yet, "ok" means success, and "error <code>" means failure and
        // becomes the AssertionError's message.
        final java.util.concurrent.atomic.AtomicReference<String> result = new java.util.concurrent.atomic.AtomicReference<>();
        TIMManager.getInstance().login(user, IMStandIn.userSig(1400000001, user), new com.tencent.imsdk.TIMCallBack() {
            public void onError(int code, String desc) { result.set("error " + code); }
            public void onSuccess() { result.set("ok"); }
        });
        await(() -> result.get() != null);
        if (!"ok".equals(result.get())) {
            throw new AssertionError(result.get());
        }
    }

    /**
     * Navigates the postcard with the app context, then waits for the started activity and builds
     * it; an AssertionError follows if a different activity was started.
     */
    static <A extends Activity> A open(Class<A> type, com.alibaba.android.arouter.facade.Postcard postcard) throws Exception {
        postcard.navigation(context);
        return openStarted(type);
    }

    static void stop() {
        server.stop();
        System.clearProperty("app.route.hosts");
        IMStandIn.reset(); // the next test's app starts on the IM service's starting data, not on this test's chats
    }

    /** Lays the list out and clicks the first row showing the text. */
    static void clickRow(android.support.v7.widget.RecyclerView list, String text) {
        row(list, text).performClick();
    }

    /** Lays the list out (its rows bound) and gives the first row showing the text. */
    static View row(android.support.v7.widget.RecyclerView list, String text) {
        // Measuring and laying out at 1080 by 4000 px makes the RecyclerView create and bind its
        // rows as children. Only rows that fit in those 4000 px can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when its joined texts contain the text anywhere, so "Ann" also matches
            // a row showing "Anna"; the first match in child order wins.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message carries every visible text of the list, which shows what was there instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Long-presses the first row showing the text; gives the menu it shows. */
    static View longPressRow(android.support.v7.widget.RecyclerView list, String text) {
        row(list, text).performLongClick();
        // Robolectric keeps the latest popup window shown in the application; a menu shown some
        // other way, or already dismissed, fails here.
        android.widget.PopupWindow menu = shadowOf((android.app.Application) context).getLatestPopupWindow();
        if (menu == null || !menu.isShowing()) {
            throw new AssertionError("no menu for " + text);
        }
        return menu.getContentView();
    }

    /** A short video message of the file (as a member's phone sends it). */
    static com.tencent.imsdk.TIMMessage video(File file) {
        // Only the video type, an empty cover and the file's path are set, all in one message with
        // a single element.
        com.tencent.imsdk.ext.ugc.TIMUGCElem elem = new com.tencent.imsdk.ext.ugc.TIMUGCElem();
        com.tencent.imsdk.ext.ugc.TIMUGCVideo video = new com.tencent.imsdk.ext.ugc.TIMUGCVideo();
        video.setType("MP4");
        elem.setVideo(video);
        elem.setCover(new com.tencent.imsdk.ext.ugc.TIMUGCCover());
        elem.setVideoPath(file.getPath());
        com.tencent.imsdk.TIMMessage message = new com.tencent.imsdk.TIMMessage();
        message.addElement(elem);
        return message;
    }

    /** The activity the last navigation started, created and resumed. */
    static <A extends Activity> A openStarted(Class<A> type) throws Exception {
        // Waits until any activity has been started, then takes it off Robolectric's queue, so the
        // next call looks at the one after it.
        await(() -> shadowOf((android.app.Application) context).peekNextStartedActivity() != null);
        Intent intent = shadowOf((android.app.Application) context).getNextStartedActivity();
        // The match is by the component's class name against the expected type, so a route that
        // starts a different screen fails here with the intent in the message.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + " but " + intent);
        }
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views exist when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Between checks the main looper is idled and the thread sleeps 10 ms, so both main-thread and
     * background work can progress. With i counting from 0, the throw happens when the 1001st
     * check is still false, after 1000 sleeps or about 10 s of sleeping. The last idle runs
     * whatever the finishing work posted.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; !done.call(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    static <P> P presenterOf(Activity activity) throws Exception {
        // The field is looked up on BaseMVPActivity itself, so this works for any subclass. The
        // cast to P is unchecked, so a wrong P only fails where the caller uses the value.
        java.lang.reflect.Field field = com.priletor.core.mvp.v.activity.BaseMVPActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (P) field.get(activity);
    }

    /** A field of the object by name (declared on its class or one above). */
    static Object field(Object target, String name) throws Exception {
        // Walks from the runtime class upward and returns the first declaration found, so a field
        // in a subclass hides one of the same name higher up.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Calls a method of the object by name (the first declared one with that name up its classes). */
    static Object call(Object target, String name, Object... args) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                // Only the name and the number of parameters are compared, not their types. Among
                // same-named overloads of equal arity, the first in getDeclaredMethods order is
                // invoked, and exceptions it throws arrive wrapped in InvocationTargetException.
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The texts of the stand-in's messages in a conversation, oldest first. */
    static java.util.List<String> stored(com.tencent.imsdk.TIMConversationType type, String peer) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (com.tencent.imsdk.TIMMessage m : IMStandIn.get().conversation(type, peer).messages) {
            com.tencent.imsdk.TIMElem e = m.getElement(0);
            out.add(e instanceof com.tencent.imsdk.TIMTextElem ? ((com.tencent.imsdk.TIMTextElem) e).getText() : e.getType().name());
        }
        return out;
    }

    /** Clicks the shown view whose text this is. */
    static void clickText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        found.performClick();
    }

    /**
     * A view that isn't VISIBLE hides its whole subtree. The match is exact via contentEquals,
     * unlike row, which matches contained text; the search is depth-first and the first hit in
     * child order wins.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts shown under a view, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so no empty entries appear; each shown text is followed by "|",
        // giving for example "Ann|Fits well|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Only static helpers, so no instances are made.
     */
    private ImScreens() {
    }
}
