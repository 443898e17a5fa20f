/*
 * Presenter for the product comment list, built on BaseRvPresenter with a ProductCommentModel that
 * serves as both the model and the data provider. loadComments only sets the rate type on the
 * model, and reloadComments asks the base class to refresh, so changing the filter takes both
 * calls in that order. Tapping a comment image opens the photo browser over all images of the
 * loaded comments, starting at the tapped one. When the base class reports the last page, the
 * presenter asks the view for its empty state.
 */
package com.priletor.microshop.productdetail.fragment.presenter.comment;

import com.priletor.basebusiness.baserv.error.ErrorHandler;
import com.priletor.basebusiness.baserv.model.BaseListModel;
import com.priletor.basebusiness.baserv.presenter.BaseRvPresenter;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentBean;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentModel;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentListPresenter extends BaseRvPresenter<CommentContract.View2, ProductCommentModel, ProductCommentResponse> implements CommentContract.CommentListCallback {

    /**
     * Package-private, so instances come from the factory in this package.
     */
    CommentListPresenter() {
    }

    protected ProductCommentModel getCommentModel() {
        return ((ProductCommentModel) model);
    }

    @Override
    protected ProductCommentModel createDataProvider() {
        return getCommentModel();
    }

    @Override
    public Map<String, String> createParams() {
        return new HashMap<>();
    }

    @Override
    public String createTemplate() {
        return null;
    }

    @Override
    protected ErrorHandler createErrorHandler() {
        return null;
    }

    public void loadComments(String rate_type) {
        // Stores the filter only and does not request anything itself.
        if (model != null) {
            getCommentModel().setRateType(rate_type);
        }
    }

    public void reloadComments() {
        if (model != null) {
            super.refreshIfValid();
        }
    }


    public void showPhotoBrowser(String imgUrl) {
        if (getActivity() != null) {
            if (!StringUtils.isBlank(imgUrl)) {
                // Images from every loaded comment are gathered so the browser can page across all
                // of them, not only the tapped comment's images.
                ArrayList<String> images = getCommentImages();
                if (!CollectionUtils.isEmpty(images)) {
                    // The start index is the tapped URL's position in the gathered list; for
                    // example, with images [a, b, c] and b tapped, the browser opens at index 1.
                    getActivity().startActivity(
                            PhotoBrowserActivity.newIntent(getActivity(), images, images.indexOf(imgUrl), true, null, 1));
                }
            }
        }
    }

    @Override
    public void onLastPage() {
        // The base class handles the last page first; only then is the empty state checked.
        super.onLastPage();
        checkEmptyState();
    }

    void checkEmptyState() {
        // The empty view is shown only when the view does not report itself as unavailable.
        if (view != null && !((CommentContract.View2) view).isUnavailable()) {
            ((CommentContract.View2) view).showEmpty();
        }
    }

    /**
     * Flattens each comment's rate_imgs in comment order. It returns null when there is no model
     * or there are no comments, and an empty list when no comment has images; showPhotoBrowser
     * treats both results as nothing to show.
     */
    ArrayList<String> getCommentImages() {
        ArrayList<String> images = null;
        if (model != null && !CollectionUtils.isEmpty(getCommentModel().getComments())) {
            images = new ArrayList<>();
            for (ProductCommentBean comment : getCommentModel().getComments()) {
                if (comment != null && !CollectionUtils.isEmpty(comment.getRate_imgs())) {
                    images.addAll(comment.getRate_imgs());
                }
            }
        }
        return images;
    }


}
