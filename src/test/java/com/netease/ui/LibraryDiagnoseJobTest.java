/*
 * Drives NetworkDiagnoseActivity through one diagnosis of two local hosts and then the sharing of
 * its log. The test starts the run, waits until the start button is visible again, and checks the
 * log text. It then mounts external storage, taps share and follows the chooser intent to the
 * saved file. waitFor alternates main-looper runs with real-time sleeps until a value is ready.
 */
package com.netease.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.priletor.networkdiagnose.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Job 44: the library's diagnosis screen runs its hosts one by one (on this machine) and shares the log. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryDiagnoseJobTest {

    @Test
    public void job44_hostsAreDiagnosedInTurnThenTheLogIsShared() {
        // Granted up front so the activity's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkDiagnoseActivity.class)
                .putExtra("DIAGNOSE_URLS", new ArrayList<>(Arrays.asList("localhost", "127.0.0.1")));
        // setup() runs create, start and resume, so the views exist before the clicks.
        final NetworkDiagnoseActivity activity = Robolectric.buildActivity(NetworkDiagnoseActivity.class, intent).setup().get();
        activity.findViewById(R.id.startDiagnose).performClick();
        // The back key pressed right after starting must be consumed, that is, onKeyDown returns
        // true.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        final TextView log = (TextView) activity.findViewById(R.id.result);
        // The start button being visible again is taken as the end of the run.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.startDiagnose).getVisibility() == View.VISIBLE;
            }
        });
        String text = log.getText().toString();
        assertTrue(text.startsWith("timestamp:"));
        assertTrue(text.contains("诊断域名 localhost...") && text.contains("诊断域名 127.0.0.1..."));
        assertTrue(text.contains("DNS解析结果:\t127.0.0.1"));
        assertTrue(text.contains("connect to host 127.0.0.1:80..."));

        // Marks external storage as mounted for the app's files directory, so the share step can
        // write its file there.
        ShadowEnvironment.setExternalStorageState(activity.getExternalFilesDir(""), Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.shareButton).performClick();
        // The started activity is a chooser that wraps the share intent. The file's Uri is in that
        // inner intent's EXTRA_STREAM.
        Intent chooser = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(activity).getNextStartedActivity();
            }
        });
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File saved = new File(stream.getPath());
        // The log file must sit in a directory named network_diagnose and must not be empty.
        assertEquals("network_diagnose", saved.getParentFile().getName());
        assertTrue(saved.length() > 0);
    }

    private static <V> V waitFor(Callable<V> value) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                V v = value.call();
                // Null and Boolean.FALSE both mean not yet; any other value, such as Boolean.TRUE
                // or an intent, is returned.
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
                if (System.currentTimeMillis() > end) {
                    // AssertionError is not an Exception, so this timeout passes the catch below
                    // unwrapped. Only exceptions thrown by the callable or the sleep are wrapped.
                    throw new AssertionError("timed out");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
