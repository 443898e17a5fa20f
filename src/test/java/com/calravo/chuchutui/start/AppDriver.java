/*
 * Plays Android's part for a whole-app test run. start() turns started intents into Robolectric
 * activities held on a stack of Screen records. step() is the round that await, runUntil and
 * settle all repeat; it moves main-thread work, queued activities and services, finished screens
 * and downloads along. These methods share the stack, the intents for other packages, the set of
 * handled download ids and the log, so one driver belongs to one run. Downloads are fetched over
 * HTTP from the server given to the constructor.
 */
package com.calravo.chuchutui.start;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravo.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric the way Android would: activities that the app starts are
 * created and resumed (the one below pauses and stops; finished ones are destroyed), services it
 * starts are started, broadcasts and main-thread work are delivered, and the system's download
 * manager fetches its queued downloads (from the stand-in server, through the run's routing) and
 * reports them complete. Each screen reached is printed with its visible texts.
 */
public class AppDriver {

    private final StubServer server;
    /**
     * Holds everything say() printed, in order; log() returns it.
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * Screens in start order, with the top last. A finishing screen stays here until the next step
     * removes it.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Download ids already handled, so each request is fetched and announced only once, however
     * many steps see it.
     */
    private final Set<Long> downloadsDone = new LinkedHashSet<>();
    /**
     * Intents meant for other packages' activities. sentTo reads them, and no activity is built
     * for them.
     */
    private final List<Intent> toOtherApps = new ArrayList<>();

    public AppDriver(StubServer server) {
        this.server = server;
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the launcher activity found through its MAIN/LAUNCHER intent filter.
     */
    public Activity launch() {
        // The user has allowed what the app asks for at install.
        try {
            String[] permissions = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest asks for none, hence this check.
            if (permissions != null) {
                shadowOf(app()).grantPermissions(permissions);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
        if (info == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // The resolved class is written onto the intent, so start() uses it without a second
        // lookup.
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        start(main);
        return top();
    }

    public Activity top() {
        // Walks down from the top past finishing screens. It returns null when the stack is empty
        // or every screen is finishing.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).controller.get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Lets the app work until the screen with the given activity class is on top, or the time is up.
     */
    /**
     * Ends the run: every activity still there is paused, stopped and destroyed, top first.
     */
    public void finishAll() {
        // Works top first, so each screen is torn down before the one it covered. Screen's guards
        // skip pause or stop calls a screen has already had.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.remove(i);
            screen.pause();
            screen.stop();
            screen.controller.destroy();
        }
    }

    /**
     * The newest running (not finishing) activity of the class, or null.
     */
    public Activity find(Class<? extends Activity> type) {
        // Uses the same walk as top(), filtered with isInstance, so subclasses match too.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).controller.get();
            if (type.isInstance(activity) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Lets the app work until the condition holds; false when the time is up first.
     */
    public boolean await(java.util.concurrent.Callable<Boolean> condition, long timeoutMillis) {
        // The condition is checked after each step, and at least once even with a zero timeout,
        // because the loop tests the time at its end. An exception from it is rethrown as
        // IllegalStateException.
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            step();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /**
     * Steps until the top screen's class name equals the given name exactly, and returns null if
     * time runs out first.
     */
    public Activity runUntil(String activityClass, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            step();
            Activity top = top();
            if (top != null && top.getClass().getName().equals(activityClass)) {
                // Another 300 ms of steps lets the new screen do its first work. top() is read
                // again because the matched screen may have finished in that time.
                settle(300);
                return top();
            }
        }
        return null;
    }

    /**
     * Lets the app work for the given real time.
     */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /**
     * One round: main-thread work (the clock moves 50 ms), started activities and services, downloads.
     */
    public void step() {
        // Runs tasks falling due within the next 50 ms of looper time, then those due now, so
        // delayed posts get through as steps repeat.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication application = shadowOf(app());
        Intent started;
        // Starting an activity can queue more intents. The loop drains until the queue is empty,
        // so a chain of screens opens within one step.
        while ((started = application.getNextStartedActivity()) != null) {
            start(started);
        }
        while ((started = application.getNextStartedService()) != null) {
            startService(started);
        }
        // Walks down from the top so that removing an entry does not shift the ones still to be
        // checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing()) {
                stack.remove(i);
                screen.pause();
                screen.stop();
                screen.controller.destroy();
                // i == stack.size() after the removal means the removed screen was the top, so the
                // screen below resumes. Example: in stack [A, B] with B finishing, i = 1 and the
                // size becomes 1, so A resumes; a finishing A under a live B resumes nothing.
                if (i == stack.size() && i > 0) {
                    Screen below = stack.get(i - 1);
                    if (!below.controller.get().isFinishing() && !below.resumed) {
                        below.resume();
                        print(below.controller.get());
                    }
                }
            }
        }
        completeDownloads();
        try {
            // A short real sleep gives other threads, such as calls to the server, time to post
            // their results. An interrupt is kept on the thread's flag.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Starts an activity as the system would for the intent; returns it, or null when none fits.
     */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        // An implicit intent is resolved through the package manager, and the chosen class is
        // written onto the caller's own intent object.
        if (intent.getComponent() == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                say("[intent] no activity for " + intent);
                return null;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!intent.getComponent().getPackageName().equals(app().getPackageName())) {
            // Another app's screen (WeChat's entry): that app's part is the run's to do.
            say("[intent] to " + intent.getComponent().flattenToShortString());
            toOtherApps.add(intent);
            return null;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            say("[intent] not an activity of this app: " + intent.getComponent().getClassName());
            return null;
        }
        // The order matches Android: the old top pauses, setup creates, starts and resumes the new
        // screen, and only then does the old top stop.
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent));
        stack.add(screen);
        screen.controller.setup();
        screen.resumed = true;
        ActivityController<? extends Activity> controller = screen.controller;
        if (below != null) {
            below.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
        print(controller.get());
        return controller.get();
    }

    /**
     * The newest intent the app has sent to an activity of the other app, or null.
     */
    public Intent sentTo(String packageName) {
        for (int i = toOtherApps.size() - 1; i >= 0; i--) {
            if (toOtherApps.get(i).getComponent().getPackageName().equals(packageName)) {
                return toOtherApps.get(i);
            }
        }
        return null;
    }

    private int startId;

    /**
     * startId counts up from 1 over the driver's life and is shared by all services, so each
     * onStartCommand call gets a new id.
     */
    private void startService(Intent intent) {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
            if (info == null) {
                say("[service] none for " + intent);
                return;
            }
            intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        try {
            // The service object comes from ShadowLocalServiceBinding.service and receives
            // onStartCommand directly, with flags 0.
            Service service = ShadowLocalServiceBinding.service(intent.getComponent(), intent);
            say("[service] " + service.getClass().getName());
            service.onStartCommand(intent, 0, ++startId);
        } catch (ClassNotFoundException e) {
            say("[service] not a service of this app: " + intent.getComponent());
        }
    }

    /**
     * The download manager's part: fetch each queued download and report it complete.
     */
    private void completeDownloads() {
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // Request ids are probed from 0 up to the request count plus the number done plus one,
        // skipping missing or handled ids. With 2 requests and 1 done, ids 0 to 4 are tried.
        for (long id = 0; id <= shadow.getRequestCount() + downloadsDone.size() + 1; id++) {
            DownloadManager.Request request = shadow.getRequest(id);
            if (request == null || downloadsDone.contains(id)) {
                continue;
            }
            // The id is marked before the fetch, so a failed download is never retried.
            downloadsDone.add(id);
            ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
            try {
                byte[] content = fetch(shadowRequest.getUri().toString());
                File destination = new File(shadowRequest.getDestination().getPath());
                destination.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(destination)) {
                    out.write(content);
                }
                shadowRequest.setTotalSize(content.length);
                shadowRequest.setBytesSoFar(content.length);
                shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                say("[download] " + shadowRequest.getUri() + " -> " + destination.getName());
            } catch (IOException e) {
                shadowRequest.setStatus(DownloadManager.STATUS_FAILED);
                say("[download] failed " + shadowRequest.getUri() + ": " + e.getMessage());
            }
            // The completion broadcast carrying the id is sent for failures too, so the app hears
            // of every request's end.
            app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /**
     * GET through the run's routing: to the stand-in server, with the host asked for in
     * X-Forwarded-Host.
     */
    public byte[] fetch(String url) throws IOException {
        URL target = new URL(url);
        // Only the scheme, host and port change, because getFile keeps the path and query. An
        // address with path /share/a.png?x=1 is fetched from the server's origin at that same path
        // and query, with its own host sent in X-Forwarded-Host.
        URL routed = new URL(server.origin() + target.getFile());
        HttpURLConnection connection = (HttpURLConnection) routed.openConnection();
        connection.setRequestProperty("X-Forwarded-Host", target.getHost());
        // Any status other than 200 becomes an IOException naming the code.
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // The texts are joined with " | " after the class name, and a screen with no visible text
        // prints only its name.
        say("[screen] " + activity.getClass().getName() + (texts.isEmpty() ? "" : ": " + String.join(" | ", texts)));
    }

    public static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so its texts are left out, and the
        // rest are gathered depth first, trimmed, with blanks dropped.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public void say(String line) {
        log.append(line).append('\n');
        System.out.println(line);
    }

    public String log() {
        return log.toString();
    }

    /**
     * An activity the driver runs, with where it is in its life.
     */
    private static final class Screen {
        /**
         * resumed and stopped track the lifecycle, so pause, stop and resume make each controller
         * call only on a real change, never twice in a row.
         */
        final ActivityController<? extends Activity> controller;
        boolean resumed;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        void pause() {
            if (resumed) {
                controller.pause();
                resumed = false;
            }
        }

        void stop() {
            // Stop acts only on a paused screen and leaves a resumed one alone, so callers pause
            // first.
            if (!stopped && !resumed) {
                controller.stop();
                stopped = true;
            }
        }

        void resume() {
            // A stopped screen is restarted before it resumes, as Android does when returning to
            // it.
            if (stopped) {
                controller.restart();
                stopped = false;
            }
            controller.resume();
            resumed = true;
        }
    }
}
