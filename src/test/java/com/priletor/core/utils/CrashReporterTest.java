/*
 * Resets the Fabric singleton by reflection, then checks that an exception logged before
 * CrashReporter.initCrashlytics writes nothing. After setup, one exception report file appears
 * under files/crashlytics, holding the earlier logged line and the exception but not the pre-setup
 * exception.
 */
package com.priletor.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.fabric.sdk.android.Fabric;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 130: once crash reporting is set up, logged lines and exceptions end up in a crash log. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReporterTest {

    @Before
    public void forgetEarlierSetUp() throws Exception {
        // Fabric keeps its instance for the process; another test may have set it up already.
        Field singleton = Fabric.class.getDeclaredField("singleton");
        // If Fabric renames the field, getDeclaredField throws and setup fails instead of running
        // with a leftover instance.
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    @Test
    public void exceptionsAreReportedWithTheLoggedLinesOnlyAfterSetUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File reports = new File(app.getFilesDir(), "crashlytics");

        // Before initCrashlytics, logException writes no report, so the directory does not exist
        // yet.
        CrashReporter.logException(new IllegalStateException("too early"));
        assertFalse(reports.exists());

        CrashReporter.initCrashlytics(app, false);
        // The logged line is kept and shows up in the next exception's report.
        CrashReporter.log("opened product 12");
        CrashReporter.logException(new IllegalStateException("boom"));

        File[] files = reports.listFiles();
        // Exactly one report file exists, from the "boom" exception.
        assertEquals(1, files.length);
        String report = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("opened product 12"));
        assertTrue(report.contains("java.lang.IllegalStateException: boom"));
        // The exception logged before setup left no trace in the report.
        assertFalse(report.contains("too early"));
    }
}
