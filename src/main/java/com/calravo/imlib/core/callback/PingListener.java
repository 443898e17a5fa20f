package com.calravo.imlib.core.callback;

/**
 * heartbeat callback
 */
public interface PingListener {

    //heartbeat tick
    void onTick();

}
