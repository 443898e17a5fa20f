/*
 * Keeps a newest-first list of IM conversations for a list screen and shows connection state on
 * its view. ImChatManager delivers conversations to historyListener, which replaces the list
 * contents, sorts them and notifies the view; getConversations returns that same list object.
 * Reloads happen on incoming messages while resumed, on return from a pause, and when the screen
 * becomes visible after the first resume. Because getTemplateId returns null, the inherited
 * question and chat requests only hide the spinner, so the base class is used here for login
 * handling and message events. registerListeners attaches the presenter to socket and connection
 * events, which drive setReconnecting.
 */
package com.calravo.imlib.ui.chat;

import com.priletor.basebusiness.util.AppUtils;
import com.calravo.core.view.MvpView;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.callback.ActionCallback;
import com.calravo.imlib.core.callback.ConnectionListener;
import com.calravo.imlib.core.callback.ConversationListCallback;
import com.calravo.imlib.core.callback.NetworkStatus;
import com.calravo.imlib.core.callback.SysCommandListener;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.SysCommandMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationListPresenter extends BaseChatPresenter<ConversationListPresenter.ConversationView> implements ConnectionListener, SysCommandListener {

    public interface ConversationView extends MvpView {

        void showTip(String text, boolean showLogout);

        void setReconnecting(boolean reconnecting);

        void showLoading();

        void showError(String message);

        void showServerError(String message);

        void hideLoading();

        void notifyDataChanged();

        void refreshList();
    }

    /**
     * Set by onPause and consumed by the next onResume.
     */
    private boolean needsReload;

    /**
     * onMessageReceived refreshes the list only while this is true.
     */
    private boolean resumed;

    private ConversationView view;

    private List<Conversation> conversations = new ArrayList<>();

    /**
     * Stays true until the first onResume; setUserVisible(true) does nothing before then, which
     * leaves the first load to onResume and connect.
     */
    private boolean firstResume = true;

    private ConversationListCallback historyListener = new ConversationListCallback() {
        @Override
        public void onConversationsLoaded(List<Conversation> conversationList) {
            // A null list keeps the current entries but still notifies the view.
            if (conversationList != null) {
                conversations.clear();
                conversations.addAll(conversationList);
                sortConversations();
            }
            view.notifyDataChanged();
        }

        @Override
        public void onError(int errorCode, String reason) {
            // Only code 2 is shown to the user; every error is logged.
            if (errorCode == 2) {
                showToast("登陆过期，请重新登陆" + AppUtils.getAppName(getActivity()));
            }
            LogUtils.debug("IM_CHAT", "加载历史会话失败，errorCode:" + errorCode + ",reason:" + reason);
        }
    };

    public ConversationListPresenter(ConversationView view) {
        this.view = view;
    }

    @Override
    public void onResume() {
        // super.onResume may call connect, which can already load conversations before the reload
        // check below.
        super.onResume();
        firstResume = false;
        resumed = true;

        // Reloads only after a pause and only if the IM login exists; the flag is cleared in
        // either case, and the next pause sets it again.
        if (needsReload && ImChatManager.getInstance().isLoggedIn()) {
            loadConversations();
        }
        needsReload = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        needsReload = true;
    }

    /**
     * Hiding just clears resumed; showing after the first resume marks resumed and loads now, or
     * through a one-off login callback once the login completes.
     */
    public void setUserVisible(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            resumed = false;
        } else if (!firstResume) {
            resumed = true;
            if (ImChatManager.getInstance().isLoggedIn()) {
                loadConversations();
            } else {
                ImChatManager.getInstance().addLoginListener(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        loadConversations();
                    }

                    @Override
                    public void onError(int errorCode, String reason) {
                        LogUtils.debug("login failed. errorCode:" + errorCode + ", reason:" + reason);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the history callback before detaching from socket and connection events.
        historyListener = null;
        unregisterListeners();
    }

    public void registerListeners() {
        ImChatManager.getInstance().addSocketListener(this);
        ImChatManager.getInstance().addConnectionListener(this);
    }

    public void unregisterListeners() {
        ImChatManager.getInstance().removeConnectionListener(this);
        ImChatManager.getInstance().removeSocketListener(this);
    }

    @Override
    protected void loadConversations() {
        fetchHistory();
    }

    @Override
    protected String getTemplateId() {
        return null;
    }

    @Override
    protected String getPeerId() {
        return null;
    }

    @Override
    protected String getExtraInfo() {
        return null;
    }

    @Override
    protected void onSessionStarted(String userId, String authToken, String nickName) {

    }

    @Override
    protected void onMessageReceived(MessageContent message) {
        // Each message reloads the whole list; while not resumed, the needsReload flag set in
        // onPause covers the missed update on return.
        if (resumed) {
            fetchHistory();
        }
    }

    public void refresh() {
        view.refreshList();
    }

    @Override
    public void showTip(String msg, boolean showLogout) {
        // All view calls go through getView with a null check, so they are skipped once the view
        // is gone.
        if (getView() != null) {
            getView().showTip(msg, showLogout);
        }
    }

    @Override
    public void showToast(String msg) {
        if (getView() != null) {
            getView().showError(msg);
        }
    }

    @Override
    public void onConnectFailed(String reason) {
        // The given reason is not shown; the view always gets the same fixed server error text.
        if (getView() != null) {
            getView().showServerError("服务器连接失败，请重试(T＿T)");
        }
    }

    @Override
    public void showLoading() {
        if (getView() != null) {
            getView().showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getView() != null) {
            getView().hideLoading();
        }
    }

    @Override
    protected void onUserReady() {

    }

    @Override
    protected void onServiceUnavailable() {

    }

    @Override
    public String getDefaultQuery() {
        // Null defaults mean template and query stay null after setBundle unless the bundle sets
        // them.
        return null;
    }

    @Override
    public String getDefaultTemplate() {
        return null;
    }

    public void fetchHistory() {
        ImChatManager.getInstance().loadConversations(historyListener);
    }

    private void sortConversations() {
        // Sorts by time in descending order: times 5, 9, 7 become 9, 7, 5. Equal times return 0,
        // and Collections.sort is stable, so those entries keep their order; an element that is
        // not a Conversation counts as time 0.
        Collections.sort(conversations, new Comparator() {
            public int compare(Object lhs, Object rhs) {
                long ltime = 0, rtime = 0;
                if (lhs instanceof Conversation) {
                    ltime = ((Conversation) lhs).getTime();
                }
                if (rhs instanceof Conversation) {
                    rtime = ((Conversation) rhs).getTime();
                }

                if (ltime > rtime) {
                    return -1;
                } else if (ltime < rtime) {
                    return 1;
                }
                return 0;
            }
        });
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    @Override
    public void onSysCommand(SysCommandMessage message) {
        handleSysCommand(message);
    }

    private void handleSysCommand(SysCommandMessage message) {
        // Both known command types just break; any other type is logged as unsupported.
        if (message != null) {
            LogUtils.debug("收到系统命令消息：" + message.toString());
            switch (message.getSysCommandType()) {
                case TICK_OFFLINE_BY_OTHER_DEVICE:
                    break;
                case SYSTEM_TIP:
                    break;
                default:
                    LogUtils.debug("不支持的系统命令消息");
            }
        }
    }

    @Override
    public void onStatusChanged(NetworkStatus connectionStatus) {
        // Only CONNECTED clears the reconnecting state; DISCONNECTED, NETWORK_UNAVAILABLE and
        // CONNECTING set it, and any other value leaves the view as it is.
        switch (connectionStatus) {
            case CONNECTED:
                view.setReconnecting(false);
                break;
            case DISCONNECTED:
                view.setReconnecting(true);
                break;
            case NETWORK_UNAVAILABLE:
                view.setReconnecting(true);
                break;
            case CONNECTING:
                view.setReconnecting(true);
                break;
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onConnectionError(int errorCode, String errorMsg) {

    }
}
