/*
 * Binds the header row of the material feedback list, which shows only the item's feedback text.
 */
package com.priletor.microshop.productdetail.fragment.adapter.item;

import android.view.View;

import com.priletor.core.widget.recyclerview.ItemViewDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.strings.StringUtils;

/**
 * Description: 素材反馈部分头部widget
 */
public class MaterialHeadItem extends ItemViewDelegate<MaterialItemBean, MaterialPresenter> {
    /**
     * 返回item的布局文件
     *
     * @return item的id
     */
    @Override
    public int getLayoutId() {
        return R.layout.biz_item_layout_material_head;
    }

    @Override
    public View getPlaceholderView() {
        return null;
    }

    @Override
    public void bindData(ViewHolder holder, MaterialItemBean item, int position) {
        // A null item returns without touching the text, so a recycled row keeps what it showed
        // before.
        if (item == null) {
            return;
        }

        CustomTextView feedContentTv = holder.getView(R.id.tv_context);
        // Null or empty feedback is written as an empty string, so a reused row drops any older
        // text.
        feedContentTv.setText(item == null || StringUtils.isEmpty(item.getFeedback()) ? "" : item.getFeedback());
    }
}
