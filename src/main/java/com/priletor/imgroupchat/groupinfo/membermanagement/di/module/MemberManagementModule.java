/*
 * Supplies the member management activity itself wherever the MemberManagementActivityView
 * contract is needed, so the screen serves as its own view.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.di.module;

import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementActivity;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.contract.MemberManagementActivityView;

public class MemberManagementModule {
    MemberManagementActivityView provideView(MemberManagementActivity activity){
        return activity;
    }
}
