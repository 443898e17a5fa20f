/*
 * A single-method callback that reports a check-box tap as the row index and the selected state
 * asked for.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.callback;

/**
 * A tap on a member row's check box: the row's position and the selection it asks for. The list's
 * presenter is the callback.
 */
public interface MemberItemCallback {

    void selectMember(int position, boolean isSelect);
}
