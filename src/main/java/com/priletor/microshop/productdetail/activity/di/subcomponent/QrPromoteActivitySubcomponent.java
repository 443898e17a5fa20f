/*
 * Declares the dagger.android injector for QrPromoteActivity, with a Builder that inherits all its
 * behaviour from AndroidInjector.Builder.
 */
package com.priletor.microshop.productdetail.activity.di.subcomponent;

import com.priletor.microshop.productdetail.activity.view.QrPromoteActivity;

import dagger.android.AndroidInjector;

public interface QrPromoteActivitySubcomponent extends AndroidInjector<QrPromoteActivity> {

    abstract class Builder extends AndroidInjector.Builder<QrPromoteActivity> {

    }


}
