/*
 * Holds the in-memory message list for one chat screen and the index of the item selected for
 * voice playback. File upload, download, favorite and training sign-in requests go to helper
 * objects built with the injected ApiClient. History pages are reversed and prepended, new
 * messages are appended, and each add or remove renumbers every item's position. Voice messages
 * from others trigger onMessageSelected. On the first history load, a group chat may ask the
 * callback for group info. release cancels the helpers and resets playback and in-progress
 * download flags stored on the messages.
 */
package com.priletor.imgroupchat.groupchat.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.mvp.model.BaseModel;
import com.priletor.core.network.api.ApiClient;
import com.priletor.imgroupchat.fileedit.model.FileUploader;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.audio.CustomMessageHelper;
import com.priletor.imgroupchat.groupchat.domain.BaseCustomData;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatContract;
import com.priletor.imgroupchat.http.download.FileDownloader;
import com.priletor.imgroupchat.train.model.TrainSignModel;
import com.priletor.imgroupchat.train.presenter.TrainSignStatusCallback;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChatPresenter extends BaseModel<GroupChatContract.Presenter> {
    private static final String TAG = GroupChatPresenter.class.getSimpleName();
    ApiClient apiService;
    private String conversationId;
    private TIMConversationType conversationType;
    private List<ChatMessageItem> messages = new ArrayList<>();
    private boolean firstLoad = true;
    private FileUploader fileEditor;
    /**
     * Index into messages of the item being played. It shifts when older history is prepended, and
     * removeMessage adjusts it.
     */
    private int currentIndex;
    private FileDownloader downloader;
    private String chatType;
    TrainSignModel trainRequest;

    @Override
    public boolean onInitArguments(Bundle arguments) {
        // An empty id disables refreshGroupInfo, and the type may be null if the argument is
        // absent.
        conversationId = arguments.getString(IMChatActivity.IDENTIFY_KEY, "");
        conversationType = (TIMConversationType) arguments.getSerializable(IMChatActivity.TYPE_KEY);
        return super.onInitArguments(arguments);
    }


    public void downloadFile(String url, File storedFolder, FileDownloader.DownloadCallback callback) {
        // Each call replaces the previous downloader, so release cancels only the most recent one.
        this.downloader = new FileDownloader(apiService, storedFolder, callback);
        downloader.download(url);
    }

    public void processFile(int fileType, File file, FileUploader.UploadCallback callback) {
        this.fileEditor = new FileUploader(apiService, callback);
        fileEditor.upload(fileType, file);
    }

    /**
     * Shares the fileEditor field with processFile, so release cancels whichever of the two ran
     * last.
     */
    public void collectRemoteFile(String token, int fileType, long duration, String path, String selectCustomIds, FileUploader.UploadCallback callback) {
        this.fileEditor = new FileUploader(apiService, callback);
        fileEditor.addFavorite(token, fileType, duration, path, selectCustomIds);
    }

    public void release() {
        resetCurrentPlaying();
        if (fileEditor != null) {
            fileEditor.cancel();
        }
        if (downloader != null) {
            downloader.cancel();
        }
        if (trainRequest != null) {
            trainRequest.release();
        }
        // Download status 1 (in progress) is reset to 0, so no item stays marked as downloading
        // after release.
        clearDownloadingStatus();
    }

    public ApiClient getId() {
        return apiService;
    }

    public List<ChatMessageItem> getMessages() {
        return messages;
    }


    /**
     * Reverses the page and inserts it at the front. For example, history [c, b, a] with messages
     * [d] gives [a, b, c, d]. Returns the number of non-null messages.
     */
    public int appendMessages(List<TIMMessage> history) {
        int count = 0;
        if (history != null) {
            List<ChatMessageItem> items = new ArrayList<>();
            boolean special = false;
            for (TIMMessage message : history) {
                if (message != null) {
                    if (!special) {
                        // Once one special message is found, the rest of the page is not checked.
                        special = isSpecialMessage(message);
                    }
                    count++;
                    items.add(ChatMessageItem.create(message));
                }
            }
            Collections.reverse(items);
            messages.addAll(0, items);
            if (firstLoad) {
                // On first load, group info is requested unless a special message was found; with
                // no callback it is not requested.
                refreshGroupInfo(mModelCallback != null && !special);
                updateCurrentIndex(false, 0);
                firstLoad = false;
            } else {
                // Later pages shift currentIndex by the page size so it still points at the same
                // message. For example, index 2 with 20 items prepended becomes 22.
                updateCurrentIndex(true, items.size());
            }
        }
        return count;
    }

    private boolean isSpecialMessage(TIMMessage message) {
        String content = getCustomData(message);
        if (StringUtils.isEmpty(content)) {
            return false;
        }
        BaseCustomData data = ParamsCodec.decode(content, BaseCustomData.class);
        return data != null && data.getType() == 519004;
    }

    private String getCustomData(TIMMessage message) {
        // Only the first element is checked. A first element that is not custom, or has no data,
        // yields null.
        if (message.getElement(0) instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) message.getElement(0)).getData();
            if (data != null) {
                try {
                    // UTF-8 is always supported by Java, so the catch is not expected to run.
                    return new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public void addMessage(TIMMessage message) {
        if (message != null) {
            ChatMessageItem item = ChatMessageItem.create(message);
            // New messages go to the end while history goes to the front, so index 0 holds the
            // oldest loaded message.
            messages.add(item);
            notifyNewMessage(item);
            reindexMessages();
        }
    }

    private void notifyNewMessage(ChatMessageItem item) {
        //收到他人的新语音消息时通知回调
        if (isPlayableAudio(item.getMessage())) {
            if (mModelCallback != null) {
                mModelCallback.onMessageSelected(item);
            }
        }
    }

    public TIMMessage getLastMessage() {
        // Returns the front of the list, which holds the oldest loaded message given how
        // appendMessages and addMessage insert.
        return messages.size() > 0 ? messages.get(0).getMessage() : null;
    }

    /**
     * Keeps currentIndex on the same message. Removing the current item resets it to 0; removing
     * one below it moves it down by one.
     */
    public void removeMessage(int pos) {
        // Out-of-range positions are ignored.
        if (pos >= 0 && pos < messages.size()) {
            messages.remove(pos);
            // For example, with currentIndex 5, removing 2 makes it 4, while removing 7 leaves it
            // at 5.
            if (pos < currentIndex) {
                if (currentIndex > 0) {
                    currentIndex--;
                } else if (pos < 0) {
                    currentIndex = 0;
                }
            } else if (pos == currentIndex) {
                currentIndex = 0;
            }
            reindexMessages();
        }
    }

    public int getLastIndex() {
        // Returns 0 for an empty list as well as for a one-item list.
        return messages.size() > 0 ? messages.size() - 1 : 0;
    }

    public void clearMessages() {
        // Does not reset currentIndex or firstLoad.
        getMessages().clear();
    }

    public ChatMessageItem getMessage(int pos) {
        return pos >= 0 && pos < messages.size() ? messages.get(pos) : null;
    }

    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Starts with the item at currentIdx, whatever its type. Only when that item is not the user's
     * own are later playable voice messages appended, each with its position set. For example,
     * index 3 of 6, with others' voice at 4 and 5, gives [3, 4, 5].
     */
    public List<ChatMessageItem> collectAudioFrom(int currentIdx) {
        List<ChatMessageItem> list = new ArrayList<>();
        if (currentIdx >= 0 && currentIdx < messages.size()) {
            ChatMessageItem currentItem = messages.get(currentIdx);
            list.add(currentItem);
            if (!currentItem.getMessage().isSelf()) {
                for (int i = currentIdx + 1; i < messages.size(); i++) {
                    ChatMessageItem item = messages.get(i);
                    if (isPlayableAudio(item.getMessage())) {
                        item.setPosition(i);
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    private boolean isPlayableAudio(TIMMessage next) {
        boolean b = false;
        // Playable means received from someone else, with a sound element first.
        if (!next.isSelf() && next.getElementCount() > 0) {
            TIMElem elem = next.getElement(0);
            if (elem != null && TIMElemType.Sound == elem.getType()) {
                b = true;
            }
        }
        return b;
    }


    private void updateCurrentIndex(boolean loadMore, int count) {
        if (loadMore) {
            currentIndex += count;
        }
        reindexMessages();
    }

    private void reindexMessages() {
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).setPosition(i);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void resetPlayingStatus(int pos) {
        if (pos < 0 || pos >= messages.size() || messages.size() == 0) {
            return;
        }
        ChatMessageItem item = messages.get(pos);
        if (item != null) {
            TIMElem elem = item.getMessage().getElement(0);
            if (elem != null && TIMElemType.Sound == elem.getType()) {
                CustomMessageHelper helper = new CustomMessageHelper(item.getMessage());
                // A missing playing_status counts as playing (default 1), so it is written as 0
                // too.
                if (helper.getInt("playing_status", 1) == 1) {
                    helper.putInt("playing_status", 0);
                }
            }
        }
    }

    public void resetCurrentPlaying() {
        resetPlayingStatus(currentIndex);
    }

    /**
     * Requests only with a non-empty id, a group conversation and group set to true.
     */
    public void refreshGroupInfo(boolean group) {
        if (!TextUtils.isEmpty(conversationId)) {
            if (TIMConversationType.Group == conversationType && group) {
                requestGroupInfo();
            }
        }
    }

    private void requestGroupInfo() {
        if (conversationType == null || conversationType != TIMConversationType.Group) {
            return;
        }
        // mModelCallback is not checked for null here. appendMessages passes true only when it is
        // set.
        mModelCallback.onRequestGroupInfo();
    }


    public boolean isSpecialType() {
        // True only when chatType equals "10".
        return !TextUtils.isEmpty(chatType) && "10".equals(chatType);
    }

    /** The group's type, from its "Group_Type" custom info. */
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    private void clearDownloadingStatus() {
        for (ChatMessageItem item : messages) {
            if (item != null && item.getMessage() != null) {
                TIMMessage message = item.getMessage();
                if (message.getElementCount() == 0) {
                    continue;
                }
                TIMElem elem = message.getElement(0);
                if (elem != null && elem.getType() == TIMElemType.Sound) {
                    CustomMessageHelper helper = new CustomMessageHelper(message);
                    if (helper.getInt("download_status", 0) == 1) {
                        helper.putInt("download_status", 0);
                    }
                }
            }
        }
    }

    public void submitTrainRequest(String signerId, String trainId, TrainSignStatusCallback callback) {
        // The model is created once and reused. Each call overwrites its client, ids and callback
        // before signing, so only the latest callback is kept.
        if (trainRequest == null) {
            trainRequest = new TrainSignModel();
        }
        trainRequest.setRequestClient(apiService);
        trainRequest.setSignerId(signerId);
        trainRequest.setTrainId(trainId);
        trainRequest.setSignCallback(callback);
        trainRequest.signTrain();
    }
}
