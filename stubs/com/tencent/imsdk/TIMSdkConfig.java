package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 3.x TIMSdkConfig. */
public class TIMSdkConfig {
    private final int sdkAppId;
    /**
     * Log print and log level are kept but never read in this stub, so they change nothing; the
     * SDK applies them to its own logging.
     */
    private boolean logPrint;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        this.logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        this.logLevel = level;
        return this;
    }
}
