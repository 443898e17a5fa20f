/*
 * Schedules socket reconnect attempts on the main handler after a random delay of 2 to 8 seconds,
 * and counts each attempt. retryConnect does nothing while the device network is down. After more
 * than 30 attempts it reports onReconnectFailed instead of scheduling another. onConnected resets
 * the count and records how long the reconnect took.
 */
package com.calravo.imlib.core.connection;

import com.calravo.core.utils.crash.CrashLogger;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.calravo.imlib.core.ImRuntime;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * socket重连管理
 */
public class ReconnectManager {

  private ReconnectListener listener;

  private AtomicInteger retryCount = new AtomicInteger(0);

  /**
   * 上次重连的时间.
   */
  private long lastConnectTime = 0;

  private Runnable reconnectTask = new Runnable() {
    public void run() {
      LogUtils.debug("IM_CHAT",
          "connection is break. start connect " + retryCount.get() + " times");
      if (listener != null) {
        listener.onReconnect();
      }
      //已经去重连.重连次数+1
      retryCount.incrementAndGet();
    }
  };

  public void setListener(ReconnectListener listener) {
    this.listener = listener;
  }

  /**
   * Example with (2, 8): nextInt(8) gives 0 to 7, and modulo 7 maps 7 to 0, so adding 2 yields 2
   * to 8 seconds.
   */
  private int randomDelay(int minDelay, int maxDelay) {
    int number = new Random().nextInt(maxDelay);
    int result = (number % (maxDelay - minDelay + 1)) + minDelay;
    return result;
  }

  public void onConnected() {
    retryCount.set(0);
    if (lastConnectTime > 0) {
      long cost = System.currentTimeMillis() - lastConnectTime;
      // This sets lastConnectTime to the current time, so a later onConnected without a new
      // retryConnect measures from here.
      lastConnectTime += cost;
      if (cost > 0) {
        CrashLogger.setKeyValue("connect_time", "socket重接成功耗时:" + cost);
      }
    }
  }

  public synchronized void retryConnect() {
    if (!NetworkUtils.isConnected(ImRuntime.getInstance().getContext())) {
      LogUtils.debug("IM_CHAT",
          "retry connect network is not connected...wait network connected...");
    } else {
      lastConnectTime = System.currentTimeMillis();
      if (retryCount.get() > 30) {
        LogUtils.debug("IM_CHAT",
            "retry connect failed after 30timers. request api and crate socket connection.");
        if (listener != null) {
          listener.onReconnectFailed();
        }
        CrashLogger.setKeyValue("connect_failed", "重连30次后,停止重连");
      } else {
        // Removing first keeps at most one pending attempt, however often retryConnect is called.
        ImRuntime.getInstance().getMainHandler().removeCallbacks(reconnectTask);
        ImRuntime.getInstance()
            .getMainHandler()
            .postDelayed(reconnectTask, randomDelay(2, 8) * 1000);
      }
    }
  }

  public interface ReconnectListener {

    void onReconnect();

    void onReconnectFailed();
  }
}
