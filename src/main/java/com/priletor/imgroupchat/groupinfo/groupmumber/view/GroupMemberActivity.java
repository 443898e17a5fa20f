/*
 * Shows a group's members in a five-column grid with a loading footer, paging in more as the user
 * scrolls. start opens the screen through the router with the id under "group_id", and
 * initPresenter reads it back under that key. initListeners starts the load by asking the
 * presenter for owners. Each showMembers call from the presenter builds the adapters on the first
 * call and appends on later ones. Scrolling to the end calls onLoadMore, which asks the presenter
 * for the next page of normal members.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;
import com.priletor.core.widget.recyclerview.footerview.FooterView;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.groupmumber.presenter2.GroupMemberPresenter;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.utils.strings.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BaseActivity<GroupMemberPresenter> implements
        OnScrollListener.ScrollCallback, GroupMemberContract.GroupMemberView {

    @BindView(R.id.topbar)
    TemplateTitle mTopBarView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String groupId;
    private BaseRVMultiAdapter adapter;
    private HeaderFooterRVAdapter headerFooterAdapter;
    private FooterLoadingView footerView;
    /**
     * Shared with the inner adapter, which is built on this same list, so appending here is what
     * makes new members visible.
     */
    List<GroupMemberWrapper> members = new ArrayList<>();

    @Override
    public int getLayoutId() {

        return R.layout.activity_group_number;
    }

    GridLayoutManager layoutManager;

    @Override
    public void initViews() {

        mTopBarView.setTitleText("群成员");

        // Five columns; the span lookup in initData must use the same number so the footer fills a
        // full row.
        layoutManager = new GridLayoutManager(this, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        footerView = new FooterLoadingView(this);
        footerView.setBackgroundColor(Color.TRANSPARENT);

        // Both overrides only defer to the default behaviour, so this decoration adds no offsets
        // or drawing.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean fromRestoreState) {

        super.initPresenter(savedInstanceState, fromRestoreState);
        // The key matches the one start writes, so the id the router passed becomes the id every
        // later load uses.
        groupId = savedInstanceState.getString("group_id");
    }

    @Override
    public void initData() {

        mTopBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        mRecyclerView.setOnScrollListener(new OnScrollListener(this));
        // the footer occupies the whole row of the 5-column grid
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The inner adapter counts only members, so the first position past them is the
                // footer. Example: with 12 members, positions 0–11 get span 1 and position 12, the
                // footer, gets span 5. Before the adapter exists, every position gets 1.
                return adapter != null && adapter.getItemCount() == position ? 5 : 1;
            }
        });
    }

    @Override
    public void initListeners() {

        // Owners come first; normal members are only fetched later through onLoadMore.
        presenter.loadOwners(groupId);
    }

    public static void start(Context context, String groupId) {

        ARouter.getInstance().build("/im/group/member").withString("group_id", groupId).navigation(context);
    }

    @Override
    public void showMembers(List<GroupMemberWrapper> list) {
        // The first result builds the chain: a member adapter over the shared list, wrapped by an
        // adapter that appends the footer. The RecyclerView gets the wrapper.
        if (adapter == null) {
            members.addAll(list);
            adapter = new BaseRVMultiAdapter<>(this, members);

            headerFooterAdapter = new HeaderFooterRVAdapter<>(this, adapter);
            headerFooterAdapter.addFooterView(footerView);

            adapter.setPresenter(presenter);
            mRecyclerView.setAdapter(headerFooterAdapter);

        } else {
            members.addAll(list);
            // Start index is the old size. Example: 10 members, then a page of 5 gives size 15, so
            // 5 items are reported as inserted from index 10.
            adapter.notifyItemRangeInserted(members.size() - list.size(), list.size());
        }
    }

    @Override
    public FooterView getFooterView() {
        return footerView;
    }

    public void onLoadStateChanged(boolean isFinish) {

    }

    @Override
    public void onLoadMore() {

        // No request is made until a group id is known, so an early scroll before setup is
        // ignored.
        if (presenter != null && !StringUtils.isBlank(groupId)) {
            presenter.loadMembers(groupId);
        }
    }

    /**
     * The scroll callbacks here are left empty; only onLoadMore drives loading.
     */
    public void onScrollRange(int page, int range) {

    }

    public void onScrollSettled(int page, int range, boolean moveUp) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }
}
