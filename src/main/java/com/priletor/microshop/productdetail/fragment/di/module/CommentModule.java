/*
 * Exposes a ProductCommentFragment as CommentContract.View2 by returning the same object, so
 * anything asking for View2 receives that fragment.
 */
package com.priletor.microshop.productdetail.fragment.di.module;

import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentContract;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;

public class CommentModule {

    public CommentContract.View2 provideView(ProductCommentFragment pcf) {
        return pcf;
    }

}
