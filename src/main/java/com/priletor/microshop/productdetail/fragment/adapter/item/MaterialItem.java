/*
 * Binds one material feedback entry: its text, the author's avatar and nickname, the creation
 * time, four action buttons and a grid of images. Each action runs only when a presenter is
 * attached. After acting, it records a "detail_material" click carrying the presenter's ad id and
 * track id and the item's product id. Every bind gives the grid a new adapter. Its cells are
 * squares sized to about a third of the screen width, and tapping one opens a photo browser at
 * that position.
 */
package com.priletor.microshop.productdetail.fragment.adapter.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.widget.recyclerview.ItemViewDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.date.DateUtils;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;

import java.util.ArrayList;

/**
 * Description: 素材反馈部分每个item widget
 */
public class MaterialItem extends ItemViewDelegate<MaterialItemBean, MaterialPresenter> {
    /**
     * 返回item的布局文件
     *
     * @return item的id
     */
    @Override
    public int getLayoutId() {
        return R.layout.biz_item_layout_material;
    }


    @Override
    public View getPlaceholderView() {
        return null;
    }

    @Override
    public void bindData(ViewHolder holder, final MaterialItemBean item, int position) {
        // A null item returns before any view or listener is set, so a recycled row keeps its
        // earlier content.
        if (item == null) {
            return;
        }

        CustomTextView feedContentTv = holder.getView(R.id.tv_context);
        feedContentTv.setText(item == null || StringUtils.isEmpty(item.getFeedback()) ? "" : item.getFeedback());

        CustomImageView avatarIv = (CustomImageView) holder.getView(R.id.iv_avatar);
        // An empty avatar URL skips loading, so the view keeps whatever image it already had.
        if (!StringUtils.isEmpty(item.getUser_avatar())) {
            ImageLoader.getInstance().display(avatarIv, item.getUser_avatar());
        }

        CustomTextView nicknameTv = (CustomTextView) holder.getView(R.id.tv_nickname);
        // The nickname and time views are null-checked, unlike the other views here, so binding
        // goes on if the layout lacks them.
        if (nicknameTv != null) {
            nicknameTv.setText(StringUtils.isEmpty(item.getNick_name()) ? "" : item.getNick_name());
        }

        CustomTextView timeTv = (CustomTextView) holder.getView(R.id.tv_time);
        if (timeTv != null) {
            // created_at is treated as seconds. Zero or less hides the time. Any other value is
            // multiplied by 1000 into milliseconds for DateUtils, so 1500000000 becomes
            // 1500000000000.
            if (item.getCreated_at() <= 0) {
                ViewUtils.setGone(timeTv, true);
            } else {
                timeTv.setText(DateUtils.formatDate(item.getCreated_at() * 1000));
                ViewUtils.setGone(timeTv, false);
            }
        }

        View deleteLayout = holder.getView(R.id.rl_op_delete);
        // Official entries make the delete control invisible rather than gone, so the row keeps
        // its space. Other entries get a listener that asks the presenter to confirm the deletion.
        if (item.isOfficial()) {// 官方数据不可删除
            ViewUtils.setInvisible(deleteLayout, true);
        } else {
            ViewUtils.setInvisible(deleteLayout, false);
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPresenter() != null) {
                        getPresenter().confirmDeleteItem(item);
                        // Appending "" turns the product id into the string the statistics call
                        // takes.
                        StatisticManager.getInstance().trackClickWithAdAndOther("detail_material", "delete", getPresenter().getAdId(), item.getProduct_id() + "", getPresenter().getTrackId());
                    }
                }
            });
        }

        View pQrLayout = holder.getView(R.id.tv_op_show_qr);
        pQrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    // Opens the QR promote route through ARouter, with track id, product id and ad
                    // id passed as string extras in a Bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("track_id", getPresenter().getTrackId());
                    bundle.putString("product_id", item.getProduct_id() + "");
                    bundle.putString("ad_id", getPresenter().getAdId());
                    ARouter.getInstance().build("/microshop/product_promote_qr").with(bundle).navigation();

                    StatisticManager.getInstance().trackClickWithAdAndOther("detail_material", "pQrCode", getPresenter().getAdId(), item.getProduct_id() + "", getPresenter().getTrackId());
                }
            }
        });

        View saveImgLayout = holder.getView(R.id.tv_op_save_imgs);
        saveImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    // Saving is left entirely to the presenter, which receives the whole item.
                    getPresenter().startDownload(item);

                    StatisticManager.getInstance().trackClickWithAdAndOther("detail_material", "save", getPresenter().getAdId(), item.getProduct_id() + "", getPresenter().getTrackId());
                }
            }
        });

        View pLayout = holder.getView(R.id.tv_op_promote);
        pLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    // Asks the presenter to request a QR code for this item, then records the
                    // click under "promotion".
                    getPresenter().requestQrForItem(item);

                    StatisticManager.getInstance().trackClickWithAdAndOther("detail_material", "promotion", getPresenter().getAdId(), item.getProduct_id() + "", getPresenter().getTrackId());
                }
            }
        });


        GridView imgs = (GridView) holder.getView(R.id.img_grid_view);
        // The 13dp gaps are converted to pixels for the current display; getView uses the same
        // values again to size each cell.
        int hGap = DisplayUtils.dip2px(getContext(), 13);
        imgs.setHorizontalSpacing(hGap);
        imgs.setVerticalSpacing(DisplayUtils.dip2px(getContext(), 13));
        // A new adapter on each bind captures this item, so a recycled row never shows another
        // entry's images.
        imgs.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count is zero when the item or its image list is null. getItem and getItemId
                // return fixed values.
                return item != null && item.getImages() != null ? item.getImages().size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Each call inflates a new cell and does not use convertView.
                CustomImageView imageView = (CustomImageView) LayoutInflater.from(getContext()).inflate(R.layout.biz_item_img_layout_material, null);

                int hGap = DisplayUtils.dip2px(getContext(), 13);
                int vGap = DisplayUtils.dip2px(getContext(), 15);
                // three columns across the screen width, minus the gaps and margins
                int width = (DisplayUtils.getScreenWidth(getContext()) - hGap * 2 - vGap * 2) / 3;
                // Worked example: on a 1080px-wide screen where 13dp is 39px and 15dp is 45px, the
                // width is (1080 - 78 - 90) / 3 = 304px. Width and height are both set to it, so
                // the cell is square.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, width);
                imageView.setLayoutParams(layoutParams);

                // The loading drawable shows until the image at this position has loaded.
                ImageLoader.getInstance().displayWithPlaceholder(imageView, item.getImages().get(position), R.drawable.biz_loading_material);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Presenter, activity, item and images are checked again at tap time
                        // rather than at bind time. The browser then opens over the whole image
                        // list, starting at the tapped position.
                        if (getPresenter() != null && getPresenter().getActivity() != null && item != null && !CollectionUtils.isEmpty(item.getImages())) {
                            getPresenter().getActivity().startActivity(PhotoBrowserActivity.newIntent(
                                    getPresenter().getActivity(),
                                    (ArrayList<String>) item.getImages(),
                                    position,
                                    true,
                                    null,
                                    1));

                        }
                    }
                });

                return imageView;
            }
        });
    }
}
