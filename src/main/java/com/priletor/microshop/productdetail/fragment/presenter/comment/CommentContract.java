/*
 * Contracts for the comment list: View2 adds an empty-state call to the list view, and
 * CommentListCallback fixes the list callback to ProductCommentResponse pages.
 */
package com.priletor.microshop.productdetail.fragment.presenter.comment;

import com.priletor.basebusiness.baserv.model.ListCallback;
import com.priletor.basebusiness.baserv.view.RvView;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse;

public class CommentContract {

    public interface View2 extends RvView {
        void showEmpty();
    }

    public interface CommentListCallback extends ListCallback<ProductCommentResponse> {
    }
}
