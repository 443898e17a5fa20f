/*
 * Provides a process-wide singleton front end to a bound IMChatService. init stores a static
 * ChatConfig and, in the main process only, binds the service. On connection the service handler
 * is obtained, configuration is pushed, a receive callback is registered and auto-login may run.
 * Public calls either invoke the handler on the caller's thread or post a Runnable to the worker
 * Handler. Replies arriving through the stub callbacks are mostly posted to the main Handler
 * before reaching app callbacks or the ListenerDispatcher. The shared state is the login flag,
 * which the service updates, and the binding flags, which are cleared on disconnect.
 */
package com.calravo.imlib.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.process.ProcessUtils;
import com.calravo.core.utils.service.ServiceUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.imlib.IHandler;
import com.calravo.imlib.ILoadConversationCallback;
import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.IQuestionListCallback;
import com.calravo.imlib.IReceiveMessageCallBack;
import com.calravo.imlib.IUserInfoCallback;
import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.bean.ChatOption;
import com.calravo.imlib.core.bean.QuestionListBean;
import com.calravo.imlib.core.callback.ActionCallback;
import com.calravo.imlib.core.callback.ActionListener;
import com.calravo.imlib.core.callback.ConnectionListener;
import com.calravo.imlib.core.callback.ConversationListCallback;
import com.calravo.imlib.core.callback.ListenerDispatcher;
import com.calravo.imlib.core.callback.MessageCallback;
import com.calravo.imlib.core.callback.MessageContentListener;
import com.calravo.imlib.core.callback.MessageListCallback;
import com.calravo.imlib.core.callback.NetworkStatus;
import com.calravo.imlib.core.callback.PingListener;
import com.calravo.imlib.core.callback.QuestionListListener;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.callback.SysCommandListener;
import com.calravo.imlib.core.callback.TypingStatusListener;
import com.calravo.imlib.core.callback.UserInfoListener;
import com.calravo.imlib.core.chat.ConversationManager;
import com.calravo.imlib.core.chat.MessageConverter;
import com.calravo.imlib.core.chat.MessageManager;
import com.calravo.imlib.core.db.autogen.Conversation;
import com.calravo.imlib.core.db.autogen.Draft;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.PresenceStatus;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.SysCommandMessage;
import com.calravo.imlib.core.message.TypingStatus;
import com.calravo.imlib.core.message.UserInfo;
import com.calravo.imlib.core.receiver.MonitorBroadcastReceiver;
import com.calravo.imlib.core.service.IMChatService;

import java.util.List;

/**
 * IM聊天SDK
 */
public final class ImChatManager {


    /**
     * Static, and set only by init. Most accessors dereference it directly, so init must run
     * before them; only getMainHandler, isNotReady and getSdkConfig tolerate a null config.
     */
    private static ChatConfig chatConfig;

    /**
     * Created lazily on first use, without locking. sendMessage, clearSendCallback and
     * updateMessage all share this one instance, and each sendMessage hands its callback to it.
     */
    public MessageConverter getSendManager() {
        if (this.messageConverter == null) {
            this.messageConverter = new MessageConverter();
        }

        return messageConverter;
    }

    /**
     * Created lazily. The same instance holds the pendingMessages map that SendMessageTask
     * updates, and it converts incoming remote messages for the receive callback and history
     * loads.
     */
    public MessageManager getMessageManager() {
        if (messageManager == null) {
            messageManager = new MessageManager();
        }
        return messageManager;
    }


    /**
     * Set from the return value of Context.bindService, which only says the bind request was
     * accepted, and set to true again on connection. It can be true before serviceHandler exists,
     * which is why isReady checks both.
     */
    private boolean serviceBound;

    /**
     * Volatile because onOnlineChanged in the receive callback writes it on whatever thread the
     * service uses to call back, while isLoggedIn reads it from any thread.
     */
    private volatile boolean loggedIn;

    /**
     * Kept so that unbindService passes the exact connection object bindService registered; each
     * new bind creates a fresh instance.
     */
    private ImServiceConnection serviceConnection;

    /**
     * SDK 是否被初始化
     */
    private boolean sdkInitialized;

    /**
     * IM 服务远程接口
     */
    private IHandler serviceHandler;

    private MessageConverter messageConverter;
    private MessageManager messageManager;
    private ConversationManager conversationManager;

    /**
     * Created lazily. LoadConversationTask uses it to turn the remote Conversation rows into the
     * list handed to ConversationListCallback.
     */
    public ConversationManager getConversationManager() {
        if (conversationManager == null) {
            conversationManager = new ConversationManager();
        }
        return conversationManager;
    }

    /**
     * 是否注册广播
     */
    private boolean receiversRegistered;
    /**
     * Two separate receiver instances are kept so each can be registered and unregistered on its
     * own. Both are created lazily and reused across register and unregister cycles.
     */
    private MonitorBroadcastReceiver screenOffReceiver;
    private MonitorBroadcastReceiver dialogReceiver;


    /**
     * Reached through getCallbackRegistry, which creates it lazily; all listener registration and
     * event dispatch in this class goes through this one object.
     */
    private ListenerDispatcher listenerDispatcher;




    /**
     * Reports not ready when the config or its SP key info is missing, or when init has not run.
     * Unlike isReady it ignores the service binding, so it can return false while remote calls
     * still cannot be made. The log prints the negated init flag, whether the config is null and
     * the receiver flag, joined by ===.
     */
    public boolean isNotReady() {
        LogUtils.debug("IM_CHAT",
                !isSdkInitialized() + "===" + (chatConfig == null) + "===" + receiversRegistered);
        return chatConfig == null || chatConfig.getSpKeyInfo() == null || !isSdkInitialized();
    }

    /**
     * Private so that the only instance is the one held by SingletonHolder.
     */
    private ImChatManager() {
    }

