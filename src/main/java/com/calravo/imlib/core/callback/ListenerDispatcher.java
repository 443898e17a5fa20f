/*
 * Keeps lists of listeners for messages, connection changes, question lists, user info, presence,
 * system commands and action results, plus single slots for the typing and heartbeat listeners.
 * Most dispatch and notify methods post work to ImChatManager's main handler, so callbacks run
 * later on that handler's thread and the caller returns first. The add methods skip duplicates
 * with contains(), so each listener is called once per event. The question and user-info lists are
 * only exposed through getters for other code to walk, and the heartbeat tick is the one call made
 * at once on the caller's thread.
 */
package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.PresenceStatus;
import com.calravo.imlib.core.message.SysCommandMessage;
import com.calravo.imlib.core.message.TypingStatus;

import java.util.ArrayList;
import java.util.List;

/***********************************************************************************
 * : 各种方法的监听的接口
 *
 ********************************************************************************************/
public class ListenerDispatcher {
    /**
     * message listeners
     */
    private List<MessageContentListener> messageListeners = new ArrayList<>();

    /**
     * heartbeat listener
     */
    private PingListener heartbeatListener;

    /***
     * connection listeners
     */
    private List<ConnectionListener> connectionListeners = new ArrayList<>();

    /***
     * question listeners
     */
    private List<QuestionListListener> questionListeners = new ArrayList<>();

    /***
     * userinfo listeners
     */
    private List<UserInfoListener> userInfoListeners = new ArrayList<>();

    /***
     * presence listeners
     */
    private List<PresenceListener> presenceListeners = new ArrayList<>();

    /**
     * typing status listener
     */
    private TypingStatusListener typingListener;

    /**
     * sys command listeners
     */
    private List<SysCommandListener> sysCommandListeners = new ArrayList<>();

    /**
     * action listeners
     */
    private List<ActionCallback> actionListeners = new ArrayList<>();

