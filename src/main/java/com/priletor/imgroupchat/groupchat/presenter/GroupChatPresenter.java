/*
 * Runs the group chat screen as a presenter over an IM conversation and a GroupChatModel. It loads
 * history pages into the model, sends text, custom, file, image and UGC video messages, and feeds
 * back new messages and read receipts that it receives as an Observer of three event singletons.
 * Menu and media actions go one of two ways: dispatchMessage downloads an element into the cache
 * and uploads it under size limits to collect it, while dispatchMessageItem saves or downloads by
 * the row's view type. It also drives audio auto-play, training sign-in and sharing, and product
 * sharing. initPresenter and initConversation must run before other calls, and onDetach undoes the
 * registrations.
 */
package com.priletor.imgroupchat.groupchat.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ShareCallback;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.model.StatisticTrack;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.browser.x5.view.X5BrowserActivity;
import com.priletor.core.network.client.ApiClient;
import com.priletor.core.player.PlayerActivity;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.event.ConversationRefreshEvent;
import com.priletor.imgroupchat.event.GroupEvent;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.priletor.imgroupchat.fileedit.FileEditActivity;
import com.priletor.imgroupchat.fileedit.model.ExtBean;
import com.priletor.imgroupchat.fileedit.model.FileUploader;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.adapter.FileMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.ImageMessageAdapter;
import com.priletor.imgroupchat.groupchat.adapter.UgcVideoMessageAdapter;
import com.priletor.imgroupchat.groupchat.adapter.VideoMessageAdapter;
import com.priletor.imgroupchat.groupchat.adapter.delegate.CustomFileDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.ImageMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.ProductMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.VideoMessageDelegate;
import com.priletor.imgroupchat.groupchat.forward.ForwardMessageEvent;
import com.priletor.imgroupchat.groupchat.forward.MessageSentEvent;
import com.priletor.imgroupchat.groupchat.helper.AudioAutoPlayer;
import com.priletor.imgroupchat.groupchat.model.GroupChatModel;
import com.priletor.imgroupchat.groupchat.helper.ProductSharePresenter;
import com.priletor.imgroupchat.groupchat.domain.BaseCustomData;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.domain.CustomFileMsgData;
import com.priletor.imgroupchat.groupchat.domain.CustomProductExtendData;
import com.priletor.imgroupchat.groupchat.domain.FileMsgData;
import com.priletor.imgroupchat.groupchat.domain.IMchatResponse;
import com.priletor.imgroupchat.groupchat.domain.ProductExtendShareData;
import com.priletor.imgroupchat.groupchat.minimize.MinimizeChatService;
import com.priletor.imgroupchat.groupchat.save.MediaMsgOperationActivity;
import com.priletor.imgroupchat.http.download.FileDownloader;
import com.priletor.imgroupchat.http.download.IMDownloadVideoService;
import com.priletor.imgroupchat.http.repository.ApiEnvironment;
import com.priletor.imgroupchat.login.LoginBusiness;
import com.priletor.imgroupchat.recordvoice.audio.VoicePlayer;
import com.priletor.imgroupchat.thirdparty.ShareHandler;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.model.TrainNextModel;
import com.priletor.imgroupchat.train.model.TrainSignStatusModel;
import com.priletor.imgroupchat.train.model.TrainSignStatusResponse;
import com.priletor.imgroupchat.train.presenter.TrainSignStatusCallback;
import com.priletor.imgroupchat.transmit.TransmitActivity;
import com.priletor.imgroupchat.ui.ShowBigImageActivity;
import com.priletor.imgroupchat.utils.FileCachePaths;
import com.priletor.imgroupchat.utils.FileUtil;
import com.priletor.imgroupchat.utils.UnreadCountManager;
import com.priletor.imgroupchat.view.GroupMenuPopup;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.crypto.DigestUtils;
import com.calravo.core.utils.app.ClipboardUtils;
import com.calravo.core.utils.app.NetworkUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.storage.UriUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.ext.group.TIMGroupAssistant;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.ugc.TIMUGCCover;
import com.tencent.imsdk.ext.ugc.TIMUGCElem;
import com.tencent.imsdk.ext.ugc.TIMUGCVideo;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The view, model and response types come from BasePresenter. Most SDK, download and share
 * callbacks check view or model for null before using them, so a result that arrives after the
 * screen has gone does nothing.
 */
