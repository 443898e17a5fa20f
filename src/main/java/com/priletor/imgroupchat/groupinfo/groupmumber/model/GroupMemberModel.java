package com.priletor.imgroupchat.groupinfo.groupmumber.model;

import com.priletor.imgroupchat.groupinfo.groupmumber.presenter.GroupMemberPresenter;

/**
 * The member grid's model: the pages of group members (owner, admins, then normal members) with
 * their profiles; its work is presenter.GroupMemberPresenter (a model despite its name), which this
 * type names for the presenter and its injector.
 */
public class GroupMemberModel extends GroupMemberPresenter {
}
