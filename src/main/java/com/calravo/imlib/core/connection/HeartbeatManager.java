/*
 * Detects a dead socket by timing messages from the server. Callers stamp each receipt with
 * updateLastReceiveTime, and a Timer task started by start compares that stamp with the clock
 * every 30 seconds. A gap over 45 seconds reports onSocketBreak to the listener. A shorter gap
 * asks it to sendPing when the device network is connected. pause and resume only gate the task's
 * work without stopping the timer. stop cancels the timer and clears the stamp, so no check acts
 * until a new message arrives.
 */
package com.calravo.imlib.core.connection;

import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.net.NetworkUtils;
import com.calravo.imlib.core.ImRuntime;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 心跳管理
 *
 */
public class HeartbeatManager {

  /**
   * Set by start and cleared by stop, so repeated start calls do not add timers.
   */
  private volatile boolean resume;

  private AtomicBoolean paused;

  /**
   * 上次收到服务端消息的时间.
   */
  private long lastReceiveTime;

  private HeartbeatListener listener;

  public void pause() {
    getPaused().set(true);
  }

  public void resume() {
    getPaused().set(false);
  }

  public void setListener(HeartbeatListener listener) {
    this.listener = listener;
  }

  private AtomicBoolean getPaused() {
    if (paused == null) {
      paused = new AtomicBoolean(false);
    }
    return paused;
  }

  public void updateLastReceiveTime() {
    lastReceiveTime = System.currentTimeMillis();
  }

  /**
   * Checks every 30 seconds starting 30 seconds after the call. Each call creates a new Timer
   * thread, which is cancelled together with the task.
   */
  public void start() {
    if (!resume) {
      cancelHeartbeatTask();
      timer = new Timer("IM_HEARTBEAT");
      timer.scheduleAtFixedRate(getHeartbeatTask(), 1000 * 30L, 1000 * 30L);
      resume = true;
      LogUtils.debug("IM_CHAT", "start heartbeat looper...");
    }
  }

  private TimerTask heartbeatTask;

  private Timer timer;

  private TimerTask getHeartbeatTask() {
    if (heartbeatTask == null) {
      heartbeatTask = new TimerTask() {
        public void run() {
          if (!getPaused().get()) {
            // Zero means nothing has been received since creation or the last stop, so neither a
            // ping nor a break is reported.
            if (lastReceiveTime > 0) {
              // 超过45秒没有收到消息则判断连接已断开
              if (System.currentTimeMillis() - lastReceiveTime > 1000 * 45F) {
                // Example: with the last message at 0 s, the check at 30 s sees a gap of 30 and
                // pings, and the check at 60 s sees a gap of 60, which is over 45, and reports a
                // break.
                LogUtils.debug("IM_CHAT", "heartbeat looper detect socket maybe break...");
                if (listener != null) {
                  listener.onSocketBreak();
                }
              } else if (listener != null && NetworkUtils.isConnected(
                  ImRuntime.getInstance().getContext())) {
                LogUtils.debug("IM_CHAT",
                    "heartbeat looper detect it's time to send ping...");
                listener.sendPing();
              }
            }
          }
        }
      };
    }
    return heartbeatTask;
  }

  private void cancelHeartbeatTask() {
    if (heartbeatTask != null) {
      heartbeatTask.cancel();
      heartbeatTask = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public void stop() {
    cancelHeartbeatTask();
    lastReceiveTime = 0;
    resume = false;
  }

  public interface HeartbeatListener {

    void sendPing();

    void onSocketBreak();
  }
}
