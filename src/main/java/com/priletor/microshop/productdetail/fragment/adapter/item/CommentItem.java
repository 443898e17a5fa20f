/*
 * Binds one product comment into a recycler row: the avatar, nickname, text and date, then the
 * review images and an optional shopkeeper reply. The number of images decides between a single
 * image view and a nine-grid view. A blank reply text hides the reply box. Taps on either image
 * view open the presenter's photo browser, but only while a presenter is attached.
 */
package com.priletor.microshop.productdetail.fragment.adapter.item;

import android.view.View;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.widget.recyclerview.ItemViewDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.R;
import com.priletor.microshop.model.NineGridImageBean;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentBean;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentListPresenter;
import com.priletor.microshop.view.NineGridlayoutView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CommentItem extends ItemViewDelegate<ProductCommentBean, CommentListPresenter> {
    @Override
    public int getLayoutId() {
        return R.layout.biz_product_comment_item_view;
    }

    @Override
    public View getPlaceholderView() {
        return null;
    }

    @Override
    public void bindData(ViewHolder holder, ProductCommentBean item, int position) {
        ImageLoader.getInstance().display((SimpleDraweeView) holder.getView(R.id.iv_avatar), item.getHead_image_url());

        holder.setText(R.id.tv_name, item.getNick());
        holder.setText(R.id.tv_desc, item.getRate_content());
        holder.setText(R.id.tv_time, item.getRate_date());

        // Declared final so that the single-image click listener below can capture it.
        final ArrayList<String> imgs = item.getRate_imgs();
        // A null or empty list hides the whole image container. Rows are recycled, so every branch
        // sets visibility both ways instead of only hiding.
        if (CollectionUtils.isEmpty(imgs)) {// NO comment image
            ViewUtils.setGone(holder.getView(R.id.ll_comment_container), true);
        } else {// has comment image
            ViewUtils.setGone(holder.getView(R.id.ll_comment_container), false);

            // Exactly one image uses the single view. Two or more switch to the grid, which takes
            // its data from getGridImgs rather than from imgs.
            if (imgs.size() == 1) {// single comment image
                ViewUtils.setGone(holder.getView(R.id.iv_rate_img_single), false);
                ViewUtils.setGone(holder.getView(R.id.ngv_rate_img_multi), true);
                ImageLoader.getInstance().display((SimpleDraweeView) holder.getView(R.id.iv_rate_img_single), imgs.get(0));
            } else {// multi comment image
                ViewUtils.setGone(holder.getView(R.id.iv_rate_img_single), true);
                ViewUtils.setGone(holder.getView(R.id.ngv_rate_img_multi), false);
                ((NineGridlayoutView) holder.getView(R.id.ngv_rate_img_multi)).setDatas(item.getGridImgs());
            }
        }

        // A blank reply hides the reply box. Otherwise both the reply time and the reply text are
        // written.
        if (StringUtils.isBlank(item.getShop_content())) {
            ViewUtils.setGone(holder.getView(R.id.rl_shopkeeper_container), true);
        } else {
            ViewUtils.setGone(holder.getView(R.id.rl_shopkeeper_container), false);
            holder.setText(R.id.tv_shopkeeper_reply_time, item.getShop_rate_date());
            holder.setText(R.id.tv_shopkeeper_desc, item.getShop_content());
        }

        // Listeners are set again on every bind so that a recycled row points at this comment's
        // images. The single view always opens the first entry of imgs.
        holder.getView(R.id.iv_rate_img_single).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    getPresenter().showPhotoBrowser(imgs.get(0));
                }
            }
        });

        ((NineGridlayoutView) holder.getView(R.id.ngv_rate_img_multi)).setmGridItemClickListener(new NineGridlayoutView.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(View view, int position, NineGridImageBean bean) {
                // The grid passes back the tapped bean, and its own URL is forwarded, not an index
                // into imgs.
                if (getPresenter() != null) {
                    getPresenter().showPhotoBrowser(bean.getImgUrl());
                }
            }
        });
    }
}
