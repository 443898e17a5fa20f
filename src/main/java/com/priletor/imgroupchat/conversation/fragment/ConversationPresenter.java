/*
 * Drives the conversation list view. initPresenter subscribes to MessageEventDispatcher and
 * onDetach unsubscribes; each event, like loadConversations, asks the model for conversations and
 * fetches the latest group join request and friend request. onConversationsLoaded shows the list
 * and unread count and fetches profiles of the one-to-one peers; profile results fill nickNames,
 * which getNickName reads, and then refreshView runs. Every SDK callback checks view for null
 * before using it, since the presenter may have no view when the result arrives.
 */
package com.priletor.imgroupchat.conversation.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.core.network.client.ApiClient;
import com.priletor.imgroupchat.conversation.model.ConversationModel;
import com.priletor.imgroupchat.domain.IMsgResponse;
import com.priletor.imgroupchat.event.MessageEventDispatcher;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetParam;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.group.TIMGroupPendencyListGetSucc;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureMeta;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMGetFriendFutureListSucc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter of the IM conversation list: loads the conversations, the users' nicknames and the latest
 * pending group join request and friend request when shown, and again whenever a message arrives or
 * is revoked (through MessageEventDispatcher).
 */
public class ConversationPresenter extends BasePresenter<ConversationContract.ConversationView, ConversationModel, IMsgResponse>
        implements Observer {
    private static final String TAG = "ConversationPresenter";
    ApiClient httpClient;
    /** Nicknames from the users' profiles, by identifier. */
    private final Map<String, String> nickNames = new HashMap<>();

    @Override
    public void initPresenter(Bundle arguments, boolean isFirstLaunch) {
        super.initPresenter(arguments, isFirstLaunch);
        // Runs on every initPresenter call; java.util.Observable ignores an observer it already
        // holds, so a repeat call does not double the updates.
        MessageEventDispatcher.getInstance().addObserver(this);
    }

    public void loadConversations() {
        // Without a model, only the two pending-request fetches run.
        if (model != null) {
            model.loadConversations();
        }
        // These fetches do not wait for the conversations; their results reach the view on their
        // own and in any order.
        loadGroupPendency();
        loadFriendFuture();
    }

    public void onConversationsLoaded(List<TIMConversation> conversations, int unread) {
        if (view != null) {
            // The list is shown before profiles are known, so rows show identifiers at first and
            // are redrawn once nicknames arrive.
            view.showConversations(conversations);
            view.showUnreadCount(unread);
        }
        List<String> peers = new ArrayList<>();
        for (TIMConversation conversation : conversations) {
            // Only one-to-one conversations have a user as peer; group and other conversations are
            // left out of the profile fetch.
            if (conversation.getType() == TIMConversationType.C2C) {
                peers.add(conversation.getPeer());
            }
        }
        loadNickNames(peers);
    }

    /** The user's nickname, or the identifier until the profile is loaded or when it has none. */
    public String getNickName(String identifier) {
        String nickName = nickNames.get(identifier);
        return TextUtils.isEmpty(nickName) ? identifier : nickName;
    }

    private void loadNickNames(List<String> identifiers) {
        // No SDK call when there are no one-to-one peers to look up.
        if (identifiers.isEmpty()) {
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure nothing is cached and rows keep showing identifiers until a later
                // load succeeds.
                LogUtils.error(TAG, "getUsersProfile failed, code:" + code + ", desc:" + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                for (TIMUserProfile profile : profiles) {
                    // Newer profiles overwrite older entries; the map is never cleared, so names
                    // of users who left the list stay cached.
                    nickNames.put(profile.getIdentifier(), profile.getNickName());
                }
                if (view != null) {
                    // The view redraws so that its rows read getNickName again and pick up the new
                    // names.
                    view.refreshView();
                }
            }
        });
    }

    /** The latest join request the user decides, with the count of unread ones. */
    private void loadGroupPendency() {
        TIMGroupPendencyGetParam param = new TIMGroupPendencyGetParam();
        // Only one pendency is requested; the unread count shown beside it comes from the meta,
        // not the list size.
        param.setNumPerPage(1);
        TIMGroupManagerExt.getInstance().getGroupPendencyList(param, new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error(TAG, "getGroupPendencyList failed, code:" + code + ", desc:" + desc);
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc succ) {
                // An empty result shows nothing and leaves whatever the view showed before.
                if (view != null && !succ.getPendencies().isEmpty()) {
                    TIMGroupPendencyItem item = succ.getPendencies().get(0);
                    view.showGroupPendency(item, succ.getPendencyMeta().getUnReadCount());
                    // The requester's nickname goes into the same cache that the conversation rows
                    // read.
                    loadNickNames(Collections.singletonList(item.getFromUser()));
                }
            }
        });
    }

    /** The latest friend request to the user, with the count of unread ones. */
    private void loadFriendFuture() {
        TIMFriendFutureMeta meta = new TIMFriendFutureMeta();
        // Only one request is asked for; its unread count comes from the returned meta.
        meta.setReqNum(1);
        // Asks for incoming pending friend requests only, with meta limiting how many come back.
        TIMFriendshipManagerExt.getInstance().getFutureFriends(0, TIMFriendshipManagerExt.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE,
                null, meta, new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.error(TAG, "getFutureFriends failed, code:" + code + ", desc:" + desc);
                    }

                    @Override
                    public void onSuccess(TIMGetFriendFutureListSucc succ) {
                        if (view != null && !succ.getItems().isEmpty()) {
                            TIMFriendFutureItem item = succ.getItems().get(0);
                            view.showFriendFuture(item, succ.getMeta().getPendencyUnReadCnt());
                            loadNickNames(Collections.singletonList(item.getIdentifier()));
                        }
                    }
                });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Without a view, events are dropped and no reload starts.
        if (view == null) {
            return;
        }
        // Only TIMMessage arguments are shown as a new message; any other event still reloads
        // below.
        if (arg instanceof TIMMessage) {
            view.showNewMessage((TIMMessage) arg);
        }
        // Every event reloads the list, the unread count and both pending requests.
        loadConversations();
    }

    @Override
    public void onDetach() {
        // The dispatcher is a single shared instance, so without this removal it would keep
        // calling update on this presenter after detach.
        MessageEventDispatcher.getInstance().deleteObserver(this);
        super.onDetach();
    }
}