    /**
     * The holder class is initialised on the first call, and the JVM does this exactly once and
     * thread-safely.
     */
    public static ImChatManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 设置SDK运行所需参数
     *
     * @param chatConfig 相关配置
     */
    public void init(ChatConfig chatConfig) {
        // The config is stored before the flag and before binding because bindService and the
        // later connection callback both read the context and options from it.
        ImChatManager.chatConfig = chatConfig;
        this.sdkInitialized = true;

        // Binding happens only in the main process. In other processes init just records the
        // config, so isReady stays false there unless onResume later binds.
        if (ProcessUtils.isMainProcess(getContext())) {
            bindService();
        }

    }

    /**
     * 获取应用内配置
     */
    public ChatConfig getSdkConfig() {
        return chatConfig;
    }

    /**
     * 获取 sdk 初始化状态
     */
    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * Called when the service disconnects. It returns the binding, login and receiver flags to
     * their initial values, so isReady fails until the next connection. serviceHandler itself is
     * left pointing at the old binder.
     */
    private void resetState(){
        serviceBound = false;
        loggedIn = false;
        receiversRegistered = false;
    }

    private MonitorBroadcastReceiver getScreenOffReceiver() {
        if (this.screenOffReceiver == null) {
            this.screenOffReceiver = new MonitorBroadcastReceiver();
        }

        return this.screenOffReceiver;
    }

    private MonitorBroadcastReceiver getDialogReceiver() {
        if (this.dialogReceiver == null) {
            this.dialogReceiver = new MonitorBroadcastReceiver();
        }

        return this.dialogReceiver;
    }

    /**
     * Registers the screen-off and close-system-dialogs receivers once. The flag turns repeat
     * calls into no-ops until unregisterReceivers or resetState clears it. It needs a context, so
     * init must have run.
     */
    public void registerReceivers() {
        if (!receiversRegistered) {
            IntentFilter screenOffIntent = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            getContext().registerReceiver(getScreenOffReceiver(), screenOffIntent);

            IntentFilter closeDialogIntent = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            getContext().registerReceiver(getDialogReceiver(), closeDialogIntent);

            receiversRegistered = true;
        }
    }

    /**
     * Unregisters only when the flag records a registration, because Android throws
     * IllegalArgumentException when asked to unregister a receiver it does not know.
     */
    public void unregisterReceivers() {
        LogUtils.debug("IM_CHAT", "===============取消广播！");
        if (receiversRegistered) {
            getContext().unregisterReceiver(getScreenOffReceiver());
            getContext().unregisterReceiver(getDialogReceiver());

            receiversRegistered = false;
        }
    }

    /**
     * Every platform call in this class goes through here, so it throws NullPointerException when
     * init has not stored a config.
     */
    public Context getContext() {
        return chatConfig.getContext();
    }

    /**
     * Before init, falls back to a fresh Handler on the main looper so results can still be posted
     * to the UI thread. After init the config's handler is used.
     */
    public Handler getMainHandler() {
        if (chatConfig == null) {
            return new Handler(Looper.getMainLooper());
        }
        return chatConfig.getMainHandler();
    }

    /**
     * All posted tasks (login, send, history, drafts, conversations, questions, dispatch) go to
     * this one handler, so they run one at a time in the order they were posted.
     */
    public Handler getWorkHandler() {
        return chatConfig.getWorkerHandler();
    }



    /**
     * 获取APP 标识信息
     *
     * @return AppKeyInfo
     */
    public AppSPKeyInfo getAppKeyInfo() {
        return chatConfig.getSpKeyInfo();
    }

    /**
     * 获取锁屏后自动退出IM的等待时长
     *
     * @return long, in milliseconds
     */
    public long getTimeoutMillis() {
        return chatConfig.getTimeoutMillis();
    }

    /**
     * 获取用户当前userId
     *
     * @return user id
     */
    public String getSavedUserId() {
        // Reads the user id stored under the app's configured preference key, and returns the
        // string "0" when nothing is stored.
        return PreferenceUtils.getString(getContext(), getAppKeyInfo().getUserIdKey(),
                "0");
    }
    /**
     * 获取当前登录用户状态
     *
     * @return boolean ,false:未登录 true: 登录
     */
    public boolean isLoggedIn() {
        return this.loggedIn;
    }


    /**
     * 回调监听分发
     *
     * @return ListenerDispatcher
     */
    public ListenerDispatcher getCallbackRegistry() {
        // Created lazily, without locking, on the first registration or dispatch.
        if (this.listenerDispatcher == null) {
            this.listenerDispatcher = new ListenerDispatcher();
        }
        return listenerDispatcher;
    }

    /**
     * 获取配置的聊天参数
     *
     * @return ChatOption
     */
    private ChatOption getChatOption() {
        return chatConfig.getChatOption();
    }


    /**
     * 登录IM
     *
     * @param actionCallback 登录结果回调
     */
    public void addLoginListener(ActionCallback actionCallback) {
        // When not ready, returns without registering the callback, so the caller gets no result
        // at all. Otherwise the callback joins the dispatcher's action listeners and LoginTask is
        // queued on the worker.
        if (!isReady())
            return;

        getCallbackRegistry().addActionListener(actionCallback);

        postToWorker(new LoginTask());
    }

    /**
     * 请求IM客服分配
     *
     * @param extra         自定义对象
     * @param platformToken platformToken
     * @param salesChatType
     * @param trackToken    trackToken
     */
    public void dispatchCustomer(String extra, String platformToken, String salesChatType,
                                 String trackToken) {
        // There is no readiness check at call time. DispatchCustomerTask checks isReady when it
        // runs on the worker and drops the request silently if the service is not connected by
        // then.
        this.getWorkHandler().post(new DispatchCustomerTask(extra, platformToken,
                salesChatType, trackToken));
    }

