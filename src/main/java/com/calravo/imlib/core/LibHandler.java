/*
 * Serves the remote IHandler interface that clients call through Binder, and owns the chat
 * connection behind it. Login starts in registerOperationCallback: a connector address is fetched,
 * createConnection opens a SocketConnectTask, onConnected sends the login request and starts
 * heartbeat and resend tracking, and onLoginSuccess sets the encryption key and announces the
 * user. Outgoing packets are stored through ChatDbManager and posted as MessageSendTask runnables
 * that frame and encrypt them. Incoming bytes pass through PacketParser and MessageParser, which
 * have this object as their listener; those listener methods update the database and call the
 * registered client callbacks. The volatile login, connected and connecting flags are shared by
 * these paths, and registerReceiveCallback must come before connection events because several
 * handlers use that callback without a null check.
 */
package com.calravo.imlib.core;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calravo.core.socket.DisconnectException;
import com.calravo.core.socket.SocketConnectTask;
import com.calravo.core.utils.crash.CrashLogger;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.app.NetworkUtils;
import com.calravo.core.utils.storage.FileSizeUtils;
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
import com.calravo.imlib.core.callback.NetworkStatus;
import com.calravo.imlib.core.chat.MessageParser;
import com.calravo.imlib.core.chat.PacketParser;
import com.calravo.imlib.core.chat.ShopChatManager;
import com.calravo.imlib.core.compress.ImageCompressor;
import com.calravo.imlib.core.upload.UploadCallback;
import com.calravo.imlib.core.connection.HeartbeatManager;
import com.calravo.imlib.core.connection.MessageResendManager;
import com.calravo.imlib.core.connection.ReconnectManager;
import com.calravo.imlib.core.conversation.ConversationType;
import com.calravo.imlib.core.db.ChatDbManager;
import com.calravo.imlib.core.db.autogen.Conversation;
import com.calravo.imlib.core.db.autogen.Draft;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.factory.BaseFactory;
import com.calravo.imlib.core.factory.impl.AckMessageBuilder;
import com.calravo.imlib.core.factory.impl.ChatMessageBuilder;
import com.calravo.imlib.core.factory.impl.LoginOkBuilder;
import com.calravo.imlib.core.factory.impl.LoginRequestBuilder;
import com.calravo.imlib.core.factory.impl.PresenceBuilder;
import com.calravo.imlib.core.factory.impl.ShortEncoder;
import com.calravo.imlib.core.http.ImRequestHelper;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.message.TypingStatus;
import com.calravo.imlib.core.notification.PushNotifier;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 干活类 1.入口类 2.管理socket网络层
 */