    /**
     * dispatch the messages
     *
     * @param message
     */
    public void dispatchMessage(final MessageContent message) {
        // A null message is dropped before anything is posted, so listeners never receive null
        // here.
        if (message == null) {
            return;
        }

        // Each listener gets its own Runnable, and listeners are captured at dispatch time, so one
        // removed after this loop still receives the already-posted message.
        for (final MessageContentListener listener : messageListeners) {
            if (listener != null) {
                ImChatManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessageReceived(message);
                    }
                });
            }
        }
    }

    /**
     * add the messageContentListener
     *
     * @param listener
     */
    public void addMessageListener(MessageContentListener listener) {
        // contains() compares with equals(), so registering the same listener twice keeps one
        // entry and it hears each message once.
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /**
     * dispatch the network status
     *
     * @param status
     */
    public void dispatchNetworkStatus(final NetworkStatus status) {
        // A null status is skipped, as in dispatchMessage.
        if (status == null) {
            return;
        }
        // Same per-listener posting as dispatchMessage; every connection listener gets its own
        // queued call.
        for (final ConnectionListener listener : connectionListeners) {
            if (listener != null) {
                ImChatManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStatusChanged(status);
                    }
                });
            }
        }
    }

    /***
     * notify the connection changes
     *
     * @param isConnect
     */
    public void notifyConnectionState(final boolean isConnect) {
        // The boolean is a primitive, so there is no null case to filter here.
        for (final ConnectionListener listener : connectionListeners) {
            if (listener != null) {
                ImChatManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnectionChanged(isConnect);
                    }
                });
            }
        }
    }

    /***
     * notify the connection error
     *
     * @param errorCode
     * @param errorMessage
     */
    public void notifyConnectionError(final int errorCode, final String errorMessage) {
        // errorMessage is passed on as given, including null.
        for (final ConnectionListener listener : connectionListeners) {
            if (listener != null) {
                ImChatManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnectionError(errorCode, errorMessage);
                    }
                });
            }
        }
    }

    /**
     * add the connection listener
     *
     * @param listener
     */
    public void addConnectionListener(ConnectionListener listener) {
        // Same duplicate check as the message listeners; connection listeners are shared by the
        // status, connection-change and error notifications.
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * remove the connection listener
     *
     * @param listener
     */
    public void removeConnectionListener(ConnectionListener listener) {
        // Because add() rejects duplicates, remove() drops at most one entry.
        if (listener != null) {
            connectionListeners.remove(listener);
        }
    }

    /**
     * add a question list listener
     */
    public void addQuestionListener(QuestionListListener listener) {
        // Null is rejected first so it can never end up in the list that callers get from
        // getQuestionListeners.
        if (listener == null) {
            return;
        }
        if (!questionListeners.contains(listener)) {
            questionListeners.add(listener);
        }
    }

    /***
     * remove the question listener
     *
     * @param listener
     */
    public void removeQuestionListener(QuestionListListener listener) {
        if (listener != null) {
            questionListeners.remove(listener);
        }
    }

    /**
     * get the question listener list
     *
     * @return
     */
    public List<QuestionListListener> getQuestionListeners() {
        // Returns the internal list itself, not a copy, so changes made through it change the
        // registry.
        return questionListeners;
    }

    /**
     * add user info listener
     *
     * @param listener
     */
    public void addUserInfoListener(UserInfoListener listener) {
        // Same null and duplicate rules as the question listeners.
        if (listener == null) {
            return;
        }
        if (!userInfoListeners.contains(listener)) {
            userInfoListeners.add(listener);
        }
    }

    /**
     * remove user info listener
     *
     * @param listener
     */
    public void removeUserInfoListener(UserInfoListener listener) {
        if (listener != null) {
            userInfoListeners.remove(listener);
        }
    }

    /***
     * get user info listener list
     *
     * @return
     */
    public List<UserInfoListener> getUserInfoListeners() {
        // Returns the internal list itself, so callers see later adds and removes.
        return userInfoListeners;
    }

    /***
     * dispatch the presence status
     *
     * @param status
     */
    public void dispatchPresenceStatus(final PresenceStatus status) {
        // The status is not checked for null and is handed to listeners as it is.
        for (final PresenceListener listener : presenceListeners) {
            if (listener != null) {
                ImChatManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPresenceChanged(status);
                    }
                });
            }
        }
    }

    /**
     * dispatch the typing status
     *
     * @param status
     */
    public void dispatchTypingStatus(final TypingStatus status) {
        // The field is read once into a local, so the posted Runnable calls the listener that was
        // set at dispatch time even if clearTypingListener runs before it executes.
        final TypingStatusListener listener = typingListener;
        if (listener != null) {
            ImChatManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onTypingStatus(status);
                }
            });
        }

    }

    /**
     * set typing status listener
     *
     * @param listener
     */
    public void setTypingListener(TypingStatusListener listener) {
        // Replaces any earlier listener; only one receives typing status at a time.
        typingListener = listener;
    }

    /**
     * clear typing status listener
     */
    public void clearTypingListener() {
        this.typingListener = null;
    }

    /***
     * dispatch the sys command info
     *
     * @param message
     */
    public void dispatchSysCommand(final SysCommandMessage message) {
        // A single Runnable serves all system command listeners, unlike the per-listener posting
        // used elsewhere.
        if (message != null) {
            ImChatManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The list is read when the Runnable runs on the main handler, so it reflects
                    // adds and removes made after dispatch, and listeners are not checked for null
                    // here.
                    for (SysCommandListener listener : sysCommandListeners) {
                        listener.onSysCommand(message);
                    }
                }
            });
        }
    }

    /**
     * add sys command listener
     *
     * @param listener
     */
    public void addSysCommandListener(SysCommandListener listener) {
        // Duplicates are skipped with contains().
        if (!sysCommandListeners.contains(listener)) {
            sysCommandListeners.add(listener);
        }
    }

    /***
     * remove sys command listener
     *
     * @param listener
     */
    public void removeSysCommandListener(SysCommandListener listener) {
        if (listener != null) {
            sysCommandListeners.remove(listener);
        }
    }

    /**
     * set the heart beat listener
     *
     * @param listener
     */
    public void setHeartbeatListener(PingListener listener) {
        // Single slot: setting a new heartbeat listener replaces the old one.
        heartbeatListener = listener;
    }

    /**
     * re-set heartbeat listener
     */
    public void clearHeartbeatListener() {
        this.heartbeatListener = null;
    }


    /***
     * dispatch the heartbeat tick
     */
    public void sendHeartbeat() {
        // Runs onTick right away on the calling thread rather than through the main handler.
        if (heartbeatListener != null) {
            heartbeatListener.onTick();
        }
    }

    /***
     * add complete listener
     *
     * @param listener
     */
    public void addActionListener(ActionCallback listener) {
        // Same null and duplicate rules as the other add methods.
        if (listener == null) {
            return;
        }
        if (!actionListeners.contains(listener)) {
            this.actionListeners.add(listener);
        }
    }

    /**
     * notify the complete callback message
     */
    public void notifyActionComplete() {
        // One Runnable calls all action listeners on the main handler.
        ImChatManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Iterating over a copy lets a listener remove itself or others inside onComplete
                // without a ConcurrentModificationException.
                for (ActionCallback listener : new ArrayList<>(actionListeners)) {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }
        });
    }

    /***
     * notify the error callback message
     *
     * @param errorCode
     * @param errorMessage
     */
    public void notifyActionError(final int errorCode, final String errorMessage) {
        ImChatManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A copy is iterated for the same reason as in notifyActionComplete.
                for (ActionCallback listener : new ArrayList<>(actionListeners)) {
                    if (listener != null) {
                        listener.onError(errorCode, errorMessage);
                    }
                }
            }
        });
    }

    /***
     * remove action listener
     *
     * @param listener
     */
    public void removeActionListener(ActionCallback listener) {
        // Remove takes effect only for notifications whose Runnable has not yet copied the list.
        if (listener != null) {
            this.actionListeners.remove(listener);
        }
    }

}
