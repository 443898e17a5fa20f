/*
 * Opens the network diagnosis screen through WebRun's router, with an optional query, and checks
 * its host field, its diagnosis log and the sharing of that log. A stub server for user 1001 is
 * started before each test and stopped after it. Diagnosis runs asynchronously, so both tests wait
 * for the end marker in the log before reading it.
 */
package com.calravo.chuchutui.networkdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.start.ShadowLocalServiceBinding;
import com.calravo.chuchutui.webview.WebRun;
import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.calravo.testsupport.ShadowSecurityHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/** Jobs 42-43: the app's network diagnosis screen and sharing its log. Hosts are on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEncryptionHelper.class, ShadowSecurityHelper.class, ShadowLocalServiceBinding.class},
        instrumentedPackages = "com.priletor.security")
public class NetworkDiagnoseJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = WebRun.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Puts the query in the extras only when one is given, so a null query opens the screen with
    // its default hosts.
    private static NetworkDiagnoseActivity open(String query) {
        Bundle extras = new Bundle();
        if (query != null) {
            extras.putString("query", query);
        }
        return WebRun.open("/network/diagnose", extras, NetworkDiagnoseActivity.class);
    }

    @Test
    public void job42_diagnosesTheQueryHostsWithThePublicNetworkOrOffersTheDefaults() {
        NetworkDiagnoseActivity defaults = open(null);
        EditText hosts = (EditText) defaults.findViewById(R.id.diagnose_host);
        // The defaults are a comma-separated host list, and only its start is checked.
        assertTrue(hosts.getText().toString().startsWith("app-h5.alpha.example,ark-api.alpha.example,"));
        WebRun.click(defaults.findViewById(R.id.clear_host));
        WebRun.click(defaults.findViewById(R.id.start));
        // With the host field cleared, pressing start shows a toast and runs no diagnosis.
        assertEquals("请先输入待检测域名", ShadowToast.getTextOfLatestToast());

        // A hosts JSON array in the query replaces the defaults, and its single host fills the
        // field.
        NetworkDiagnoseActivity activity = open("{\"hosts\":[\"localhost\"]}");
        assertEquals("localhost", ((EditText) activity.findViewById(R.id.diagnose_host)).getText().toString());
        WebRun.click(activity.findViewById(R.id.start));
        final TextView log = (TextView) activity.findViewById(R.id.diagnose_result);
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return log.getText().toString().contains("诊断结束");
            }
        });
        assertTrue(log.getText().toString().contains("localhost的检测结果:[localhost/127.0.0.1]"));
        // The log includes the user id the server was started with and the public network details
        // that server reports.
        assertTrue(log.getText().toString().contains("用户ID:1001"));
        assertTrue(log.getText().toString().contains("公网IP:127.0.0.1\n"));
        assertTrue(log.getText().toString().contains("网络运营商:电信\n\n地理信息:中国 浙江 杭州\n"));

        WebRun.click(activity.findViewById(R.id.clear_log));
        // Clearing leaves the log text fully empty.
        assertEquals("", log.getText().toString());
    }

    @Test
    public void job43_logIsSharedAsAFileButNotWhenEmpty() {
        final NetworkDiagnoseActivity activity = open("{\"hosts\":[\"localhost\"]}");
        // Sharing before any diagnosis finds an empty log and shows a toast instead of a chooser.
        WebRun.click(activity.findViewById(R.id.share));
        assertEquals("日志内容为空", ShadowToast.getTextOfLatestToast());

        WebRun.click(activity.findViewById(R.id.start));
        final TextView log = (TextView) activity.findViewById(R.id.diagnose_result);
        WebRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return log.getText().toString().contains("诊断结束");
            }
        });
        WebRun.click(activity.findViewById(R.id.share));
        // Sharing starts a chooser, and the send intent is the one wrapped inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(file.getName().startsWith("network_diagnose_"));
        // The log file must sit in a log folder inside the external cache, be named with the
        // network_diagnose_ prefix, and not be empty.
        assertEquals(new File(activity.getExternalCacheDir(), "log"), file.getParentFile());
        assertTrue(file.length() > 0);
    }
}