public class GroupChatPresenter extends BasePresenter<GroupChatContract.View2, GroupChatModel, IMchatResponse>
        implements GroupChatContract.Presenter, Observer {
    /**
     * Tag passed to every LogUtils call in this presenter.
     */
    private String logTag = GroupChatPresenter.class.getSimpleName();
    /**
     * Id last accepted by switchChat; a different non-empty id clears the model before reloading.
     */
    private String chatId;
    /**
     * groupId and groupType change only through setters that ignore empty values, so a blank
     * argument keeps the previous value.
     */
    private String groupId;
    private String groupType;
    /**
     * Created lazily by getAudioPlayer and released and nulled in onDetach.
     */
    private AudioAutoPlayer audioPlayer;
    /**
     * Single-flight flag for loadTrainInfo; it is set before the request and cleared in
     * onTrainReady and onNoTrain.
     */
    private boolean trainRequesting;
    /**
     * Follows onResume and onPause; canInteract reads it so that auto-play starts only while the
     * screen is resumed.
     */
    private boolean resumed;
    /**
     * These helpers and the client are package-visible and are not assigned in this class;
     * shareProduct, shareTrainMessage, loadTrainInfo, checkTrainSign and ensureImLogin use them.
     */
    ProductSharePresenter productShareHelper;
    ShareHandler shareManager;
    TrainNextModel trainService;
    TrainSignStatusModel trainHelper;
    ApiClient httpClient;
    /**
     * Item that the long-press menu, playVideo and showBigImage last selected; the menu callbacks
     * read it when clicked, not when the menu was built.
     */
    ChatMessageItem selectedMessage;
    /**
     * Set through setPosition; the menu's collect and save actions pass it on as the index, which
     * for product messages selects an entry in the product list.
     */
    int position;
    /**
     * Built on the first showMessageMenu call, reused afterwards, and dismissed in onDetach.
     */
    private GroupMenuPopup menuPopup;

    // 监听 Home 键和最近任务键，离开界面时停止语音播放
    private BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
        // ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra; only the home-key and recent-apps
        // values stop audio, and any other reason or a missing extra is ignored.
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            // initPresenter registers the receiver only for this action, so this check guards
            // against any other intent that reaches it.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    stopAudio();
                } else if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    stopAudio();
                }
            }
        }
    };

    /**
     * The position and selected-message accessors expose the shared state that the menu listener
     * reads.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ChatMessageItem getSelectedMessage() {
        return selectedMessage;
    }

    public void setSelectedMessage(ChatMessageItem selectedMessage) {
        this.selectedMessage = selectedMessage;
    }

    // 与聊天对象链接的会话
    private TIMConversation conversation;

    /**
     * 初始化聊天会话，后续收发消息都是与聊天对象进行交互
     *
     * @param id 聊天人id
     * @param conversationType 会话类型，参考{@link TIMConversationType}
     */
    public void initConversation(String id, TIMConversationType conversationType) {
        // Every later call that wraps conversation needs this to have run first: switchChat,
        // sendMessage, fetchMessages, markAsRead, revokeMessage and the train methods.
        conversation = TIMManager.getInstance().getConversation(conversationType, id);
    }

    /**
     * Only a non-empty id that differs from chatId clears the model and shows loading. For
     * example, with chatId "a", switchChat("b") clears the model, while a second switchChat("b")
     * or switchChat("") keeps the messages and only fetches the latest page again.
     */
    public void switchChat(String id) {
        if (view == null) return;
        if (!StringUtils.isEmpty(id) && !id.equals(chatId)) {
            model.clearMessages();
            chatId = id;
            view.showLoading(true);
        }
        loadLatestMessages();

        // The draft is read from conversation and not from chatId, so initConversation must
        // already point at the same peer.
        TIMConversationExt imConversationExt = new TIMConversationExt(conversation);
        if (imConversationExt.hasDraft()) {
            view.showDraft(imConversationExt.getDraft());
        }
    }

    /**
     * Sending is asynchronous, but the message is added to the model right after the send call so
     * that it shows at once; the callbacks only report the result or scroll.
     */
    public void sendMessage(TIMMessage message) {
        if (message == null || conversation == null)
            return;
        // Both values are captured before addMessage so that the success callback can scroll to
        // the slot the new message took. With a captured last index of 4 and a non-empty model it
        // scrolls to 5; with an empty model it scrolls to the captured index itself.
        final int lastIndex = model.getLastIndex();
        final int messageCount = model.getMessageCount();

        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (view == null) {
                    return;
                }
                LogUtils.error(logTag, "发送消息失败, code:" + code + ", desc:" + desc);
                // The view gets the original message object with the SDK error code and
                // description so that it can mark that row as failed.
                view.showMessage(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                if (view == null) {
                    return;
                }
                LogUtils.error(logTag, "发送消息成功, msg:" + msg.toString());
                if (messageCount == 0) {
                    view.setCurrentPosition(lastIndex);
                } else {
                    view.setCurrentPosition(lastIndex + 1);
                }
            }
        });

        // This check comes after the SDK send, so the message is still sent when the view is gone;
        // it is just not added locally.
        if (model == null || view == null)
            return;
        model.addMessage(message);
        // The new last index goes to updateMemberCount after every local add, as onNewMessage also
        // does.
        view.updateMemberCount(model.getLastIndex());
    }


    /**
     * 撤回消息
     */
    public void revokeMessage(final TIMMessage msg) {
        // Revocation runs through the conversation extension; the model is not changed here, and
        // onSuccess only hides loading and stops audio.
        TIMConversationExt conExt = new TIMConversationExt(conversation);
        conExt.revokeMessage(msg, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (view == null) return;
                LogUtils.debug(logTag, "revoke error " + code);
                // The toast text treats this code as the revoke time limit having passed; any
                // other code shows the SDK's own description.
                if (code == 10031) {
                    view.showToast("撤回失败，超过两分钟");
                } else {
                    view.showToast("revoke error:" + desc);
                }
            }

            @Override
            public void onSuccess() {
                if (view == null) return;
                LogUtils.debug(logTag, "revoke success");
                view.showLoading(false);
                stopPlayback();
            }
        });
    }

    /**
     * 删除一条消息
     */
    public void deleteMessage(TIMMessage message, int position) {
        // remove() deletes the message from local storage and reports success as a boolean.
        TIMMessageExt msgExt = new TIMMessageExt(message);
        boolean success = msgExt.remove();
        // Only a successful local delete stops audio and drops the item, so position must be the
        // item's current index in the model or the wrong row disappears. A failure is only logged.
        if (success) {
            stopPlayback();
            if (model != null) {
                model.removeMessage(position);
                if (view != null)
                    view.showLoading(false);
            }
        } else {
            LogUtils.info(logTag, "delete message failed");
        }
    }

    /**
     * 处理消息体
     */
    public void processMessage(final TIMMessage message) {
        // Uses index 0, so a product message collected this way always takes its first product.
        dispatchMessage(message, 0);
    }

    /**
     * 分发消息
     */
    public void dispatchMessage(TIMMessage message, int pos) {
        // Messages with no elements are ignored, and only the first element decides how the
        // message is handled.
        if (message == null || message.getElementCount() == 0) {
            return;
        }
        dispatchElement(message.getElement(0), message, pos);
    }

    /**
     * 分发消息类型
     */
    private void dispatchElement(TIMElem elem, final TIMMessage message, int pos) {
        // The collect paths download the element into the cache when needed and pass it to
        // uploadFile with a type code: 1 for images, 2 for video and UGC video, 3 for files.
        // Custom elements are parsed as JSON and take pos along.
        switch (elem.getType()) {
            case Image:
                openImage((TIMImageElem) elem, message);
                break;
            case Sound:
                TIMSoundElem soundElem = (TIMSoundElem) elem;
                break;
            case Video:
                TIMVideoElem videoElem = (TIMVideoElem) elem;
                openVideo(videoElem);
                break;
            case File:
                TIMFileElem fileElem = (TIMFileElem) elem;
                openFile(fileElem);
                break;
            case Custom:
                handleCustomElem((TIMCustomElem) elem, pos);
                break;
            case UGC:
                TIMUGCElem ugcElem = (TIMUGCElem) elem;
                openUgcVideo(ugcElem);
                break;
            default:
                break;
        }

    }

    /**
     * The cache file is looked up by file name and uuid, so a second collect of the same file
     * reuses the earlier download.
     */
    private void openFile(final TIMFileElem fileElem) {
        final String fileName = fileElem.getFileName();
        final String uuid = fileElem.getUuid();
        final File file = FileCachePaths.getFileCacheFile(getContext(), fileName, uuid);
        // A null cache file ends the collect silently, without a toast.
        if (file == null) {
            return;
        }
        if (file.exists()) {
            uploadFile(3, file);
        } else {
            fileElem.getToFile(file.getAbsolutePath(), new TIMCallBack() {
                @Override
                public void onError(int code, String des) {
                    // A download failure is only logged here, while the video paths also show a
                    // toast.
                    LogUtils.error(logTag, "handle file fail code" + code + "   des " + des);
                }

                @Override
                public void onSuccess() {
                    uploadFile(3, file);
                }
            });
        }
    }

    /***
     * 打开视频
     */
    private void openVideo(final TIMVideoElem fileElem) {
        // The cache file is requested with the fixed name temp.mp4 and the video uuid; an existing
        // file is uploaded without downloading again.
        final String uuid = fileElem.getVideoInfo().getUuid();
        final File file = FileCachePaths.getVideoCacheFile(getContext(), "temp.mp4", uuid);
        if (file == null) {
            return;
        }
        if (file.exists()) {
            uploadFile(2, file);
        } else {
            fileElem.getVideoInfo().getVideo(file.getAbsolutePath(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.error(logTag, "code = " + i + "  des " + s);
                    showToast(R.string.collect_fail);
                }

                @Override
                public void onSuccess() {
                    uploadFile(2, file);
                }
            });
        }
    }

    /**
     * Works like openVideo but keys the cache by the UGC file id and downloads through the UGC
     * video object.
     */
    private void openUgcVideo(TIMUGCElem fileElem) {
        if (fileElem == null) {
            return;
        }
        final File file = FileCachePaths.getVideoCacheFile(getContext(), "temp.mp4", fileElem.getFileId());
        if (file == null) {
            return;
        }
        if (file.exists()) {
            uploadFile(2, file);
        } else {
            fileElem.getVideo().getVideo(file.getAbsolutePath(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.error(logTag, "code = " + i + "  des " + s);
                    showToast(R.string.collect_fail);
                }

                @Override
                public void onSuccess() {
                    uploadFile(2, file);
                }
            });
        }
    }

    /**
     * 打开图片
     */
    private void openImage(final TIMImageElem e, final TIMMessage message) {
        // The first entry of the image list gives the uuid for the cache path, but a missing file
        // is filled from the Original-type image in downloadOriginalImage.
        if (e.getImageList() == null || e.getImageList().size() <= 0) return;
        TIMImage image = e.getImageList().get(0);
        String uuid = image.getUuid();
        final File file = FileCachePaths.getImageCacheFile(getContext(), ImageMessageAdapter.getFileName(e),
                uuid);
        if (file == null)
            return;

        if (file.exists()) {
            uploadFile(1, file);
        } else {
            LogUtils.debug("file not exist favorite failed");
            downloadOriginalImage(e, file);
        }

    }

    /**
     * Only an Original-type image is downloaded. When the list has none, nothing happens and the
     * user gets no toast.
     */
    private void downloadOriginalImage(TIMImageElem e, final File file) {
        TIMImage timImage = null;
        for (TIMImage img : e.getImageList()) {
            if (img.getType() == TIMImageType.Original) {
                timImage = img;
                break;
            }
        }
        if (timImage != null)
            timImage.getImage(file.toString(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.error(logTag, "download failed");
                }

                @Override
                public void onSuccess() {
                    LogUtils.info(logTag, "download success");
                    // The file is checked again after the SDK reports success, so an upload starts
                    // only if the download really wrote it.
                    if (file.exists()) {
                        uploadFile(1, file);
                    }
                }
            });
    }

    /**
     * Decodes the custom payload as UTF-8 JSON and reads its base type. Types 1 to 4 are parsed
     * again as file data and collected remotely by URL with that type, type 5 is parsed as a
     * product share and pos picks one product, and other types or an empty payload do nothing.
     */
    private void handleCustomElem(final TIMCustomElem elem, final int pos) {
        String content = null;
        try {
            // UTF-8 is always available, so the catch exists only to satisfy the checked
            // exception.
            content = new String(elem.getData(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(content)) {
            BaseCustomData baseCustomData = ParamsCodec.fromJson(content, BaseCustomData.class);
            if (baseCustomData.getType() == 1
                    || baseCustomData.getType() == 4
                    || baseCustomData.getType() == 2
                    || baseCustomData.getType() == 3) {
                CustomFileMsgData customData = ParamsCodec.fromJson(content, CustomFileMsgData.class);
                collectFileMessage(customData, baseCustomData.getType());
            } else if (baseCustomData.getType() == 5) {
                String json = content;
                CustomProductExtendData customProductExtendData = ParamsCodec.fromJson(json, CustomProductExtendData.class);
                handleProductImage(customProductExtendData, pos);
            }
        }
    }

    /**
     * Observer entry point for MessageEventDispatcher, ConversationRefreshEvent and GroupEvent. A
     * null model, view, observable or argument drops the notification.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (model == null || view == null || arg == null || o == null) {
            return;
        }

        // This dispatcher sends either a TIMMessage for a new message or a TIMMessageLocator for a
        // read receipt.
        if (o instanceof MessageEventDispatcher) { // 新消息提醒
            if (arg instanceof TIMMessage) {
                onNewMessage((TIMMessage) arg);
            } else if (arg instanceof TIMMessageLocator) { // 消息已读上报，根据已读信息修改page状态
                onMessageFound((TIMMessageLocator) arg);
            }
        } else if (o instanceof ConversationRefreshEvent) {
            view.showLoading(true);
        } else if (o instanceof GroupEvent) {
            // The cast assumes GroupEvent always notifies with a NotifyCmd; only UPDATE is
            // handled, and its data must be a TIMGroupCacheInfo.
            GroupEvent.NotifyCmd e = (GroupEvent.NotifyCmd) arg;
            switch (e.type) {
                case UPDATE:
                    view.showGroupInfo((TIMGroupCacheInfo) e.data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A message is added only when both its conversation peer and its conversation type match the
     * open conversation, so a message with the same peer id in another kind of conversation is
     * ignored. MessageSentEvent also comes through here.
     */
    void onNewMessage(TIMMessage message) {
        if (null != message && null != message.getConversation()
                && null != message.getConversation().getPeer() && null != message.getConversation().getType()) {
            if (null != conversation && null != model && null != view) {
                if (message.getConversation().getPeer().equals(conversation.getPeer()) && message.getConversation().getType() == conversation.getType()) {
                    model.addMessage(message);
                    view.updateMemberCount(model.getLastIndex());
                    // Each accepted message marks the whole conversation read at once, because it
                    // is already on screen.
                    markAsRead();
                    handleSystemMessage(message);
                }
            }
        }
    }

    /***
     * 处理系统消息
     */
    private void handleSystemMessage(TIMMessage message) {
        // Looks only at a custom first element. Its UTF-8 JSON is parsed, and the one base type
        // checked here closes the open dialog.
        if (null != message && message.getElementCount() != 0 && null != message.getElement(0) && message.getElement(0).getType() == TIMElemType.Custom) {
            byte[] bytesContent = ((TIMCustomElem) message.getElement(0)).getData();
            String content = null;
            if (null != bytesContent && bytesContent.length > 0) {
                try {
                    content = new String(bytesContent, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(content)) {
                    BaseCustomData baseCustomData = ParamsCodec.fromJson(content, BaseCustomData.class);
                    if (null != baseCustomData && baseCustomData.getType() == 519005) {
                        if (null != view) {
                            view.dismissDialog();//系统通知结束之后，关闭弹窗
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans the model linearly and compares each message with the locator, refreshing the list
     * only when a message matches, so receipts for messages outside the loaded pages cause no
     * redraw.
     */
    private void onMessageFound(TIMMessageLocator locator) {
        // update read receipt of the specific message
        boolean found = false;
        for (int i = 0; i < model.getMessages().size(); i++) {
            ChatMessageItem item = model.getMessages().get(i);
            TIMMessageExt ext = new TIMMessageExt(item.getMessage());
            if (ext.checkEquals(locator)) {
                found = true;
                break;
            }
        }
        if (found && view != null) {
            view.refreshMessages();
        }
    }

    /**
     * The two loaders differ only in the flag passed to fetchMessages, which decides how the
     * result is shown.
     */
    public void loadMoreMessages() {
        fetchMessages(true);
    }

    public void loadLatestMessages() {
        fetchMessages(false);
    }

    /**
     * While a fetch is pending a second call is dropped, not queued; the callbacks clear the flag.
     */
    private boolean loadingHistory = false;

    /**
     * Fetches up to 20 messages older than the model's last message. "more" is a paging request
     * whose new count is shown to the user. Otherwise it is a refresh that shows the loading state,
     * marks the conversation read and then shows the recording tip.
     */
    private void fetchMessages(final boolean more) {
        if (loadingHistory) return;
        loadingHistory = true;
        TIMConversationExt imConversationExt =
                new TIMConversationExt(conversation);
        // Asks the SDK for a page of 20 anchored at the model's last message; appendMessages
        // returns how many entries the model actually added.
        imConversationExt.getMessage(20, model.getLastMessage(), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (view == null) return;
                loadingHistory = false;
                LogUtils.error(logTag, "load history message error. code: " + code + ", s:" + desc);
                view.hideLoading();
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                if (view == null || model == null) return;
                loadingHistory = false;
                view.hideLoading();
                int c = model.appendMessages(msgs);
                // For example, a "more" page that adds 20 messages shows an unread count of 20,
                // while a refresh that adds messages shows the loading state instead. A page that
                // adds nothing changes neither.
                if (c > 0) {
                    if (more) {
                        view.showUnreadCount(c);
                    } else {
                        view.showLoading(true);
                    }
                }
                // These steps run on every refresh, even when the page added no messages.
                if (!more) {
                    // the opened conversation's messages are shown: it is read
                    markAsRead();
                    view.showRecordingTip();
                }
            }
        });
    }

    /**
     * Passing null reports the conversation as read as a whole, not up to one message.
     */
    public void markAsRead() {
        TIMConversationExt imConversationExt =
                new TIMConversationExt(conversation);
        imConversationExt.setReadMessage(null, null);
    }

    /**
     * Audio is stopped before scrolling; canOpenMenu returns true, so the scroll always happens.
     */
    public void openChatMenu() {
        if (view == null) return;
        stopAudio();
        if (canOpenMenu()) {
            view.scrollToBottom();
        }
    }

    private boolean canOpenMenu() {
        return true;
    }

    /**
     * Does nothing without an activity or with an unavailable view; otherwise it stops audio
     * before leaving the screen.
     */
    public void openFileEdit(int pos) {
        if (getActivity() == null || view == null || view.isUnavailable())
            return;
        stopAudio();
        FileEditActivity.launch(getActivity(), pos);
    }

    public void refresh() {
        if (view != null)
            view.showEmptyView();
    }

    @Override
    public void onResume() {
        // resumed is set after the base class has handled the resume, and onPause clears it after
        // the base pause.
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * The model is released first. The observers and the receiver registered in initPresenter are
     * removed next; unregisterReceiver throws if the receiver was never registered, so onDetach
     * must pair with one initPresenter call.
     */
    @Override
    public void onDetach() {
        if (model != null)
            model.release();
        super.onDetach();
        MessageEventDispatcher.getInstance().deleteObserver(this);
        ConversationRefreshEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
        getContext().unregisterReceiver(systemDialogReceiver);
        // Each helper is released and nulled so that none of them keeps working after detach.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (trainService != null) {
            trainService.release();
            trainService = null;
        }
        if (trainHelper != null) {
            trainHelper.release();
            trainHelper = null;
        }
        if (menuPopup != null) {
            menuPopup.dismiss();
        }

        if (productShareHelper != null) {
            productShareHelper.clearCallback();
            productShareHelper = null;
        }
    }


    /**
     * Registers the three observers and the close-system-dialogs receiver that onDetach removes.
     */
    @Override
    public void initPresenter(Bundle savedInstanceState, boolean isFirstLaunch) {
        super.initPresenter(savedInstanceState, isFirstLaunch);
        MessageEventDispatcher.getInstance().addObserver(this);
        ConversationRefreshEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        getContext().registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Records the item as selected so that a later menu action refers to it, stops audio and opens
     * the player.
     */
    public void playVideo(String url, ChatMessageItem item) {
        if (view == null || getActivity() == null || view.isUnavailable())
            return;
        setSelectedMessage(item);
        stopAudio();
        PlayerActivity.start(getActivity(), url);
    }

    /**
     * Stops audio before opening the link in the in-app browser activity.
     */
    public void openWebPage(String link) {
        if (view == null || getActivity() == null || view.isUnavailable())
            return;
        stopAudio();
        X5BrowserActivity.start(getActivity(), link);
    }

    /**
     * A local file opens through the same browser activity, by its absolute path.
     */
    public void openLocalFile(File file) {
        openWebPage(file.getAbsolutePath());
    }

    /**
     * Uses the message's custom int as the download state: 1 while downloading, 2 when done, 3 on
     * failure. Each change refreshes the row through setCurrentPosition(position). A file already
     * in the download folder opens at once. The folder is keyed by file name only, so two files
     * with the same name share one copy.
     */
    public void downloadAndOpenFile(String url, String fileName, final TIMMessage message, final int position) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName) || message == null) {
            return;
        } else {
            final File file = FileCachePaths.getDownloadFile(getContext(), fileName);
            if (file.exists()) {
                openLocalFile(file);
                if (message != null) {
                    new TIMMessageExt(message).setCustomInt(2);
                }
                if (view != null) {
                    view.setCurrentPosition(position);
                }
            } else {
                if (model != null) {
                    model.downloadFile(url, file, new FileDownloader.DownloadListener() {
                        @Override
                        public void onComplete(String url) {
                            if (message != null) {
                                new TIMMessageExt(message).setCustomInt(2);
                            }
                            if (view != null) {
                                view.setCurrentPosition(position);
                                openLocalFile(file);
                            }
                        }

                        @Override
                        public void onFailure(String url, String reason) {
                            // The failure toast shows even without a view, but state 3 and the row
                            // refresh need one.
                            showToast("文件下载失败");
                            if (view != null) {
                                TIMMessageExt msgExt = new TIMMessageExt(message);
                                msgExt.setCustomInt(3);
                                view.setCurrentPosition(position);
                            }
                        }

                        @Override
                        public void onProgress(String url, long totalSize, long totalRead, String percent) {
                            if (view != null) {
                                TIMMessageExt msgExt = new TIMMessageExt(message);
                                // The state is set to 1 only once, so progress ticks after the
                                // first do not refresh the row again.
                                if (msgExt.getCustomInt() != 1) {
                                    msgExt.setCustomInt(1);
                                    view.setCurrentPosition(position);
                                }
                            }
                        }

                        @Override
                        public void onStart(String url) {
                            if (view != null) {
                                TIMMessageExt msgExt = new TIMMessageExt(message);
                                if (msgExt.getCustomInt() != 1) {
                                    msgExt.setCustomInt(1);
                                    view.setCurrentPosition(position);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Saves the image under the MD5 of its URL plus the suffix from the file name's last dot. For
     * example, "a.png" gives ".png", while "photo" or ".hidden" (dot at index 0) falls back to
     * ".jpg". Because the name comes from the URL, saving the same URL again finds the file and
     * only rescans it.
     */
    public void saveImageToAlbum(String url, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            ToastUtils.showShort(getActivity(), R.string.save_to_photo_fail);
        } else {
            String suffix = null;
            int pos = fileName.lastIndexOf(".");
            if (pos > 0) {
                suffix = fileName.substring(pos);
            }
            if (StringUtils.isBlank(suffix)) {
                suffix = ".jpg";
            }
            final String name = DigestUtils.md5(url) + suffix;
            final File file = FileCachePaths.getAlbumFile(getContext(), name);
            if (file.exists()) {
                if (getActivity() != null && getContext() != null) {
                    // The media scan lets the gallery index the file; the toast needs a live
                    // activity.
                    FileUtil.scanMediaFile(getContext(), file);
                    ToastUtils.showText(getActivity(), getContext().getResources().getString(R.string.save_to_photo_suc));
                }
            } else {
                if (model != null) {
                    model.downloadFile(url, file, new FileDownloader.DownloadListener() {
                        @Override
                        public void onComplete(String url) {
                            if (getActivity() != null && getContext() != null) {
                                FileUtil.scanMediaFile(getActivity(), file);
                                ToastUtils.showShort(getActivity(), R.string.save_to_photo_suc);
                            }
                        }

                        @Override
                        public void onFailure(String url, String reason) {
                            LogUtils.error(logTag, "download fail url:" + url + " ||reason:" + reason);
                            if (getActivity() != null && getContext() != null) {
                                ToastUtils.showShort(getActivity(), R.string.save_to_photo_fail);
                            }
                        }

                        @Override
                        public void onProgress(String url, long totalSize, long totalRead, String percent) {
                            LogUtils.info(logTag, "downloading img url:" + url + "||percent:" + percent);
                        }

                        @Override
                        public void onStart(String url) {
                            LogUtils.info(logTag, "download start img url:" + url);
                        }
                    });
                }

            }
        }
    }

    /**
     * Collects by URL without downloading, and the model uploads the reference. Type-1 data uses
     * the real image URL, and a missing name becomes the current millisecond count followed by
     * ".png". Width, height, duration and figure go along as an ExtBean JSON string.
     */
    public void collectFileMessage(CustomFileMsgData msgData, final int msgType) {
        if (msgData == null) {
            return;
        }
        FileMsgData fileMsgData = msgData.getData();
        if (fileMsgData != null) {
            String url = fileMsgData.getUrl();
            if (msgData.getType() == 1) {
                url = fileMsgData.getImageRealUrl();
                if (StringUtils.isBlank(fileMsgData.getFileName())) {
                    fileMsgData.setFileName(System.currentTimeMillis() + ".png");
                }
            }
            ExtBean extBean = new ExtBean();
            extBean.setWidth(fileMsgData.getWidth());
            extBean.setHeight(fileMsgData.getHeight());
            extBean.setDuration(fileMsgData.getDuration());
            extBean.setFigure(fileMsgData.getFigure());
            model.collectRemoteFile(url, msgType, fileMsgData.getFileSize(), fileMsgData.getFileName(), ParamsCodec.toJson(extBean), new FileUploader.UploadCallback() {
                @Override
                public void onSuccess() {
                    showToast("收藏成功");
                }

                @Override
                public void onFailure(String reason) {
                    showToast("收藏失败");
                }
            });
        }
    }

    /**
     * The index must lie inside the product list. The product image is cached in the album folder
     * as md5(url).jpg, the same name that handleProductItem saves to, so an earlier save lets the
     * collect skip the download.
     */
    void handleProductImage(CustomProductExtendData shareData, final int position) {
        if (model == null || shareData == null || shareData.getProductShareModel() == null ||
                CollectionUtils.isEmpty(shareData.getProductShareModel().getList()) ||
                position < 0 || position >= shareData.getProductShareModel().getList().size()) {
            return;
        }
        CustomProductExtendData.ProductListItem item = shareData.getProductShareModel().getList().get(position);
        final String url = item.getImg_url();
        if (StringUtils.isBlank(url)) {
            return;
        }
        File file = FileCachePaths.getAlbumFile(getContext(), DigestUtils.md5(url) + ".jpg");

        if (file.exists()) {
            uploadFile(1, file);
        } else {
            downloadAndCollectImage(url, file);
        }
    }


    /**
     * Downloads the image into the given file and then uploads it as type 1; a failed download
     * shows a collect-failed toast.
     */
    void downloadAndCollectImage(final String url, final File file) {
        if (model == null || StringUtils.isBlank(url) || file == null) {
            return;
        }
        model.downloadFile(url, file, new FileDownloader.DownloadListener() {
            @Override
            public void onComplete(String url) {
                uploadFile(1, file);
            }

            @Override
            public void onFailure(String url, String reason) {
                showToast("收藏失败");
            }

            @Override
            public void onProgress(String url, long totalSize, long totalRead, String percent) {
            }

            @Override
            public void onStart(String url) {
            }
        });
    }

    /**
     * The size comes from reading the whole file. A failed read leaves it at 0, which passes every
     * limit. Limits: type 1 allows 3 MiB (3,145,728 bytes), type 2 allows 20 MiB, type 3 allows 10
     * MiB, and any other type allows 3 MiB with the file toast. For example, a 4,000,000-byte
     * image is refused with a toast and is not uploaded.
     */
    public void uploadFile(int type, File file) {
        if (file == null) {
            showToast("文件不存在");
            return;
        }
        long fileSize = 0;
        try {
            byte[] bytes = FileUtil.readFileBytes(file);
            if (bytes != null) {
                fileSize = bytes.length;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        switch (type) {
            case 1:
                if (fileSize > 3145728L) {
                    showToast(R.string.upload_size_image_fail);
                    return;
                }
                break;
            case 2:
                if (fileSize > 20971520L) {
                    showToast(R.string.upload_size_video_fail);
                    return;
                }
                break;
            case 3:
                if (fileSize > 10485760L) {
                    showToast(R.string.upload_size_file_fail);
                    return;
                }
                break;
            default:
                if (fileSize > 3145728L) {
                    showToast(R.string.upload_size_file_fail);
                    return;
                }
                break;
        }
        // The size toast can show after the view is gone, but the upload itself needs a model and
        // an available view.
        if (model == null || view == null || view.isUnavailable())
            return;
        model.processFile(type, file, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess() {
                showToast("收藏成功");
            }

            @Override
            public void onFailure(String reason) {
                showToast("收藏失败");
            }
        });
    }

    public GroupChatModel getMessageModel() {
        return model;
    }

    /**
     * Returns the model's list directly, without a null check on the model.
     */
    public List<ChatMessageItem> getMessageList() {
        return model.getMessages();
    }

    /**
     * Wraps a URL as a type-1 custom message with a fixed 100 by 100 size.
     */
    public void sendUrlMessage(String url) {
        CustomFileMsgData data = new CustomFileMsgData();
        data.setType(1);
        FileMsgData fileMsgData = new FileMsgData();
        fileMsgData.setUrl(url);
        fileMsgData.setWidth(100);
        fileMsgData.setHeight(100);
        data.setData(fileMsgData);
        sendCustomMessage(ParamsCodec.toJson(data));
    }

    /**
     * The JSON extra is sent unchanged as the custom payload; an empty extra sends nothing.
     */
    public void sendTextFromIntent(Intent data) {
        String dataJson = data.getStringExtra(IMChatActivity.FILE_JSON_KEY);
        LogUtils.info(logTag, dataJson);
        if (!StringUtils.isEmpty(dataJson)) {
            sendCustomMessage(dataJson);
        }
    }

    /**
     * The payload is encoded with getBytes(), the platform default charset, which is UTF-8 on
     * Android and matches the UTF-8 decoding elsewhere in this class. A non-zero addElement result
     * stops the send.
     */
    public void sendCustomMessage(String data) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        elem.setDesc("您有一条新消息");
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            LogUtils.debug(logTag, "addElement failed");
            return;
        }
        sendMessage(msg);
    }


    //*****************************send file and image begin ****************************************
    private void sendFileMessage(String filePath) {
        // A missing file shows a not-exist toast; files over 10 MiB are refused before a message
        // is built.
        if (filePath == null)
            return;
        File file = new File(filePath);
        if (file.exists()) {
            if (file.length() > 10485760L) {
                showToast(R.string.chat_file_too_large);
                return;
            }
            TIMMessage msg = buildFileMessage(filePath);
            sendMessage(msg);
        } else {
            showToast(R.string.chat_file_not_exist);
        }

    }

    private TIMMessage buildFileMessage(String filePath) {
        TIMMessage msg = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(filePath);
        // The name is the text after the last slash; with no slash, lastIndexOf gives -1, so the
        // whole path becomes the name.
        elem.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));

        //将elem添加到消息
        msg.addElement(elem);
        return msg;
    }


    /**
     * Resolves a file path from the intent's data URI, or else from the share-URI extra, and
     * routes by the file type code: 3 sends a file (10 MiB cap), 4 is only logged, 1 sends an
     * image, and 2 sends a video (20 MiB cap). Any other code does nothing. The "isOri" extra
     * chooses the original image level.
     */
    public void handleSelectedMedia(Intent data) {
        if (data == null)
            return;
        boolean isOriginal = data.getBooleanExtra("isOri", false);
        String filePath = UriUtils.getFilePath(getContext(), data.getData());
        if (StringUtils.isEmpty(filePath)) {
            String uriStr = data.getStringExtra(IMChatActivity.SHARE_URI_KEY);
            if (TextUtils.isEmpty(uriStr)) return;
            filePath = UriUtils.getFilePath(getContext(), Uri.parse(uriStr));
        }
        if (StringUtils.isEmpty(filePath)) {
            LogUtils.error(logTag, "path is empty");
            return;
        }
        LogUtils.error(logTag, "path:" + filePath);
        LogUtils.info(logTag, "data type:" + data.getType() + "||data.getDataString():" + data.getDataString());
        File file = new File(filePath);
        if (file.exists()) {
            int fileType = FileCachePaths.getFileType(file);
            long fileSize = 0;
            try {
                byte[] bytes = FileUtil.readFileBytes(file);
                if (bytes != null) {
                    fileSize = bytes.length;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (3 == fileType) {
                if (fileSize > 10485760L) {
                    ToastUtils.showLong(getActivity(), R.string.upload_size_file_fail);
                    return;
                }
                LogUtils.info(logTag, "fileType :ExtensionTypeMapper.FILE" + file);
                sendFileMessage(filePath);
            } else if (4 == fileType) {
                LogUtils.info(logTag, "fileType :ExtensionTypeMapper.AUDIO" + file);
            } else if (1 == fileType) {
                LogUtils.info(logTag, "fileType :ExtensionTypeMapper.IMAGE" + file);
                // GIFs always skip compression, whatever their size, and still meet the 3 MiB
                // check in sendImage. Other images up to 512 KiB are sent as they are, and larger
                // ones are compressed first. For example, an 800 KiB JPEG is compressed, while a
                // 300 KiB one is sent directly.
                if (file.getAbsolutePath().toLowerCase().endsWith(".gif")) {
                    sendImage(file, filePath, isOriginal);
                } else if (file.length() <= 512 * 1024) {
                    sendImage(file, filePath, isOriginal);
                } else {
                    compressAndSendImage(file, filePath, isOriginal);
                }
            } else {
                if (2 == fileType) {
                    if (fileSize > 20971520L) {
                        ToastUtils.showLong(getActivity(), R.string.upload_size_video_fail);
                        return;
                    }
                    sendVideo(file);
                    LogUtils.info(logTag, "fileType :ExtensionTypeMapper.VIDEO" + file);
                }
            }
        } else {
            showToast(R.string.chat_file_not_exist);
        }
    }

    /**
     * Compresses on an IO thread with Luban and sends on the main thread. When the result is
     * larger than the source, for example 900 KiB becoming 1.1 MB, the original is sent; on any
     * error the original is sent as well.
     */
    private void compressAndSendImage(final File file, final String filePath, final boolean sendOriginal) {
        Flowable.just(file).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<File, File>() {
            @Override
            public File apply(@NonNull File source) throws Exception {
                return top.zibin.luban.Luban.with(getContext()).load(source).get(source.getAbsolutePath());
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<File>() {
            @Override
            public void accept(File compressedFile) throws Exception {
                if (file.length() < compressedFile.length()) {
                    //压缩后文件大
                    sendImage(file, file.getAbsolutePath(), sendOriginal);
                } else {
                    sendImage(compressedFile, compressedFile.getAbsolutePath(), sendOriginal);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.error(logTag, "compress img failed");
                sendImage(file, file.getAbsolutePath(), sendOriginal);
            }
        });
    }

    /**
     * Writes a mini thumbnail as the cover, reads the duration through VoicePlayer and sends a UGC
     * video message. Without a cover file nothing is sent and no toast is shown.
     */
    private void sendVideo(File file) {
        final File coverFile = FileCachePaths.getVideoCoverFile(getContext(), file);
        if (null != coverFile) {
            final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);
            // A null thumbnail is skipped by saveBitmap, which leaves the cover missing and makes
            // buildVideoMessage record a 0 by 0 cover.
            saveBitmap(coverFile, bitmap);
            long recorderTime = VoicePlayer.getInstance().loadDuration(file.getAbsolutePath());
            TIMMessage msg = buildVideoMessage(file.getAbsolutePath(), coverFile.getAbsolutePath(), recorderTime);
            sendMessage(msg);
        }
    }

    public TIMMessage buildVideoMessage(String path, String coverPath, long recorderTime) {
        TIMMessage msg = new TIMMessage();

        TIMUGCElem elem = new TIMUGCElem();
        int width = 0;
        int height = 0;
        TIMUGCCover cover = new TIMUGCCover();
        // inJustDecodeBounds reads only the image size without decoding pixels; a missing cover
        // keeps width and height at 0.
        if (new File(coverPath).exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(coverPath, opts);
            height = opts.outHeight;
            width = opts.outWidth;
        }
        cover.setHeight(height);
        cover.setWidth(width);
        cover.setType("PNG");

        TIMUGCVideo video = new TIMUGCVideo();
        video.setType("MP4");
        video.setDuration(recorderTime);

        elem.setCover(cover);
        elem.setVideo(video);
        elem.setVideoPath(path);//设置视频文件path
        elem.setCoverPath(coverPath);//设置视频文件封面path
        //添加到消息中
        msg.addElement(elem);
        return msg;
    }

    /**
     * Checks run in order: a null file shows not-exist, a file over 3 MiB shows a size toast, and
     * an empty file that cannot be decoded shows not-exist. Only a file that passes every check is
     * built and sent.
     */
    private void sendImage(File file, String filePath, boolean isOriginal) {
        if (file == null) {
            showToast(R.string.chat_file_not_exist);
        } else if (file.length() > 3145728L) {
            ToastUtils.showLong(getActivity(), R.string.upload_size_image_fail);
            return;
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            if (file.length() == 0 && opts.outWidth == 0) {
                showToast(R.string.chat_file_not_exist);
                return;
            }
            if (file.length() > 10485760L) {
                showToast(R.string.chat_file_too_large);
                return;
            }
            TIMMessage msg = buildImageMessage(filePath, isOriginal);
            sendMessage(msg);
        }
    }

    private TIMMessage buildImageMessage(String filePath, boolean isOriginal) {
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(filePath);
        // Level 0 is used for originals and 1 otherwise; the SDK decides what each level means.
        elem.setLevel(isOriginal ? 0 : 1);
        //将elem添加到消息
        msg.addElement(elem);
        return msg;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns the file's path, or null when the
     * file or bitmap is missing or writing fails.
     */
    private String saveBitmap(File file, Bitmap bitmap) {
        String result = null;
        if (file != null && bitmap != null) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream); // 把位图输出到指定的文件中
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return result;
            }
            result = file.getAbsolutePath();
        }
        return result;
    }
    //*****************************send file and image end ****************************************


    public void stopPlayback() {
        stopAudio();
    }

    /**
     * Refreshes one row through setCurrentPosition; download, audio and sign-in all use it to
     * redraw a row's status.
     */
    public void updateDownloadStatus(int position) {
        LogUtils.info(logTag, "try change downLoad status || position:" + position);
        if (view != null) {
            view.setCurrentPosition(position);
        }
    }

    /**
     * Removes the failed copy at position and sends the same message object again, so sendMessage
     * adds it at the end of the list.
     */
    public void resendMessage(ChatMessageItem item, int position) {
        deleteMessage(item.getMessage(), position);
        sendMessage(item.getMessage());
    }

    public void showBigImage(String filePath, ChatMessageItem item) {
        if (getActivity() == null || view == null || view.isUnavailable())
            return;
        setSelectedMessage(item);
        ShowBigImageActivity.start(getActivity(), filePath, true);
    }

    public ChatMessageItem getMessageAt(int position) {
        if (model == null) {
            return null;
        } else {
            return model.getMessage(position);
        }
    }

    /**
     * The model asks for the group's details once the first page is loaded; the cached group is shown
     * in the title, and its type (the "Group_Type" custom info, as shareTrainMessage reads it) goes to
     * the model, which tells a training group by it.
     */
    @Override
    public void onRequestGroupInfo() {
        if (view == null || conversation == null) return;
        // Reads the group from the local cache; when the group is not cached, nothing is shown and
        // the chat type stays unset.
        List<TIMGroupCacheInfo> groups = TIMGroupAssistant.getInstance().getGroups(Collections.singletonList(conversation.getPeer()));
        if (!groups.isEmpty()) {
            view.showGroupInfo(groups.get(0));
            byte[] groupType = groups.get(0).getGroupInfo().getCustom().get("Group_Type");
            if (groupType != null) {
                model.setChatType(new String(groupType, java.nio.charset.StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Asks for one profile and puts the first result's nickname in the title; the loop always
     * stops after the first entry, even a null one.
     */
    public void loadUserProfile(final String identifier) {
        List<String> users = new ArrayList<>();
        users.add(identifier);
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error(logTag, "getUsersProfile failed: " + code + " desc");
                return;
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                LogUtils.error(logTag, "getUsersProfile succ");
                if (view == null || CollectionUtils.isEmpty(result)) return;
                for (TIMUserProfile res : result) {
                    if (res != null) {
                        view.showTitle(res.getNickName());
                    }
                    break;
                }
            }
        });
    }

    /**
     * Without an IM login it logs in again with the stored "uid" preference and closes the view
     * only on success, leaving it open after a failure. When already logged in it closes the view
     * at once.
     */
    public void ensureImLogin() {
        if (!UnreadCountManager.getInstance().isLoggedIn(getActivity())) {
            LogUtils.error(logTag, "腾讯im未登录，正在进行重新登录");
            LoginBusiness.loginWithUserSign(getActivity(), PreferenceUtils.getString(getActivity(), "uid", ""), httpClient, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.error(logTag, "login tecent im failed || code:" + i +
                            "||des:" + s);
                }

                @Override
                public void onSuccess() {
                    if (view != null) {
                        view.finishView();
                    }
                }
            });
        } else {
            if (view != null) {
                view.finishView();
            }
        }
    }

    /**
     * True only when the UI version-name property is non-empty, the device model contains the
     * checked substring and the version-code property equals "7". Each property read starts a
     * process, so a call can start up to two.
     */
    public static boolean isMiuiRedmi7() {
        return isMiui() && NetworkUtils.getDeviceModel().contains("Redmi") && ("7".equals(getMiuiUiVersionCode()));
    }

    private static String getMiuiUiVersionCode() {
        return getSystemProperty("ro.miui.ui.version.code");
    }

    private static String getMiuiUiVersionName() {
        return getSystemProperty("ro.miui.ui.version.name");
    }

    private static boolean isMiui() {
        return !TextUtils.isEmpty(getMiuiUiVersionName());
    }

    /**
     * Runs getprop and returns the first line of its output. An IOException gives null, and empty
     * output also gives null from readLine. The finally block closes the reader again, which is
     * harmless.
     */
    private static String getSystemProperty(String name) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /***
     * 复制聊天文本内容
     */
    public void copyText(TIMMessage message) {
        if (null != message) {
            TIMElem element = message.getElement(0);
            if (null != element) {
                String msg = null;
                if (element.getType() == TIMElemType.Text) {
                    msg = ((TIMTextElem) element).getText();
                }
                if (!TextUtils.isEmpty(msg)) {
                    ClipboardUtils.copyText(getContext(), msg);
                }
            }
        }
    }


    /**
     * A long-press on a message selects it and shows the message menu at the row: copy only for text,
     * revoke only for the user's own messages, save only for images, videos and products, collect for
     * those and files. Save and collect dispatch the selected message as the media menu does.
     */
    public void showMessageMenu(View anchor, ChatMessageItem item) {
        if (getActivity() == null || view == null || view.isUnavailable())
            return;
        setSelectedMessage(item);
        // The listener is attached once and reads selectedMessage when a menu item is clicked, so
        // it always acts on the latest long-pressed item.
        if (menuPopup == null) {
            menuPopup = new GroupMenuPopup(getActivity());
            menuPopup.setMenuListener(new GroupMenuPopup.MenuActionListener() {
                @Override
                public void onCollect() {
                    // Collect passes the presenter's position field, not the item's own position,
                    // as the product index.
                    dispatchMessage(selectedMessage.getMessage(), position);
                }

                @Override
                public void onDelete() {
                    // Delete uses the item's own position, which must match its index in the
                    // model.
                    deleteMessage(selectedMessage.getMessage(), selectedMessage.getPosition());
                }

                @Override
                public void onRevoke() {
                    revokeMessage(selectedMessage.getMessage());
                }

                @Override
                public void onCopy() {
                    copyText(selectedMessage.getMessage());
                }

                @Override
                public void onForward() {
                    forwardMessage(selectedMessage.getMessage());
                }

                @Override
                public void onSaveToPhoto() {
                    dispatchMessageItem(selectedMessage, position);
                }
            });
        }
        String type = item.getViewType();
        // The view type holds the class name of the row's delegate or adapter; these six count as
        // media for save and collect.
        boolean media = ImageMessageDelegate.class.getName().equals(type) || ImageMessageAdapter.class.getName().equals(type)
                || VideoMessageDelegate.class.getName().equals(type) || UgcVideoMessageAdapter.class.getName().equals(type)
                || VideoMessageAdapter.class.getName().equals(type) || ProductMessageDelegate.class.getName().equals(type);
        // The popup is reused, so every item is shown again before this message's hide rules are
        // applied.
        menuPopup.showAllItems();
        // Assumes the message has at least one element.
        if (item.getMessage().getElement(0).getType() != TIMElemType.Text) {
            menuPopup.hideCopyItem();
        }
        if (!item.getMessage().isSelf()) {
            menuPopup.hideRevokeItem();
        }
        if (!media) {
            menuPopup.hideSaveToPhotoItem();
        }
        if (!media && !FileMessageDelegate.class.getName().equals(type) && !CustomFileDelegate.class.getName().equals(type)) {
            menuPopup.hideCollectItem();
        }
        menuPopup.toggleAt(anchor);
    }

    /***
     * 转发消息
     */
    public void forwardMessage(TIMMessage selectedMsg) {
        if (null != selectedMsg) {
            ForwardMessageEvent event = new ForwardMessageEvent(selectedMsg);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
            TransmitActivity.start(getActivity());
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        if (!StringUtils.isEmpty(groupId)) {
            this.groupId = groupId;
        }

    }

    public void setGroupType(String groupType) {
        if (!StringUtils.isEmpty(groupType)) {
            this.groupType = groupType;
        }
    }

    public String getGroupType() {
        return this.groupType;
    }

    /**
     * Goes through onNewMessage's peer and type filter, so only messages for this conversation are
     * added.
     */
    public void onMessageEvent(MessageSentEvent event) {
        if (event == null || event.getMessage() == null) {
            return;
        }
        onNewMessage(event.getMessage());
    }

    /**
     * Uses index 0, so a product message saved this way takes its first product.
     */
    public void processMessageItem(ChatMessageItem item) {
        dispatchMessageItem(item, 0);
    }

    /**
     * Routes by the row's view type. Custom images save by URL, SDK images save the original,
     * custom videos and UGC videos go to the download service, SDK videos save to the gallery, and
     * products save the image at index pro. Any other type does nothing.
     */
    public void dispatchMessageItem(ChatMessageItem item, int pro) {
        if (item == null || item.getMessage() == null || StringUtils.isEmpty(item.getViewType())) {
            return;
        }
        LogUtils.info(logTag, "messageType:" + item.getViewType());
        if (ImageMessageDelegate.class.getName().equals(item.getViewType())) {
            saveImageMessage(item);
        } else if (ImageMessageAdapter.class.getName().equals(item.getViewType())) {
            saveOriginalImage(item);
        } else if (VideoMessageDelegate.class.getName().equals(item.getViewType())) {
            openFileMessage(item);
        } else if (UgcVideoMessageAdapter.class.getName().equals(item.getViewType())) {
            openVideoMessage(item);
        } else if (VideoMessageAdapter.class.getName().equals(item.getViewType())) {
            saveVideoToGallery(item);
        } else if (ProductMessageDelegate.class.getName().equals(item.getViewType())) {
            handleProductItem(item, pro);
        }
    }

    /**
     * Decodes the first element as UTF-8 JSON into the requested class; it returns null when there
     * are no elements or the first one is not custom.
     */
    private <CT> CT parseCustomData(ChatMessageItem item, Class<CT> clazz) {
        CT customFileMsgData = null;
        TIMMessage message = item.getMessage();
        if (message.getElementCount() > 0) {
            TIMElem timElem = message.getElement(0);
            if (timElem.getType() == TIMElemType.Custom) {
                String content = null;
                try {
                    content = new String(((TIMCustomElem) timElem).getData(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                customFileMsgData = ParamsCodec.fromJson(content, clazz);
            }
        }
        return customFileMsgData;
    }

    /**
     * The check needs a non-empty URL, but the save uses the real image URL. A blank file name
     * falls back to that URL, so the suffix then comes from the URL's last dot.
     */
    public void saveImageMessage(ChatMessageItem item) {
        CustomFileMsgData customFileMsgData = parseCustomData(item, CustomFileMsgData.class);
        if (null != customFileMsgData && customFileMsgData.getData() != null &&
                !StringUtils.isEmpty(customFileMsgData.getData().getUrl())) {
            String aliasName = customFileMsgData.getData().getFileName();
            if (StringUtils.isBlank(aliasName)) {
                aliasName = customFileMsgData.getData().getImageRealUrl();
            }
            saveImageToAlbum(customFileMsgData.getData().getImageRealUrl(), aliasName);
        }
    }

    public void saveOriginalImage(ChatMessageItem messageItem) {
        final TIMMessage msg = messageItem.getMessage();
        // The first element must be a TIMImageElem; otherwise the save does nothing.
        if (msg == null || msg.getElementCount() < 0 ||
                !(msg.getElement(0) instanceof TIMImageElem)) return;
        TIMImageElem e = (TIMImageElem) msg.getElement(0);
        TIMImage ti = ImageMessageAdapter.findImageByType(e, TIMImageType.Original);
        if (ti != null) {
            String fileName = ImageMessageAdapter.getFileName(e);
            final File file = FileCachePaths.getAlbumFile(getContext(), fileName);
            // An image already in the album is only rescanned. Otherwise the SDK downloads the
            // original straight into the album folder and scans it on success.
            if (file.exists()) {
                if (getActivity() != null && getContext() != null) {
                    FileUtil.scanMediaFile(getContext(), file);
                    ToastUtils.showText(getActivity(), getContext().getResources().getString(R.string.save_to_photo_suc));
                }
            } else {
                ti.getImage(file.getAbsolutePath(), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        if (getActivity() != null && getContext() != null) {
                            ToastUtils.showText(getActivity(), getContext().getResources().getString(R.string.save_to_photo_fail));
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (getActivity() != null && getContext() != null) {
                            FileUtil.scanMediaFile(getContext(), file);
                            ToastUtils.showText(getActivity(), getContext().getResources().getString(R.string.save_to_photo_suc));
                        }
                    }
                });
            }

        }
    }

    public void openFileMessage(ChatMessageItem item) {
        CustomFileMsgData customFileMsgData = parseCustomData(item, CustomFileMsgData.class);
        if (null != customFileMsgData && customFileMsgData.getData() != null &&
                !StringUtils.isEmpty(customFileMsgData.getData().getUrl())) {
            startDownloadService(customFileMsgData.getData().getUrl());
        }
    }

    public void openVideoMessage(ChatMessageItem item) {
        // The cast assumes the first element is a UGC element, which the view-type routing
        // implies.
        TIMUGCElem ugcelem = (TIMUGCElem) item.getMessage().getElement(0);
        if (ugcelem != null && ugcelem.getVideo() != null &&
                !StringUtils.isBlank(ugcelem.getVideo().getUrl())) {
            startDownloadService(ugcelem.getVideo().getUrl());
        }
    }

    /**
     * Hands the URL to IMDownloadVideoService in the "downloadUrl" extra; getActivity() must not
     * be null.
     */
    private void startDownloadService(String url) {
        Intent intent = new Intent(getActivity(), IMDownloadVideoService.class);
        intent.putExtra("downloadUrl", url);
        getActivity().startService(intent);
    }

    /**
     * Each save writes a new file named by the current millisecond count, so saving twice makes
     * two copies; on success the file is scanned so the gallery shows it.
     */
    public void saveVideoToGallery(ChatMessageItem item) {
        TIMVideoElem timVideoElem = (TIMVideoElem) item.getMessage().getElement(0);
        if (null != timVideoElem && timVideoElem.getVideoInfo() != null) {
            final File file = new File(FileUtil.getVideoDir(getContext()), System.currentTimeMillis() + ".mp4");
            if (file != null) {
                timVideoElem.getVideoInfo().getVideo(file.getAbsolutePath(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showShort(getActivity(), R.string.group_im_save_video_fail);
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort(getActivity(), R.string.group_im_save_video_success);
                        ArrayList<File> files = new ArrayList<>();
                        files.add(file);
                        IMDownloadVideoService.scanSavedVideos(getContext(), files);
                    }
                });
            }
        }
    }

    /**
     * The name passed is md5(url) with no dot, so saveImageToAlbum adds ".jpg" and saves as
     * md5(url).jpg, the same file that handleProductImage looks for.
     */
    private void handleProductItem(ChatMessageItem item, int pos) {
        CustomProductExtendData customProductData = parseCustomData(item, CustomProductExtendData.class);
        if (customProductData == null || customProductData.getProductShareModel() == null ||
                CollectionUtils.isEmpty(customProductData.getProductShareModel().getList()) || pos < 0
                || pos >= customProductData.getProductShareModel().getList().size()) {
            return;
        }
        saveImageToAlbum(customProductData.getProductShareModel().getList().get(pos).getImg_url(),
                DigestUtils.md5(customProductData.getProductShareModel().getList().get(pos).getImg_url()));
    }

    /**
     * A new player resumes auto-play as soon as it is created; later calls reuse it.
     */
    private AudioAutoPlayer getAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioAutoPlayer(getContext());
            audioPlayer.resumeAutoPlay();
        }
        return audioPlayer;
    }

    public int getCurrentIndex() {
        return model.getCurrentIndex();
    }

    public void updatePlayIndex(int position) {
        if (model != null)
            model.setCurrentIndex(position);
    }

    /**
     * Runs only while resumed and with an available view. It collects the audio items from
     * currentIndex onward, sets a new listener on each call, queues every item and starts playing;
     * an empty collection starts nothing.
     */
    public void startAutoPlay(int currentIndex) {
        if (view == null || view.isUnavailable() || !canInteract())
            return;
        List<ChatMessageItem> audios = model.collectAudioFrom(currentIndex);
        if (audios.size() > 0) {
            getAudioPlayer().setOnAutoPlayAudioListener(new AudioAutoPlayer.AutoPlayListener() {
                @Override
                public void onDownloadStart(ChatMessageItem item, boolean play) {
                    // A download that starts with play set moves the model's current index to that
                    // item before its row is refreshed.
                    if (play) {
                        updatePlayIndex(item.getPosition());
                    }
                    updateDownloadStatus(item.getPosition());
                }

                // When the finished item is not the current one, its playing state is reset and
                // redrawn; the boolean goes back to the player.
                private boolean isCurrentPosition(ChatMessageItem item) {
                    boolean isCurrent = model.getCurrentIndex() == item.getPosition();
                    if (!isCurrent)
                        selectPosition(item.getPosition());
                    return isCurrent;
                }

                @Override
                public boolean onDownloadError(ChatMessageItem item) {
                    updateDownloadStatus(item.getPosition());
                    return isCurrentPosition(item);
                }

                @Override
                public boolean onDownloadSuccess(ChatMessageItem item) {
                    updateDownloadStatus(item.getPosition());
                    return isCurrentPosition(item);
                }

                @Override
                public void onPlayStart(ChatMessageItem item) {
                    updateDownloadStatus(item.getPosition());
                }

                @Override
                public void onPlayEnd(ChatMessageItem item) {
                    updateDownloadStatus(item.getPosition());
                }

                @Override
                public void onQueueEmpty() {
                }
            });
            getAudioPlayer().enqueueAll(audios);
            getAudioPlayer().start();
        }
    }

    /**
     * getAudioPlayer creates a player if none exists, so this also works before any playback. It
     * resets the current playing item and redraws its row; the model must not be null.
     */
    public void stopAudio() {
        getAudioPlayer().stop();
        model.resetCurrentPlaying();
        updateDownloadStatus(model.getCurrentIndex());
    }

    /**
     * Resets the playing state at position in the model and redraws that row.
     */
    public void selectPosition(int position) {
        model.resetPlayingStatus(position);
        updateDownloadStatus(position);
    }

    /**
     * A blank peer sends no request. Both result callbacks clear the flag, turn on refreshing and
     * press back; a train that has started starts the minimized chat service for this
     * conversation, and one that has stopped stops it. trainService must be set.
     */
    public void loadTrainInfo() {
        if (trainRequesting) return;
        String peer = conversation == null ? null : conversation.getPeer();
        if (!StringUtils.isBlank(peer)) {
            trainRequesting = true;
            trainService.loadNextTrain(peer, new TrainNextModel.TrainNextCallback() {
                @Override
                public void onTrainShown(TrainItemBean trainItemBean) {
                }

                @Override
                public void onTrainReady(TrainItemBean trainItem) {
                    trainRequesting = false;
                    if (view == null || view.isUnavailable())
                        return;
                    view.setRefreshing(true);
                    getActivity().onBackPressed();
                    if (trainItem != null) {
                        if (trainItem.isTrainStart()) {
                            MinimizeChatService.start(getContext(), conversation.getPeer(), conversation.getType());
                        } else if (trainItem.isTrainStop()) {
                            MinimizeChatService.stop(getContext());
                        }

                    }
                }

                @Override
                public void onNoTrain() {
                    trainRequesting = false;
                    if (view == null || view.isUnavailable())
                        return;
                    view.setRefreshing(true);
                    getActivity().onBackPressed();
                }

            });
        }
    }

    public String getTrainStatus() {
        return trainService.getLastGroupIds();
    }

    // 检查当前训练营是否已签到
    @Override
    public void checkSignOnStart() {
        String peer = conversation == null ? null : conversation.getPeer();
        if (!StringUtils.isBlank(peer) && trainService != null) {
            trainService.loadNextTrain(peer, new TrainNextModel.TrainNextCallback() {
                @Override
                public void onTrainShown(TrainItemBean trainItemBean) {

                }

                @Override
                public void onTrainReady(TrainItemBean trainItemBean) {
                    if (null != view && !view.isUnavailable() && null != trainItemBean &&
                            trainItemBean.isTrainStart()) {
                        checkTrainSign("" + trainItemBean.getId());
                    }
                }

                @Override
                public void onNoTrain() {

                }
            });
        }
    }


    /**
     * Adds the tapped item to the audio player's queue.
     */
    @Override
    public void onMessageSelected(ChatMessageItem item) {
        getAudioPlayer().enqueue(item);
    }


    /**
     * Submits a sign-in for the logged-in user. On success the message's custom int is set to 1
     * and its row is redrawn; on failure a toast shows.
     */
    public void trainSignIn(final TIMMessage msg, String grouId, int position) {
        String identify = null;
        if (null != model) {
            identify = TIMManager.getInstance().getLoginUser();
            model.submitTrainRequest(identify, grouId, new TrainSignStatusCallback() {
                @Override
                public void onSignStatusSuccess(TrainSignStatusResponse response) {
                    //标记消息为已读 更新自定义信息
                    onSignSuccess(msg, position);
                }

                @Override
                public void onSignStatusError(Throwable e) {
                    ToastUtils.showText(getActivity(), "签到失败");
                }
            });
        }
    }

    /**
     * Only the unsigned case changes the view; signed and failed results do nothing. trainHelper
     * must be set.
     */
    public void checkTrainSign(String grouId) {
        trainHelper.checkSignStatus(grouId, new TrainSignStatusModel.SignStatusCallback() {
            @Override
            public void onSigned() {

            }

            @Override
            public void onUnsigned() {
                if (null != view && !view.isUnavailable()) {
                    view.showSignButton();
                }
            }

            @Override
            public void onStatusFailed() {

            }
        });
    }


    /**
     * Reports model.isSpecialType() as the loading state.
     */
    public boolean isLoading() {
        return model.isSpecialType();
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean canInteract() {
        return isResumed();
    }

    /**
     * Fetches the group's details to read its "Group_Type" custom value as UTF-8. A missing or
     * empty value ends the share with no toast, while any exception, such as an empty result list,
     * shows share failed.
     */
    public void shareTrainMessage(final TrainItemBean item) {
        if (item == null || conversation == null || shareManager == null) {
            showShareFailed();
            return;
        }
        List<String> groups = Collections.singletonList(conversation.getPeer());
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                showShareFailed();
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> detailInfos) {
                try {
                    byte[] coreTypes = detailInfos.get(0).getCustom().get("Group_Type");
                    if (coreTypes != null && coreTypes.length > 0) {
                        String groupType = new String(coreTypes, "UTF-8");
                        shareTrainByType(item, groupType);
                    }
                } catch (Exception e) {
                    showShareFailed();
                    e.printStackTrace();
                }
            }
        });
    }

    private void showShareFailed() {
        ToastUtils.showText(getActivity(), "分享失败");
    }

    /**
     * The type must be numeric. trainEnd is in seconds and is scaled by 1000 before comparing with
     * the current millisecond time; a train that has ended shares a web link, and any other train
     * shares a mini program. A numeric type too large for an int fails Integer.valueOf and shows
     * share failed.
     */
    private void shareTrainByType(TrainItemBean item, String groupType) {
        if (item == null || StringUtils.isBlank(groupType) || !StringUtils.isNumeric(groupType)) {
            showShareFailed();
            return;
        }
        if (item.getTrainEnd() * 1000L < System.currentTimeMillis()) {
            //结束，原生
            try {
                shareTrainToH5(item, Integer.valueOf(groupType));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showShareFailed();
            }
        } else {
            //开始或者未开始，小程序
            shareTrainToMiniProgram(item, groupType);
        }
    }

    private void shareTrainToH5(TrainItemBean item, int groupType) {
        if (item == null || conversation == null) {
            return;
        }

        // Logs a click event with the train id before building the link.
        StatisticTrack track = new StatisticTrack();
        track.setOtherId(item.getId() + "");
        StatisticManager.getInstance().trackClickWithTrack("group_chat",
                "app_share_h5", track);

        StringBuilder urlBuilder = new StringBuilder();
        if (ApiEnvironment.isDebug()) {
            urlBuilder.append("http://dev.chat.example/im/chat.html?");
        } else {
            urlBuilder.append("https://www.app.example/im/chat.html?");
        }
        // The query carries the start time, end time, group type and the conversation peer as
        // group id; the debug environment chooses the base address.
        urlBuilder.append("startTime=").append(item.getTrainStart()).append("&endTime=").append(item
                .getTrainEnd()).append("&groupType=").append(groupType).append("&groupId=").append
                (conversation.getPeer());
        String h5Url = urlBuilder.toString();
        ShareData shareData = new ShareData();
        shareData.setTitle(item.getTheme());
        shareData.setDes(item.getDescription());
        shareData.setShareSceneType(2);
        shareData.setUrl(h5Url);
        shareData.setType(0);
        shareManager.share(shareData);
    }

    private void shareTrainToMiniProgram(TrainItemBean item, String groupType) {
        if (item == null || conversation == null) {
            return;
        }
        StatisticTrack track = new StatisticTrack();
        track.setOtherId(item.getId() + "");
        StatisticManager.getInstance().trackClickWithTrack("group_chat",
                "app_share_wechat_app", track);
        // The same parameter string builds both the fallback web URL and the mini program path, so
        // the two always carry the same group id, group type and train id.
        StringBuffer minpParams = new StringBuffer();
        minpParams.append("group_id=");
        minpParams.append(conversation.getPeer());
        minpParams.append("&group_type=");
        minpParams.append(groupType);
        minpParams.append("&train_id=");
        minpParams.append(item.getId());

        String h5Url = "https://www.app.example/im/goApp.html?" + minpParams.toString();
        String minpPath = "pages/goCctApp/goCctApp?" + minpParams.toString();
        ShareData shareData = new ShareData();
        shareData.setType(2);
        shareData.setUrl(h5Url);
        shareData.setMinpId("YOUR_MINI_PROGRAM_ID");
        shareData.setMinpPath(minpPath);
        // A local drawable is used as the share thumbnail.
        shareData.setLocalDrawableId(R.drawable.group_im_share_minp_img);
        shareData.setTitle(item.getTheme());
        shareData.setDes(item.getDescription());
        shareManager.shareMiniProgram(shareData);
    }

    public void onSignSuccess(TIMMessage msg, int position) {
        markMessageDone(msg);
        updateDownloadStatus(position);
    }

    /**
     * Sets the message's custom int to 1 and closes the open dialog.
     */
    public void markMessageDone(TIMMessage msg) {
        TIMMessageExt msgExt = new TIMMessageExt(msg);
        msgExt.setCustomInt(1);
        if (view != null)
            view.dismissDialog();
    }

    /**
     * Needs an activity; the operation screen gets only the row position.
     */
    public void openMediaOperation(int position) {
        if (getActivity() != null) {
            MediaMsgOperationActivity.start(getActivity(), position);
        }
    }

    /**
     * Returns silently without a helper, data or product model. The callback is set before
     * shareProduct so that the result can reach it. When ready, loading is hidden and the images
     * are shared as type 1 with one click event when wechat is true, or as type 2 with another
     * event otherwise.
     */
    public void shareProduct(final boolean wechat, final CustomProductExtendData data) {
        if (productShareHelper == null || data == null
                || data.getProductShareModel() == null) {
            return;
        }
        showLoading();
        productShareHelper.setCallback(new ProductSharePresenter.ShareCallback() {
            @Override
            public void onShareReady(ProductExtendShareData shareData) {

                hideLoading();
                MutiShareData multiShareData = new MutiShareData();
                multiShareData.setShowTopHint(false);
                StatisticTrack track = new StatisticTrack();
                track.setOtherId(data.getProductShareModel().getId() + "");
                if (wechat) {
                    multiShareData.setType(1);
                    StatisticManager.getInstance().trackClickWithTrack("group_chat",
                            "ad_material_share_wechat", track);
                } else {
                    multiShareData.setType(2);
                    StatisticManager.getInstance().trackClickWithTrack("group_chat",
                            "ad_material_share_moments", track);

                }
                multiShareData.setDescription(shareData.getDesc());
                multiShareData.setShareImg(shareData.getShareImg());
                // The activity is passed through a WeakReference; a cancelled share shows the same
                // failure toast as a failed one.
                shareManager.shareMultiImages(new WeakReference<Activity>(getActivity()), multiShareData, new ShareCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showText(getActivity(), "发送失败");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showText(getActivity(), "发送失败");
                    }
                });
            }

            @Override
            public void onError() {
                hideLoading();
                ToastUtils.showText(getActivity(), "发送失败");
            }
        });
        productShareHelper.shareProduct(data);
    }
}
