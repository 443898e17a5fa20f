package com.priletor.imgroupchat.personaldetail.model;

import com.priletor.imgroupchat.personaldetail.presenter.PersonalDetailPresenter;

/**
 * The member profile screen's model: the member's group info and profile, role and mute changes and
 * the chat permission check; its work is presenter.PersonalDetailPresenter (a model despite its
 * name), which this type names for presenter2's PersonalDetailPresenter and its injector.
 */
public class PersonalDetailModule extends PersonalDetailPresenter {
}
