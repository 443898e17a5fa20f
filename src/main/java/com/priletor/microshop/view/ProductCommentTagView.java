/*
 * Shows product comment tags in a TagFlowLayout with an expand/collapse toggle below it. setTags
 * hides the whole view for an empty list. Otherwise it configures the flow layout by the tagType
 * argument, builds one TextView per tag through a FlowAdapter, and forwards tag clicks to
 * OnTagClickListener as the tag's id. The watch-more row is made visible only when the flow layout
 * reports that its line limit was reached and tagType is 18; onClick then switches the limit
 * between 2 and 100 lines.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ProductCommentTag;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.List;

public class ProductCommentTagView extends LinearLayout {

    @BindView(R.id.fl_comment_tags)
    TagFlowLayout flCommentTags;
    @BindView(R.id.iv_watch_more)
    ImageView ivWatchMore;
    @BindView(R.id.ll_watch_more)
    LinearLayout llWatchMore;
    @BindView(R.id.view_space)
    Space spaceView;
    @BindView(R.id.view_divider)
    View mDividerView;

    /**
     * Tracks the toggle state; false means the tag list is collapsed to two lines.
     */
    private boolean expanded = false;
    /**
     * Kept so the click callback can map a tag position back to its id.
     */
    private List<ProductCommentTag> tags;
    private OnTagClickListener tagClickListener;

    public ProductCommentTagView(Context context) {
        super(context);
        initView();
    }

    public ProductCommentTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductCommentTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.biz_view_product_comment_tag, this);
        ButterKnife.bind(this);
    }

    public void setTags(final List<ProductCommentTag> tags, final int tagType) {

        if (CollectionUtils.isEmpty(tags)) {
            ViewUtils.setGone(this, true);
            return;
        }

        ViewUtils.setGone(this, false);
        this.tags = tags;

        // Type 17 passes false for the auto-select effect and hides the space and divider; any
        // other type passes true and shows them.
        if (tagType == 17) {
            flCommentTags.setmAutoSelectEffect(false);
            ViewUtils.setGone(spaceView, true);
            ViewUtils.setGone(mDividerView, true);
        } else {
            flCommentTags.setmAutoSelectEffect(true);
            ViewUtils.setGone(spaceView, false);
            ViewUtils.setGone(mDividerView, false);
        }

        flCommentTags.setIMaxLinesListener(new FlowLayout.OnMaxLinesListener() {
            @Override
            public void onMaxLinesReached(int maxLines, int maxLineEndIndex) {
                // Only type 18 reveals the watch-more row; for other types this listener leaves
                // the row as it is.
                if (tagType == 18) {
                    ViewUtils.setGone(llWatchMore, false);
                }
            }
        });

        flCommentTags.setAdapter(new FlowAdapter<ProductCommentTag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, ProductCommentTag bean) {
                TextView tag = (TextView) LayoutInflater.from(ProductCommentTagView.this.getContext()).inflate(R.layout.biz_view_item_product_comment_tag, flCommentTags, false);
                tag.setText(bean.getName());
                return tag;
            }

            @Override
            public boolean isSelected(int position, ProductCommentTag bean) {
                // For type 18, a tag already marked selected in its bean is shown as selected; in
                // all other cases the adapter's default decides.
                return bean.isselected() && tagType == 18 || super.isSelected(position, bean);
            }
        });

        flCommentTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tagClickListener != null) {
                    // The position indexes into the list passed to setTags, so the adapter must
                    // show the tags in that same order.
                    tagClickListener.onTagClick(tags.get(position).getId());
                }
                return true;
            }
        });

    }

    @OnClick(R.id.ll_watch_more)
    public void onClick() {
        // Collapsing restores the two-line limit and the down arrow; expanding raises the limit to
        // 100 lines and shows the up arrow.
        if (expanded) {
            flCommentTags.setMaxLines(2);
            ivWatchMore.setImageResource(R.drawable.biz_arrow_down);
            expanded = false;
        } else {
            flCommentTags.setMaxLines(100);
            expanded = true;
            ivWatchMore.setImageResource(R.drawable.biz_arrow_up);

        }


    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(int id);
    }
}
