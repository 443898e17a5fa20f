/*
 * Builds a list page fragment on a RecyclerView that binds a presenter's items, reacts to
 * pull-to-refresh, asks for further pages and switches an empty-state view. initViews must run
 * before the first showData, because the footer it creates is added to the adapter there; later
 * showData calls only notify the existing adapter. A pull refresh and onRetry both call
 * presenter.refreshIfValid, and onLoadMore calls requestNextPage. Fresco image loading is paused
 * while the list settles after a fling, and resumed when the list is idle or dragged and when the
 * fragment pauses.
 */
package com.priletor.basebusiness.baserv.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.R2;
import com.priletor.basebusiness.baserv.presenter.BaseRvPresenter;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.InnerViewCallBack;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;
import com.priletor.core.widget.recyclerview.footerview.FooterView;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrHandler;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.List;

public abstract class RvFragment<T extends BaseRvPresenter> extends BaseFragment<T> implements RvView,
        EmptyViewCallback, InnerViewCallBack, OnScrollListener.ScrollCallback, PtrHandler {

    /**
     * Starts true, so checkCanDoRefresh allows a pull whenever the list is scrolled to its top.
     */
    private boolean pullRefreshEnabled = true;
    /**
     * Set in initViews through getFooterView, which creates it lazily; showData adds this same
     * instance as the adapter's footer.
     */
    protected FooterLoadingView footerView; //底部view
    /**
     * Null until the first showData; whether it is null decides if showData builds the adapter
     * chain or only notifies it.
     */
    protected HeaderFooterRVAdapter headerFooterAdapter;
    /**
     * Kept so resetScrollState can reach it; null before initData runs.
     */
    private OnScrollListener scrollListener;
    /**
     * These three fields are filled by RvFragment_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R2.id.rv_page)
    protected RecyclerView mRecyclerView;
    @BindView(R2.id.ll_headerView)
    protected LinearLayout mLlHeaderView;
    @BindView(R2.id.emptyview)
    protected EmptyView mEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.bs_fragment_rvpage;
    }

    @Override
    public void initViews() {
        // Without a presenter nothing can be loaded, so the hosting activity is finished instead
        // of setting up views, and footerView stays null.
        if (getPresenter() == null) {
            getActivity().finish();
        } else {
            footerView = (FooterLoadingView) getFooterView();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The empty view reports back to this fragment through InnerViewCallBack.
            mEmptyView.setEmptyViewCallBack(this);
        }
    }

    @Override
    public void initData() {
        // The listener calls back into this fragment as its ScrollCallback.
        scrollListener = new OnScrollListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SETTLING means the list is still moving after a fling, so image requests are
                // paused; IDLE and DRAGGING resume them.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public abstract View getHeaderView();

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only while pullRefreshEnabled is true and PtrUtils reports that
        // mRecyclerView can refresh; the check uses the RecyclerView, not the content view passed
        // in.
        return pullRefreshEnabled && PtrUtils.canDoRefresh(frame, mRecyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        resetScrollState();
        presenter.refreshIfValid();
    }

    @Override
    public RefreshCallback getRefreshCallback() {
        // Returns null, which RvView documents as meaning no refresh status listener is wanted.
        return null;
    }

    @Override
    public FooterView getFooterView() {
        // Created on the first call and reused afterwards, so the footer added in showData is the
        // same object that initViews cast to FooterLoadingView.
        if (footerView == null) {
            footerView = new FooterLoadingView(getActivity());
        }
        return footerView;
    }

    @Override
    public EmptyViewCallback getEmptyViewCallback() {
        // The fragment handles the states itself, forwarding each one to mEmptyView.
        return this;
    }

    @Override
    public void showData(List<ItemData> data) {
        // The first call builds the chain: an item adapter wrapped in a header/footer adapter, an
        // optional header, then the footer. Later calls ignore the data argument and only notify
        // the adapter.
        if (headerFooterAdapter == null) {
            BaseRVMultiAdapter adapter = new BaseRVMultiAdapter(getActivity(), data);
            adapter.setPresenter(presenter);
            headerFooterAdapter = new HeaderFooterRVAdapter(getActivity(), adapter);
            // getHeaderView is called twice here, so it should return the same view on both calls.
            if (getHeaderView() != null) {
                headerFooterAdapter.addHeaderView(getHeaderView());
            }
            headerFooterAdapter.addFooterView(footerView);
            mRecyclerView.setAdapter(headerFooterAdapter);
        } else {
            headerFooterAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void notifyDataChanged() {
        // Does nothing until showData has set the adapter.
        if (headerFooterAdapter != null) {
            headerFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Resumes image loading in case the list was left settling with the pipeline paused.
        super.onPause();
        //重新恢复加载图片
        Fresco.getImagePipeline().resume();
    }

    @Override
    public void onRetry() {
        presenter.refreshIfValid();
    }

    /**
     * This method and the three empty methods below are hooks that subclasses may override; by
     * default they do nothing.
     */
    public void onRefreshStatus(boolean active) {

    }

    @Override
    public void onLoadMore() {
        if (null != presenter) {
            presenter.requestNextPage();
        }
    }

    public void onPageChanged(int currentPage, int totalPage) {

    }

    public void onOffsetChanged(int distanceToFooterTop, int offset, boolean canScrollTop) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int lastVisibleItem, int totalItemCount) {

    }

    /**
     * Does nothing before initData has created the listener.
     */
    public void resetScrollState() {
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }

    @Override
    public void showContent() {
        if (null != mEmptyView) {
            mEmptyView.showContent();
        }
    }

    @Override
    public void showErrorView() {
        // The error view and the abnormal view below both show the server error screen.
        if (null != mEmptyView) {
            mEmptyView.showServerError();
        }
    }

    @Override
    public void showAbnormalView() {
        if (null != mEmptyView) {
            mEmptyView.showServerError();
        }
    }

    @Override
    public void showEmptyView() {
        if (null != mEmptyView) {
            // The empty state shows the empty layout and then its error image.
            mEmptyView.showEmpty();
            mEmptyView.showErrorImage();
        }
    }

}
