/*
 * Dagger Android injector contract for MemberManagementActivity; the nested abstract Builder
 * creates this subcomponent for one activity instance.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.di.subcomponent;

import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementActivity;

import dagger.android.AndroidInjector;

public interface MemberManagementActivitySubcomponent extends AndroidInjector<MemberManagementActivity> {

    abstract class Builder extends AndroidInjector.Builder<MemberManagementActivity> {
    }
}
