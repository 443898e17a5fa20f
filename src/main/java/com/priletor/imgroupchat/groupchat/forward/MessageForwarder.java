/*
 * Forwards messages one at a time per conversation through a process-wide singleton. enqueue
 * copies an event's messages into a FIFO queue keyed by conversation, and startSending shows a
 * toast and starts sendNext. Every outcome calls sendNext again: a success, a send error or a
 * failed copy. So each message goes out only after the previous one finishes. When a
 * conversation's queue drains, it is removed from the map and the callback gets onQueueFinished.
 * The context and callback are shared by all conversations.
 */
package com.priletor.imgroupchat.groupchat.forward;

import android.content.Context;
import android.widget.Toast;

import com.priletor.imgroupchat.R;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 按会话排队依次转发消息
 */
public class MessageForwarder {
    private SendCallback callback;
    Context context;
    /**
     * Created lazily on first enqueue. An entry lives from enqueue until sendNext finds its queue
     * empty.
     */
    HashMap<TIMConversation, BlockingQueue<TIMMessage>> conversationQueues;

    /**
     * Holder idiom: the JVM initializes INSTANCE once, on the first getInstance call.
     */
    private static class Holder {
        private static final MessageForwarder INSTANCE = new MessageForwarder();
    }

    private MessageForwarder() {
    }

    private static final String TAG = MessageForwarder.class.getSimpleName();

    public static MessageForwarder getInstance() {
        return Holder.INSTANCE;
    }


    public void enqueue(Context context, TIMConversation conversation, ForwardMessageEvent event) {
        // The latest caller's context replaces any earlier one and is what startSending later uses
        // for its toast.
        this.context = context;
        if (conversationQueues == null) {
            conversationQueues = new HashMap<>();
        }
        if (conversationQueues.containsKey(conversation)) {
            BlockingQueue<TIMMessage> queue = conversationQueues.get(conversation);
            if (event != null && event.getForwardMessages() != null) {
                queue.addAll(event.getForwardMessages());
            }
        } else {
            // A new queue is stored only if the event carries messages. With a null event no entry
            // is made, and a later sendNext returns at once without onQueueFinished.
            BlockingQueue<TIMMessage> queue = new LinkedBlockingQueue<>();
            if (event != null && event.getForwardMessages() != null) {
                queue.addAll(event.getForwardMessages());
                conversationQueues.put(conversation, queue);
            }
        }
    }


    public void startSending(TIMConversation conversation) {
        if (context != null) {
            Toast.makeText(context, R.string.transmit_send, Toast.LENGTH_SHORT).show();
        }
        sendNext(conversation);
    }

    private void sendMessage(final TIMConversation conversation, TIMMessage forwardMessage) {
        TIMMessage imMsg = new TIMMessage();
        if (!imMsg.copyFrom(forwardMessage)) {
            // 复制失败时跳过该消息，继续发送队列中的下一条
            sendNext(conversation);
            return;
        }
        // The next message is sent only from this callback, which keeps sends for a conversation
        // sequential when startSending is called once.
        conversation.sendMessage(imMsg, new TIMValueCallBack() {
            public void onSuccess(Object o) {
                TIMMessage timMessage = (TIMMessage) o;
                // Calls the anonymous callback's own handleSendSuccess, not a method of
                // MessageForwarder.
                this.handleSendSuccess(timMessage);
            }

            public void onError(int code, String msg) {
                LogUtils.error(TAG, "send message fail code " + code + "  msg = " + msg);
                if (callback != null) {
                    callback.onMessageFailed(code, msg);
                }
                sendNext(conversation);
            }

            public void handleSendSuccess(TIMMessage timMessage) {
                LogUtils.debug(TAG, "timMessage success  " + timMessage.getMsgId());
                // Posted before the callback, so EventBus subscribers see each sent message even
                // when no callback is set.
                EventBus.getDefault().post(new MessageSentEvent(timMessage));
                if (callback != null) {
                    callback.onMessageSent(timMessage);
                }
                sendNext(conversation);
            }
        });
    }

    private void sendNext(TIMConversation conversation) {
        if (conversationQueues == null || conversationQueues.get(conversation) == null) {
            return;
        }
        BlockingQueue<TIMMessage> queue = conversationQueues.get(conversation);
        // poll returns null instead of blocking when the queue is empty, and that ends the chain.
        TIMMessage nextMessage = queue.poll();
        if (nextMessage != null) {
            sendMessage(conversation, nextMessage);
        } else {
            // Removing the drained queue lets a later enqueue for this conversation start a fresh
            // one.
            conversationQueues.remove(conversation);
            if (callback != null) {
                callback.onQueueFinished();
            }
        }
    }
}
