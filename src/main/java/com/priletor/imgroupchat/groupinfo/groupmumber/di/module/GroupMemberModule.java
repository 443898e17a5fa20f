/*
 * Exposes the group member activity itself as its GroupMemberView, so any code that asks for that
 * view gets the activity instance.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.di.module;

import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberActivity;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberContract;

public class GroupMemberModule {
    GroupMemberContract.GroupMemberView provideView(GroupMemberActivity activity){
        return activity;
    }
}
