/*
 * Bottom sheet that lists a product's services. newInstance stores the ServiceInfoNewBean in the
 * fragment arguments under "productServiceInfo". initViews caches the container and wires the
 * closing label, and initData reads the bean back and adds one inflated row per service entry.
 * initData uses serviceContainer, so initViews must run before it.
 */
package com.priletor.microshop.productdetail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.BaseApplication;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ServiceInfoNewBean;
import com.priletor.microshop.view.BaseBottomDialog;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.display.DisplayUtils;
import com.calravo.core.widget.CustomImageView;

public class ProductServiceDialogView extends BaseBottomDialog {

    private LinearLayout serviceContainer;
    private CustomTextView serviceText;
    private CustomTextView serviceKnowsText;

    private ServiceInfoNewBean serviceInfo;

    /**
     * The bean goes into the argument Bundle through putSerializable, so it must be Serializable.
     * The Bundle is kept when the system recreates the fragment.
     */
    public static ProductServiceDialogView newInstance(ServiceInfoNewBean serviceInfoNewData){
        Bundle bundle = new Bundle();
        bundle.putSerializable("productServiceInfo", serviceInfoNewData);

        ProductServiceDialogView productServiceDialogView = new ProductServiceDialogView();
        productServiceDialogView.setArguments(bundle);

        return productServiceDialogView;
    }

    @Override
    public void initViews(View view) {

        serviceContainer = (LinearLayout) view.findViewById(R.id.ll_content_container);

        serviceText = (CustomTextView) view.findViewById(R.id.ctv_product_service);

        serviceKnowsText = (CustomTextView) view.findViewById(R.id.ctv_service_knows);

        // This label only closes the dialog.
        serviceKnowsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();

        // A missing Bundle, a null bean or an empty service list leaves the container as the
        // layout inflated it.
        if (bundle != null){
            serviceInfo = (ServiceInfoNewBean) bundle.getSerializable("productServiceInfo");

            if (serviceInfo != null && !CollectionUtils.isEmpty(serviceInfo.getService_list())){
                // The container is cleared first so that calling initData again does not stack
                // duplicate rows.
                serviceContainer.removeAllViews();

                for (ServiceInfoNewBean.ServiceListBean bean : serviceInfo.getService_list()){
                    serviceContainer.addView(createServiceItem(bean));
                }
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.biz_view_product_service;
    }

    /**
     * Returns null; only getLayoutRes names a layout here.
     */
    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    /**
     * Inflating with no parent means the row root's XML layout params are not applied. The
     * container gives it default params when the row is added.
     */
    private View createServiceItem(ServiceInfoNewBean.ServiceListBean serviceListBean){
        View itemView = LayoutInflater.from(getContext())
                .inflate(R.layout.biz_view_item_product_service, null);

        CustomImageView imageView = (CustomImageView) itemView.findViewById(R.id.civ_service);
        CustomTextView serviceName = (CustomTextView) itemView.findViewById(R.id.product_service_name);
        CustomTextView serviceDesc = (CustomTextView) itemView.findViewById(R.id.ctv_service_desc);

        // An empty icon URL skips loading. Otherwise the size scales with imgScale: 14dp in pixels
        // times imgScale, plus the reciprocal of imgScale. With imgScale 2, these are 28dp in
        // pixels and 0.5.
        if (!TextUtils.isEmpty(serviceListBean.getIcon())){
            ImageLoader.getInstance().displayWithSize(imageView, serviceListBean.getIcon(),
                    R.drawable.biz_loading_product,
                    (int) (DisplayUtils.dpToPx(BaseApplication.getAppContext(), 14.0F) * serviceListBean.getImgScale())
                    , 1.0F / serviceListBean.getImgScale());
        }

        serviceName.setText(serviceListBean.getDesc());
        // An empty detail line is marked gone, so the row shows the name alone.
        if (!TextUtils.isEmpty(serviceListBean.getDesc_detail())){
            ViewUtils.setGone(serviceDesc, false);
            serviceDesc.setText(serviceListBean.getDesc_detail());
        } else {
            ViewUtils.setGone(serviceDesc, true);
        }
        return itemView;
    }
}
