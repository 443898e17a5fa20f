package com.calravo.imlib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.view.MvpView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.base.BaseCoreMVPFragment;
import com.calravo.imlib.core.base.BasePresenter;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.ui.adapter.ConversationAdapter;
import com.calravo.imlib.ui.chat.ConversationListPresenter;
import com.calravo.imlib.ui.swipemenu.SwipeMenu;
import com.calravo.imlib.ui.swipemenu.SwipeMenuCreator;
import com.calravo.imlib.ui.swipemenu.SwipeMenuItem;
import com.calravo.imlib.ui.swipemenu.SwipeMenuListView;

/**
 * Conversation list with swipe-to-delete. An empty view replaces the list when there are no
 * conversations and no header views.
 */
public abstract class ConversationFragment extends BaseCoreMVPFragment implements AdapterView.OnItemClickListener, ConversationListPresenter.ConversationView, SwipeMenuListView.OnMenuItemClickListener, SwipeMenuListView.OnLastItemVisibleListener {

    protected SwipeMenuListView conversationList;
    public ConversationAdapter adapter;

    private View emptyView;
    private TextView connectStateView;
    public ImageView consultButton;

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected MvpView getMvpView() {
        return createPresenterView();
    }

    protected void initViews() {
        conversationList = (SwipeMenuListView) viewFinder.findView(R.id.swipeMenuListView);
        emptyView = viewFinder.findView(R.id.emptyView);
        connectStateView = (TextView) viewFinder.findView(R.id.connect_state);
        consultButton = (ImageView) viewFinder.findView(R.id.button_product_consult);

        // Runs before any adapter exists, so the empty view starts shown unless the list already
        // has header views.
        setEmptyViewVisible(true);
    }

    /**
     * Every row gets one red delete item 80 dp wide. The presenter's listeners are registered
     * together with the list callbacks.
     */
    protected void setupSwipeMenu() {
        SwipeMenuCreator mCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setBackgroundResource(R.color.color_red);
                deleteItem.setWidth(DisplayUtils.dip2px(getActivity().getApplicationContext(), 80.0F));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        conversationList.setMenuCreator(mCreator);
        conversationList.setOnItemClickListener(this);
        conversationList.setOnMenuItemClickListener(this);
        conversationList.setOnLastItemVisibleListener(this);
        ((ConversationListPresenter) getPresenter()).registerListeners();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    protected ConversationListPresenter createListPresenter() {
        return new ConversationListPresenter(createPresenterView());
    }

    protected ConversationListPresenter.ConversationView createPresenterView() {
        return this;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // A null list or a position past its end is ignored.
        if (((ConversationListPresenter) getPresenter()).getConversations() == null) {
            return false;
        } else if (((ConversationListPresenter) getPresenter()).getConversations() != null && ((ConversationListPresenter) getPresenter()).getConversations().size() <= position) {
            return false;
        }
        final Conversation conversation = ((ConversationListPresenter) getPresenter()).getConversations().get(position);
        // The row is removed only after the delete succeeds. On failure the list is unchanged and
        // the toast shows the returned key text.
        ImChatManager.getInstance().deleteConversation(conversation.getTargetId(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String key) {
                // The stored unread total drops by this conversation's count, clamped at 0: total
                // 7 minus 3 gives 4, total 2 minus 5 gives 0.
                long count = ImChatManager.getInstance().getTotalUnread() - ImChatManager.getInstance().getUnreadCountFor(conversation.getTargetId());
                if(count <= 0) {
                    count = 0;
                }
                PreferenceUtils.putLong2(getActivity().getApplicationContext(), "im_spkeys_unread_message_count", count);
                // 移除当前conversation
                ((ConversationListPresenter) getPresenter()).getConversations().remove(conversation);
                // 刷新当前UI
                refreshEmptyState();
            }

            @Override
            public void onFailure(int errorCode, String key) {
                // 删除失败，提示用户失败信息
                ToastUtils.showToast(getActivity(), key);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        // Always returns false, whatever the outcome of the asynchronous delete.
        return false;
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void setReconnecting(boolean isConnecting) {
        if (isConnecting) {
            connectStateView.setVisibility(View.VISIBLE);
        } else {
            connectStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataChanged() {
        // The adapter is built once over the presenter's list; later calls re-attach that same
        // adapter.
        if (adapter == null) {
            adapter = new ConversationAdapter(getContext(), ((ConversationListPresenter) getPresenter()).getConversations(), new int[]{R.layout.im_chat_history_item});
        }
        conversationList.setAdapter(adapter);

        refreshEmptyState();
    }

    public void refreshEmptyState() {
        if (adapter != null) {
            // Header views keep the list visible even with no conversations. The adapter is
            // notified only in that branch, and nothing happens before it exists.
            if (((ConversationListPresenter) getPresenter()).getConversations().size() > 0 || conversationList.getHeaderViewsCount() > 0) {
                emptyView.setVisibility(View.GONE);
                conversationList.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                conversationList.setVisibility(View.GONE);
            }
        }
    }

    public void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            // With header views present, the empty view is left as it is.
            if (conversationList != null && conversationList.getHeaderViewsCount() > 0) {
                // 如果conversationList有头
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshList() {
        getActivity().onBackPressed();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_conversationlist;
    }

    @Override
    public void setupViews() {
        initViews();
    }

    @Override
    public void setupListeners() {
        setupSwipeMenu();
    }
}
