/*
 * A process-wide singleton mapping DownloadManager ids to listeners. Through it, the enqueueing
 * code, the progress observer and the completion receiver all reach the same listener by id. The
 * backing map is a HashMap created on first access.
 */
package com.calravo.chuchutui.download.sdm;

import java.util.HashMap;
import java.util.Map;

public class DownloadCallbackRegistry {

    private DownloadCallbackRegistry() {

    }

    public static DownloadCallbackRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is built when InstanceHolder is first loaded, which happens on
     * the first getInstance call. Class loading runs that creation once.
     */
    static final class InstanceHolder {
        private static final DownloadCallbackRegistry instance = new DownloadCallbackRegistry();
    }

    private Map<Long, DownloadListener2> callbacks;

    private Map<Long, DownloadListener2> getCallbacks() {
        if (callbacks == null) {
            callbacks = new HashMap<>();
        }

        return callbacks;
    }

    /**
     * Registering again for the same id replaces the earlier listener.
     */
    public void registerCallback(long downloadId, DownloadListener2 callback) {
        getCallbacks().put(downloadId, callback);
    }

    /**
     * Returns null when nothing is registered for the id, including after unregisterCallback.
     */
    public DownloadListener2 getCallback(long downloadId) {
        return getCallbacks().get(downloadId);
    }

    public void unregisterCallback(long downloadId) {
        getCallbacks().remove(downloadId);
    }


    /**
     * 回调接口：进度信息、成功、异常
     */
    public interface DownloadListener2 {
        /**
         * 下载进度
         *
         * @param downloadId id
         * @param ca         byte已经下载
         * @param cl         byte总大小
         * @param progress   进度
         */
        public void onProgress(long downloadId, int ca, int cl, int progress);

        /**
         * 下载成功
         *
         * @param downloadId
         */
        public void onSuccess(long downloadId);

        /**
         * 下载失败，返回错误原因
         *
         * @param downloadId
         * @param error      错误提示
         */
        public void onFailure(long downloadId, String error);

    }
}
