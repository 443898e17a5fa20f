/*
 * Shop summary row on the product page. bind marks the whole view gone for a null ShopInfoBean or
 * when FeatureSwitch.isFeatureOn() is false. Otherwise it loads the shop header image, sets the
 * cn_name text and sends taps on the "more" label to the presenter's onShopClicked.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.microshop.FeatureSwitch;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ShopInfoBean;
import com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

public class ProductShopInfoView extends LinearLayout {

    CustomImageView shopIconImage;
    CustomTextView shopNameText;
    CustomTextView moreText;
    private Context context;

    public ProductShopInfoView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ProductShopInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
    }

    public ProductShopInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Called from every constructor. The lookups depend on inflate having attached the layout
     * first.
     */
    void initViews() {
        inflate(context, R.layout.biz_product_shop_info, this);
        shopIconImage = (CustomImageView) findViewById(R.id.iv_shop_icon);
        shopNameText = (CustomTextView) findViewById(R.id.tv_shop_name);
        moreText = (CustomTextView) findViewById(R.id.tv_shop_more);
    }

    public void bind(ShopInfoBean shopInfoBean, final ProductDetailPresenter presenter) {
        if (shopInfoBean == null){
            ViewUtils.setGone(this, true);
            return;
        }
        // The feature flag is checked on every bind, so the row can appear or disappear between
        // binds if the switch changes.
        if (FeatureSwitch.isFeatureOn()) {
            ViewUtils.setGone(this, false);
            ImageLoader.getInstance().display(shopIconImage, shopInfoBean.getShop_header_image_url());
            shopNameText.setText(shopInfoBean.getCn_name());
            // bind accepts a null presenter, so it is checked at tap time.
            moreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.onShopClicked();
                    }
                }
            });
        } else {
            ViewUtils.setGone(this, true);
        }
    }
}
