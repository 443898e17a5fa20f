package com.priletor.imgroupchat.personaldetail.view.contract;

import com.priletor.imgroupchat.personaldetail.view.PersonalDetailContract;

/**
 * What the member profile model reports to its presenter (PersonalDetailContract.Presenter): the
 * member's info, and whether a one-to-one chat may open.
 */
public interface PersonalDetailView extends PersonalDetailContract.Presenter {
}
