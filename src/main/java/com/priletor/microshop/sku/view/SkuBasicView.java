/*
 * Shows the product header of the SKU picker: image, title, price, stock and points text.
 * initViews inflates the layout and caches each child, and callers fill the text through the
 * getters.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.microshop.R;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

/**
 * 商品sku选择信息的基本内容view
 */

public class SkuBasicView extends RelativeLayout {

    private CustomImageView productImage;
    private TextView titleView;
    private TextView pointsView;
    private TextView hasView;
    private TextView priceView;
    private View divider;

    public SkuBasicView(Context context) {
        super(context);
        initViews();
    }

    public SkuBasicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public SkuBasicView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }


    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_sku_basic_view, this, true);
        //加载基本控件
        productImage = (CustomImageView) view.findViewById(R.id.iv_pd);
        titleView = (TextView) view.findViewById(R.id.tv_title_pd);
        priceView = (TextView) view.findViewById(R.id.tv_pd_price);
        hasView = (TextView) view.findViewById(R.id.tv_has);
        pointsView = (TextView) view.findViewById(R.id.tv_points);
        divider = view.findViewById(R.id.view_1);

        // Turning off clipping lets children draw outside this view's bounds and over its padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Getters return the cached children, which stay non-null after construction because every
     * constructor runs initViews.
     */
    public CustomImageView getIv_pd() {
        return productImage;
    }

    public TextView getTv_title() {
        return titleView;
    }

    public TextView getmPoints() {
        return pointsView;
    }

    public TextView getTv_has() {
        return hasView;
    }

    public TextView getTv_price() {
        return priceView;
    }

    public void loadImage(String imageUrl) {
        // Passes the URL to the shared ImageLoader along with a default drawable resource for the
        // product image.
        ImageLoader.getInstance().displayImage(productImage, imageUrl, R.drawable.biz_store_default, 2.0F);
    }

}
