/*
 * Keeps chat messages that wait for an acknowledgement and sends them again until one arrives.
 * track stores a message, its callback and a zero resend count, keyed by package id in three
 * concurrent maps. onAckReceived removes all three and hands back the callback. start runs a task
 * at once and then every 5 seconds. The task passes each message older than 5 seconds back to the
 * listener, counts the attempts, and reports onResendFailed once the count reaches 10. While
 * paused, the task instead fails and clears every pending message, as destroy does after
 * cancelling the timer.
 */
package com.calravo.imlib.core.connection;

import android.text.TextUtils;

import com.calravo.core.utils.crash.CrashLogger;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.protocol.Body;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消息重发.
 */
public class MessageResendManager {

  private volatile boolean running;

  private AtomicBoolean paused;

  private ResendListener listener;

  /**
   * <package id,Message>
   */
  private ConcurrentMap<Long, Body.Message> pendingMessages = new ConcurrentHashMap<Long, Body.Message>();

  /**
   * <package id,IOperationCallback>
   */
  private ConcurrentMap<Long, IOperationCallback> callbacks = new ConcurrentHashMap<Long, IOperationCallback>();

  /**
   * Number of resends done per package id. track adds an entry for each message it stores, and the
   * entry is removed or cleared together with that message.
   */
  private ConcurrentMap<Long, Integer> resendCounts = new ConcurrentHashMap<Long, Integer>();

  public void setListener(ResendListener listener) {
    this.listener = listener;
  }

  private AtomicBoolean getPaused() {
    if (paused == null) {
      paused = new AtomicBoolean(false);
    }
    return paused;
  }

  public void track(long packageId, Body.Message message, IOperationCallback callback) {
    // Only messages of type 15 pass the isResendable check. A package id that is already pending
    // keeps its first message and callback.
    if (!isResendable(message) && pendingMessages.get(packageId) == null) {
      pendingMessages.put(packageId, message);
      putCallback(packageId, callback);
      putResendCount(packageId, 0);
    }
  }

  private void putCallback(long packageId, IOperationCallback callback) {
    this.callbacks.put(packageId, callback);
  }

  public IOperationCallback getCallback(long packageId) {
    return this.callbacks.get(packageId);
  }

  private void putResendCount(long packageId, int count) {
    this.resendCounts.put(packageId, count);
  }

  /**
   * Returns the callback so the caller can complete the operation. It is null when the id was
   * never tracked or was already removed.
   */
  public IOperationCallback onAckReceived(long packageId) {
    LogUtils.debug("IM_CHAT",
        "message send success, remove message from resend queue. packageId:" + packageId);
    pendingMessages.remove(packageId);
    removeResendCount(packageId);
    return removeCallback(packageId);
  }

  private IOperationCallback removeCallback(long packageId) {
    return this.callbacks.remove(packageId);
  }

  private void removeResendCount(long packageId) {
    this.resendCounts.remove(packageId);
  }

  public void fillSessionId(String sessionId) {
    // Pending messages without a session id get a rebuilt copy that carries the given one, so
    // later resends include it. An empty sessionId changes nothing.
    if (!TextUtils.isEmpty(sessionId)) {
      for (final Map.Entry<Long, Body.Message> entry : pendingMessages.entrySet()) {
        if (TextUtils.isEmpty(entry.getValue().getChatMsg().getSessionId())) {
          final Body.ChatMsg.Builder chatMsgBuilder = entry.getValue().getChatMsg().toBuilder();
          chatMsgBuilder.setSessionId(sessionId);
          final Body.ChatMsg chatMsg = chatMsgBuilder.build();
          final Body.Message.Builder messageBuilder = entry.getValue().toBuilder();
          messageBuilder.setChatMsg(chatMsg);
          pendingMessages.put(entry.getKey(), messageBuilder.build());
        }
      }
    }
  }

  private TimerTask resendTask;

  private Timer timer;

