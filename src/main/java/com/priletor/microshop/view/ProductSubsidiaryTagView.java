/*
 * Shows a product's service tags in a FlowLayout and, when there are more than two, opens a
 * service dialog on tap. bindServiceInfo hides the view when the info is missing, its item is
 * missing or its service list is empty. Otherwise it clears the old tags, sets up the arrow and
 * tap handler, and adds one inflated tag view per non-null service. showServiceDialog reuses the
 * stored dialog while it is still added and shows it through the host FragmentActivity's fragment
 * manager.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ServiceInfoNewBean;
import com.priletor.microshop.productdetail.view.ProductServiceDialogView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.widget.CustomImageView;

import java.util.List;

public class ProductSubsidiaryTagView extends LinearLayout {

    /**
     * Kept for inflating the tag views and for the FragmentActivity check in showServiceDialog.
     */
    private Context context;
    private FlowLayout serviceTagLayout;
    private LinearLayout tagContainer;
    private CustomImageView productTypeImage;
    private ImageView arrowImage;
    private ProductServiceDialogView serviceDialog;
    private int serviceCount;

    public ProductSubsidiaryTagView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ProductSubsidiaryTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ProductSubsidiaryTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.biz_view_product_subsidiary_tags, this);
        productTypeImage = (CustomImageView) findViewById(R.id.img_product_type);
        serviceTagLayout = (FlowLayout) findViewById(R.id.product_tag);
        arrowImage = (ImageView) findViewById(R.id.iv_product_tag_arrow);
        tagContainer = (LinearLayout) findViewById(R.id.ll_tag_container);
    }

    public void bindServiceInfo(final ServiceInfoNewBean serviceInfo) {
        if (serviceInfo == null || serviceInfo.getItem() == null || CollectionUtils.isEmpty(serviceInfo.getService_list())) {
            ViewUtils.setGone(this, true);
            return;
        }
        // The product type image is hidden on every bind.
        ViewUtils.setGone(productTypeImage, true);
        // Old tags are removed first so that repeated binds do not add to the previous tags.
        serviceTagLayout.removeAllViews();

        List<ServiceInfoNewBean.ServiceListBean> service_list = serviceInfo.getService_list();
        serviceCount = service_list.size();
        // With three or more services the arrow is shown and a tap on the tag row opens the
        // dialog. With one or two the arrow is hidden and no new tap handler is set.
        if (serviceCount > 2) {
            ViewUtils.setGone(arrowImage, false);
            tagContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDialog(serviceInfo);
                }
            });
        } else {
            ViewUtils.setGone(arrowImage, true);
        }
        // Null entries are skipped but still use up an index, so if the first entry is null, the
        // first tag shown gets index 1 and keeps its tip.
        for (int i = 0; i < service_list.size(); i++) {
            ServiceInfoNewBean.ServiceListBean serviceListBean = service_list.get(i);
            if (serviceListBean != null) {
                serviceTagLayout.addView(createServiceTagView(serviceListBean, i));
            }
        }
    }

    private void showServiceDialog(ServiceInfoNewBean serviceInfo) {
        // The dialog needs a FragmentActivity's support fragment manager; with any other context
        // the tap does nothing.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // The dialog is created with the current serviceInfo whenever it is not already added.
        if (serviceDialog == null || !serviceDialog.isAdded()) {
            serviceDialog = ProductServiceDialogView.newInstance(serviceInfo);
        }
        // Stops a second show while the dialog is on screen or being torn down.
        if (serviceDialog.isVisible() || serviceDialog.isRemoving()) {
            return;
        }
        serviceDialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                "productServiceDialog");
    }

    private View createServiceTagView(ServiceInfoNewBean.ServiceListBean data, int index) {
        // The view is inflated without a parent, so the item layout's root layout params are not
        // applied. addView then gives it FlowLayout's default wrap-content MarginLayoutParams.
        View v = LayoutInflater.from(context).inflate(R.layout.biz_view_item_service_tag, null);
        LinearLayout tipLayout = (LinearLayout) v.findViewById(R.id.ll_tip);
        // Only the first tag hides its ll_tip layout; every later tag shows it.
        if (index == 0) {
            ViewUtils.setGone(tipLayout, true);
        } else {
            ViewUtils.setGone(tipLayout, false);
        }
        CustomTextView productTag = (CustomTextView) v.findViewById(R.id.product_service_name);
        // An empty description leaves the name text as the layout defines it.
        if (!TextUtils.isEmpty(data.getDesc())) {
            productTag.setText(data.getDesc());
        }
        return v;
    }

}
