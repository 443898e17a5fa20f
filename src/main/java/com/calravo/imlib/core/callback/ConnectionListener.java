package com.calravo.imlib.core.callback;

/**********************************************************************************
 * : 接连状态的监听
 *
 ******************************************************************************************/
public interface ConnectionListener {
    /**
     * connection error
     *
     * @param errorCode
     * @param message
     */
    void onConnectionError(int errorCode, String message);

    /**
     * network status is changed
     *
     * @param status
     */
    void onStatusChanged(NetworkStatus status);

    /**
     * 作用:
     * <p/>
     * 接连状态的改变:
     * true:连接成功；
     ******************************************************************************************/
    void onConnectionChanged(boolean isConnect);
}
