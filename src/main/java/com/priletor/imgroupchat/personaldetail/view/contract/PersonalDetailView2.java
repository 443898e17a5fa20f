package com.priletor.imgroupchat.personaldetail.view.contract;

import com.priletor.imgroupchat.personaldetail.view.PersonalDetailContract;

/**
 * The member profile screen as PersonalDetailModule provides it: the view its presenter drives.
 */
public interface PersonalDetailView2 extends PersonalDetailContract.View2 {
}
