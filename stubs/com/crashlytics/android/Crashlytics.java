// Stand-in for Crashlytics (com.crashlytics.android, not served; its upload service can't be
// reached): it keeps the recent log lines and keys in memory and writes each crash or logged
// exception as a report file under <files dir>/crashlytics/ instead of uploading it. Once started
// by Fabric it records uncaught exceptions as fatal reports and then hands them on to the previous
// handler.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";
    /**
     * Keeps the last 64 log lines, whereas Crashlytics keeps roughly the last 64 KB of log text.
     */
    private static final int MAX_LOG_LINES = 64;

    private static final Deque<String> logLines = new ArrayDeque<>();
    /**
     * Keys are kept with no cap on their count or value length, unlike Crashlytics, which keeps at
     * most 64 keys and cuts values to 1024 characters.
     */
    private static final Map<String, String> keys = new LinkedHashMap<>();
    private static volatile File reportDir;
    private static volatile boolean debuggable;
    private static int reportCount;

    @Override
    protected void onStart(Context context, boolean debuggable) {
        Crashlytics.debuggable = debuggable;
        reportDir = new File(context.getFilesDir(), "crashlytics");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                writeReport("fatal", throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public static void log(String msg) {
        synchronized (logLines) {
            if (logLines.size() == MAX_LOG_LINES) {
                logLines.removeFirst();
            }
            logLines.addLast(System.currentTimeMillis() + " " + msg);
        }
        if (debuggable) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void setString(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    /**
     * Records a caught exception as a non-fatal report.
     */
    public static void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        writeReport("non-fatal", throwable);
    }

    private static synchronized void writeReport(String kind, Throwable throwable) {
        File dir = reportDir;
        if (dir == null) {
            return;
        }
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println("type: " + kind);
        out.println("time: " + System.currentTimeMillis());
        synchronized (keys) {
            for (Map.Entry<String, String> entry : keys.entrySet()) {
                out.println("key " + entry.getKey() + ": " + entry.getValue());
            }
        }
        synchronized (logLines) {
            for (String line : logLines) {
                out.println("log " + line);
            }
        }
        throwable.printStackTrace(out);
        out.flush();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        File file = new File(dir, kind + "-" + System.currentTimeMillis() + "-" + (reportCount++) + ".txt");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
        }
    }
}
