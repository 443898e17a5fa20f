/*
 * Paged list of trainings for one group chat. It reads the group id, asks the presenter to load
 * the list, and shows results through showTrains, while appendTrains adds the later pages that
 * onLoadMore requests. A footer view below the list is exposed to the presenter through
 * getFooterView. An empty result switches the EmptyView to a no-data message, and hideLoading
 * switches it to a server error. The screen reloads its list when a TrainChangedEvent arrives on
 * the main thread, between EventBus registration in initViews and unregistration in onDestroy.
 */
package com.priletor.imgroupchat.train;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.InnerViewCallBack;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;
import com.priletor.core.widget.recyclerview.footerview.FooterView;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.train.adapter.TrainListAdapter;
import com.priletor.imgroupchat.train.event.TrainChangedEvent;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.presenter.TrainListContract;
import com.priletor.imgroupchat.train.presenter.TrainListPresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainListActivity extends BaseActivity<TrainListPresenter> implements InnerViewCallBack
        , OnScrollListener.ScrollCallback, TrainListContract.View {
    @BindView(R.id.title_template)
    TemplateTitle mTitleTemplate;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyview)
    EmptyView mEmptyView;

    /**
     * Item adapter, created on the first showTrains call and wrapped by headerFooterAdapter so the
     * loading footer sits after the items.
     */
    TrainListAdapter adapter;
    private FooterLoadingView footerView;
    private HeaderFooterRVAdapter headerFooterAdapter;

    /**
     * 传参
     */
    String groupId;

    /**
     * Routes to the list screen with the group id under group_id, the key that initPresenter
     * reads.
     */
    public static void start(Context context, String groupId) {
        ARouter.getInstance().build("/im/trainlist")
                .withString("group_id", groupId)
                .navigation(context);
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean b) {
        super.initPresenter(savedInstanceState, b);
        // Closes the screen when the bundle has no nonblank group_id.
        if (savedInstanceState != null && !StringUtils.isBlank(savedInstanceState.getString("group_id"))) {
            groupId = savedInstanceState.getString("group_id");
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trainlist;
    }

    @Override
    public void initViews() {
        mTitleTemplate.setTitleText("培训列表");
        mTitleTemplate.setCanBack(true);
        mTitleTemplate.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTemplate.setMoreTextContext("创建");
        mTitleTemplate.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreate();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds a divider whose size is 5 dip converted to pixels, drawn in the common background
        // color.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 1, DisplayUtils.dip2px(getApplicationContext(), 5.0F),
                getResources().getColor(R.color.common_bg)));
        footerView = new FooterLoadingView(getActivity());
        // Registration here pairs with unregister in onDestroy; onEventMainThread receives events
        // only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The listener receives this screen as its ScrollCallback.
        mRecyclerView.setOnScrollListener(new OnScrollListener(this));
        mEmptyView.setEmptyViewCallBack(this);
    }

    @Override
    public void initListeners() {
        loadList();
    }

    public void onTopStateChanged(boolean top) {

    }

    @Override
    public void onLoadMore() {
        // Does nothing when no presenter is set; otherwise requests the next page for this group.
        if (presenter != null) {
            presenter.loadMoreTrains(groupId);
        }
    }

    public void onLastVisibleItemChanged(int lastVisibleItem, int totalItemCount) {

    }

    public void onScrollPositionChanged(int top, int lastItemPosition, boolean canCallBack) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int x, int y) {

    }
    private void openCreate() {
        TrainCreateActivity.start(this, groupId);
    }

    @Override
    public void showTrains(List<TrainItemBean> items) {
        mEmptyView.showContent();
        // The first call builds the adapter chain and shows the no-data message if there are no
        // items. Later calls replace the data and let refreshAdapter show that message when the
        // list becomes empty.
        if (adapter == null) {
            adapter = new TrainListAdapter(this, items, presenter);
            headerFooterAdapter = new HeaderFooterRVAdapter(getActivity(), adapter);
            headerFooterAdapter.addFooterView(footerView);
            footerView.setState(false, true);
            mRecyclerView.setAdapter(headerFooterAdapter);

            if (CollectionUtils.isEmpty(items)) {
                mEmptyView.showEmptyRes(R.string.no_data_train);
                // The empty view's image is made invisible, leaving only the no-data text.
                ViewUtils.setInvisible(mEmptyView.getErrorView().getImageView(), true);
            }
        } else {
            adapter.setData(items);
            refreshAdapter();
        }
    }

    @Override
    public void appendTrains(List<TrainItemBean> items) {
        // An empty page only updates the footer state, and no rows are inserted.
        if (CollectionUtils.isEmpty(items)) {
            footerView.setState(false, true);
        } else if (adapter != null) {
            adapter.addData(items);
            // Inserts only the newly appended tail. For example, 10 old rows plus 5 new ones
            // give positions 10 to 14.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - items.size(),
                    items.size());
        }
    }

    /**
     * Does a full refresh, then shows the no-data message when the adapter holds no items.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() <= 0) {
                mEmptyView.showEmptyRes(R.string.no_data_train);
                ViewUtils.setInvisible(mEmptyView.getErrorView().getImageView(), true);
            }
        }
    }

    @Override
    public FooterView getFooterView() {
        return footerView;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void removeTrain(TrainItemBean item) {
        if (adapter != null) {
            // Removal goes through refreshAdapter, so deleting the last training shows the no-data
            // message.
            adapter.removeItem(item);
            refreshAdapter();
        }
    }

    @Override
    public void hideLoading() {
        // Shows the empty view's server error state; onRetry from that view reloads the list.
        mEmptyView.showServerError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrainChangedEvent event) {
        // Any nonnull TrainChangedEvent reloads the whole list through loadTrains instead of
        // patching single rows.
        if (event != null) {
            loadList();
        }
    }

    @Override
    public void onRetry() {
        loadList();
    }

    /**
     * Shared by startup, retry and change events; it always loads for the current groupId.
     */
    void loadList() {
        presenter.loadTrains(groupId);
    }

}
