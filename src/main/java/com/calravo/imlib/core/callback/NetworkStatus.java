/*
 * Lists network states, each holding an integer code; setValue maps a code back to its constant.
 */
package com.calravo.imlib.core.callback;

/**********************************************************************************
 * :网络状态
 *
 ********************************************************************************************/

public enum NetworkStatus {

    //网络已连接
    CONNECTED(1),

    //网络未连接
    DISCONNECTED(0),

    //网络正在连接
    CONNECTING(2),

    //网络不可用
    NETWORK_UNAVAILABLE(-1),;

    private int value;

    NetworkStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Linear scan over values(); an unmatched code such as 5 falls through to NETWORK_UNAVAILABLE
     * rather than null.
     */
    public static NetworkStatus setValue(int value) {
        NetworkStatus[] types = NetworkStatus.values();
        for (int i = 0; i < types.length; i++) {
            if (types[i].getValue() == value) {
                return types[i];
            }
        }
        return NETWORK_UNAVAILABLE;
    }

}
