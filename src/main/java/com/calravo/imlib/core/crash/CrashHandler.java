/*
 * Logs an uncaught exception and writes its stack trace to a timestamped file in the app's
 * external files directory. It then hands the exception to the default handler that existed when
 * this object was constructed. It must therefore be constructed before it is installed as the
 * default handler.
 */
package com.calravo.imlib.core.crash;

import android.content.Context;

import com.calravo.core.utils.crash.CrashLogger;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.storage.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context context;

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            LogUtils.error("IM_CHAT", e);
            CrashLogger.logException(e);
            File file = this.createCrashFile();
            if (file != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
                if (fos != null) {
                    PrintStream ps = new PrintStream(fos);
                    e.printStackTrace(ps);
                    ps.close();
                }
            }
        } finally {
            // Runs in finally so the previous handler still receives the crash even if logging or
            // writing throws; the self check stops endless recursion when this handler captured
            // itself.
            if (previousHandler != null && previousHandler != this) {
                previousHandler.uncaughtException(t, e);
            }
        }
    }

    private File createCrashFile() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

        String crashFileName = StorageUtils.getExternalFilesDirectoryPath(this.context) + "acme_im_crash_"
                + format.format(new Date()) + ".log";

        File file = new File(crashFileName);
        // A file with the same millisecond timestamp is replaced rather than appended to.
        if (file.exists()) {
            file.delete();
        }
        try {
            // If creation fails, the File is still returned, and the stream open in
            // uncaughtException then fails and is caught there.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

}
