/*
 * Renders the bottom action bar of the SKU picker with an add-to-cart and a buy-now button.
 * setStyleType chooses which buttons show, their labels and their colors. This view is the click
 * listener for both buttons and forwards taps to a BottomButtonClickListener by view id.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.microshop.R;
import com.calravo.core.fonts.CustomTextView;

public class SkuBottomView extends RelativeLayout implements View.OnClickListener {

    /**
     * Last style code passed in; only 0, 1 and 4 change the buttons, and any other value is stored
     * while the buttons keep their current state.
     */
    int styleType;
    private CustomTextView addToCartButton;
    private CustomTextView buyNowButton;
    BottomButtonClickListener clickListener;

    public void setOnBottomButtonOkClick(BottomButtonClickListener okBtnClick) {
        this.clickListener = okBtnClick;
    }

    public SkuBottomView(Context context) {
        super(context);
        initViews();
    }

    public SkuBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkuBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_sku_bottom_view, this, true);

        addToCartButton = (CustomTextView) view.findViewById(R.id.sku_add_goods_cart);
        buyNowButton = (CustomTextView) view.findViewById(R.id.sku_buy_now);
        buyNowButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);

    }

    //根据样式类型确定显示哪些按钮
    public void setStyleType(int styleType) {
        this.styleType = styleType;
        // Style 1 shows only the add-to-cart button, relabeled as a confirm button, and swaps the
        // two buttons' colors; tapping it still reports onAddToCartClick.
        if (styleType == 1) {
            getSkuAddGoodsCartBtn().setText("确定");
            addToCartButton.setBackgroundResource(R.drawable.biz_btn_sku_bottom_red);
            addToCartButton.setTextColor(Color.WHITE);
            buyNowButton.setBackgroundResource(R.color.biz_bottom_btn_left_pink);
            buyNowButton.setTextColor(getResources().getColor(R.color.color_fe3355));
            ViewUtils.setGone(getSkuAddGoodsCartBtn(), false);
            ViewUtils.setGone(getSkuBuyNowBtn(), true);
        } else if (styleType == 0) {
            buyNowButton.setText("确定");
            ViewUtils.setGone(getSkuAddGoodsCartBtn(), true);
            ViewUtils.setGone(getSkuBuyNowBtn(), false);
        } else if (styleType == 4) {
            getSkuAddGoodsCartBtn().setText("加入购物车");
            buyNowButton.setText("立即购买");
            ViewUtils.setGone(getSkuAddGoodsCartBtn(), false);
            ViewUtils.setGone(getSkuBuyNowBtn(), false);
            buyNowButton.setTextColor(Color.WHITE);
            buyNowButton.setBackgroundResource(R.drawable.biz_btn_sku_bottom_red);
            addToCartButton.setBackgroundResource(R.color.biz_bottom_btn_left_pink);
            addToCartButton.setTextColor(getResources().getColor(R.color.color_fe3355));
        }
    }

    public CustomTextView getSkuBuyNowBtn() {
        return buyNowButton;
    }

    public CustomTextView getSkuAddGoodsCartBtn() {
        return addToCartButton;
    }

    public BottomButtonClickListener getSkuBottomViewCallBack() {
        return clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids wired in initViews; a tap with no listener registered is ignored.
        int id = v.getId();
        if (id == R.id.sku_add_goods_cart) {
            if (clickListener != null) {
                clickListener.onAddToCartClick();
            }
        } else if (id == R.id.sku_buy_now) {
            if (clickListener != null) {
                clickListener.onBuyNowClick();
            }
        }
    }

    public interface BottomButtonClickListener {
        void onAddToCartClick();

        void onBuyNowClick();
    }
}
