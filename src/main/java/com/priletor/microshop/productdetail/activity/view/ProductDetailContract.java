/*
 * Declares the two view contracts for the product detail screen. The first is a pager-based view
 * that exposes the track id, share URL and product id and takes an adapter, a current position and
 * image URLs. The second extends a request view over BlankResponse and adds loading, product
 * detail, error and sales-division callbacks.
 */
package com.priletor.microshop.productdetail.activity.view;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.microshop.model.ProductDetailWrapBean;
import com.priletor.microshop.model.SalesDivisionBean;
import com.priletor.microshop.productdetail.activity.adapter.ProductDetailViewPagerAdapter;

import java.util.List;

public interface ProductDetailContract {

    interface ProductDetailView extends MvpContract.ContractView {

        void refreshView();

        void setAdapter(ProductDetailViewPagerAdapter adapter);

        String getTrackId();

        String getShareUrl();

        String getProductId();

        /**
         * Takes a pager position that is expected to fall within the adapter given to setAdapter.
         */
        void setCurrentItem(int pos);

        void setImageUrls(List<String> imgUrls);

        void notifyDataChanged();
    }

    interface ProductDetailPresenterView extends MvpContract.RequestView<BlankResponse> {

        void showLoading4();

        void showProductDetail(ProductDetailWrapBean data);

        void showError();

        void showSalesDivision(SalesDivisionBean data);
    }

}
