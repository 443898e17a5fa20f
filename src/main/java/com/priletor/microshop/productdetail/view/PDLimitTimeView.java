/*
 * Shows a timed-sale banner. setLimitTime marks the view gone unless the status data has a nonzero
 * active_type and a start time not earlier than the server time. Otherwise it writes the formatted
 * start time with a suffix and picks a badge image by active_type.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ProductStatusResponse;
import com.calravo.core.fonts.CustomTextView;

import java.text.SimpleDateFormat;

public class PDLimitTimeView extends RelativeLayout {

    CustomTextView limitTimeText;
    ImageView statusImage;
    Context context;

    public PDLimitTimeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PDLimitTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PDLimitTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    void initViews() {
        inflate(context, R.layout.biz_product_limit_time_view, this);
        limitTimeText = (CustomTextView) findViewById(R.id.tv_limittime);
        statusImage = (ImageView) findViewById(R.id.iv_status);
    }


    public void setLimitTime(ProductStatusResponse.ProductStatusData data) {
        // status is compared directly with sys_time and later multiplied by 1000, so both are
        // treated as epoch seconds. A start time already in the past hides the banner.
        if (data == null || data.getActive_type() == 0 || data.getStatus() < data.getSys_time()) {
            ViewUtils.setGone(this, true);
        } else {
            ViewUtils.setGone(this, false);
            limitTimeText.setText(formatTime(data.getStatus() * 1000L) + " 开卖");
            // Any active_type other than 1 or 2 leaves whatever image was set before.
            if (data.getActive_type() == 1) {
                statusImage.setImageResource(R.drawable.biz_pd_limit_sale);
            } else if (data.getActive_type() == 2) {
                statusImage.setImageResource(R.drawable.biz_pd_limit_buy);
            }
        }
    }

    /**
     * The time is in milliseconds. A new SimpleDateFormat is built on each call, using the default
     * locale and time zone.
     */
    String formatTime(long time) {
        String result = new SimpleDateFormat("MM月dd HH:mm").format(time);
        // Drops only the month's leading zero, so a month printed as 03 becomes 3, while a
        // zero-padded day keeps its zero.
        if (result != null && result.startsWith("0")) {
            result = result.replaceFirst("0", "");
        }
        return result;
    }
}
