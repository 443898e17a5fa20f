package com.priletor.imgroupchat.groupinfo.membermanagement.view.contract;

import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementContract;

/**
 * The member management screen as MemberManagementModule provides it: the view actions its
 * presenter drives.
 */
public interface MemberManagementActivityView extends MemberManagementContract.ViewActions {
}
