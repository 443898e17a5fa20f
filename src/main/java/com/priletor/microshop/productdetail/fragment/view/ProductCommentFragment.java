/*
 * Comment list for one product, with a tag header that filters between all comments and those with
 * images, and a footer tip shown through showEmpty. newInstance stores the product id and a
 * FaillistBean holding counts and tip text. initPresenter reads them, initViews builds the header,
 * initData wires tag taps, and initListeners builds the tags and starts the first load. The
 * presenter reports back through showEmpty and showEmptyView.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.baserv.view.RvFragment;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.microshop.R;
import com.priletor.microshop.model.FaillistBean;
import com.priletor.microshop.model.ProductCommentTag;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentContract;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentListPresenter;
import com.priletor.microshop.view.ProductCommentTagView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 商品评论列表页
 */
public class ProductCommentFragment extends RvFragment<CommentListPresenter> implements CommentContract.View2 {

    String productId;
    FaillistBean faillist;

    /**
     * Created in initViews and returned as the list header by getHeaderView.
     */
    ProductCommentTagView tagView;
    /**
     * Current filter: 0 for all comments, 1 for comments with images, as buildTags assigns them;
     * sent to the presenter as a string.
     */
    int selectedTagId = 0;
    /**
     * Footer tip, inflated on the first showEmpty that needs it and null until then.
     */
    CustomTextView remainTipView;

    public static Fragment newInstance(String productId, FaillistBean faillist) {
        ProductCommentFragment f = new ProductCommentFragment();
        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putSerializable("faillist", faillist);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Adds a 0.5dp line in color_f3f3f3 to the header layout, and space_5_dp dividers in
        // biz_common_line between list rows.
        View divide = new View(getContext());
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(getContext(), 0.5f));
        divide.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        mLlHeaderView.addView(divide, param);
        mRecyclerView.addItemDecoration((new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.space_5_dp), getResources().getColor(R.color.biz_common_line))));
        tagView = new ProductCommentTagView(getActivity());
        StatisticManager.getInstance().trackClick("detail_comment", "open");
    }

    @Override
    public void initPresenter(Bundle bundle, boolean mIsFragmentReused) {
        super.initPresenter(bundle, mIsFragmentReused);
        if (bundle != null) {
            faillist = (FaillistBean) bundle.getSerializable("faillist");
            productId = bundle.getString("product_id");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Taps on the selected tag, or before a presenter exists, are ignored. Otherwise the new
        // tag is stored, the footer tip hidden and the scroll state reset, and the presenter gets
        // the tag before reloadComments runs.
        tagView.setOnTagClickListener(new ProductCommentTagView.OnTagClickListener() {
            @Override
            public void onTagClick(int tagId) {
                if (selectedTagId == tagId || presenter == null) {
                    return;
                }
                selectedTagId = tagId;
                //切换tag时，隐藏尾部提示视图
                ViewUtils.setGone(remainTipView, true);
                resetScrollState();
                presenter.loadComments(selectedTagId + "");
                presenter.reloadComments();
            }
        });
    }

    @Override
    public void initListeners() {
        // The current tag reaches the presenter before any load. With no tags (faillist null or
        // total 0), the empty view shows and no request is made; otherwise the tags are set and
        // onRefresh starts loading.
        presenter.loadComments(selectedTagId + "");
        List<ProductCommentTag> tags = buildTags();
        if (CollectionUtils.isEmpty(tags)) {
            showEmptyView();
        } else {
            tagView.setTags(tags, 18);
            presenter.onRefresh();
        }
    }

    @Override
    public View getHeaderView() {
        return tagView;
    }

    /**
     * Example: total 12 and with_img_count 3 give [全部(12) id 0 selected, 有图(3) id 1]; total 12
     * with no images gives only the first; total 0 gives an empty list even when images are
     * counted.
     */
    List<ProductCommentTag> buildTags() {
        List<ProductCommentTag> tags = new ArrayList<>();

        if (faillist != null) {
            int total = faillist.getTotal();
            ProductCommentTag all;
            if (total > 0) {
                all = new ProductCommentTag();
                all.setId(0);
                all.setName("全部" + "(" + total + ")");
                all.setSelected(true);
                tags.add(all);
                int imgCount = faillist.getWith_img_count();
                if (faillist != null && imgCount > 0) {
                    ProductCommentTag img = new ProductCommentTag();
                    img.setId(1);
                    img.setName("有图" + "(" + imgCount + ")");
                    img.setSelected(false);
                    tags.add(img);
                }
            }
        }

        return tags;
    }

    /**
     * The tip appears only on tag 0 with a non-blank comment_tip. The footer is inflated and added
     * to the adapter once, then reused, and showing it also turns the load-more footer state off.
     * Every other case hides the tip.
     */
    @Override
    public void showEmpty() {
        if (selectedTagId == 0 && faillist != null && !StringUtils.isBlank(faillist.getComment_tip())) {
            if (remainTipView == null) {
                ViewGroup group = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.biz_layout_comment_bottom, null);
                remainTipView = (CustomTextView) group.findViewById(R.id.tv_remain_tip);
                headerFooterAdapter.addFooterView(group);
            }
            ViewUtils.setGone(remainTipView, false);
            footerView.setLoadMoreState(false, false);
            remainTipView.setText(faillist.getComment_tip());
        } else {
            ViewUtils.setGone(remainTipView, true);
        }
    }

    @Override
    public void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.showEmptyRes(R.string.biz_product_detail_no_comment);
            mEmptyView.setErrorImage(R.drawable.no_data_img);
        }
    }

    /**
     * Saves the two keys initPresenter reads; selectedTagId is not saved, so a recreated fragment
     * starts on tag 0.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("product_id", productId);
            outState.putSerializable("faillist", faillist);
        }
    }
}
