package com.priletor.imgroupchat.groupinfo.membermanagement.presenter;

/**
 * The member management screen's model: the members to manage, their selection and the admin or
 * mute changes; its work is presenter.MemberManagementPresenter (a model despite its name), which
 * this type names for presenter2's MemberManagementPresenter and its injector.
 */
public class MemberManagementPresenterImpl extends MemberManagementPresenter {
}
