/*
 * Declares the Dagger Android injector for GroupMemberActivity, whose Builder is seeded with the
 * activity instance to inject.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.di.component;

import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberActivity;

import dagger.android.AndroidInjector;

public interface GroupMemberActivitySubcomponent extends AndroidInjector<GroupMemberActivity>{

    abstract class Builder extends AndroidInjector.Builder<GroupMemberActivity> {}
}
