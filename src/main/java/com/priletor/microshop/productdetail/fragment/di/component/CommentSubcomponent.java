/*
 * Declares the member injector for ProductCommentFragment, with an abstract builder that receives
 * the fragment and builds that injector.
 */
package com.priletor.microshop.productdetail.fragment.di.component;

import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;

import dagger.android.AndroidInjector;

public interface CommentSubcomponent extends AndroidInjector<ProductCommentFragment> {

    public abstract class Builder extends AndroidInjector.Builder<ProductCommentFragment> {
    }
}
