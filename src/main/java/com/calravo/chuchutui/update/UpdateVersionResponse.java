/*
 * Models the upgrade check answer as three nested beans: the response holds a code and an
 * UpdateData, which holds one UpgradeInfo describing the offered version, its notes and its file.
 * All three are Serializable so the whole tree can travel in an Intent extra, and each nested
 * class keeps its own serialVersionUID. Reference fields stay null when the answer lacked that
 * level, so readers must walk code, then data, then upgradeInfo, checking each step. The toString
 * methods chain through the levels for logging.
 */
package com.calravo.chuchutui.update;

import java.io.Serializable;

/**
 * Answer of chuchutui/v1/upgrade: code 0 on success, and in data the upgrade on offer. Passed to
 * UpdateDialogActivity as the "update_data" extra.
 */
public class UpdateVersionResponse implements Serializable {
    private static final long serialVersionUID = -1389276431207356710L;

    /**
     * Only 0 is described as success; the data should be read only when the code is 0.
     */
    private int code;
    /**
     * Null when the answer had no data object; UpdateDialogActivity receives it through the whole
     * response, not on its own.
     */
    private UpdateData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UpdateData getData() {
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Delegates to UpdateData.toString, which in turn prints UpgradeInfo, so one log line
        // shows the whole tree.
        return "UpdateVersionResponse{code=" + code + ", data=" + data + "}";
    }

    public static class UpdateData implements Serializable {
        private static final long serialVersionUID = 3826370941253212604L;

        private UpgradeInfo upgradeInfo;

        public UpgradeInfo getUpgradeInfo() {
            return upgradeInfo;
        }

        public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
            this.upgradeInfo = upgradeInfo;
        }

        @Override
        public String toString() {
            return "UpdateData{upgradeInfo=" + upgradeInfo + "}";
        }
    }

    /**
     * isContinue: the user may carry on without updating (false makes the update forced);
     * updateLog: change notes separated by "#".
     */
    public static class UpgradeInfo implements Serializable {
        private static final long serialVersionUID = -6911520834530453367L;

        /**
         * Whether an upgrade is offered at all; the other fields matter only when it is true.
         */
        private boolean hasUpdate;
        /**
         * Read through isContinue() and written through setContinue(), so the bean property is
         * named after those accessors rather than after this field.
         */
        private boolean isContinue;
        private String version;
        /**
         * Kept as one raw string; splitting it on "#" into separate lines is left to whoever
         * displays it.
         */
        private String updateLog;
        private String fileUrl;
        /**
         * Kept as text exactly as received; nothing here computes or compares a digest.
         */
        private String fileMd5;

        public boolean isHasUpdate() {
            return hasUpdate;
        }

        public void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        public boolean isContinue() {
            return isContinue;
        }

        public void setContinue(boolean isContinue) {
            this.isContinue = isContinue;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public void setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }

        @Override
        public String toString() {
            // Leaves out the log, URL and digest, so logs show only whether an update exists,
            // whether it is forced and which version.
            return "UpgradeInfo{hasUpdate=" + hasUpdate + ", isContinue=" + isContinue + ", version='" + version + "'}";
        }
    }
}
