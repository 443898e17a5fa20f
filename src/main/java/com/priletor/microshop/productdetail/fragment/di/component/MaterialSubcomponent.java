/*
 * Declares the member injector for MaterialFragmentNew, with an abstract builder that receives the
 * fragment and builds that injector.
 */
package com.priletor.microshop.productdetail.fragment.di.component;

import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;

import dagger.android.AndroidInjector;

public interface MaterialSubcomponent extends AndroidInjector<MaterialFragmentNew> {
    
    public abstract class Builder extends AndroidInjector.Builder<MaterialFragmentNew> {
    }
}