    /**
     * 转人工对话
     */
    public void transferToHuman(final String sliceCode, final String token, final String type) {
        // Readiness is checked before posting. The remote call runs later on the worker, and a
        // RemoteException there is only logged; no result is reported to the caller.
        if (!isReady())
            return;

        this.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    serviceHandler.transferToHuman(sliceCode, token, type);
                } catch (RemoteException e) {
                    LogUtils.debug("IM_CHAT", "转人工客服失败...");
                }
            }
        });
    }

    /**
     * 拉取问题列表（问答机器人）
     *
     * @param itemId
     * @param sliceCode
     * @param token
     */
    public void loadQuestionList(String itemId, String sliceCode, String token) {
        // Results go to every registered QuestionListListener rather than to a per-call callback;
        // readiness is checked inside the task when it runs.
        this.getWorkHandler().post(new QuestionListTask(itemId, sliceCode, token));
    }

    /**
     * 退出
     */
    public void logout() {
        // Uses true for the network-connected flag.
        logout(true);
    }

    /**
     * 退出
     */
    public void logout(boolean isNetworkConnect) {
        // 在调用线程上执行, 调用方随后解绑服务时socket已关闭
        new LogoutTask(isNetworkConnect).run();
    }

    /**
     * 发送聊天消息
     */
    public void sendMessage(MessageContent content, MessageCallback callback) {
        // Login is checked first and throws, so a caller that is not logged in gets an exception
        // even when the SDK is also unready. Only the not-ready case is reported through the
        // callback, with code 8011.
        if (!isLoggedIn()) {
            throw new RuntimeException("please login first...");
        }

        if(!isReady()){
            callback.onFailure(8011, "sdk 内部错误.");
            return;
        }

        // The Message is built here, on the caller's thread, from the content. The remote send
        // happens later on the worker.
        getSendManager().setCallback(callback);

        postToWorker(new SendMessageTask(content, getSendManager().createMessage(content),
                callback));
    }

    /**
     * 清除发送的消息监听
     */
    public void clearSendCallback() {
        // Only detaches the callback from the shared converter. Each SendMessageTask already
        // queued keeps its own callback reference and still delivers results to it.
        getSendManager().setCallback((MessageCallback) null);
    }

    /**
     * 注册消息接收器
     */
    public void addMessageListener(MessageContentListener messageContentListener) {
        getCallbackRegistry().addMessageListener(messageContentListener);
    }

    /**
     * 设置状态监听(SDK 内部断线用)
     *
     * @param statusListener 状态监听回调接口
     */
    public void addConnectionListener(ConnectionListener statusListener) {
        getCallbackRegistry().addConnectionListener(statusListener);
    }

    /**
     * 设置状态监听(SDK 内部断线用)
     *
     * @param statusListener 状态监听回调接口
     */
    public void removeConnectionListener(ConnectionListener statusListener) {
        getCallbackRegistry().removeConnectionListener(statusListener);
    }

    /**
     * 设置问答机器人监听
     *
     * @param questionListListener 监听
     */
    public void addQuestionListener(QuestionListListener questionListListener) {
        getCallbackRegistry().addQuestionListener(questionListListener);
    }

    /**
     * 移除问答机器人监听
     *
     * @param questionListListener 监听
     */
    public void removeQuestionListener(QuestionListListener questionListListener) {
        getCallbackRegistry().removeQuestionListener(questionListListener);
    }

    /**
     * 获取客服注册监听
     *
     * @param userInfoListener 注册信息监听接口
     */
    public void addUserInfoListener(UserInfoListener userInfoListener) {
        getCallbackRegistry().addUserInfoListener(userInfoListener);
    }

    /**
     * 移除客服注册监听
     *
     * @param userInfoListener 注册信息监听接口
     */
    public void removeUserInfoListener(UserInfoListener userInfoListener) {
        getCallbackRegistry().removeUserInfoListener(userInfoListener);
    }

    /**
     * 设置状态监听(正在输入提示)
     *
     * @param typingStatusListener 状态接口回调
     */
    public void setTypingListener(TypingStatusListener typingStatusListener) {
        // A single typing listener is set rather than added to a list; clearCallbacks removes it.
        getCallbackRegistry().setTypingListener(typingStatusListener);

    }

    /**
     * 添加登录监听
     *
     * @param actionCallback 登录结果回调
     */
    public void addLoginCallback(ActionCallback actionCallback) {
        // Unlike addLoginListener, only registers the callback and does not start a login.
        getCallbackRegistry().addActionListener(actionCallback);
    }

    /**
     * 清除回调
     */
    public void clearCallbacks() {
        // Clears only the typing listener; message, connection, question, user-info and action
        // listeners stay registered.
        getCallbackRegistry().clearTypingListener();
    }



    /**
     * 设置Socket监听
     *
     * @param sysCommandListener 监听
     */
    public void addSocketListener(SysCommandListener sysCommandListener) {
        // Registers a listener for events the receive callback dispatches through
        // dispatchSysCommand, that is the service's onMessageSent notifications.
        getCallbackRegistry().addSysCommandListener(sysCommandListener);
    }

    /**
     * 移除socket监听
     *
     * @param sysCommandListener 监听
     */
    public void removeSocketListener(SysCommandListener sysCommandListener) {
        getCallbackRegistry().removeSysCommandListener(sysCommandListener);
    }

    /**
     * 设置系统状态监听
     *
     * @param pingListener 监听类
     */
    public void addSystemListener(PingListener pingListener) {
        // The heartbeat listener is single-valued (set, not add). SendMessageTask calls
        // sendHeartbeat on the dispatcher after every send completes or fails.
        getCallbackRegistry().setHeartbeatListener(pingListener);
    }

    /**
     * 清除监听
     */
    public void clearListeners() {
        // Clears only the heartbeat listener.
        getCallbackRegistry().clearHeartbeatListener();
    }

    /**
     * 移除登录状态监听
     *
     * @param actionCallback 登录状态
     */
    public void removeLoginCallback(ActionCallback actionCallback) {
        getCallbackRegistry().removeActionListener(actionCallback);
    }

    public void loadConversations(final ConversationListCallback callback) {
        // Nothing is checked before posting. LoadConversationTask checks readiness, and when not
        // ready the callback is never invoked.
        this.getWorkHandler().post(new LoadConversationTask(callback));
    }

    /**
     * 删除会话
     *
     * @param conversationId 会话ID
     */
    public void deleteConversation(final String conversationId,final ResultCallback<String> callback) {
        // Unlike most operations here, the remote deleteConversation is called directly on the
        // caller's thread; only the results are posted to the main handler. When not ready it
        // returns silently, and a RemoteException is only logged, so in both cases the callback
        // never fires.
        if(!isReady())
            return;

        try {
            // The success callback always receives the fixed text "delete success.", posted to the
            // main thread.
            serviceHandler.deleteConversation(conversationId, new IOperationCallback.Stub(){

                @Override
                public void onUpdate(int i, long l, boolean b, float v, double v1, String s) throws RemoteException {

                }

                @Override
                public void onComplete() throws RemoteException {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess("delete success.");
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int i) throws RemoteException {

                }

                @Override
                public void onError(final int i, final String s) throws RemoteException {
                    // Errors are forwarded with the service's own code and message on the main
                    // thread; a null callback is tolerated.
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure(i,s);
                            }
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            LogUtils.debug("IM_CHAT","delete conversation exception:"+e.getMessage());
        }
    }

    /**
     * 加载历史消息
     *
     * @param conversationId 会话ID
     * @param count          加载条数
     * @param receiveTime    加载时间戳
     * @param callback       加载后回调更新UI
     */
    public void loadHistoryMessages(String conversationId, long receiveTime, int count,
                                    MessageListCallback callback) {
        // Always builds the task with type 1, the only type LoadHistoryTask acts on. count and
        // receiveTime are passed through unchanged to the service query.
        this.getWorkHandler().post(new LoadHistoryTask(1, conversationId,
                receiveTime, count, callback));
    }

    /**
     * 更新消息
     *
     * @param messageContent 要更新的消息
     */
    public void updateMessage(MessageContent messageContent) {
        if(!isReady())
            return;

        // Converts the content back into a stored Message. A null result means nothing is sent to
        // the service. The remote update runs on the caller's thread, and failures are only
        // logged.
        Message message = getSendManager().toMessage(messageContent);
        if (message != null) {
            try {
                serviceHandler.updateMessage(message);
            } catch (RemoteException e) {
                LogUtils.error("IM_CHAT", "update message failed, exception:" + e.getMessage());
            }
        }
    }

    /**
     * 删除消息
     *
     * @param messageId 消息ID
     */
    public void deleteMessage(long messageId) {
        if(!isReady())
            return;

        try {
            // Synchronous remote delete on the caller's thread; no result is reported and a
            // RemoteException is only logged.
            serviceHandler.deleteMessage(messageId);
        } catch (RemoteException e) {
            LogUtils.error("IM_CHAT","delete message exception:"+e.getMessage());
        }
    }

    /**
     * 保存输入框草稿
     *
     * @param conversationId 会话ID
     */
    public void saveDraft(String conversationId, String text) {
        // Fire-and-forget with no callback: a not-ready service or a failed updateDraft is only
        // logged, or skipped, on the worker.
        this.getWorkHandler().post(
                new DraftTask(3, conversationId, text, null));
    }

    /**
     * 获取输入框草稿
     *
     * @param conversationId 会话ID
     */
    public void loadDraft(String conversationId, ResultCallback<Draft> callback) {
        // The draft is delivered on the main thread, or code 8014 on RemoteException. When not
        // ready, no callback is made at all. The text argument is unused for loading.
        this.getWorkHandler().post(
                new DraftTask(1, conversationId, "", callback));
    }

    /**
     * 删除输入框草稿
     *
     * @param conversationId 会话ID
     */
    public void deleteDraft(String conversationId) {
        // Fire-and-forget delete on the worker; any failure is only logged.
        this.getWorkHandler().post(
                new DraftTask(2, conversationId, "", null));
    }

    /**
     * 标记客户
     */
    public void markCustomer(final String customerId) {
        // Readiness is evaluated when the task runs on the worker, not now. A call made just
        // before the service connects can therefore still go through if the connection completes
        // first.
        this.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    try {
                        // Silently skips when not ready.
                        serviceHandler.markConversationRead(customerId);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取会话中的未读消息数
     *
     * @param conversationId 会话ID
     * @return long 数量
     */
    public long getUnreadCountFor(String conversationId) {
        // Returns 0 both when not ready and when the remote call throws, so a result of 0 does not
        // distinguish "no unread" from failure. Runs synchronously on the caller's thread.
        long unreadCount = 0L;
        if (isReady()) {
            try {
                unreadCount = serviceHandler.getUnreadCountFor(conversationId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return unreadCount;
    }

    /**
     * 获取总计未读消息数
     *
     * @return long
     */
    public long getTotalUnread() {
        // Same fallback as getUnreadCountFor: 0 when not ready or on RemoteException, computed on
        // the caller's thread.
        long countVal = 0L;
        if (isReady()) {
            try {
                countVal = serviceHandler.getUnreadCount();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return countVal;
    }

    /**
     * 设置客服服务配置项
     */
    private void pushChatOption() {
        // Called from onServiceConnected right after serviceHandler and serviceBound are set, so
        // isReady normally passes there; it still also requires init to have run.
        try {
            if (isReady()) {
                serviceHandler.setChatOption(
                        getChatOption());
            }
        } catch (RemoteException e) {
            LogUtils.debug("IM_CHAT", "update chat option failed:"
                    + e.getMessage());
        }
    }
    /**
     * 绑定服务
     */
    private void bindService() {
        // Guarded by serviceBound so that repeated init or onResume calls do not bind twice. The
        // intent names the service class and this app's package explicitly, and BIND_AUTO_CREATE
        // starts the service when it is not running. The handler itself only arrives later, in
        // onServiceConnected.
        LogUtils.debug("IM_CHAT", "bind service, mIsBindService:" + this.serviceBound);

        if (this.serviceBound == false) {
            this.serviceConnection = new ImServiceConnection();

            Intent intent = new Intent(getContext(), IMChatService.class);
            intent.setPackage(getContext().getPackageName());
            boolean bindStatus =
                    getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            this.serviceBound = bindStatus;
            LogUtils.debug("IM_CHAT", "bind service finish status:" + bindStatus);
        }
    }


    /**
     * 解除service
     */
    public final void unbindService() {

        // Unbinds only when a bind is recorded, then clears the flag in every case. serviceHandler
        // is not cleared, but isReady now fails because serviceBound is false.
        LogUtils.debug("IM_CHAT", "unbind service.");

        if (this.serviceBound == true) {
            getContext().unbindService(this.serviceConnection);
        }

        this.serviceBound = false;
    }


    /**
     * Runs on every connection. Login starts only when a non-empty auth token is saved and the
     * config enables keep-alive. It goes through addLoginListener, so the readiness check applies
     * and the login runs on the worker.
     */
    private void autoLogin() {
        if (hasAuthToken() && chatConfig.isKeepAlive()) {
            LogUtils.debug("IM_CHAT", "start auto login im.");
            this.addLoginListener(null);
        } else {
            LogUtils.debug("IM_CHAT",
                    "auto login im failed. app isn't login account or disable auto login.");
        }
    }

    private boolean hasAuthToken() {
        // Reads the token under the configured key with an empty default, so a missing entry
        // counts as no token.
        String authToken = PreferenceUtils.getString(getContext(), getAppKeyInfo().getAuthTokenKey(),
                "");
        return !TextUtils.isEmpty(authToken);
    }

    /**
     * 绑定服务同时注册广播，页面onResume 调用
     */
    public void onResume() {
        // Does work only after init and while receivers are unregistered, so after the first call
        // later resumes cost just this check. resetState clears the receiver flag on disconnect,
        // so the next resume goes through this path again.
        if (this.isSdkInitialized() && getContext() != null && !receiversRegistered) {

            LogUtils.debug("IM_CHAT", "app onResume...");

            // Sends an explicit broadcast with a custom action to MonitorBroadcastReceiver before
            // the service check and receiver registration.
            Intent intentBroad = new Intent(getContext(), MonitorBroadcastReceiver.class);
            intentBroad.setAction("PRILETOR_CANCEL_ALARM_ACTION");
            getContext().sendBroadcast(intentBroad);

            // 判断服务是否活着
            if (!ServiceUtils.isServiceRunning(getContext(),
                    IMChatService.class.getName())) {
                // bindService still does nothing while serviceBound is true, so a rebind here only
                // happens after a disconnect or unbind has cleared that flag.
                bindService();
            }

            registerReceivers();
        }
    }



    /**
     * Registers the single receive callback through which the service reports messages, status and
     * errors, and through which it reads and writes this process's preferences. Returning early
     * when not ready also skips adding networkListener.
     */
    private void registerReceiveCallback() {
        try {
            if (!isReady()) {
                return;
            }
            serviceHandler.registerReceiveCallback(new IReceiveMessageCallBack.Stub() {
                @Override
                public void onMessageReceived(Message message, User user) throws RemoteException {
                    // Each incoming message is converted together with its sender into SDK content
                    // before being dispatched to the message listeners.
                    getCallbackRegistry().dispatchMessage(getMessageManager().convertMessage(message, user));
                }

                @Override
                public void onMessageSent(Message message, User user) throws RemoteException {
                    getCallbackRegistry().dispatchSysCommand((SysCommandMessage) getMessageManager().convertMessage(message, user));
                }

                @Override
                public void onStatusChanged(int status) throws RemoteException {
                    // Presence and typing values arrive as ints and are mapped through the enums'
                    // setValue before dispatch.
                    getCallbackRegistry().dispatchPresenceStatus(PresenceStatus.setValue(status));
                }

                @Override
                public void onCountChanged(int count) throws RemoteException {
                    getCallbackRegistry().dispatchTypingStatus(TypingStatus.setValue(count));
                }

                @Override
                public void onOnlineChanged(boolean isOnline) throws RemoteException {
                    LogUtils.debug("IM_CHAT", "update login status:" + isOnline);
                    // The only place loggedIn becomes true; sendMessage refuses to run until this
                    // has happened.
                    loggedIn = isOnline;
                }

                @Override
                public void onKeyValueChanged(String key, String value) throws RemoteException {
                    LogUtils.debug("IM_CHAT", "update SharePreference, key:" + key + ", value:" + value);
                    // Service-side writes land in this process's SharedPreferences under whatever
                    // key the service names; onTimestampUpdated does the same for long values.
                    PreferenceUtils.putString(getContext(), key, value);
                }

                @Override
                public String queryValue(String key, String defaultValue) throws RemoteException {
                    // Lets the service read preferences through this process. The service's own
                    // default comes back when the key is absent.
                    return PreferenceUtils.getString(getContext(), key, defaultValue);
                }
                @Override
                public void onActiveChanged(boolean status) throws RemoteException {
                    // Connection state and errors go to every ConnectionListener, which includes
                    // networkListener once it has been added below.
                    getCallbackRegistry().notifyConnectionState(status);
                }

                @Override
                public void onEventReceived(int errorType, String errorMsg) throws RemoteException {
                    getCallbackRegistry().notifyConnectionError(errorType, errorMsg);
                }

                @Override
                public void onTimestampUpdated(String key, long value) throws RemoteException {
                    LogUtils.debug("IM_CHAT", "update SharePreference, key:" + key + ", value:" + value);
                    PreferenceUtils.putLong(getContext(), key, value);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a successful readiness check, and runs again on each service
        // connection. It lets network changes seen on the app side reach the service.
        getCallbackRegistry().addConnectionListener(networkListener);
    }

    /**
     * Bridges app-side network status changes to the service by passing NetworkStatus.getValue().
     * Socket state and error notifications are only logged here.
     */
    private ConnectionListener networkListener = new ConnectionListener() {
        @Override
        public void onStatusChanged(NetworkStatus status) {
            try {
                if (isReady()) {
                    serviceHandler.onNetworkChanged((status.getValue()));
                }
            } catch (RemoteException e) {
                LogUtils.debug("IM_CHAT", "exception:" + e.getMessage());
            }
        }

        @Override
        public void onConnectionChanged(boolean networkStatus) {
            LogUtils.debug("IM_CHAT", "socket status changed. status:" + networkStatus);
        }

        @Override
        public void onConnectionError(int errorCode, String msg) {
            LogUtils.debug("IM_CHAT", "socket reconnect failed. errorCode:" + errorCode + ", reason:" + msg);
        }
    };

    /**
     * 提交任务到业务线程
     *
     * @param worker task
     */
    private void postToWorker(Runnable worker) {
        // All worker tasks share this one handler, so they execute one at a time in the order they
        // were posted.
        getWorkHandler().post(worker);
    }

    /**
     * 判断是否进行了SDK init操作
     *
     * @return boolean
     */
    private boolean isReady() {

        // All three conditions must hold: init has run, a handler came from onServiceConnected,
        // and a bind is still recorded. After unbindService or a disconnect, serviceBound is
        // false, so gated calls stop even though serviceHandler still points at the old binder.
        // Each failed check is logged.
        boolean isReady = this.sdkInitialized && this.serviceHandler != null && this.serviceBound;
        if (!isReady) {
            LogUtils.error("IM_CHAT",
                    "SDK hasn't initialized or mServiceHandler is null(ImChatService is break)."
                            + " mIsSdkInitialized:" + this.sdkInitialized + " , bind service status, mIsBindService:"
                            + this.serviceBound);
        }
        return isReady;
    }

    /**
     * 标记顾客属性
     */
    public void markCustomerWithResult(final String customerId,
                                       final int status, final ActionListener actionListener) {
        // Calls setConversationStatus directly on the caller's thread. Completion and errors are
        // posted to the main handler and skipped when actionListener is null; a RemoteException is
        // only logged.
        try {
            serviceHandler.setConversationStatus(customerId, status, new IOperationCallback.Stub() {
                @Override
                public void onUpdate(int i, long l, boolean b, float v, double v1, String s) throws RemoteException {

                }

                @Override
                public void onComplete() throws RemoteException {
                    if (actionListener != null) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                actionListener.onFinish();
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int i) throws RemoteException {

                }

                @Override
                public void onError(final int errorCode, final String s) throws RemoteException {
                    if(actionListener != null){
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                actionListener.onFailed(errorCode, s);
                            }
                        });
                    }
                }
            });
        } catch (RemoteException e) {
            LogUtils.error("IM_CHAT", "mark customer failed. exception:" + e.getMessage());
        }
    }


    /**
     * 聊天消息发送任务
     */
    public class SendMessageTask implements Runnable {
        /**
         * Holds the caller's content object so that the service's updates are written back into
         * it, together with the Message built from it when sendMessage was called.
         */
        private MessageContent content;
        private Message message;
        private MessageCallback callback;

        public SendMessageTask(MessageContent content, Message message, MessageCallback callback) {
            this.content = content;
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // Both early exits, a null Message and a missing handler, end the task without any
                // callback, so the caller's MessageCallback hears nothing in either case.
                if (message == null)
                    return;

                if (serviceHandler == null) {
                    LogUtils.debug("IM_CHAT", "mServiceHandler is null..");
                    return;
                }

                serviceHandler.sendMessage(message, new IOperationCallback.Stub() {

                    @Override
                    public void onUpdate(int flag, long msgId, boolean status, float ratio, double lng,
                                         String msgUrl) throws RemoteException {
                        // The service sends several kinds of update through one signature, keyed
                        // by flag. 0 supplies the server id in msgId; 1 supplies a remote URL,
                        // applied only to an ImageMessage; 2 reuses msgId as the time; other flags
                        // are ignored. Example: onUpdate(0, 42, …) sets the content id to 42,
                        // which then keys the pendingMessages lookups below.
                        if (content != null) {
                            switch (flag) {
                                case 0:
                                    content.setId(msgId);
                                    break;
                                case 1:
                                    if (content instanceof ImageMessage) {
                                        ImageMessage imageMessage = (ImageMessage) content;
                                        imageMessage.setRemoteUri(UriUtils.parseUri(msgUrl));
                                    }
                                    break;
                                case 2:
                                    content.setTime(msgId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }


                    @Override
                    public void onComplete() throws RemoteException {
                        // 1. 标记消息状态(完成)
                        if (content != null) {
                            content.setSendStatus(Status.SUCCESS);
                        }

                        // The pending copy keyed by the content id is marked SUCCESS too, then
                        // removed, so the map keeps only sends still under way.
                        MessageContent cacheMessage =
                                getMessageManager().pendingMessages().get(content.getId());
                        if (cacheMessage != null) {
                            cacheMessage.setSendStatus(Status.SUCCESS);
                            getMessageManager().pendingMessages().remove(content.getId());
                        }

                        // The UI callback and the heartbeat request run on the main thread after
                        // the status updates above, so a listener sees SUCCESS already set when
                        // onSuccess fires.
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // 4. 回调前端接口
                                if (callback != null) {
                                    callback.onSuccess(content);
                                }
                                //请求更新心跳有效期
                                getCallbackRegistry().sendHeartbeat();
                            }
                        });
                    }

                    @Override
                    public void onProgress(final int progress) throws RemoteException {
                        // 1. 标记消息状态(进行中)
                        if (content != null) {
                            content.setSendStatus(Status.INPROGRESS);
                        }

                        // Progress marks the pending copy INPROGRESS but leaves it in the map,
                        // unlike completion and error, because the send has not finished.
                        MessageContent cacheContent =
                                getMessageManager().pendingMessages().get(content.getId());
                        if (cacheContent != null) {
                            cacheContent.setSendStatus(Status.INPROGRESS);
                        }

                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // 2. 进度回调
                                if (callback != null) {
                                    callback.onProgress(progress);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final int errCode, final String errMsg) throws RemoteException {
                        // 1. 标记消息状态(出错)
                        if (content != null) {
                            content.setSendStatus(Status.FAIL);
                        }

                        // On failure the pending copy is marked FAIL and removed, as on
                        // completion.
                        MessageContent cacheContent =
                                getMessageManager().pendingMessages().get(content.getId());
                        if (cacheContent != null) {
                            cacheContent.setSendStatus(Status.FAIL);
                            getMessageManager().pendingMessages().remove(content.getId());
                        }

                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // 3. 回调前端接口
                                if (callback != null) {
                                    callback.onFailure(errCode, errMsg);
                                }
                                //请求更新心跳有效期
                                getCallbackRegistry().sendHeartbeat();
                            }
                        });
                    }
                });

            } catch (RemoteException e) {
                LogUtils.log(e.getMessage());

                // A RemoteException from the send call itself is reported straight to the callback
                // on the worker thread, not the main thread, with code 8011 and the exception
                // text.
                if (callback != null) {
                    callback.onFailure(8011,
                            "rpc error:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Login here consists of registering an operation callback with the service. Its completion
     * and errors are relayed to the dispatcher's action listeners directly, without being posted
     * to the main handler.
     */
    public class LoginTask implements Runnable {

        @Override
        public void run() {
            try {
                LogUtils.debug("IM_CHAT", "IM登录...");
                if (isReady()) {
                    serviceHandler.registerOperationCallback(new IOperationCallback.Stub() {
                        @Override
                        public void onUpdate(int arg0, long arg1, boolean arg2, float arg3, double arg4,
                                             String arg5) throws RemoteException {

                        }

                        @Override
                        public void onComplete() {
                            getCallbackRegistry().notifyActionComplete();
                        }

                        @Override
                        public void onProgress(int arg0) throws RemoteException {

                        }

                        @Override
                        public void onError(int errCode, String msg) {
                            getCallbackRegistry().notifyActionError(errCode, msg);
                        }
                    });
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Run synchronously by logout rather than posted to the worker; when not ready, nothing
     * reaches the service and no error is raised.
     */
    public class LogoutTask implements Runnable {
        private boolean isNetworkConnect;

        public LogoutTask(boolean isNetworkConnect) {
            this.isNetworkConnect = isNetworkConnect;
        }

        @Override
        public void run() {
            try {
                LogUtils.debug("IM_CHAT", "IM logout...");
                if (isReady()) {
                    // The service's logout is passed the network-connected flag, which it does not use.
                    serviceHandler.logout(isNetworkConnect);
                }
            } catch (RemoteException e) {
                LogUtils.debug("IM_CHAT", "logout exception:" + e.getMessage());
            }
        }
    }

    /**
     * Receives the binder from Android when the bind completes and drives the startup sequence.
     */
    class ImServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.debug("IM_CHAT", "im chat service is connected...");
            // serviceBound and serviceHandler are set first so that isReady passes for the calls
            // below; pushChatOption, registerReceiveCallback and autoLogin each depend on it.
            serviceBound = true;
            serviceHandler = IHandler.Stub.asInterface(service);

            // A RemoteException in any of these configuration calls skips the rest of this block,
            // but receive-callback registration and auto-login still run afterward.
            try {
                serviceHandler.setUseTestServer(chatConfig.isNotifyEnabled());
                serviceHandler.setLogEnabled(chatConfig.isReconnectEnabled());
                pushChatOption();

                serviceHandler.saveAppKeyInfo(chatConfig.getSpKeyInfo());
            } catch (RemoteException e) {
                LogUtils.log(e.getMessage());
            }

            registerReceiveCallback();
            autoLogin();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.debug("IM_CHAT", "im chat service disconnected...");
            // Android calls this when the connection to the service is lost, for example when its
            // process dies. resetState makes every gated call a no-op until onServiceConnected
            // runs again.
            resetState();
        }
    }


    /**
     * The type selects the action; only 1, load history, is handled, and any other value makes run
     * do nothing.
     */
    class LoadHistoryTask implements Runnable {
        private int type;
        private String conversationId;
        private long timestamp;
        private int count;
        private MessageListCallback callback;

        LoadHistoryTask(int type, String conversationId, long timestamp, int count,
                        MessageListCallback callback) {
            this.type = type;
            this.conversationId = conversationId;
            this.timestamp = timestamp;
            this.count = count;
            this.callback = callback;
        }

        @Override
        public void run() {
            switch (type) {
                case 1:
                    loadHistory(this.conversationId, this.timestamp, this.callback);
                    break;
                default:
                    break;
            }
        }

        /**
         * Fetches up to count messages for the conversation at the given timestamp, synchronously
         * on the worker. When not ready it returns with no callback. A RemoteException is reported
         * on the main thread with code 8015.
         */
        private void loadHistory(String sellerId, long timestamp, final MessageListCallback callback) {
            if(!isReady())
                return;

            List<Message> messageList;
            try {
                messageList = serviceHandler.getMessages(sellerId, timestamp, count);
            } catch (final RemoteException e) {
                LogUtils.error("IM_CHAT", "load history message exception:" + e.getMessage());

                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 3. 回调前端接口
                        if (callback != null) {
                            callback.onError(8015,
                                    "load history message exception:" + e.getMessage());
                        }
                    }
                });
                return;
            }

            // Conversion happens on the worker, with the message manager also given the handler,
            // so the main thread only delivers the finished list.
            final List messages =
                    getMessageManager().convertMessages(messageList, serviceHandler);

            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // 3. 回调前端接口
                    if (callback != null) {
                        callback.onMessagesLoaded(messages);
                    }
                }
            });
        }
    }

    /**
     * Holder idiom: the instance is created when this nested class is first loaded, which happens
     * on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final ImChatManager instance = new ImChatManager();
    }

    /**
     * 加载会话列表任务
     */
    class LoadConversationTask implements Runnable {
        private ConversationListCallback callback;

        public LoadConversationTask(ConversationListCallback callback) {
            this.callback = callback;
        }

        /**
         * When not ready, returns without invoking the callback. Successful results are converted
         * on the thread the service calls back on, then delivered on main. Service errors and a
         * RemoteException both reach callback.onError, the latter with code 8016.
         */
        @Override
        public void run() {
            if(!isReady())
                return;

            try {
                serviceHandler.loadConversations(new ILoadConversationCallback.Stub() {
                    @Override
                    public void onConversationsLoaded(List<Conversation> conversations) throws RemoteException {
                        final List results = getConversationManager().convertConversations(conversations, serviceHandler);
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onConversationsLoaded(results);
                                }
                            }
                        });
                    }
                    @Override
                    public void onError(final int errorCode, final String reason) throws RemoteException {
                        LogUtils.debug("IM_CHAT", "load conversation. errorCode:" + errorCode + ", reason:" + reason);
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(errorCode, reason);
                                }
                            }
                        });
                    }
                });
            } catch (final RemoteException e) {
                LogUtils.debug("IM_CHAT", "load conversation exception:" + e.getMessage());
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 3. 回调前端接口
                        if (callback != null && callback != null) {
                            callback.onError(8016,
                                    "load conversation exception:" + e.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * 问答机器人问题拉取任务
     */
    private class QuestionListTask implements Runnable {
        /**
         * mSizeId holds the value loadQuestionList received as sliceCode.
         */
        private String mItemId;
        private String mSizeId;
        private String mToken;

        public QuestionListTask(String itemId, String sizeId, String token) {
            this.mItemId = itemId;
            this.mSizeId = sizeId;
            this.mToken = token;
        }

        /**
         * Answers go to every QuestionListListener registered when the main-thread Runnable runs,
         * not when the request was made; with none registered, the result is dropped.
         */
        @Override
        public void run() {
            if(!isReady())
                return;

            try {
                serviceHandler.fetchQuestionList(mItemId, mSizeId, mToken, new IQuestionListCallback.Stub() {
                    @Override
                    public void onQuestionsLoaded(final QuestionListBean questionListBean) throws RemoteException {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if(!CollectionUtils.isEmpty(getCallbackRegistry().getQuestionListeners())){
                                    for(QuestionListListener listener : getCallbackRegistry().getQuestionListeners()){
                                        listener.onQuestionsLoaded(questionListBean);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final int errorCode, final String reason) throws RemoteException {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if(!CollectionUtils.isEmpty(getCallbackRegistry().getQuestionListeners())){
                                    for(QuestionListListener listener : getCallbackRegistry().getQuestionListeners()){
                                        listener.onQuestionListError(errorCode, reason);
                                    }
                                }
                            }
                        });
                    }
                });
            } catch (RemoteException e) {
                LogUtils.error("IM_CHAT", "get question list exception:" + e.getMessage());
            }
        }
    }

    /**
     * 分配客服任务
     */
    private class DispatchCustomerTask implements Runnable {

        private String mExtra;
        private String mPlatformToken;
        private String mSalesChatType;
        private String mTrackToken;

        public DispatchCustomerTask(String extra, String platformToken,
                                    String salesChatType, String trackToken) {
            this.mExtra = extra;
            this.mPlatformToken = platformToken;
            this.mSalesChatType = salesChatType;
            this.mTrackToken = trackToken;
        }

        @Override
        public void run() {
            if(!isReady())
                return;

            try {
                // The service reports either user info or a user event, and both fan out on the
                // main thread to every registered UserInfoListener.
                serviceHandler.dispatchCustomer(mExtra, mPlatformToken, mSalesChatType, mTrackToken, new IUserInfoCallback.Stub() {
                    @Override
                    public void onUserInfoUpdated(User user, final String extra, final boolean serviceWorking) throws RemoteException {
                        // The User is copied into a UserInfo before posting, with the portrait URL
                        // string turned into a Uri, so listeners receive the SDK's own type.
                        final UserInfo userInfo = new UserInfo();
                        userInfo.setUserId(user.getUser_id());
                        userInfo.setNickName(user.getNick_name());
                        userInfo.setPortraitUri(UriUtils.parseUri(user.getPortrait_url()));

                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!CollectionUtils.isEmpty(listenerDispatcher.getUserInfoListeners())) {
                                    for (UserInfoListener listener : listenerDispatcher.getUserInfoListeners()) {
                                        listener.onUserInfo(userInfo, extra, serviceWorking);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onUserEvent(final int type, final String msg) throws RemoteException {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // 3. 回调前端接口
                                if (!CollectionUtils.isEmpty(listenerDispatcher.getUserInfoListeners())) {
                                    for (final UserInfoListener listener : listenerDispatcher.getUserInfoListeners()) {
                                        listener.onError(type, msg);
                                    }
                                }
                            }
                        });

                    }

                });
            } catch (RemoteException e) {
                LogUtils.error("IM_CHAT", "get dispatch customer id exception:" + e.getMessage());
            }
        }
    }

    class DraftTask implements Runnable {
        private int type;
        private String conversationId;
        private String text;
        private ResultCallback<Draft> callback;

        DraftTask(int type, String conversationId, String text, ResultCallback<Draft> callback) {
            this.type = type;
            this.conversationId = conversationId;
            this.text = text;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Type codes as used by the public draft methods: 3 save, 2 delete, 1 load; any other
            // value does nothing.
            switch (type) {
                case 3:
                    saveDraftTask(this.conversationId, this.text);
                    break;
                case 2:
                    deleteDraftTask(this.conversationId);
                    break;
                case 1:
                    loadDraftTask(this.conversationId, this.callback);
                    break;
                default:
                    break;
            }
        }

        private void saveDraftTask(final String conversationId, final String text) {
            if(!isReady())
                return;

            try {
                serviceHandler.updateDraft(conversationId, text);
            } catch (RemoteException e) {
                LogUtils.error("IM_CHAT","save draft exception:"+e.getMessage());
            }

        }

        private void deleteDraftTask(String conversationId) {
            if(!isReady())
                return;

            try {
                serviceHandler.deleteDraft(conversationId);
            } catch (RemoteException e) {
                LogUtils.error("IM_CHAT","delete draft exception:"+e.getMessage());
            }
        }

        private void loadDraftTask(final String conversationId, final ResultCallback<Draft> callback) {
            if(!isReady())
                return;

            // Readiness is checked on the worker, but the remote getDraft call itself runs inside
            // this main-thread Runnable, so it executes on the UI thread rather than the worker.
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(callback != null){
                            callback.onSuccess(serviceHandler.getDraft(conversationId));
                        }
                    } catch (RemoteException e) {
                        LogUtils.error("IM_CHAT","get draft exception:"+e.getMessage());
                        if(callback != null){
                            callback.onFailure(8014,"get draft exception:"+e.getMessage());
                        }
                    }
                }
            });
        }
    }
}
