/*
 * A custom RelativeLayout that inflates the coupon layout into itself, shows one coupon's face
 * value and validity range, and reports taps on the coupon area. Each constructor looks up the
 * child views before attaching the click listener, because the listener goes on one of those
 * children. setCouponData fills the text. setCouponListener supplies the callback that onClick
 * forwards to, along with a click statistic.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.fragment.domain.CouponData;
import com.calravo.core.fonts.CustomTextView;

/**
 * 商品详情优惠卷View
 */
public class CouponView extends RelativeLayout implements View.OnClickListener{

    private CustomTextView couponPriceView;
    private CustomTextView clickGetCouponView;
    private CustomTextView validTimeView;
    private RelativeLayout couponContainer;
    private LinearLayout clickGetCouponContainer;
    /**
     * Null until setCouponListener receives a non-null listener. While it is null, onClick does
     * nothing.
     */
    private CouponClickListener couponListener;

    public CouponView(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initListeners();
    }

    private void initListeners() {
        // Only the coupon container is made clickable. couponContainer is assigned in initViews,
        // so this call must come after it.
        couponContainer.setOnClickListener(this);
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.biz_layout_of_coupon_view, this);

        couponContainer = (RelativeLayout) findViewById(R.id.coupon_container);

        couponPriceView = (CustomTextView) findViewById(R.id.coupon_price_value);

        clickGetCouponContainer = (LinearLayout) findViewById(R.id.click_get_coupon_container);
        clickGetCouponView = (CustomTextView)findViewById(R.id.click_get_coupon);
        // Both text views draw with a synthetic bold stroke on their paint instead of a bold
        // typeface.
        clickGetCouponView.getPaint().setFakeBoldText(true);
        validTimeView = (CustomTextView)findViewById(R.id.coupon_valid_time);
        validTimeView.getPaint().setFakeBoldText(true);
    }

    public void setCouponData(CouponData.CouponBean couponData) {
        // A null bean leaves the earlier text unchanged.
        if (couponData != null) {
            couponPriceView.setText(String.valueOf(couponData.getFacevalue()));
            // The range is start and end joined by a tilde: a start of A and an end of B shows
            // A~B.
            validTimeView.setText(couponData.getStart_time() + "~" + couponData.getEnd_time());
        }
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set, a tap is ignored and no click statistic is recorded.
        if (v.getId() == R.id.coupon_container && couponListener != null) {
            couponListener.onCouponClick();

            StatisticManager.getInstance()
                    .trackClick("detail_goods", "coupons");
        }
    }

    public interface CouponClickListener {
        void onCouponClick();
    }

    public void setCouponListener(CouponClickListener couponListener) {
        // Null is ignored, so this setter cannot clear an earlier listener.
        if (couponListener != null) {
            this.couponListener = couponListener;
        }
    }
}
