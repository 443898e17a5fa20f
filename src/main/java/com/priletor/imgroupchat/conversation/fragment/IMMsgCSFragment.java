/*
 * Keeps the latest pending group join request, the latest friend request, their counts and the
 * conversation list, and shows them as one scrolling list. The presenter fills this state through
 * the show… callbacks. Each callback stores its data and calls refreshView, which redraws the
 * whole list. The adapter puts the request rows first and the conversations after them, so every
 * conversation position is shifted by the number of request rows. onResume asks the presenter to
 * load again, so the list is rebuilt each time the page returns. Only conversation rows respond to
 * taps, and a tap starts IMChatActivity with the peer and the conversation type.
 */
package com.priletor.imgroupchat.conversation.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.conversation.manager.ConversationManager;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.helper.MessageSummary;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP service page of the message centre: the latest pending group join request and friend request
 * (with their counts), then the IM user's conversations (group name or the user's nickname, last message
 * and unread count); a tap on a conversation opens the chat.
 */
public class IMMsgCSFragment extends BaseFragment<ConversationPresenter> implements ConversationContract.ConversationView {
    /**
     * The list is refilled in place rather than replaced, so the adapter always indexes this same
     * object, after the request rows.
     */
    private final List<TIMConversation> conversations = new ArrayList<>();
    /**
     * Null until the presenter reports a group join request. While it is null, no group request
     * row is shown.
     */
    private TIMGroupPendencyItem groupPendency;
    private long groupPendencyCount;
    private TIMFriendFutureItem friendFuture;
    private long friendFutureCount;
    private RecyclerView listView;
    private TextView emptyView;
    private TextView unreadView;

    /**
     * Arguments are attached before the fragment is handed out, so they are ready when the
     * fragment is created.
     */
    public static IMMsgCSFragment newInstance(Bundle args) {
        IMMsgCSFragment fragment = new IMMsgCSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_im_fragment_conversation;
    }

    @Override
    public void initViews() {
        // Once these views exist, refreshView really redraws. Callbacks that arrive before this
        // point only store their data, because refreshView checks listView for null.
        listView = (RecyclerView) getRootView().findViewById(R.id.conversation_list);
        emptyView = (TextView) getRootView().findViewById(R.id.conversation_empty);
        unreadView = (TextView) getRootView().findViewById(R.id.conversation_unread);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new Adapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a presenter nothing is loaded, and the list keeps whatever it last showed.
        if (getPresenter() != null) {
            getPresenter().loadConversations();
        }
    }

    @Override
    public void showConversations(List<TIMConversation> list) {
        // The callers' elements are copied into the fragment's own list, so later changes to the
        // caller's list do not reach the adapter.
        conversations.clear();
        conversations.addAll(list);
        refreshView();
    }

