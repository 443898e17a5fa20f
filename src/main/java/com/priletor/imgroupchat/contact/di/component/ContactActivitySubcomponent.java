/*
 * Declares the injector, together with its builder, that Dagger's Android support uses to fill a
 * ContactActivity.
 */
package com.priletor.imgroupchat.contact.di.component;

import com.priletor.imgroupchat.contact.view.ContactActivity;

import dagger.android.AndroidInjector;

/**
 * Activity:ContactActivity
 */
public interface ContactActivitySubcomponent extends AndroidInjector<ContactActivity>{

    abstract class Builder extends AndroidInjector.Builder<ContactActivity>{}
}
