/*
 * Runs a network diagnosis for the domains typed into the view and offers the result as a
 * shareable log file. startDiagnose checks connectivity, input and the diagnosing flag, then
 * starts a background thread. That thread clears the shared report buffer and appends system,
 * user, network, operator, location and DNS sections, pushing the whole text to the view after
 * each one. shareLog writes the same buffer to a cache file and hands it to a share chooser, and
 * refuses while a diagnosis is still running.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.core.utils.net.NetworkUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class NetworkDiagnosePresenter extends BasePresenter<NetworkDiagnoseView, NetworkDiagnoseModel, BlankResponse> implements NetworkDiagnoseContract {
    /**
     * Holds the report text; the diagnose thread fills it, and flushReport and shareLog read it.
     */
    private StringBuilder report;
    /**
     * Set before the worker thread starts and cleared in its finally block; volatile, so the
     * checks in startDiagnose and shareLog see the worker's reset.
     */
    private volatile boolean diagnosing;

    public NetworkDiagnosePresenter() {
        report = new StringBuilder();
    }

    @Override
    public void startDiagnose() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            this.showToast("请先保证网络已连接");
            return;
        }
        if (TextUtils.isEmpty(view.getDomain())) {
            this.showToast("请先输入待检测域名");
            return;
        }

        // Turns down a second start while the flag is still set.
        if (diagnosing) {
            this.showToast("网络诊断中，请稍候");
            return;
        }
        diagnosing = true;

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    clearReport();
                    buildReport();
                } finally {
                    diagnosing = false;
                }
            }
        }.start();

    }

    private void buildReport() {
        report.append(showToastRes(R.string.app_name)).append("网络诊断:\n\n");
        flushReport();
        appendSystemInfo();
        appendUserInfo();
        // Index 0 is used as the public IP, 1 as location and 2 as operator, so the array needs at
        // least three entries.
        String[] ipAndGeoInfo = NetworkUtils.getPublicNetworkInfo();
        appendNetworkInfo(ipAndGeoInfo[0]);
        appendOperator(ipAndGeoInfo[2]);
        appendGeoInfo(ipAndGeoInfo[1]);
        appendDnsResults();
        report.append("诊断结束，你可以点击分享日志给开发者！！！").append("\n");
        flushReport();
    }

    private void appendDnsResults() {

        // The input is split on commas, so "a.com,b.com" gives two lookups, each with its own
        // result line.
        String[] deTmp = view.getDomain().split(",");
        if (null != deTmp) {
            for (String dstHostname : deTmp) {
                // A failed lookup leaves this null, which is written as an empty result; the loop
                // goes on to the next domain.
                List<InetAddress> inetAddresses = null;
                try {
                    inetAddresses = Dns.SYSTEM.lookup(dstHostname);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                report.append(dstHostname).append("的检测结果:").append(inetAddresses != null ? inetAddresses.toString() : (String) "").append("\n");
                report.append("\n");
                flushReport();
            }
        }

    }

    private void appendGeoInfo(String location) {
        report.append("地理信息:").append(location).append("\n");
        report.append("\n");
        flushReport();
    }

    private void appendOperator(String operator) {
        report.append("网络运营商:").append(operator).append("\n");
        report.append("\n");
        flushReport();
    }

    private void appendNetworkInfo(String publicIP) {
        report.append("网络制式:").append(NetworkUtils.getNetworkType(getContext())).append("\n");
        report.append("本地IP:").append(NetworkUtils.getLocalIp(getContext())).append("\n");
        report.append("公网IP:").append(publicIP).append("\n");
        InetAddress[] bundledDnsServers = com.qiniu.android.dns.local.AndroidDnsServer.getByReflection();
        report.append("DNS服务器:")
                .append(bundledDnsServers != null ? Arrays.asList(bundledDnsServers).toString() : (String) "")
                .append("\n");
        report.append("\n");
        flushReport();
    }

    private void appendUserInfo() {
        report.append("用户ID:").append(HttpManager.getInstance().getCacheHelper().getString("uid", "0")).append("\n");
        report.append("用户Token:").append(maskToken(HttpManager.getInstance().getCacheHelper().getString("token", ""))).append("\n");
        report.append("\n");
        flushReport();
    }

    /**
     * Shows the first quarter of the token, capped at four characters, and stars the rest: length
     * 20 gives 4 visible characters plus 16 stars, length 7 gives 1 plus 6, and length 3 gives
     * only stars.
     */
    private static String maskToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        int visible = Math.min(4, token.length() / 4);
        StringBuilder masked = new StringBuilder(token.substring(0, visible));
        for (int i = visible; i < token.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }

    private void appendSystemInfo() {
        report.append("系统平台:").append(DeviceUtils.getPlatform()).append("\n");
        report.append("App版本号:").append(DeviceUtils.getVersionNameAndCode(AppApplication.getAppContext())).append("\n");
        report.append("Android系统版本号:").append(Build.VERSION.RELEASE).append("\n");
        report.append("\n");
        flushReport();
    }

    /**
     * Sends the whole buffer so far, not just the newest section; with no usable view the text
     * still accumulates but is not shown.
     */
    private void flushReport() {
        if (view == null || view.isUnavailable()) {
            return;
        }
        view.showReport(report.toString());
    }

    /**
     * Empties the buffer in place; the worker calls this first, so each run starts from a blank
     * report.
     */
    public void clearReport() {
        report.delete(0, report.length());
    }

    public void shareLog() {
        if (report.length() == 0) {
            this.showToast("日志内容为空");
            return;
        }
        if (diagnosing) {
            this.showToast("网络诊断中，请稍候");
            return;
        }
        // Any exception while writing is printed and leaves logFile null, which leads to the
        // failure toast below.
        File logFile = null;
        try {
            logFile = writeLogFile();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (logFile == null) {
            this.showToast("日志写入失败");
            return;
        }
        shareFile(logFile);
    }

    private void shareFile(File logFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The log is attached as a file-URI stream with a wildcard MIME type, and the chooser lets
        // the user pick the target app.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(logFile));
        intent.setType("*/*");//此处可发送多种文件
        getActivity().startActivity(Intent.createChooser(intent, "Share Network Diagnose Result."));
    }

    private File writeLogFile() throws IOException {
        File logFile = null;
        // Prefers the external cache directory and falls back to the internal one; if both are
        // null the user is told and null is returned.
        File sdcardHome = getContext().getExternalCacheDir();
        if (null == sdcardHome) {
            sdcardHome = getContext().getCacheDir();
        }
        if (null == sdcardHome) {
            this.showToast("磁盘读写异常");
            return logFile;
        }
        String fileName = "network_diagnose_" + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS").format(System.currentTimeMillis()) + ".log";
        // The file goes into a log subfolder of that cache directory and is named with a
        // millisecond timestamp.
        logFile = new File(sdcardHome, File.separator + "log" + File.separator + fileName);
        if (!logFile.getParentFile().exists()) {
            logFile.getParentFile().mkdirs();
        }
        if (logFile.exists()) {
            logFile.deleteOnExit();
        } else {
            logFile.createNewFile();
        }
        // append=false overwrites any existing content; finally closes the writer even when write
        // or flush throws.
        FileWriter logFileWriter = new FileWriter(logFile, false);
        try {
            logFileWriter.write(report.toString());
            logFileWriter.flush();
        } finally {
            logFileWriter.close();
        }
        return logFile;
    }

}