public class LibHandler extends IHandler.Stub implements SocketConnectTask.SocketListener, HeartbeatManager.HeartbeatListener, ReconnectManager
        .ReconnectListener, MessageResendManager.ResendListener, PacketParser.PacketListener, ShopChatManager.ChatCallback, MessageParser
        .ParserListener {

    private static final String TAG = "IM_CHAT";
    /**
     * CallBack for receiving message
     */
    private IReceiveMessageCallBack receiveCallback;
    /**
     * socket连接类
     */
    private SocketConnectTask socketConnection;
    /**
     * 是否登录成功
     */
    private volatile boolean isLoggedIn;
    /**
     * 是否连接上socket
     */
    private volatile boolean isConnected;
    /**
     * 是否在连接socket
     */
    private volatile boolean isConnecting;
    /**
     * 登录成功后回调
     */
    private IOperationCallback operationCallback;
    /**
     * 需要搜集用户资料和建立session回调
     */
    private IUserInfoCallback userInfoCallback;
    /**
     * Set by fetchQuestionList and read by onQuestionList and onQuestionListError. A later fetch
     * replaces it, so only the most recent caller hears the result.
     */
    private IQuestionListCallback questionListCallback;
    /**
     * 拉取对话回调
     */
    private ILoadConversationCallback loadConversationCallback;
    /**
     * Created lazily by getPacketParser. onDataReceived feeds it raw socket bytes, and because
     * this object is its listener, decoded packets come back through onPacket.
     */
    private PacketParser packetParser;
    /**
     * Created lazily by getMessageProcessor with this object as its listener. onPacket hands each
     * decoded packet to it for dispatch.
     */
    private MessageParser messageProcessor;
    /**
     * 管理心跳的类
     */
    private HeartbeatManager heartbeatManager;
    /**
     * 管理消息重发回执
     */
    private MessageResendManager ackManager;
    /**
     * 通知
     */
    private PushNotifier chatNotifier;
    /**
     * 拉取客服地址的类
     */
    private ShopChatManager sessionManager;
    /**
     * 管理重连
     */
    private ReconnectManager reconnector;

    // ----------------------get---------------------------------

    private PacketParser getPacketParser() {
        // Each getter builds its collaborator on first use and registers this object as its
        // listener or callback. logout clears the session, ack and heartbeat fields, so the next
        // call after logout builds fresh instances.
        if (packetParser == null) {
            packetParser = new PacketParser();
            packetParser.setListener(this);
        }
        return packetParser;
    }

    private MessageParser getMessageProcessor() {
        if (messageProcessor == null) {
            messageProcessor = new MessageParser();
            messageProcessor.setListener(this);
        }
        return messageProcessor;
    }

    private MessageResendManager getAckManager() {
        if (ackManager == null) {
            ackManager = new MessageResendManager();
            ackManager.setListener(this);
        }
        return ackManager;
    }

    private ShopChatManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new ShopChatManager();
            sessionManager.setCallback(this);
        }
        return sessionManager;
    }

    private HeartbeatManager getHeartbeatManager() {
        if (heartbeatManager == null) {
            heartbeatManager = new HeartbeatManager();
            heartbeatManager.setListener(this);
        }
        return heartbeatManager;
    }

    public PushNotifier getChatNotifier() {
        if (chatNotifier == null) {
            chatNotifier = new PushNotifier();
            // The notifier takes its Context from ImRuntime when it is created. ImRuntime must
            // therefore already hold a context by the time setChatOption or the first incoming
            // message reaches getChatNotifier.
            chatNotifier.setContext(ImRuntime.getInstance().getContext());
        }
        return chatNotifier;
    }

    public ReconnectManager getReconnector() {
        if (reconnector == null) {
            reconnector = new ReconnectManager();
            reconnector.setListener(this);
        }
        return reconnector;
    }

    /**
     * 通知socket 连接状态
     *
     * @param status
     */
    public void notifySocketStatus(boolean status) {
        // The flag is stored before the client is told, and createConnection and sendPing read it
        // to decide whether to act. receiveCallback is used without a null check here, so
        // registerReceiveCallback must have been called first.
        isConnected = status;
        LogUtils.debug(TAG, "socket status changed:" + status);
        try {
            // 回调socket监听事件
            receiveCallback.onActiveChanged(status);
        } catch (RemoteException e) {
            LogUtils.debug(TAG, "call back connection change failed. exception:" + e.getMessage());
        }
    }

    @Override
    public void setUseTestServer(boolean isEnabled) throws RemoteException {
        LogUtils.debug(TAG, "set environmental to " + isEnabled);
        ImRequestHelper.setUseTestServer(isEnabled);
    }

    @Override
    public void setChatOption(ChatOption option) throws RemoteException {
        // Goes through getChatNotifier, so the option is kept even when it arrives before any
        // notification has built the notifier.
        getChatNotifier().setChatOption(option);
    }

    /**
     * 回调标识号
     *
     * @param info
     * @throws RemoteException
     */
    @Override
    public void saveAppKeyInfo(AppSPKeyInfo info) throws RemoteException {
        // The saved key info names the settings keys that getCurrentUserId and saveCurrentUserInfo
        // look up. It must therefore be in place before login or any query scoped to the current
        // user.
        ImRuntime.getInstance().setSpKeyInfo(info);
    }

    /**
     * 网络点变化
     *
     * @param status
     * @throws RemoteException
     */
    @Override
    public void onNetworkChanged(int status) throws RemoteException {
        LogUtils.debug(TAG, "network has changed:" + status);
        // The raw int is mapped to a NetworkStatus. A regained network starts the reconnect
        // schedule through onSocketBreak, while the three other listed states close the socket.
        // Any other value does nothing.
        NetworkStatus netStatus = NetworkStatus.setValue(status);
        switch (netStatus) {
            case CONNECTED:
                onSocketBreak();
                break;
            case DISCONNECTED:
                // offline状态下，停止网络重连，清空连接配置
            case CONNECTING:
            case NETWORK_UNAVAILABLE:
                // 连接中/socket不可用/wifi不可用停止重连，避免socket在切换时候未正常断开
                closeSocket();
                break;
            default:
                break;
        }
    }

    /**
     * 登录监听
     *
     * @param onEventListener
     */
    @Override
    public void registerOperationCallback(IOperationCallback onEventListener) {
        operationCallback = onEventListener;

        // A client that registers after login has already succeeded gets onComplete at once
        // instead of triggering a second login. The new callback still replaces the stored one, so
        // later errors go to it.
        if (isLoggedIn) {
            LogUtils.debug(TAG, "already login, don't need to login again. isLogin:" + isLoggedIn);
            onSuccess(onEventListener);
        } else {
            // The login path opens the database session, then fetches the connector address on the
            // worker handler instead of the Binder thread. Once a connector is ready,
            // onConnectorReady leads through onReconnect and createConnection to onConnected, and
            // the server reply ends in onLoginSuccess or onError.
            ChatDbManager.getInstance().initDaoSession();
            ImRuntime.getInstance().getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    getSessionManager().fetchConnector();
                }
            });
        }
    }

    /**
     * 通知操作进度
     *
     * @param listener
     * @param errorCode
     */
    private void notifyOperationResult(IOperationCallback listener, int errorCode) {
        // Null listeners are ignored and Binder failures are only logged, so a dead client never
        // interrupts the send path. onCallbackError and onSuccess below follow the same pattern.
        if (listener != null) {
            try {
                listener.onProgress(errorCode);
            } catch (RemoteException e) {
                LogUtils.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onCallbackError(IOperationCallback operationCallback, int errorCode, String errorInfo) {
        if (operationCallback != null) {
            try {
                operationCallback.onError(errorCode, errorInfo);
            } catch (RemoteException e) {
                LogUtils.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(IOperationCallback template) {
        if (template != null) {
            try {
                template.onComplete();
            } catch (RemoteException e) {
                LogUtils.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * Upserts the conversation row for friendId. The timestamp argument is written as the unread
     * count and startTime as the latest message time. With mode 1 the unread count is replaced;
     * any other mode adds to it. For example, a stored count of 3 with timestamp 2 gives 2 in mode
     * 1 and 5 otherwise.
     */
    @Override
    public void onConversationLoaded(String friendId, String latestMessage, long timestamp, long startTime, int mode) {
        //1. 查找会话，建立会话.
        Conversation conversation = ChatDbManager.getInstance().queryConversation(friendId);
        //2. 查找用户信息，填充会话
        User user = ChatDbManager.getInstance().queryUser(friendId);
        if (conversation == null) {
            //建立会话
            conversation = new Conversation();
            conversation.setTo_uid(friendId);
            conversation.setType(ConversationType.PRIVATE.getValue());
            conversation.setIs_top(false);
            // A new conversation takes the cached user's nickname only when that user exists and
            // has a non-empty one. Otherwise the name stays unset until a later call finds the
            // user.
            if (user != null && !TextUtils.isEmpty(user.getNick_name())) {
                conversation.setName(user.getNick_name());
            }
            if (!TextUtils.isEmpty(latestMessage)) {
                conversation.setLatest_message(latestMessage);
            }
            conversation.setUnread_count(timestamp);
            conversation.setLatest_message_time(startTime);
            //入库
            ChatDbManager.getInstance().insertConversation(conversation);
        } else {
            //更新用户昵称
            if (user != null && !TextUtils.equals(user.getNick_name(), conversation.getName())) {
                // When the names differ, the conversation follows the user record, even if that
                // record's nickname is empty. Without a cached user, the stored name is kept.
                conversation.setName(user.getNick_name());
            }
            if (!TextUtils.isEmpty(latestMessage)) {
                conversation.setLatest_message(latestMessage);
            }
            if (mode == 1) {
                conversation.setUnread_count(timestamp);
            } else {
                conversation.setUnread_count(conversation.getUnread_count() + timestamp);
            }
            // A zero startTime keeps the previous latest-message time instead of overwriting it,
            // and an empty latestMessage likewise keeps the old summary.
            if (startTime != 0) {
                conversation.setLatest_message_time(startTime);
            }

            ChatDbManager.getInstance().updateConversation(conversation);
        }
    }

    /**
     * 消息已收到返回ack包。
     */
    @Override
    public void onMessageReceived(long packetId, long sentTime) {
        LogUtils.debug(TAG, "receive message, send ack to server.");
        try {
            // The ack echoes the incoming packet id and sent time. If the builder cannot be
            // instantiated, the failure is only logged and no ack is queued.
            Body.Message message = BaseFactory.newInstance(AckMessageBuilder.class).build(packetId, sentTime);
            ImRuntime.getInstance().getWorkerHandler().post(new MessageSendTask(message));
        } catch (IllegalAccessException e) {
            LogUtils.debug(TAG, "send ack to server. exception:" + e.getMessage());
        } catch (InstantiationException e) {
            LogUtils.debug(TAG, "send ack to server. exception:" + e.getMessage());
        }
    }

    /**
     * 发送已登录信息
     */
    private void sendLoginOkMessage() {

        // If the builder fails, message stays null. The task is still posted, but
        // MessageSendTask.run skips a null message, so nothing reaches the socket.
        Body.Message message = null;
        try {
            message = BaseFactory.newInstance(LoginOkBuilder.class).build(getCurrentUserId());
        } catch (IllegalAccessException e) {
            LogUtils.debug(TAG, "create login ok message exception:" + e.getMessage());
        } catch (InstantiationException e) {
            LogUtils.debug(TAG, "create login ok message exception:" + e.getMessage());
        }
        ImRuntime.getInstance().getWorkerHandler().post(new MessageSendTask(message));
    }

    /**
     * send text message
     *
     * @param message
     * @param onSendProgressListener
     */
    @Override
    public void sendMessage(Message message, IOperationCallback onSendProgressListener) {
        // 创建seq_id
        long packageId = MessageUtils.createLocalId();
        // The content JSON is parsed once here and reused for both the database record and the
        // protobuf build. The fresh local id becomes the package id that acks and failures later
        // look up.
        JSONContent contentJson = JsonUtils.fromJson(message.getContent(), JSONContent.class);
        // 消息入库
        saveOutgoingMessage(message, onSendProgressListener, packageId, contentJson);
        // 生成protobuf message
        Body.Message chatMessage;
        try {
            // A build failure is reported with code 8011 and returns before anything is queued.
            // The row saved above keeps the status that saveOutgoingMessage gave it.
            chatMessage = BaseFactory.newInstance(ChatMessageBuilder.class).build(message, contentJson, packageId);
        } catch (Exception e) {
            String errorInfo = "create ProtoBuf failed. exception:" + e.getMessage();
            LogUtils.debug(TAG, errorInfo);
            onCallbackError(onSendProgressListener, 8011, errorInfo);
            return;
        }
        // 发送protobuf message
        sendProtoMessage(chatMessage, onSendProgressListener);
    }

    @Override
    public void sendProtoMessage(Body.Message chatMessage, IOperationCallback onSendProgressListener) {
        if (chatMessage != null) {
            // 发送动作回调
            notifyOperationResult(onSendProgressListener, 50);
            // Images whose URL is still a local URI must be uploaded first. ImageSendTask does
            // that, and tracking and sending happen later in onImageUploaded. Every other packet
            // is registered with the resend manager before it is queued, so an ack that comes back
            // quickly still finds its entry.
            if (chatMessage.getChatMsg().getMsgFormat() == Type.IMAGE.getValue() && UriUtils.isLocalUri(chatMessage.getChatMsg().getUrl())) {
                ImRuntime.getInstance().getWorkerHandler().post(new ImageSendTask(chatMessage, onSendProgressListener));
            } else {
                getAckManager().track(chatMessage.getPacketId(), chatMessage, onSendProgressListener);
                ImRuntime.getInstance().getWorkerHandler().post(new MessageSendTask(chatMessage));
            }
        }
    }

    /**
     * 插入缓存文本消息
     *
     * @param message
     * @param onProgressListener
     * @param packageId
     * @param contentJson
     * @return
     */
    private long saveOutgoingMessage(Message message, IOperationCallback onProgressListener, long packageId, JSONContent contentJson) {
        // A null or zero id means the message has not been stored yet. Typing and system command
        // messages are never stored. Every other new message gets an auto-increment id and the
        // fresh package id, which later keys acks, duplicate checks and failures.
        long dbId = message.getId() == null ? 0 : message.getId();
        if (dbId == 0) {
            switch (Type.setValue(contentJson.getType())) {
                case SYS_CMD:
                case MSG_TYPING:
                    break;
                default:
                    //设置下唯一标示，message id自增
                    message.setId(null);
                    message.setPackage_id(packageId);
                    //插入到缓存数据库
                    dbId = ChatDbManager.getInstance().insertMessage(message);
                    message.setId(dbId);
                    try {
                        // An onUpdate with first argument 0 hands the new database id back to the
                        // client. onProgressListener is called without a null check on this path,
                        // so callers storing a new message must pass one.
                        onProgressListener.onUpdate(0, dbId, false, 0, 0, "");
                    } catch (RemoteException e) {
                        LogUtils.error(TAG, "call back update message info failed. exception:" + e.getMessage());
                    }
                    LogUtils.debug(TAG, "send message, insert to database,dbId:" + dbId);
                    //获取unread count
                    long unread = 0;
                    try {
                        // The unread count is recounted from the database and passed with mode 1,
                        // so the conversation's count is replaced rather than incremented.
                        unread = getUnreadCountFor(message.getTo_uid());
                    } catch (RemoteException e) {
                        LogUtils.error(TAG, "get unread message count failed. exception:" + e.getMessage());
                    }
                    onConversationLoaded(message.getTo_uid(), MessageUtils.summaryFromJson(message.getContent()).toString(), unread,
                            message.getCreate_time(), 1);
            }
        } else {
            // A message that already has a database id, such as one being sent again, picks up the
            // package id stored with it.
            Message localMessage = ChatDbManager.getInstance().queryMessageById(dbId);
            if (localMessage != null) {
                message.setPackage_id(localMessage.getPackage_id());
            }
        }
        //修改message状态
        if (message != null) {
            // Every path, including typing and system commands, ends by marking the message in
            // progress and writing it through updateMessage.
            message.setSend_status(Status.INPROGRESS.getValue());
            ChatDbManager.getInstance().updateMessage(message);
        }
        return dbId;
    }

    @Override
    public void registerReceiveCallback(IReceiveMessageCallBack messageCallBack) throws RemoteException {
        // The same callback is also handed to ImRuntime. notifySocketStatus, notifyMessage,
        // onTyping, onPresence and onReconnectFailed call it without a null check, so it must be
        // registered before connection or message events begin.
        receiveCallback = messageCallBack;
        ImRuntime.getInstance().setReceiveCallback(receiveCallback);
    }

    /**
     * 草稿相关
     *
     * @param friendId
     * @return
     * @throws RemoteException
     */
    @Override
    public Draft getDraft(String friendId) throws RemoteException {
        return ChatDbManager.getInstance().queryDraft(friendId);
    }

    @Override
    public void deleteDraft(String fromFriendId) throws RemoteException {
        ChatDbManager.getInstance().deleteDraftByUid(fromFriendId);
    }

    @Override
    public void updateDraft(String friendId, String content) throws RemoteException {
        // Upserts the draft: one row per friend id, created on the first save and overwritten on
        // later ones.
        Draft draft = getDraft(friendId);
        if (draft == null) {
            draft = new Draft();
            draft.setTo_uid(friendId);
            draft.setContent(content);
            ChatDbManager.getInstance().insertDraft(draft);
        } else {
            draft.setContent(content);
            ChatDbManager.getInstance().updateDraft(draft);
        }
    }

    /**
     * 消息相关
     *
     * @param friendId
     * @param fromMsgId
     * @param limitCount
     * @return
     * @throws RemoteException
     */
    @Override
    public List<Message> getMessages(String friendId, long fromMsgId, int limitCount) throws RemoteException {
        // Queries are scoped to the current user id read from settings, so the key info from
        // saveAppKeyInfo must already be stored.
        return ChatDbManager.getInstance().queryMessages(getCurrentUserId(), friendId, fromMsgId, limitCount);
    }

    @NonNull
    private String getCurrentUserId() {
        // Looks up the user id through ImRuntime.invokeRemote using the key name held in the saved
        // key info, and falls back to an empty string.
        return ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "");
    }

    @Override
    public Message getMessage(long messageId) throws RemoteException {
        return ChatDbManager.getInstance().queryMessageById(messageId);
    }

    @Override
    public Message getLastMessage(String friendId) throws RemoteException {
        return ChatDbManager.getInstance().queryLatestMessage(getCurrentUserId(), friendId);
    }

    @Override
    public void updateMessage(Message message) throws RemoteException {
        ChatDbManager.getInstance().updateMessage(message);
    }

    @Override
    public void deleteMessage(long messageId) throws RemoteException {
        ChatDbManager.getInstance().deleteMessageById(messageId);
    }

    /**
     * 会话相关
     *
     * @return
     * @throws RemoteException
     */
    @Override
    public List<Conversation> getConversations() throws RemoteException {
        return ChatDbManager.getInstance().queryConversations();
    }

    @Override
    public void loadConversations(ILoadConversationCallback loadConversationCallback) throws RemoteException {
        // The cached list is returned at once, then syncConversationList refreshes it from the
        // server. That result comes back through onConversationListSynced or
        // onConversationListSyncFailed using the same stored callback. A null callback skips both
        // steps.
        this.loadConversationCallback = loadConversationCallback;
        if (this.loadConversationCallback != null) {
            // 获取缓存中的对话
            this.loadConversationCallback.onConversationsLoaded(getConversations());
            getSessionManager().syncConversationList();
        }
    }

    @Override
    public void onConversationListSynced() {
        if (loadConversationCallback != null) {
            try {
                // Re-reads the whole list from the database, so the client sees whatever rows the
                // sync wrote.
                loadConversationCallback.onConversationsLoaded(getConversations());
            } catch (RemoteException e) {
                LogUtils.error(TAG, "回调更新服务器拉取的会话失败");
            }
        }
    }

    @Override
    public void onConversationListSyncFailed(int code, String msg) {
        if (loadConversationCallback != null) {
            try {
                loadConversationCallback.onError(code, msg);
            } catch (RemoteException e) {
                LogUtils.error(TAG, "回调更新服务器拉取的会话失败");
            }
        }
    }

    public void updateUnreadCount(String key, long count) {
        if (receiveCallback != null) {
            try {
                // Hands the key and count to the client through onTimestampUpdated. Without a
                // registered receive callback the update is dropped.
                receiveCallback.onTimestampUpdated(key, count);
            } catch (RemoteException e) {
                LogUtils.error(TAG, "update SharedPreferences failed:" + e.getMessage());
            }
        }
    }

    @Override
    public void onUnreadCount(long loadSize) {
        // Sends the database's total unread count under a fixed key. If the read throws, the count
        // stays 0 and 0 is still sent.
        long unreadCount = 0;
        try {
            unreadCount = getUnreadCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        updateUnreadCount("im_spkeys_unread_message_count", unreadCount);
    }

    @Override
    public Conversation getConversation(String friendId) throws RemoteException {
        return ChatDbManager.getInstance().queryConversation(friendId);
    }

    @Override
    public void deleteConversation(String friendId, IOperationCallback operationCallback) throws RemoteException {
        // Deletion goes to the server first. Local rows are removed in onConversationDeleted,
        // after the session manager reports success.
        getSessionManager().deleteConversation(friendId, operationCallback);
    }

    /**
     * Removes both the conversation row and the stored messages between the current user and
     * friendId. Drafts and the user row are kept.
     */
    @Override
    public void onConversationDeleted(String friendId) {
        //服务器更新会话成功
        ChatDbManager.getInstance().deleteConversation(friendId);
        ChatDbManager.getInstance().deleteMessages(getCurrentUserId(), friendId);
    }

    @Override
    public void onSessionAssigned(String sessionId) {
        // Forwards the session id assigned by the server to the resend manager.
        getAckManager().fillSessionId(sessionId);
    }

    /**
     * 用户相关
     *
     * @throws RemoteException
     */
    @Override
    public void clearData() throws RemoteException {
        // Wipes all four local tables. Socket, login state and the in-memory managers are left as
        // they are.
        ChatDbManager.getInstance().clearConversations();
        ChatDbManager.getInstance().clearMessages();
        ChatDbManager.getInstance().clearDrafts();
        ChatDbManager.getInstance().clearUsers();
    }

    /**
     * 设置用户Id
     *
     * @param shopId
     * @param userId
     * @param portraitUrl
     * @param userName
     * @param callback
     * @throws RemoteException
     */
    @Override
    public void dispatchCustomer(String shopId, String userId, String portraitUrl, String userName, IUserInfoCallback callback) throws
            RemoteException {
        // The callback and shop id are kept for later use. onTransferred and onTransferError
        // report through this callback, while transferToHuman and MessageSendTask reuse the shop
        // id.
        this.userInfoCallback = callback;
        ImRuntime.getInstance().setShopId(shopId);
        getSessionManager().transferToCustomerService(shopId, userId, portraitUrl, userName, true);

    }

    @Override
    public void transferToHuman(String userId, String portraitUrl, String userName) throws RemoteException {
        // Reuses the shop id stored by dispatchCustomer, passing false as the last flag where
        // dispatchCustomer passes true.
        getSessionManager().transferToCustomerService(ImRuntime.getInstance().getShopId(), userId, portraitUrl, userName, false);
    }

    @Override
    public void fetchQuestionList(String appId, String version, String shopId, IQuestionListCallback callback) throws RemoteException {
        this.questionListCallback = callback;
        // Stores appId as the runtime shop id; the shopId argument is passed only to the fetch.
        ImRuntime.getInstance().setShopId(appId);
        getSessionManager().fetchQuestionList(appId, version, shopId);
    }

    @Override
    public User getUser(String friendId) throws RemoteException {
        return ChatDbManager.getInstance().queryUser(friendId);
    }

    @Override
    public long getUnreadCountFor(String friendId) throws RemoteException {
        // Counts unread stored messages for the pair of current user and friendId. saveMessage and
        // saveOutgoingMessage use this count to rewrite the conversation's counter.
        return ChatDbManager.getInstance().countUnreadMessages(getCurrentUserId(), friendId);
    }

    @Override
    public long getUnreadCount() throws RemoteException {
        return ChatDbManager.getInstance().getTotalUnreadCount();
    }

    @Override
    public void markConversationRead(String friendId) throws RemoteException {
        // Messages are marked read first, then the conversation's own counter is cleared, so both
        // stores agree afterwards.
        ChatDbManager.getInstance().markMessagesRead(getCurrentUserId(), friendId);
        ChatDbManager.getInstance().markConversationRead(friendId);
    }

    @Override
    public void setConversationStatus(String friendId, int score, IOperationCallback operationCallback) throws RemoteException {
        // The score goes to the server through the session manager, which reports back to
        // operationCallback.
        getSessionManager().setScore(friendId, score, operationCallback);
    }

    @Override
    public void resetSession() throws RemoteException {

    }

    // 设置
    @Override
    public void setHttps(boolean httpsOfNetwork) throws RemoteException {
        ImRequestHelper.setHttps(httpsOfNetwork);
    }

    @Override
    public void setDnsServers(List<String> ips, String apiKey) throws RemoteException {
        // The apiKey argument is stored as the runtime channel alongside the DNS server list.
        ImRuntime.getInstance().setDnsServers(ips);
        ImRuntime.getInstance().setChannel(apiKey);
    }

    @Override
    public void logout(boolean isNetworkConnect) {
        // 停止聊天服务
        isLoggedIn = false;
        // Clients hear about the offline state before the socket closes. Each manager is then
        // stopped or destroyed and its field cleared, so the next registerOperationCallback builds
        // fresh ones. The DAO session is released last, after nothing else needs the database.
        notifyLoginState();
        closeSocket();
        if (getSessionManager() != null) {
            getSessionManager().clearConnector();
        }
        sessionManager = null;

        if (getAckManager() != null) {
            getAckManager().destroy();
        }
        ackManager = null;
        if (getHeartbeatManager() != null) {
            getHeartbeatManager().stop();
        }
        heartbeatManager = null;

        // 释放数据库
        ChatDbManager.getInstance().releaseDaoSession();
    }

    /**
     * 通知登录结果
     */
    private void notifyLoginState() {
        try {
            if (receiveCallback != null) {
                // Reports only the login flag. notifySocketStatus reports socket state separately.
                receiveCallback.onOnlineChanged(isLoggedIn);
            }
        } catch (RemoteException e) {
            LogUtils.debug(e.getMessage());
        }
    }

    /**
     * 消息发送失败
     *
     * @param packageId
     * @param operationCallback
     * @param errorMessage
     */
    @Override
    public void onResendFailed(long packageId, IOperationCallback operationCallback, String errorMessage) {
        // The message is found by package id, the same key used for tracking. After it is marked
        // failed, onAckReceived removes it from the resend queue so it is not retried, and the
        // client gets code 8011 with the given text.
        Message message = ChatDbManager.getInstance().queryMessageByLocalId(packageId);
        if (message != null) {
            message.setSend_status(Status.FAIL.getValue());
            ChatDbManager.getInstance().updateMessage(message);
        }
        // 将当前消息置为已收到。
        getAckManager().onAckReceived(packageId);

        // 发送回调
        onCallbackError(operationCallback, 8011, errorMessage);
    }

    @Override
    public void onLoginSuccess(String userSign) {
        // After the server's login reply, the steps run in this order: mark online and tell
        // clients; set the encryptor key from userSign so later MessageSendTask runs use it; queue
        // login-ok and presence packets; sync conversations; complete the caller; resume resends;
        // store the current user.
        LogUtils.debug(TAG, "login im server success...");
        //发送登录ok信息到后台
        isLoggedIn = true;
        notifyLoginState();
        ImRuntime.getInstance().getEncryptor().setKey(userSign);
        sendLoginOkMessage();
        // 上线
        sendPresenceMessage();
        getSessionManager().syncConversationList();
        onSuccess(operationCallback);
        // 恢复消息重传服务
        getAckManager().resume();
        saveCurrentUserInfo();
    }

    private void sendPresenceMessage() {
        Body.Message message = null;
        try {
            message = BaseFactory.newInstance(PresenceBuilder.class).build(getCurrentUserId());
        } catch (IllegalAccessException e) {
            LogUtils.debug(TAG, "create presence message exception:" + e.getMessage());
        } catch (InstantiationException e) {
            LogUtils.debug(TAG, "create presence message exception:" + e.getMessage());
        }
        ImRuntime.getInstance().getWorkerHandler().post(new MessageSendTask(message));
    }

    private void saveCurrentUserInfo() {
        // Builds a local user row from the three values stored under the key info names. The id
        // gets an app_user_ prefix, so a uid of 42 is stored as app_user_42.
        String uid = ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getUserIdKey(), "");
        String nickName = ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getNickNameKey(), "");
        String portrait = ImRuntime.getInstance().invokeRemote(ImRuntime.getInstance().getSpKeyInfo().getPortraitUrlKey(), "");
        createShopUser("app_user_" + uid, nickName, portrait);
    }

    @Override
    public User createShopUser(String userId, String nickName, String portraitUrl) {
        // Insert-or-update. On update, an empty or unchanged nickname or portrait is ignored, so
        // an empty argument never erases stored data. The row is written in both cases and
        // returned.
        User user = ChatDbManager.getInstance().queryUser(userId);
        if (user == null) {
            user = new User();
            user.setUser_id(userId);
            user.setNick_name(nickName);
            user.setPortrait_url(portraitUrl);
            ChatDbManager.getInstance().insertUser(user);
            LogUtils.debug(TAG, "insert user to database success, user:" + user.toString());
        } else {
            //更新头像、昵称等用户信息
            if (!TextUtils.isEmpty(nickName) && !TextUtils.equals(nickName, user.getNick_name())) {
                user.setNick_name(nickName);
            }
            if (!TextUtils.isEmpty(portraitUrl) && !TextUtils.equals(portraitUrl, user.getPortrait_url())) {
                user.setPortrait_url(portraitUrl);
            }
            ChatDbManager.getInstance().updateUser(user);
            LogUtils.debug(TAG, "update user to database success, user:" + user.toString());
        }

        return user;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // A login failure marks the user offline and closes the socket. Unlike logout, the
        // managers stay alive and the resend manager is resumed rather than destroyed.
        isLoggedIn = false;
        notifyLoginState();
        closeSocket();
        onCallbackError(operationCallback, errorCode, errorMessage);
        getAckManager().resume();
    }

    /**
     * 通知收到新消息
     *
     * @param message
     */
    @Override
    public void notifyMessage(Message message) {
        try {
            // The client gets the message together with the sender's cached user record. The
            // system notification below is pushed even if this callback fails.
            receiveCallback.onMessageReceived(message, getUser(message.getFrom_uid()));
        } catch (RemoteException e) {
            LogUtils.error(TAG, "receive private message callback failed. exception:" + e.getMessage());
        }
        User user = null;
        try {
            user = getUser(message.getFrom_uid());
        } catch (RemoteException e) {
            LogUtils.debug(TAG, "get user info from database failed. exception:" + e.getMessage());
        }
        //弹通知
        getChatNotifier().pushMessage(message, user);
    }

    @Override
    public boolean isDuplicate(long packetId) {
        //检查package是否重复
        Message message = ChatDbManager.getInstance().queryMessageByLocalId(packetId);
        // A packet counts as a duplicate when a stored message already carries its id as the
        // package id.
        return message != null;
    }

    /**
     * 记录消息到数据库
     */
    @Override
    public void saveMessage(Message message) {
        // The insert sits inside the log call's argument, so Java runs it whether or not logging
        // is enabled. The conversation is then rewritten with the sender's recounted unread total
        // in mode 1.
        LogUtils.debug(TAG, "receive new message, insert message to database, id：" + ChatDbManager.getInstance()
                .insertMessage(message));
        //获取unread count
        long unread = 0;
        try {
            unread = getUnreadCountFor(message.getFrom_uid());
        } catch (RemoteException e) {
            LogUtils.debug(TAG, "获取未读消息数失败. exception:" + e.getMessage());
        }
        //写入会话记录
        onConversationLoaded(message.getFrom_uid(), MessageUtils.summaryFromJson(message.getContent()).toString(), unread, message.getCreate_time(), 1);
    }

    /**
     * 对发送消息的回复。反馈服务器收到消息，和服务器处理该消息正常结束
     *
     * @param msgAck
     */
    @Override
    public void onMsgAck(Body.MsgAck msgAck) {
        // preId is the package id the client sent, matched against the stored package id. The
        // server's preTime replaces the local create time, and both send and receive status become
        // success.
        Message message = ChatDbManager.getInstance().queryMessageByLocalId(msgAck.getPreId());
        if (message != null) {
            //更新时间， 消息状态
            message.setCreate_time(msgAck.getPreTime());
            message.setSend_status(Status.SUCCESS.getValue());
            message.setReceive_status(Status.SUCCESS.getValue());
            ChatDbManager.getInstance().updateMessage(message);
        }
        // The callback is read before onAckReceived removes the entry. This lets onUpdate with
        // first argument 2 deliver the server time before onComplete follows.
        IOperationCallback operationCallback = getAckManager().getCallback(msgAck.getPreId());
        if (operationCallback != null) {
            try {
                operationCallback.onUpdate(2, msgAck.getPreTime(), false, 0, 0, "");
            } catch (RemoteException e) {
                LogUtils.debug(TAG, "call back update time failed. exception:" + e.getMessage());
            }
        }
        // 将待确认包队列中的此包删除，通知已成功回执
        operationCallback = getAckManager().onAckReceived(msgAck.getPreId());
        onSuccess(operationCallback);
    }

    /**
     * 客服正在输入
     *
     * @param msgTyping
     */
    @Override
    public void onTyping(Body.MsgTyping msgTyping) {
        try {
            // A null typing packet means idle and anything else means typing; both are reported
            // through onCountChanged.
            if (msgTyping != null) {
                receiveCallback.onCountChanged(TypingStatus.TYPING.getValue());
            } else {
                receiveCallback.onCountChanged(TypingStatus.IDLE.getValue());
            }
        } catch (RemoteException e) {
            LogUtils.error(TAG, "receive typing message exception:" + e.getMessage());
        }
    }

    @Override
    public void onPresence(Body.Presence presence) {
        try {
            // Forwards the presence status value to the client unchanged.
            receiveCallback.onStatusChanged(presence.getStatus());
        } catch (RemoteException e) {
            LogUtils.error(TAG, "receive presence message exception:" + e.getMessage());
        }
    }

    @Override
    public void notifySysCommand(Message message) {
        try {
            // System command messages reach the client through onMessageSent, together with the
            // sender's cached user record.
            receiveCallback.onMessageSent(message, getUser(message.getFrom_uid()));
        } catch (RemoteException e) {
            LogUtils.error(TAG, "handle system command message exception:" + e.getMessage());
        }
    }

    /**
     * 网络不稳定到重连
     */
    @Override
    public void onReconnect() {
        LogUtils.debug(TAG, "开始重连socket, isLogin:" + isLoggedIn);

        //通知socket 状态
        notifySocketStatus(false);
        // Clients are told the socket is down first. A connector that is still valid is reused
        // directly; otherwise a new one is fetched and connecting waits for it.
        if (getSessionManager().isConnectorValid()) {
            createConnection();
        } else {
            getSessionManager().fetchConnector();
        }
    }

    @Override
    public void onConnectorReady() {
        // A connector fetched by a second login while the first one's socket is up leaves that
        // socket to finish the login, rather than closing it.
        if (socketConnection == null || !isConnected) {
            onReconnect();
        }
    }

    @Override
    public void onConnectorError(int errorCode, String errorMessage) {
        // Connector fetch failures are reported to the login callback saved by
        // registerOperationCallback.
        onCallbackError(operationCallback, errorCode, errorMessage);
    }

    @Override
    public void onQuestionList(QuestionListBean questionListBean) {
        if (questionListCallback != null) {
            // A response whose data is null is treated as an error and reported with code 8003
            // instead of being passed on.
            if (questionListBean.getData() == null) {
                try {
                    questionListCallback.onError(8003, "问题列表data为空");
                } catch (RemoteException e) {
                    LogUtils.error(TAG, "get question list exception:" + e.getMessage());
                }
            } else {
                LogUtils.debug(TAG, "get question list success:" + questionListBean.toString());
                try {
                    questionListCallback.onQuestionsLoaded(questionListBean);
                } catch (RemoteException e) {
                    LogUtils.error(TAG, "get question list exception:" + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onQuestionListError(int errorCode, String errorInfo) {
        if (questionListCallback != null) {
            try {
                questionListCallback.onError(errorCode, errorInfo);
            } catch (RemoteException e) {
                LogUtils.error(TAG, "get question list exception:" + e.getMessage());
            }
        }
    }

    @Override
    public void onTransferred(User shopUser, String customerId, boolean isUpdateCustomerId) {
        if (userInfoCallback != null) {
            // A null user is reported as an event with code 8003 instead of a user update.
            if (shopUser == null) {
                try {
                    userInfoCallback.onUserEvent(8003, "客服信息为空");
                } catch (RemoteException e) {
                    LogUtils.error(TAG, "dispatch customer id exception:" + e.getMessage());
                }
            } else {
                LogUtils.debug(TAG, "transfer customer success:" + shopUser.toString() + ", isUpdateCustomerId:" +
                        "" + isUpdateCustomerId);
                try {
                    userInfoCallback.onUserInfoUpdated(shopUser, customerId, isUpdateCustomerId);
                } catch (RemoteException e) {
                    LogUtils.error(TAG, "dispatch customer id exception:" + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onTransferError(int errorCode, String errorInfo) {
        LogUtils.debug(TAG, "transfer customer failed. errorCode:" + errorCode + ", errorInfo:" + errorInfo);
        if (userInfoCallback != null) {
            try {
                userInfoCallback.onUserEvent(errorCode, errorInfo);
            } catch (RemoteException e) {
                LogUtils.error(TAG, "dispatch customer id exception:" + e.getMessage());
            }
        }
    }

    @Override
    public void onImageUploaded(long packageId, Body.Message message, IOperationCallback onSendProgressListener) {
        //设置回调，然后发送。
        getAckManager().track(message.getPacketId(), message, onSendProgressListener);
        // Tracking starts only now, after the upload, and the send runs on the worker after 300
        // ms. The stored row's content then gets the uploaded URL as both its remote and thumbnail
        // URL and goes back to in progress.
        ImRuntime.getInstance().getWorkerHandler().postDelayed(new MessageSendTask(message), 300);
        //更新数据库
        Message dbMessage = ChatDbManager.getInstance().queryMessageByLocalId(message.getPacketId());
        if (dbMessage != null) {
            JSONContent jsonContent = JsonUtils.fromJson(dbMessage.getContent(), JSONContent.class);
            jsonContent.setRemoteUrl(message.getChatMsg().getUrl());
            jsonContent.setThumUrl("" + message.getChatMsg().getUrl());
            dbMessage.setContent(JsonUtils.toJson(jsonContent));
            dbMessage.setSend_status(Status.INPROGRESS.getValue());
            ChatDbManager.getInstance().updateMessage(dbMessage);
        }
    }

    @Override
    public void onSendError(long packageId, IOperationCallback onSendProgressListener, int errorCode, String errorMessage) {
        // Upload and send errors take the same path as a resend failure. errorCode is not passed
        // on, so the client sees 8011 with the message text.
        onResendFailed(packageId, onSendProgressListener, errorMessage);
    }

    @Override
    public void onSocketBreak() {
        // Only starts the reconnect schedule. Closing any old socket is left to createConnection
        // when the reconnect actually runs.
        LogUtils.debug(TAG, "start reconnect socket...");
        //启动重连定时给，定时任务重连
        getReconnector().retryConnect();
    }

    @Override
    public void onReconnectFailed() {
        LogUtils.debug(TAG, "stop reconnect socket...");
        // Resets the connector held by the session manager, then tells the client with event 8018.
        getSessionManager().resetConnector();
        //回调重连socket 信息
        try {
            receiveCallback.onEventReceived(8018, "连接失败");
        } catch (RemoteException e) {
            LogUtils.debug(TAG, "call back reconnect socket failed. exception:" + e.getMessage());
        }
    }

    /**
     * 创建连接
     */
    private void createConnection() {
        LogUtils.debug(TAG, "create connection... isConnected:" + isConnected + ", isConnecting:" + isConnecting);
        // Runs only when neither connecting nor connected, so repeated reconnect triggers do not
        // open parallel sockets. A still-running old task is closed and given 500 ms before its
        // replacement starts. The new task uses the session manager's host and port with 10000 as
        // its third argument, and runs on its own single-thread executor when NetworkUtils allows
        // it.
        if (!isConnecting && !isConnected) {
            boolean isClosing = false;
            if (socketConnection != null) {
                isClosing = socketConnection.isRunning();
            }
            closeSocket();
            if (isClosing) {
                LogUtils.debug(TAG, "while close socket thread is sleeping, wait to close.");
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
            }
            socketConnection = new SocketConnectTask(getSessionManager().getHost(), getSessionManager().getPort(), 10000, this);
            if (NetworkUtils.isMultiThreadAllowed()) {
                socketConnection.executeOnExecutor(Executors.newSingleThreadExecutor());
            } else {
                socketConnection.execute();
            }
        }
    }

    /**
     * 关闭socket
     */
    private synchronized void closeSocket() {
        // Synchronized, so concurrent callers cannot interleave the disconnect, cancel and clear
        // steps on one task. The encryptor is reset on every call, so the next connection starts
        // without the login key until onLoginSuccess sets it again.
        if (socketConnection != null) {
            socketConnection.disconnect();
            socketConnection.cancel(true);
            socketConnection = null;
        }
        ImRuntime.getInstance().resetEncryptor();
    }

    /**
     * 发送登录信息到后台
     */
    private void sendLoginMessage() {
        try {
            // Posted to the worker like every outgoing packet, so MessageSendTask frames it and
            // encrypts it with the encryptor that closeSocket last reset.
            Body.Message message = BaseFactory.newInstance(LoginRequestBuilder.class).build();
            ImRuntime.getInstance().getWorkerHandler().post(new MessageSendTask(message));
        } catch (IllegalAccessException e) {
            LogUtils.error(TAG, "create login message exception:" + e.getMessage());
        } catch (InstantiationException e) {
            LogUtils.error(TAG, "create login message exception:" + e.getMessage());
        }
    }

    /**
     * 消息相关监听
     */
    @Override
    public void onConnecting() {
        // While this holds, createConnection refuses to start another socket. onConnected and
        // onDisconnected clear it.
        isConnecting = true;
    }

    @Override
    public void onConnected() {
        LogUtils.debug(TAG, "socket connected...");
        // On connect: mark the socket up, clear the connecting flag, and send the login request.
        // Heartbeats then start with a fresh receive time so the idle check counts from now.
        // Resends start, and the reconnect schedule is told the connection is up.
        notifySocketStatus(true);
        isConnecting = false;
        // 发送连接消息至服务器
        sendLoginMessage();
        // 开启心跳服务
        getHeartbeatManager().start();
        getHeartbeatManager().updateLastReceiveTime();
        getHeartbeatManager().resume();
        // 开启消息重传服务
        getAckManager().start();
        // 停止重连服务
        getReconnector().onConnected();
    }

    @Override
    public void onDisconnected(Exception e) {
        LogUtils.error(TAG, "socket disConnected... Exception:" + (e == null ? "" : e.getMessage()));
        // Resends and heartbeats pause on every disconnect, whatever the cause.
        isConnecting = false;
        // 暂停消息重传服务
        getAckManager().pause();
        // 暂停心跳服务
        getHeartbeatManager().pause();

        // A DisconnectException marks a deliberate close and triggers neither reconnect nor error.
        // Any other exception marks the socket down, schedules a reconnect and records a crash
        // key. A null exception does neither.
        if (e != null && !(e instanceof DisconnectException)) {
            notifySocketStatus(false);
            //异常重连
            onSocketBreak();
            CrashLogger.setKeyValue("disconnect_by_error", "连接断开, exception:" + e.getMessage());
        }

        // 未登录时通知连接失败
        if (!isLoggedIn && !(e instanceof DisconnectException)) {
            // Reached before login for any cause except a DisconnectException. Since null is not
            // an instance of it, a null exception also reports 8006 with the bare text "create
            // connection failed.".
            onCallbackError(operationCallback, 8006,
                    "create connection failed." + (e == null ? "" : "socket exception:" +
                            e.getMessage()));
        }
    }

    @Override
    public void onDataSent(byte[] data) {
        if (data != null && data.length != 0) {
            LogUtils.debug(TAG, "data sent:" + data + ", length:" + data.length);
        }
    }

    @Override
    public void onTextSent(String message) {

    }

    @Override
    public void onDataReceived(byte[] data) {
        // Incoming bytes go to the packet parser, which reports decoded packets back through
        // onPacket.
        getPacketParser().parse(data);
    }

    @Override
    public void onTextReceived(String message) {

    }

    @Override
    public void onPongReceived() {
        LogUtils.debug(TAG, "client receive server pong...");
        // Any pong refreshes the last receive time that the heartbeat manager keeps.
        getHeartbeatManager().updateLastReceiveTime();
    }

    @Override
    public void onPacket(Body.Message packet) {
        getMessageProcessor().dispatch(packet);
    }

    @Override
    public void onPingReceived() {
        // Answers a server ping by encoding 12 with ShortEncoder and writing it straight to the
        // socket, without the framing and encryption that MessageSendTask applies.
        if (socketConnection == null) {
            LogUtils.debug(TAG, "connection is null.");
            return;
        }
        try {
            socketConnection.send(BaseFactory.newInstance(ShortEncoder.class).encode(12));
            LogUtils.debug(TAG, "server ping client,send pong...");
        } catch (IllegalAccessException e) {
            LogUtils.error(TAG, "send pong failed, exception:" + e.getMessage());
        } catch (InstantiationException e) {
            LogUtils.error(TAG, "send pong failed, exception:" + e.getMessage());
        }
    }

    @Override
    public void setLogEnabled(boolean isEnabled) {
        LogUtils.setEnabled(isEnabled);
    }

    /**
     * 发送心跳包
     */
    @Override
    public void sendPing() {
        // Client pings encode 11 and also go straight to the socket. They are skipped while the
        // socket is marked down or when no task exists.
        if (!isConnected) {
            LogUtils.debug(TAG, "client send ping failed, socket is break. isConnected:" + isConnected);
            return;
        }
        if (socketConnection == null) {
            LogUtils.debug(TAG, "connection is null.");
            return;
        }
        try {
            socketConnection.send(BaseFactory.newInstance(ShortEncoder.class).encode(11));
            LogUtils.debug(TAG, "client send ping success...");
        } catch (IllegalAccessException e) {
            LogUtils.error(TAG, "send ping failed, exception:" + e.getMessage());
        } catch (InstantiationException e) {
            LogUtils.error(TAG, "send ping failed, exception:" + e.getMessage());
        }
    }

    /**
     * 消息发送缓存类
     */
    class MessageSendTask implements Runnable {
        /**
         * The packet to frame, encrypt and write when this runs on the worker handler. A null
         * packet makes run do nothing.
         */
        private Body.Message message;

        public MessageSendTask(Body.Message message) {
            this.message = message;
        }

        /**
         * 判断Message是否合法
         *
         * @return
         */
        private boolean isMessageValid() {
            boolean isValid = true;
            // Without a session id, only type 15 packets are checked, and only for a session id
            // inside the chat message; other types pass. With a session id, a non-empty toUid must
            // contain '#': shop1 fails, shop1#x passes, and an empty toUid passes.
            if (TextUtils.isEmpty(ImRuntime.getInstance().getSessionId())) {
                LogUtils.debug(TAG, "session id is null.");
                switch (message.getMsgType()) {
                    case 15:
                        if (TextUtils.isEmpty(message.getChatMsg().getSessionId())) {
                            isValid = false;
                        }
                        break;
                }
            }else if (!TextUtils.isEmpty(message.getToUid()) && !message.getToUid().contains("#")) {
                LogUtils.debug(TAG, "toUid error, reDispatch customer." +
                        "toUid:" + message.getToUid() +
                        ", message:" + message.toString());
                isValid = false;
            }
            return isValid;
        }

        @Override
        public void run() {
            if (message != null) {
                if (socketConnection == null) {
                    LogUtils.error(TAG, "socket connection is not ready.");
                    return;
                }
                if (!isMessageValid()) {
                    // An invalid packet is not written. Instead, a customer transfer is requested
                    // for the stored shop id with no user details.
                    LogUtils.debug(TAG, "current situation cant't send message.");
                    //调用分配客服接口
                    getSessionManager().transferToCustomerService(
                            ImRuntime.getInstance().getShopId(), null, null, null, true);
                } else {
                    logShopIdMismatch();
                    LogUtils.debug(TAG, "send message." + message.toString());

                    int msgType;
                    // The header type is 101 only for packets of type 101; every other type goes
                    // out as 15. For example, a type 7 packet gets a header of 15.
                    switch (message.getMsgType()) {
                        case 101:
                            msgType = 101;
                            break;
                        default:
                            msgType = 15;
                            break;
                    }
                    // 包头：类型(2字节) + 包体长度(2字节)，之后为加密后的包体
                    byte[] body = ImRuntime.getInstance().getEncryptor().encrypt(message.toByteArray());
                    // Example: a 20-byte encrypted body gives a 24-byte buffer holding the type,
                    // then 20, then the body bytes.
                    ByteBuffer bf = ByteBuffer.allocate(body.length + 4);
                    bf.putShort((short) msgType);
                    bf.putShort((short) body.length);
                    bf.put(body);
                    bf.flip();
                    // Checked again because closeSocket may have cleared the field since the check
                    // at the top of run.
                    if (socketConnection != null) {
                        socketConnection.send(bf.array());
                    }
                }
            }
        }

        private void logShopIdMismatch() {
            if (message.getChatMsg() != null && message.getMsgType() == 15) {
                // Compares the chat message's shop id, as text, with toUid after stripShopSuffix.
                // A mismatch is only logged and the packet is still sent.
                String IntShopId = "" + message.getChatMsg().getShopId();
                if (!IntShopId.equals(ImRuntime.stripShopSuffix(message.getToUid()))) {
                    // 如果message toUid和ChatMsg中的shopId不是同一个，记录信息
                    LogUtils.debug(TAG, "消息内容不合法，shopId not equals split's toUid, update message to failed. shopId:" + IntShopId + ", toUid:" + message
                            .getToUid());
                }
            }
        }
    }

    /**
     * 消息发送
     */
    private class ImageSendTask implements Runnable {
        private Body.Message message;
        private IOperationCallback callback;

        public ImageSendTask(Body.Message message, IOperationCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void run() {
            String filePath = UriUtils.getFilePath(ImRuntime.getInstance().getContext(), UriUtils.parseUri(message.getChatMsg().getUrl()));
            if (TextUtils.isEmpty(filePath)) {
                onResendFailed(message.getPacketId(), callback, "该文件无效");
                return;
            } else if (filePath.startsWith("file://")) {
                filePath = filePath.replace("file://", "");
            }
            // Declared final so the compression callbacks below can reuse the original file for
            // the fallback upload.
            final File iamge = new File(filePath);
            if (!iamge.exists() || iamge.length() == 0) {
                onResendFailed(message.getPacketId(), callback, "该文件无效");
                return;
            }
            // 进行压缩上传
            ImageCompressor.with(ImRuntime.getInstance().getContext()).load(iamge).setQuality(3).setOutputName("" + System.currentTimeMillis()).setCallback
                    (new UploadCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file goes to the session manager together with the
                            // packet and callback, for the send that follows the upload.
                            getSessionManager().uploadImage(file, message, callback);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // 压缩失败时，原图小于500KB则直接上传原图
                            if (FileSizeUtils.getFileSize(iamge.getPath(), 2) < 500) {
                                // In the fallback, the original uncompressed file is uploaded.
                                // Larger files fail the send with the same message used for an
                                // invalid file.
                                getSessionManager().uploadImage(iamge, message, callback);
                            } else {
                                onResendFailed(message.getPacketId(), callback, "该文件无效");
                            }
                            LogUtils.error(TAG, "compress image failed. exception:" + e.getMessage());
                        }
                    }).start();
        }
    }
}