  private TimerTask getResendTask() {
    if (resendTask == null) {
      resendTask = new TimerTask() {
        public void run() {
          if (!getPaused().get()) {
            LogUtils.debug("IM_CHAT",
                "check message to resend... size:" + pendingMessages.size());
            Set<Map.Entry<Long, Body.Message>> entries = pendingMessages.entrySet();
            for (Map.Entry<Long, Body.Message> entry : entries) {
              if (entry == null) {
                continue;
              }
              Integer resendCount = resendCounts.get(entry.getKey());
              // A message with no count ends the scan for this round and leaves the remaining
              // entries for the next one.
              if (resendCount == null) {
                break;
              }
              if (resendCount < 10) {
                Body.Message message = entry.getValue();
                long nowTime = System.currentTimeMillis();
                // Messages stamped within the last 5000 ms wait for a later round. For example, a
                // message stamped 3 s ago is skipped now and resent on the next run 5 s later.
                if (nowTime - message.getTime() < 5000) {
                  LogUtils.debug("IM_CHAT", "message add to resend task time less 5000 s");
                  continue;
                }
                LogUtils.debug("IM_CHAT",
                    "timer resend message. package id:" + entry.getKey() + ", resend count:"
                        + resendCount);
                if (listener != null) {
                  LogUtils.info("lovejanedoe", ImRuntime.getInstance().getSessionId());
                  listener.sendProtoMessage(entry.getValue(), callbacks.get(entry.getKey()));
                }
                // Example: counts 0 to 9 each trigger a resend, so a message is sent again up to
                // 10 times. The crash key is written when the count becomes 2.
                resendCounts.put(entry.getKey(), resendCounts.get(entry.getKey()) + 1);
                if (resendCounts.get(entry.getKey()) == 2) {
                  CrashLogger.setKeyValue("resend_more_than_twice",
                      "消息重发. packageId:" + entry.getKey());
                }
              } else {
                // At 10 or more, the entry stays in the maps, so this report repeats each round
                // until an acknowledgement or failPendingMessages removes it.
                LogUtils.debug("IM_CHAT",
                    "timer resend message failed after " + resendCount + " times.");
                if (listener != null) {
                  listener.onResendFailed(entry.getKey(), callbacks.get(entry.getKey()), "重发失败...");
                }
                CrashLogger.setKeyValue("not_receive_ack",
                    "未收到消息回执. packageId:" + entry.getKey());
              }
            }
          } else {
            // Without a listener nothing is cleared here, and pending messages remain while
            // paused.
            if (listener != null) {
              // 连接断开, 是无法发送的, 因此直接移除发送队列
              LogUtils.debug("IM_CHAT",
                  "check message to resend... connection is break, stop resend all of message.");
              failPendingMessages();
            }
          }
        }
      };
    }
    return resendTask;
  }

  private boolean isResendable(Body.Message message) {
    switch (message.getMsgType()) {
      // 只有类型15的消息进入重发队列
      case 15:
        return false;
      default:
        return true;
    }
  }

  public void start() {
    // Guarded by running, so repeated calls keep one timer. destroy cancels the timer but leaves
    // running set, so a later start does nothing.
    if (!running) {
      cancelResendTask();
      timer = new Timer("IM_MESSAGE_CHECKER");
      // Starts immediately and repeats every 5 seconds. A new Timer thread is made per call, and
      // is cancelled together with the task.
      timer.scheduleAtFixedRate(getResendTask(), 0L, 1000 * 5);
      running = true;
      LogUtils.debug("IM_CHAT", "start resend message looper.");
    }
  }

  private void cancelResendTask() {
    if (resendTask != null) {
      resendTask.cancel();
      resendTask = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public void resume() {
    getPaused().set(false);
  }

  public void pause() {
    getPaused().set(true);
  }

  public void destroy() {
    cancelResendTask();
    failPendingMessages();
    // Dropping the flag lets getPaused create a new, unpaused one on next use.
    paused = null;
  }

  private void failPendingMessages() {
    final Set<Map.Entry<Long, Body.Message>> entries = pendingMessages.entrySet();
    for (final Map.Entry<Long, Body.Message> entry : entries) {
      // With no listener the loop ends without reporting, but the maps below are still cleared.
      if (entries == null || listener == null) {
        break;
      }
      listener.onResendFailed(entry.getKey(), callbacks.get(entry.getKey()), "重发任务中止, 保存未发送出去的消息到database.");
    }
    pendingMessages.clear();
    callbacks.clear();
    resendCounts.clear();
  }

  public interface ResendListener {

    void sendProtoMessage(Body.Message message, IOperationCallback callback);

    void onResendFailed(long packageId, IOperationCallback callback, String reason);
  }
}