    @Override
    public void refreshView() {
        if (listView != null) {
            // The whole list is redrawn, not single items, because a request row appearing or
            // going away shifts every conversation position.
            listView.getAdapter().notifyDataSetChanged();
            // The empty text depends only on the conversations. It can show while request rows are
            // on screen.
            emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showLoading3() {
    }

    @Override
    public void hideLoading3() {
    }

    @Override
    public void showNewMessage(TIMMessage timMessage) {
    }

    @Override
    public void showGroupPendency(TIMGroupPendencyItem timGroupPendencyItem, long pendencyCount) {
        groupPendency = timGroupPendencyItem;
        groupPendencyCount = pendencyCount;
        refreshView();
    }

    @Override
    public void showFriendFuture(TIMFriendFutureItem friendFutureItem, long friendFutureCount) {
        friendFuture = friendFutureItem;
        this.friendFutureCount = friendFutureCount;
        refreshView();
    }

    @Override
    public void showUnreadCount(int count) {
        if (unreadView != null) {
            // A count of zero or less clears the badge instead of showing "0".
            unreadView.setText(count > 0 ? String.valueOf(count) : "");
        }
    }

    @Override
    public void showGroupInfo(TIMGroupCacheInfo groupCacheInfo) {
        // The group info is not stored. The redraw makes the titles read group names from
        // ConversationManager again, which picks up the new name.
        refreshView();
    }

    /**
     * Group conversations show the group name. Every other type shows the peer's nickname from the
     * presenter, so this needs a presenter.
     */
    private String title(TIMConversation conversation) {
        if (conversation.getType() == TIMConversationType.Group) {
            return groupName(conversation.getPeer());
        }
        return getPresenter().getNickName(conversation.getPeer());
    }

    private static String groupName(String groupId) {
        String name = ConversationManager.getInstance().getGroupName(groupId);
        // ConversationManager answers "" for a group its cache does not know. In that case the row
        // shows the raw group id instead of a blank title.
        return name.isEmpty() ? groupId : name;
    }

    /** The pending-request rows shown above the conversations: title and latest request of each. */
    private List<String[]> pendencyRows() {
        // The rows are rebuilt on every call, and both getItemCount and each bind call this
        // method. The group row always comes first and the friend row second, with at most one of
        // each.
        List<String[]> rows = new ArrayList<>();
        if (groupPendency != null) {
            // The count goes in parentheses after the label: a count of 3 gives "(3)". The second
            // line names the requester by nickname and the group by groupName, so an unnamed group
            // shows its id.
            rows.add(new String[]{"入群申请 (" + groupPendencyCount + ")",
                    getPresenter().getNickName(groupPendency.getFromUser()) + " 申请加入 " + groupName(groupPendency.getGroupId())});
        }
        if (friendFuture != null) {
            String wording = friendFuture.getAddWording();
            // The request's message is added after a colon only when it is non-empty. Otherwise
            // the line is just the nickname.
            rows.add(new String[]{"好友申请 (" + friendFutureCount + ")",
                    getPresenter().getNickName(friendFuture.getIdentifier()) + (TextUtils.isEmpty(wording) ? "" : "：" + wording)});
        }
        return rows;
    }

    /**
     * Positions 0 to k−1 are the k request rows, and the positions after them map to
     * conversations. getItemCount and onBindViewHolder must split the positions the same way.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is built in code as a vertical layout. Child 0 is the title and child 1 is
            // the second line, and onBindViewHolder relies on that order.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // The padding values are raw pixels, not dp.
            row.setPadding(24, 24, 24, 24);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.parseColor("#333333"));
            TextView last = new TextView(parent.getContext());
            last.setTextColor(Color.parseColor("#999999"));
            row.addView(name);
            row.addView(last);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            List<String[]> pendencies = pendencyRows();
            // With two request rows, positions 0 and 1 are requests, and position 2 binds
            // conversations.get(0).
            if (position < pendencies.size()) {
                ((TextView) row.getChildAt(0)).setText(pendencies.get(position)[0]);
                ((TextView) row.getChildAt(1)).setText(pendencies.get(position)[1]);
                // Rows are recycled, so the listener must be cleared. Otherwise a request row
                // reusing a conversation's view would still open that chat.
                row.setOnClickListener(null);
                return;
            }
            final TIMConversation conversation = conversations.get(position - pendencies.size());
            TIMConversationExt ext = new TIMConversationExt(conversation);
            // The unread count is added to the title only when it is positive: 5 gives " (5)", and
            // 0 adds nothing.
            long unread = ext.getUnreadMessageNum();
            ((TextView) row.getChildAt(0)).setText(title(conversation) + (unread > 0 ? " (" + unread + ")" : ""));
            // Only the newest message is fetched. A conversation without one shows an empty second
            // line.
            List<TIMMessage> last = ext.getLastMsgs(1);
            ((TextView) row.getChildAt(1)).setText(last.isEmpty() ? "" : MessageSummary.summarize(last.get(0)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the conversation captured when this row was bound.
                    IMChatActivity.start(v.getContext(), conversation.getPeer(), conversation.getType());
                }
            });
        }

        @Override
        public int getItemCount() {
            // This must agree with the split in onBindViewHolder. Both call pendencyRows, so they
            // match as long as the request fields do not change between the two calls.
            return pendencyRows().size() + conversations.size();
        }
    }
}
