/*
 * Builds a scrollable panel of attribute-value buttons, one titled section per attribute key,
 * alongside quantity controls, and caps the panel's height to a share of the screen.
 * buildAttrButtons inflates a section for each key and fills a wrapping FlexboxLayout with one
 * AttrButton per value. It records each button in attrButtonMap and returns that map. Taps on
 * available buttons go to the AttrValueClickListener, which is read at click time, so it may be
 * set before or after building. After the next layout pass the measured container height is stored
 * and capped by the rule that the horizontal flag selects; setSkuHeight also sets that flag.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.BaseApplication;
import com.priletor.core.utils.ScreenUtil;
import com.calravo.core.utils.display.DisplayUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.AttrKeysBean;
import com.calravo.core.fonts.CustomTextView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.HashMap;
import java.util.List;

public class SkuAttrView extends RelativeLayout {

    private AddAndSubView addAndSubView;
    private CustomTextView buyLimitView;
    private LinearLayout skuContainer;
    private ScrollView skuScrollView;
    /**
     * Measured height of skuContainer, written by the global-layout callback in buildAttrButtons;
     * it stays 0 until a build has been laid out, so setSkuHeight called earlier works with 0.
     */
    private int skuContainerHeight;

    CustomTextView selectNumView;
    AttrValueClickListener attrClickListener;

    /**
     * Filled by buildAttrButtons and handed back as this same instance; being a HashMap, lookups
     * depend on AttrValuesBean's equals and hashCode.
     */
    HashMap<AttrKeysBean.AttrValuesBean, AttrButton> attrButtonMap = new HashMap<>();
    /**
     * Selects the cap used once the layout is known: one fifth of the screen height when true, one
     * third when false.
     */
    private boolean horizontal = false;

    public SkuAttrView(Context context) {
        super(context);
        initViews();
    }

    public SkuAttrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkuAttrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AddAndSubView getAddAndSubView() {
        return addAndSubView;
    }


    public void setOnAttrButtonClick(AttrValueClickListener callback) {
        this.attrClickListener = callback;
    }


    /**
     * Inflates the layout attached to this view and caches its children; each constructor calls
     * it, so these fields are set before any other method runs.
     */
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_sku_attr_view, this, true);
        skuScrollView = (ScrollView) view.findViewById(R.id.sl_sku);
        skuContainer = (LinearLayout) view.findViewById(R.id.sku_container);
        buyLimitView = (CustomTextView) view.findViewById(R.id.buy_limit);
        addAndSubView = (AddAndSubView) view.findViewById(R.id.add_and_sub_btn);
        selectNumView = (CustomTextView) view.findViewById(R.id.tv_select_num);
    }

    /**
     * With a null or empty list it only hides the container, but it still requests layout and
     * registers the height callback, and returns the map unchanged; otherwise it removes the
     * previous sections and builds new ones.
     */
    public HashMap<AttrKeysBean.AttrValuesBean, AttrButton> buildAttrButtons(Context activity, List<AttrKeysBean> attrKeysBeanList) {
        if (attrKeysBeanList == null || attrKeysBeanList.size() == 0) {
            ViewUtils.setGone(skuContainer, true);
        } else {
            skuContainer.removeAllViews();
            ViewUtils.setGone(skuContainer, false);
            for (AttrKeysBean attrKeysBean : attrKeysBeanList) {
                // Inflated with the application context and no parent; the section joins the view
                // tree only through skuContainer.addView at the end of the loop.
                View inflate = View.inflate(BaseApplication.getAppContext(), R.layout.biz_view_sku, null);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.sku_container);

                // ROW with WRAP lets buttons flow onto new lines when the width runs out, packed
                // toward the start of each line.
                FlexboxLayout flexboxLayout = new FlexboxLayout(activity);
                flexboxLayout.setFlexDirection(FlexDirection.ROW);
                flexboxLayout.setFlexWrap(FlexWrap.WRAP);
                flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);

                TextView textView = (TextView) inflate.findViewById(R.id.tv);
                textView.setText(attrKeysBean.getName());


                for (int i = 0; i < attrKeysBean.getAttr_values().size(); i++) {

                    AttrKeysBean.AttrValuesBean attrValuesBean = attrKeysBean.getAttr_values().get(i);
                    AttrButton button = new AttrButton(activity, attrValuesBean);
                    // Equal value beans share one key, so a later duplicate replaces the earlier
                    // button in the map while both stay on screen.
                    attrButtonMap.put(attrValuesBean, button);
                    flexboxLayout.addView(button);

                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    // A 10dp right and bottom margin spaces buttons within a line and between
                    // wrapped lines.
                    layoutParams.setMargins(0, 0, DisplayUtils.dip2px(BaseApplication.getAppContext(), 10.0F), DisplayUtils.dip2px(BaseApplication.getAppContext(), 10.0F));
                    button.setLayoutParams(layoutParams);

                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AttrButton button = (AttrButton) v;
                            // Buttons that report unavailable never reach the listener; the tap
                            // only shows a short toast instead.
                            if (button.isAvailable()) {
                                if (attrClickListener != null) {
                                    attrClickListener.onAttrValueClick(button.attrValue);
                                }
                            } else {

                                Toast.makeText(BaseApplication.getAppContext(), "当前库存为0，不可选", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                // Full width so the flexbox wraps against the section's width rather than its own
                // content.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                flexboxLayout.setLayoutParams(layoutParams);

                linearLayout.addView(flexboxLayout);

                skuContainer.addView(inflate);
            }
        }

        // The container's height is only known after layout, so it is read in a one-shot
        // global-layout callback.
        skuScrollView.requestLayout();

        skuScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call applies the cap once per build instead
                // of on every later layout pass.
                skuScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Example in vertical mode with a 2000px screen: the cap is 666; a 900px container
                // makes the scroll view 666 high and scrollable, a 400px one makes it 400.
                skuContainerHeight = skuContainer.getHeight();
                if (horizontal) {
                    setHorizontalHeight(skuContainerHeight);
                } else {
                    setVerticalHeight(skuContainerHeight);
                }

            }
        });

        return attrButtonMap;
    }

    /**
     * Stores the mode so the pending layout callback uses the same rule, and applies it at once
     * using the last measured height.
     */
    public void setSkuHeight(boolean isHorizontalType) {
        if (isHorizontalType) {
            horizontal = true;
            setHorizontalHeight(skuContainerHeight);
        } else {
            horizontal = false;
            setVerticalHeight(skuContainerHeight);
        }
    }

    /**
     * Only shrinks the scroll view when content exceeds one fifth of the screen (2000px gives
     * 400); otherwise its existing layout params stay as they are.
     */
    private void setHorizontalHeight(int height) {
        int screenHeight = ScreenUtil.getScreenHeight() / 5;
        if (screenHeight < height) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
            skuScrollView.setLayoutParams(params);
        }

        skuScrollView.requestLayout();
    }

    /**
     * Always replaces the layout params with the smaller of the content height and one third of
     * the screen height, using integer division.
     */
    private void setVerticalHeight(int height) {
        int screenHeight = ScreenUtil.getScreenHeight() / 3;
        if (screenHeight < height) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
            skuScrollView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            skuScrollView.setLayoutParams(params);
        }


        skuScrollView.requestLayout();
    }


    public interface AttrValueClickListener {
        void onAttrValueClick(AttrKeysBean.AttrValuesBean attrValuesBean);
    }
}
