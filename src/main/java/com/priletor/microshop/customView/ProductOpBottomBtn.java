/*
 * The bottom action bar of the product detail page, with customer, cart, add-to-cart and buy
 * buttons plus a cart-count badge. The count comes from the "goodscartNum" preference. It is
 * loaded once during initialisation, and the view registers as a preference listener so that any
 * preference change calls refreshBadge. The getters expose the buttons so callers can set text and
 * click handlers; this view attaches none itself.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.core.BaseApplication;
import com.priletor.microshop.R;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.utils.prefs.PreferenceUtils;

/**
 * 商品详情底部按钮
 */
public class ProductOpBottomBtn extends LinearLayout implements SharedPreferences.OnSharedPreferenceChangeListener{
    private LinearLayout customerBtn;
    private LinearLayout shopCartBtn;
    private ImageView shopCartNumView;
    private CustomTextView messageNumber;
    private RelativeLayout messageNumberContainer;
    private CustomTextView addToCartBtn;
    private CustomTextView jumpToBuyBtn;

    public ProductOpBottomBtn(Context context) {
        super(context);
        initView();
    }

    public ProductOpBottomBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductOpBottomBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.biz_layout_of_product_btn, this);
        customerBtn = (LinearLayout)findViewById(R.id.customer_btn);
        shopCartBtn = (LinearLayout) findViewById(R.id.shop_cart_btn);
        addToCartBtn = (CustomTextView)findViewById(R.id.add_to_cart_btn);
        jumpToBuyBtn = (CustomTextView)findViewById(R.id.jump_to_buy);
        shopCartNumView = (ImageView) findViewById(R.id.shop_cart_num_view);
        messageNumberContainer = (RelativeLayout) findViewById(R.id.message_number_container);
        messageNumber = (CustomTextView) findViewById(R.id.message_number);
        // Registration is skipped in the layout editor preview.
        if (!isInEditMode()) {
            SharedPreferences prefs = PreferenceUtils.getPrefs(BaseApplication.getAppContext());
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
        // Must follow the view lookups, because it writes to messageNumber and the badge
        // container.
        refreshCartNumber();
    }

    private void refreshCartNumber() {
        // A missing value reads as 0, which hides the badge.
        long cartNumber = PreferenceUtils.getLong2(BaseApplication.getAppContext(), "goodscartNum", 0L);
        setGoodsCartNumber(cartNumber);

        // The badge background is built in code: one colour for both fill and border, with a 0.5dp
        // border converted to pixels.
        Drawable backgroundDrawable = createBadgeBackground(BaseApplication.getAppContext());
        messageNumber.setBackgroundDrawable(backgroundDrawable);
    }

    private Drawable createBadgeBackground(Context context) {
        int backgroundColor = context.getResources().getColor(R.color.color_fa2b5c);
        int stokeColor = context.getResources().getColor(R.color.color_fa2b5c);
        int stokeWidth = DisplayUtils.dip2px(BaseApplication.getAppContext(), 0.5f);
        RoundRectBorderDrawable drawable = new RoundRectBorderDrawable(backgroundColor, stokeColor, stokeWidth);
        return drawable;
    }

    /**
     * The first and second right-hand views are the add-to-cart and buy buttons, in that order.
     */
    public TextView getFirstRightView() {
        return addToCartBtn;
    }

    public TextView getSecondRightView() {
        return jumpToBuyBtn;
    }

    public View getCustomerBtn() {
        return customerBtn;
    }

    public View getShopCartContainer() {
         return shopCartBtn;
    }

    /**
     * 设置消息的数量
     *
     * @param number 消息数量
     */
    public void setGoodsCartNumber(long number) {
        if (messageNumber != null) {
            // Zero or less hides the badge, but the text is still set. Large values are not
            // capped, so 150 shows "150", while refreshBadge would show "···".
            if (number <= 0) {
                setBadgeVisible(false);
            } else {
                setBadgeVisible(true);
            }
            messageNumber.setText(number+"");
        }
    }

    /**
     * 刷新红点的显示
     */
    public void refreshBadge() {
        long number = 0;
        long tempNumber = PreferenceUtils.getLong2(BaseApplication.getAppContext(), "goodscartNum", 0L);
        // Negative stored values are treated as 0.
        if (tempNumber > 0) {
            number = tempNumber;
        }
        if (number <= 0) {
            setBadgeVisible(false);
        } else if (number > 99) {
            setBadgeVisible(true);
            messageNumber.setText("···");
        } else {
            setBadgeVisible(true);
            messageNumber.setText(number+"");
        }
    }


    /**
     * 设置消息是否显示
     *
     * @param visible true表示可见，false表示不可见
     */
    public void setBadgeVisible(boolean visible) {
        if (visible) {
            messageNumberContainer.setVisibility(View.VISIBLE);
        } else {
            messageNumberContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for every preference change, not only the cart count key, and re-reads the stored
        // count each time.
        refreshBadge();
    }
}
