/*
 * A single-method callback, so an anonymous class or a lambda can implement it; position is the
 * tapped row's index and wrapper is that row's member.
 */
package com.priletor.imgroupchat.groupinfo.groupmumber.listener;

import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;

/**
 * A tap on a member of the group member grid; the adapter hands the listener the row's position and
 * member (the presenter, which opens the member's profile).
 */
public interface OnGroupMemberClickListener {

    void onItemClick(int position, GroupMemberWrapper wrapper);
}
