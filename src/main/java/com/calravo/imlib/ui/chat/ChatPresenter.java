/*
 * Drives one chat screen. setBundle parses the bundle's "query" JSON into the conversation target,
 * source and business types, a product type and an optional product or order card.
 * loadConversations then loads history 20 messages at a time through ImChatManager into a shared
 * in-memory list sorted by time, and adds the card after the first page. Later sends, received
 * peer messages and system tips are appended to that list, and the view is told through
 * setSending. registerListeners and unregisterListeners bracket the socket, connection, typing,
 * system, question and user-info callbacks; onPause unregisters them after saving the draft and
 * the unread count.
 */
package com.calravo.imlib.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.util.AppUtils;
import com.priletor.photopicker.PhotoPicker;
import com.priletor.photopicker.entity.Photo;
import com.calravo.core.view.MvpView;
import com.calravo.core.utils.json.JsonUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.storage.StorageUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.ImRuntime;
import com.calravo.imlib.core.callback.ConnectionListener;
import com.calravo.imlib.core.callback.MessageCallback;
import com.calravo.imlib.core.callback.MessageListCallback;
import com.calravo.imlib.core.callback.NetworkStatus;
import com.calravo.imlib.core.callback.PingListener;
import com.calravo.imlib.core.callback.QuestionListListener;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.callback.SysCommandListener;
import com.calravo.imlib.core.callback.TypingStatusListener;
import com.calravo.imlib.core.callback.UserInfoListener;
import com.calravo.imlib.core.db.autogen.Draft;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.core.message.ProductMessage;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.SysCommandMessage;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.message.TypingStatus;
import com.calravo.imlib.core.message.UserInfo;
import com.calravo.imlib.ui.bean.ImageTextContent;
import com.calravo.imlib.ui.bean.MessageStatusEvent;
import com.calravo.imlib.ui.bean.NativeInfo;
import com.calravo.imlib.ui.message.MessageBundleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPresenter extends BaseChatPresenter<ChatPresenter.ChatView> implements ConnectionListener, SysCommandListener, TypingStatusListener, PingListener, MessageItemListener {

    /**
     * View given to the constructor; the history, send, typing and status callbacks call it
     * directly, while methods such as showTip and showToast first check getView() for null.
     */
    private ChatView view2;

    /**
     * Conversation id used for history paging, unread counts and outgoing messages; set from the
     * query and replaced in onSessionStarted.
     */
    private String targetId;

    /**
     * Starts as a copy of targetId and is replaced by a non-empty tempId in onSessionStarted;
     * incoming messages and route commands are matched against it after ImRuntime.stripShopSuffix,
     * and it is the draft key through getTemplateId.
     */
    private String peerId;

    /**
     * Read from the query JSON and returned by getPeerId.
     */
    String sourceType;

    /**
     * Read from the query JSON and returned by getExtraInfo.
     */
    String businessType;

    /**
     * True after a stored non-empty draft was shown; the next sendMessage deletes the stored draft
     * and clears the flag, so one restore causes at most one delete.
     */
    private boolean draftRestored;
    private boolean nativeMessageAdded;
    /**
     * Set by loadConversations; onConnectionChanged starts a chat request only after this is true.
     */
    private boolean started;
    /**
     * Stays 0 unless the query carries "productType"; it is not reset when a later bundle lacks
     * the key.
     */
    private int productType = 0;

    /**
     * Output file handed to the camera app; read back when request code 119 returns.
     */
    private File cameraFile;
    /**
     * Text from the bundle's "auto_send_str", sent once by sendAutoMessage.
     */
    private String autoSendText;
    /**
     * Returned as-is by getMessages; history pages are merged and re-sorted by time, and other
     * additions are appended at the end without sorting.
     */
    private List<MessageContent> messages = new ArrayList<>();
    /**
     * Product or order card built from the query; null when no card could be built.
     */
    private MessageContent nativeMessage;
    /**
     * Paging cursor: -1 means no page is loaded yet, otherwise it holds the id of the last message
     * of the latest non-empty page.
     */
    private long lastMessageId = -1;
    /**
     * Size of the latest non-empty page, reported on load-more; an empty page leaves the previous
     * value.
     */
    int loadedCount = 0;
    /**
     * Chosen by loadHistory and read in historyCallback to tell a load-more from the first load.
     */
    boolean loadMore;
    /**
     * Guards sendAutoMessage so the auto text goes out at most once.
     */
    boolean autoSendPending = true;

    /**
     * Parsed from the query's "extra"; when present it supplies both the card content and its
     * native info instead of the bundle.
     */
    ImageTextContent imageTextContent;

    /**
     * Only stores the view; targets and card come later through setBundle.
     */
    public ChatPresenter(ChatView view) {
        this.view2 = view;
    }

    /**
     * Both defaults are empty strings; the real query comes from the bundle in setBundle.
     */
    @Override
    public String getDefaultQuery() {
        return "";
    }

    @Override
    public String getDefaultTemplate() {
        return "";
    }

    /**
     * The base class runs first, then the query is normalized in place so parseArguments reads the
     * normalized "query". onNewIntent calls this again with the new extras.
     */
    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        MessageBundleUtils.normalizeQuery(bundle);
        parseArguments(bundle);
    }

    /**
     * Returns productType, 0 unless the query set it.
     */
    public int getProductType2() {
        return productType;
    }

    /**
     * Parses the "query" JSON of the bundle into the chat target and the optional image-text content.
     */
    private void parseArguments(Bundle bundle) {
        // A null bundle shows the parameter error and leaves every field as it was.
        if (bundle == null) {
            showParameterError();
            return;
        }

        String query = bundle.getString("query");
        // Read before the query is checked, so it is kept even when the query turns out invalid.
        autoSendText = bundle.getString("auto_send_str");

        if (TextUtils.isEmpty(query)) {
            showParameterError();
        } else {
            // A string that doesn't parse yields null and the parameter error.
            JSONObject obj = JsonUtils.parseObject(query);
            if (obj == null) {
                showParameterError();
            } else {
                targetId = obj.getString("targetId");
                peerId = targetId;
                String extra = obj.getString("extra");
                sourceType = obj.getString("sourceType");
                businessType = obj.getString("businessType");
                // Checked for null so a missing key keeps the previous productType instead of
                // unboxing null.
                Integer pty = obj.getInteger("productType");
                if (pty != null) {
                    productType = obj.getInteger("productType");
                }

                // Cleared on every parse so a reused presenter, as in onNewIntent, doesn't keep
                // the card of an earlier bundle.
                imageTextContent = null;
                nativeMessage = null;
                if (!StringUtils.isBlank(extra)) {
                    // A blank "extra" leaves imageTextContent null, and buildNativeMessage then
                    // falls back to the bundle.
                    imageTextContent = JsonUtils.parseObject(extra, ImageTextContent.class);
                }

                // An empty targetId reports the error and skips the card, though imageTextContent
                // may already be set.
                if (TextUtils.isEmpty(targetId)) {
                    showParameterError();
                } else {
                    buildNativeMessage(bundle);
                }
            }
        }
    }

    /**
     * 构造图文消息
     */
    private void buildNativeMessage(Bundle bundle) {
        // Card content is the JSON of the image-text content, or text built from the bundle.
        String content;
        NativeInfo ni;
        if (imageTextContent != null) {
            content = JsonUtils.toJson(imageTextContent);
            ni = imageTextContent.getNative_info();
        } else {
            content = MessageBundleUtils.buildMessageText(bundle);
            ni = MessageBundleUtils.buildNativeInfo(bundle);
        }

        // Without native info or its message type no card is built and nativeMessage stays null.
        // The same holds for message types other than product or order.
        if (ni == null || ni.getMessageType() == null) {
            return;
        }

        // The type is compared case-insensitively.
        String type = ni.getMessageType();
        // Product card: display type 1 with name, price and URL copied from the native info.
        if (type.equalsIgnoreCase("product")) {
            ProductMessage msg = ProductMessage.obtain(content);
            msg.setDisplayType(1);
            msg.setProductName(ni.getProductName());
            msg.setProductPrice(ni.getProductPrice());
            msg.setProductUrl(ni.getProductUrl());
            msg.setNativeInfo(ni);

            nativeMessage = msg;
        } else if (type.equalsIgnoreCase("order")) {
            // Order card: display type 1; price and URL come from the native info's product
            // fields, number and time from its order fields.
            OrderMessage msg = OrderMessage.obtain(content);
            msg.setDisplayType(1);
            msg.setOrderNumber(ni.getOrderSn());
            msg.setOrderPrice(ni.getProductPrice());
            msg.setOrderTime(ni.getOrderTime());
            msg.setOrderUrl(ni.getProductUrl());
            msg.setNativeInfo(ni);

            nativeMessage = msg;
        }

        // The card is shown as the local user's, with nickname and avatar from the view, status
        // SUCCESS, this target and the current time.
        if (nativeMessage != null) {
            UserInfo ui = new UserInfo();
            ui.setNickName(getView().getNickName());
            String avatarUrl = getView().getAvatarUrl();
            // An empty avatar URL gives a null portrait rather than a parsed URI.
            ui.setPortraitUri(TextUtils.isEmpty(avatarUrl) ? null : UriUtils.parseUri(avatarUrl));
            nativeMessage.setUserInfo(ui);
            nativeMessage.setSendStatus(Status.SUCCESS);
            nativeMessage.setTargetId(targetId);
            nativeMessage.setTime(System.currentTimeMillis());
        }
    }

    /**
     * Shows the error toast, then finishView, which only clears the view's input in this class.
     */
    public void showParameterError() {
        ToastUtils.showToast(getActivity(), R.string.im_parameter_error);

        finishView();
    }

    /**
     * Merges each history page into the list and re-sorts it. On the first load it then appends
     * the card and calls setSending(true); on load-more it reports the page size and whether the
     * page was non-empty.
     */
    private MessageListCallback historyCallback = new MessageListCallback() {

        @Override
        public void onMessagesLoaded(List<MessageContent> msgs) {
            LogUtils.debug("IM_CHAT", "加载历史消息成功...");
            if (msgs != null && msgs.size() > 0) {
                // A page of 20 whose last message has id 57 sets lastMessageId to 57 and
                // loadedCount to 20; the next request starts from 57.
                lastMessageId = msgs.get(msgs.size() - 1).getId();
                loadedCount = msgs.size();
                messages.addAll(msgs);
                sortMessages();
            }

            view2.hideRefresh();
            if (loadMore) {
                // A null or empty page reports no more messages, together with the loadedCount of
                // the previous page.
                boolean canLoadMore = msgs != null && msgs.size() > 0;
                view2.onMessagesLoaded(loadedCount, canLoadMore);
            } else {
                // The card is appended after the sort, so it sits at the end of the first screen.
                addNativeMessage();
                view2.setSending(true);
            }

        }

        @Override
        public void onError(int errorCode, String reason) {
            view2.hideRefresh();

            // Error code 2 is shown as an expired login with the app name; every other code is
            // only logged.
            if (errorCode == 2) {
                ChatPresenter.this.showToast("登陆过期，请重新登陆" + AppUtils.getAppName(getActivity()));
            } else {
                LogUtils.debug("IM_CHAT", "加载历史消息失败... errorCode:" + errorCode + ", reason:" + reason);
            }

        }
    };

    /**
     * Accepts only messages whose sender, with the shop suffix stripped, equals peerId; they are
     * appended without re-sorting.
     */
    @Override
    protected void onMessageReceived(MessageContent msg) {
        if (msg != null && peerId.equals(ImRuntime.stripShopSuffix(msg.getSenderId()))) {
            LogUtils.debug("IM_CHAT", "***消息的id***" + msg.getId() + "收到新消息：" + msg.toString());
            messages.add(msg);
            view2.setSending(true);
        }

    }

    public void finishView() {
        view2.clearInput();
    }

    /**
     * A kick-offline command does nothing here, a system tip is appended to the list, and a route
     * command may reload questions; other types are only logged.
     */
    private void handleSysCommand(SysCommandMessage msg) {
        if (msg != null) {
            LogUtils.info("收到系统命令消息：" + msg.toString());

            switch (msg.getSysCommandType()) {
                case TICK_OFFLINE_BY_OTHER_DEVICE:

                    break;
                case SYSTEM_TIP:
                    addSysTip(msg);
                    break;
                case MAN_ROUTE:
                    handleMessageRoute(msg);
                    break;

                default:
                    LogUtils.info("不支持的系统命令消息");
                    break;
            }
        }
    }

    private void handleMessageRoute(SysCommandMessage msg) {
        // Without a peerId no route command can match, so it is ignored.
        if (StringUtils.isBlank(peerId)) {
            return;
        }

        if (peerId.equals(ImRuntime.stripShopSuffix(msg.getSenderId()))) {
            // The same base-class reload that onLoadMore triggers, run only when the command comes
            // from the current peer.
            loadQuestions(true);
        }
    }

    /**
     * The tip is appended to the list like a chat message and the view is told through
     * setSending(true).
     */
    private void addSysTip(SysCommandMessage msg) {
        messages.add(msg);
        view2.setSending(true);
    }

    /**
     * Returns the live list, so the view sees each later add, clear and sort.
     */
    public List<MessageContent> getMessages() {
        return messages;
    }

    /**
     * A non-empty list with no cursor is cleared first, so the first page replaces anything
     * appended earlier. Each request asks for 20 messages after lastMessageId.
     */
    public void loadHistory(boolean loadMore1) {
        if (messages.size() > 0 && lastMessageId == -1) {
            messages.clear();
        }

        this.loadMore = loadMore1;

        LogUtils.debug("IM_CHAT", "****************" + lastMessageId);

        ImChatManager.getInstance().loadHistoryMessages(targetId, lastMessageId, 20, historyCallback);
    }

    /**
     * Each call appends the card once more; its caller is the first-load branch of
     * historyCallback.
     */
    private void addNativeMessage() {
        if (nativeMessage != null) {
            messages.add(nativeMessage);
            nativeMessageAdded = true;
        }
    }

    /**
     * Sorts ascending by getTime; equal times compare as 0, and because Collections.sort is
     * stable, such messages keep their relative order. The raw Comparator casts, so every element
     * must be a MessageContent.
     */
    private void sortMessages() {
        Collections.sort(messages, new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                return compareByTime((MessageContent) arg0, (MessageContent) arg1);
            }

            public int compareByTime(MessageContent message1, MessageContent message2) {
                if (message1.getTime() > message2.getTime()) {
                    return 1;
                } else if (message1.getTime() < message2.getTime()) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * Requests the first history page, then the stored draft, and only then marks the presenter as
     * started for reconnects.
     */
    @Override
    protected void loadConversations() {
        loadHistory(false);
        registerDraftListener();
        started = true;
    }

    /**
     * setSending(true) runs on every call. The flag is cleared after showMessage returns, even if
     * sendMessage stopped early because the user wasn't logged in. onNewIntent doesn't reset it,
     * so a later bundle's auto text is not sent.
     */
    private void sendAutoMessage() {
        view2.setSending(true);

        if (autoSendPending && !TextUtils.isEmpty(autoSendText)) {
            TextMessage message = TextMessage.obtain(autoSendText);
            showMessage(message);

            autoSendPending = false;
        }
    }

    /**
     * Returns peerId, which is also the key for loading, saving and deleting drafts.
     */
    @Override
    public String getTemplateId() {
        return peerId;
    }

    /**
     * Returns sourceType.
     */
    @Override
    public String getPeerId() {
        return sourceType;
    }

    @Override
    public String getExtraInfo() {
        return businessType;
    }

    /**
     * A non-empty tempId replaces peerId, so later message matching and draft keys use it.
     * targetId is always replaced, and the given draft is put into the view.
     */
    @Override
    public void onSessionStarted(String targetId, String tempId, String draft) {
        if (!TextUtils.isEmpty(tempId)) {
            peerId = tempId;
        }

        this.targetId = targetId;

        view2.setDraftText(draft);
    }

    /**
     * 草稿
     */
    private void registerDraftListener() {
        // The draft is looked up by getTemplateId, that is peerId.
        ImChatManager.getInstance().loadDraft(getTemplateId(), draftCallback);
    }

    /**
     * A non-empty stored draft is shown and marked restored; failure and progress are ignored.
     */
    private ResultCallback<Draft> draftCallback = new ResultCallback<Draft>() {

        @Override
        public void onSuccess(Draft result) {
            if (result != null && !TextUtils.isEmpty(result.getContent())) {
                view2.showDraft(result.getContent());
                draftRestored = true;
            }
        }

        @Override
        public void onFailure(int errorCode, String reason) {
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    /**
     * Empty input is not saved, so an earlier stored draft stays until clearDraftUnread deletes
     * it.
     */
    private void saveDraft() {
        String draft = view2.getDraftText();
        if (!TextUtils.isEmpty(draft)) {
            ImChatManager.getInstance().saveDraft(getTemplateId(), draft);
        }
    }

    /**
     * Deletes the stored draft only if one was restored, at most once per restore.
     */
    private void clearDraftUnread() {
        if (draftRestored) {
            ImChatManager.getInstance().deleteDraft(getTemplateId());
            draftRestored = false;
        }
    }

    /**
     * Order: save the draft, store the unread count of all other conversations, mark the customer,
     * then drop listeners. Example: 7 unread in total with 3 in this chat stores 4; 2 in total
     * with 5 here gives -3, floored to 0.
     */
    @Override
    public void onPause() {
        super.onPause();

        saveDraft();

        long unread = ImChatManager.getInstance().getTotalUnread() - ImChatManager.getInstance().getUnreadCountFor(targetId);
        unread = unread > 0 ? unread : 0;
        PreferenceUtils.putLong2(getActivity(), "im_spkeys_unread_message_count", unread);

        ImChatManager.getInstance().markCustomer(targetId);

        unregisterListeners();
    }

    /**
     * This and the next few overrides forward to the view only when getView() is not null.
     */
    @Override
    public void showTip(String retry, boolean retryEnabled) {
        if (getView() != null) {
            getView().showConnectionState(retry, retryEnabled);
        }
    }

    @Override
    public void showToast(String msg) {
        if (getView() != null) {
            getView().showToast(msg);
        }
    }

    /**
     * Load-more reloads questions through the base class, not history.
     */
    @Override
    public void onLoadMore() {
        loadQuestions(true);
    }

    @Override
    public void onConnectFailed(String reason) {
        if (getView() != null) {
            getView().showTitle("服务器连接失败，请重试(T＿T)");
        }
    }

    @Override
    public void hideLoading() {
        if (getView() != null) {
            getView().hideLoading();
        }
    }

    @Override
    public void showLoading() {
        if (getView() != null) {
            getView().showLoading();
        }
    }

    /**
     * Once the user is ready, the pending auto text is sent.
     */
    @Override
    protected void onUserReady() {
        sendAutoMessage();
    }

    @Override
    protected void onServiceUnavailable() {
        if (getView() != null) {
            getView().scrollToBottom3();
        }
    }

    // Re-sends a message that is already in the list.
    @Override
    public void onMessageSent(MessageContent msg) {
        // The message is moved to the end: removed, given the current target, then re-added by
        // showMessage. If the user isn't logged in, sendMessage returns before adding it back.
        messages.remove(msg);
        msg.setTargetId(targetId);
        showMessage(msg);
    }

    /**
     * Sends without adding to the list.
     */
    @Override
    public void forwardMessage(MessageContent msg) {
        sendMessage(msg, false);
    }

    /**
     * Product types 1 and 2 open a link, other product types show the native-info panel, and
     * orders with native info open a link; messages without native info are ignored.
     */
    @Override
    public void updateMessage(MessageContent msg) {
        if (msg == null || getView() == null) {
            return;
        }

        if (msg instanceof ProductMessage) {
            ProductMessage p = ((ProductMessage) msg);
            if (p.getNativeInfo() == null) {
                return;
            } else if (p.getNativeInfo().getProductType() == 1 || p.getNativeInfo().getProductType() == 2) {
                getView().showNativeLink(p.getNativeInfo().getProductName(), p.getNativeInfo().getJumpUrl());
            } else {
                getView().showNativeInfo(p.getNativeInfo());
            }
        } else if (msg instanceof OrderMessage) {
            OrderMessage m = ((OrderMessage) msg);
            if (m.getNativeInfo() != null) {
                getView().showNativeLink(m.getNativeInfo().getProductName(), m.getNativeInfo().getJumpUrl());
            }
        }
    }

    @Override
    public void showNativeLink(String title, String url) {
        if (getView() != null) {
            getView().showNativeLink(title, url);
        }
    }

    /**
     * Load-more is offered only when ImRuntime.isTestShop accepts the target.
     */
    @Override
    public boolean canLoadMore() {
        return ImRuntime.isTestShop(targetId);
    }

    @Override
    public void stopSending() {
        if (getView() != null) {
            getView().setSending(false);
        }
    }

    /**
     * System commands and typing signals are sent but never shown in the list.
     */
    private boolean isDisplayable(MessageContent msg) {
        return msg.type() != Type.SYS_CMD && msg.type() != Type.MSG_TYPING;
    }

    @Override
    public void showMessage(MessageContent msg) {
        sendMessage(msg, true);
    }

    /**
     * Steps run in order: login check, draft delete, target fill-in, legality check, list add,
     * send. A message that fails the legality check has already cleared the restored draft. With
     * show false, the message is sent without being added.
     */
    public void sendMessage(final MessageContent msg, final boolean show) {
        if (!ImChatManager.getInstance().isLoggedIn()) {
            ToastUtils.showTextToast(getActivity(), "尚未登录,请先登录...");
            return;
        }

        if (msg != null) {
            clearDraftUnread();
            if (TextUtils.isEmpty(msg.getTargetId())) {
                msg.setTargetId(targetId);
            }

            if (msg.isLegalMessage() == false) {
                LogUtils.debug("IM_CHAT", "发送消息不合法, 消息不包含#号， toUid:" + msg.getTargetId());
                return;
            }

            if (isDisplayable(msg) && show) {
                messages.add(msg);
                view2.setSending(true);
            }

            ImChatManager.getInstance().sendMessage(msg, new MessageCallback() {

                @Override
                public void onSuccess(MessageContent msg) {
                    // Typing signals never change the view's sending state; every other result
                    // does.
                    if (msg.type() != Type.MSG_TYPING) {
                        LogUtils.debug("IM_CHAT", "发送消息成功...");
                        view2.setSending(true);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg1) {
                    if (msg.type() != Type.MSG_TYPING) {
                        LogUtils.debug("IM_CHAT", "发送消息失败, errorCode:" + errorCode + ",reason:" + msg1);

                        // Both failure and progress set sending to false; success sets it to true.
                        view2.setSending(false);

                        // Error code 2 again means an expired login.
                        if (errorCode == 2) {
                            ChatPresenter.this.showToast("登陆过期，请重新登陆" + AppUtils.getAppName(getActivity()));
                        }
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (msg.type() != Type.MSG_TYPING) {
                        LogUtils.debug("IM_CHAT", "发送消息中, progress:" + progress);
                        view2.setSending(false);
                    }
                }
            });
        }
    }

    /**
     * Only RESULT_OK is handled. 110 sends the single gallery URI, 119 sends the camera file, and
     * 233 sends each picked photo as its own image message.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 110) {

                if (data != null) {
                    if (data.getData() != null) {
                        Uri fileUri = data.getData();
                        LogUtils.error("IM_CHAT", "===========图库选择图片的路径=========== " + fileUri.toString());
                        showMessage(ImageMessage.obtain(fileUri));
                    }
                }

            } else if (requestCode == 119) {
                // 拍照
                if (cameraFile != null) {
                    LogUtils.error("IM_CHAT", "===========拍照图片的路径=========== " + cameraFile.getAbsolutePath().toString());
                    showMessage(ImageMessage.obtain(cameraFile.getAbsolutePath()));
                }
            } else if (requestCode == 233) {
                if (data != null) {
                    // A missing "SELECTED_PHOTOS" extra yields null.
                    ArrayList<Photo> photos = (ArrayList<Photo>) (ArrayList) data.getSerializableExtra("SELECTED_PHOTOS");
                    for (Photo photo : photos) {
                        showMessage(ImageMessage.obtain(Uri.parse(photo.getPath())));
                    }
                }
            }
        }
    }

    /**
     * Multi-select picker without camera tile or preview: at most 6 photos, 4 columns, with an
     * original-size option.
     */
    public void openGallery() {
        PhotoPicker.builder()
                .setMaxCount(6)
                .setShowCamera(false)
                .setMultiSelect(true)
                .setPreview(false)
                .setColumnCount(4)
                .setSupportOriginal(true)
                .start(getActivity());
    }

    /**
     * With no external storage the camera is not opened. From Android M on, a missing CAMERA
     * permission is requested with code 1000 and answered in onPermissionResult. Any exception
     * shows a failure toast.
     */
    public void openCamera() {
        try {
            if (!StorageUtils.isExternalStorageAvailable()) {
                ToastUtils.showToast(getActivity(), R.string.im_sd_card_does_not_exist);
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1000);
                } else {
                    launchCamera();
                }
            } else {
                launchCamera();
            }
        } catch (Exception e) {
            ToastUtils.showToast(getActivity(), R.string.im_open_camera_failed);
            e.printStackTrace();
        }
    }

    /**
     * Each launch creates a new file and overwrites cameraFile, so only the latest capture can be
     * sent on result 119.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = createImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        getActivity().startActivityForResult(intent, 119);
    }

    /**
     * Only code 1000 is handled; an empty or denied result shows a long toast asking the user to
     * enable the camera.
     */
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                Toast.makeText(getActivity(), "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Prefers the external cache directory, falls back to the internal cache, and names the file
     * "image<current millis>.jpg".
     */
    private File createImageFile() {
        File sdPath = StorageUtils.getExternalCacheDirectory(getActivity());
        if (sdPath == null) {
            sdPath = getActivity().getCacheDir();
        }
        StorageUtils.makeDirs(sdPath);

        String imageFileName = "image" + System.currentTimeMillis() + ".jpg";
        return new File(sdPath, imageFileName);
    }

    /**
     * Re-parses the new extras, empties the list and resets the cursor so the next load is a first
     * page, then connects through the base class.
     */
    public void onNewIntent(Intent intent) {
        setBundle(intent.getExtras());

        messages.clear();
        lastMessageId = -1;
        connect();
    }

    /**
     * QuestionListListener and UserInfoListener are not in this class's implements list; the casts
     * succeed only if BaseChatPresenter implements them, otherwise they throw ClassCastException.
     */
    public void registerListeners() {
        ImChatManager.getInstance().addSocketListener(this);
        ImChatManager.getInstance().addConnectionListener(this);
        ImChatManager.getInstance().setTypingListener(this);
        ImChatManager.getInstance().addSystemListener(this);
        ImChatManager.getInstance().addQuestionListener((QuestionListListener) this);
        ImChatManager.getInstance().addUserInfoListener((UserInfoListener) this);
    }

    /**
     * Typing and system listeners have no matching remove call here; clearCallbacks and
     * clearListeners are called instead, along with clearSendCallback.
     */
    public void unregisterListeners() {
        ImChatManager.getInstance().removeSocketListener(this);
        ImChatManager.getInstance().removeConnectionListener(this);
        ImChatManager.getInstance().clearCallbacks();
        ImChatManager.getInstance().clearListeners();

        ImChatManager.getInstance().removeQuestionListener((QuestionListListener) this);
        ImChatManager.getInstance().removeUserInfoListener((UserInfoListener) this);
        ImChatManager.getInstance().clearSendCallback();
    }

    /**
     * After this, loadHistory and registerDraftListener would pass null callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        historyCallback = null;
        draftCallback = null;
    }

    /**
     * Runs on the main thread: resets the event's message to CREATE and sends it again without
     * adding it to the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageStatusEvent event) {
        if (event != null && event.getMessage() != null) {
            event.getMessage().setSendStatus(Status.CREATE);
            sendMessage(event.getMessage(), false);
        }
    }

    @Override
    public void onSysCommand(SysCommandMessage msg) {
        handleSysCommand(msg);
    }

    @Override
    public void onTypingStatus(TypingStatus status) {
        // TYPING shows the typing hint and IDLE hides it; other states change nothing.
        switch (status) {
            case TYPING:
                view2.showTyping();
                break;
            case IDLE:
                view2.hideTyping();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusChanged(NetworkStatus status) {
        // Pull-to-refresh is disabled while connected and enabled while connecting, disconnected
        // or offline.
        switch (status) {
            case CONNECTED:
                view2.setRefreshEnabled(false);
                break;
            case CONNECTING:
            case DISCONNECTED:
            case NETWORK_UNAVAILABLE:
                view2.setRefreshEnabled(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onConnectionChanged(boolean connected) {
        // After a reconnect the chat is requested again, but only once loadConversations has run
        // and the user is logged in.
        if (connected) {
            if (started && ImChatManager.getInstance().isLoggedIn()) {
                requestChat((String) null);
            }
        }
    }

    @Override
    public void onConnectionError(int errorCode, String reason) {
        if (getView() != null) {
            getView().showTitle("服务器连接失败，请重试");
        }
    }

    /**
     * Each ping tick sets the view's sending state to false.
     */
    @Override
    public void onTick() {
        view2.setSending(false);
    }

    /**
     * Operations the presenter needs from its screen: list refresh and paging, draft text, typing
     * hint, card panels, connection title and state, loading and toasts.
     */
    public interface ChatView extends MvpView {

        void hideRefresh();

        String getDraftText();

        void clearInput();

        void showTyping();

        void hideTyping();

        void showNativeInfo(NativeInfo info);

        void showNativeLink(String productName, String productUrl);

        void showConnectionState(String state, boolean retryEnabled);

        void setSending(boolean sending);

        void onMessagesLoaded(int loadedCount, boolean hasMoreMessages);

        String getNickName();

        void showTitle(String title);

        String getAvatarUrl();

        void showDraft(String draft);

        void scrollToBottom3();

        void setDraftText(String draft);

        void showLoading();

        void hideLoading();

        void setRefreshEnabled(boolean enabled);

        void showToast(String msg);

        void refreshView();
    }
}
