/*
 * Declares the Dagger injector for PersonalDetailActivity, together with the Builder the graph
 * uses to create it.
 */
package com.priletor.imgroupchat.personaldetail.component;

import com.priletor.imgroupchat.personaldetail.view.PersonalDetailActivity;

import dagger.android.AndroidInjector;

public interface PersonalDetailComponent extends AndroidInjector<PersonalDetailActivity> {
    abstract class Builder extends AndroidInjector.Builder<PersonalDetailActivity> {}
}
