/*
 * Supplies PersonalDetailActivity itself as the PersonalDetailView2 contract, so code that depends
 * on that view interface receives the activity.
 */
package com.priletor.imgroupchat.personaldetail.module;

import com.priletor.imgroupchat.personaldetail.view.PersonalDetailActivity;
import com.priletor.imgroupchat.personaldetail.view.contract.PersonalDetailView2;

public class PersonalDetailModule {

    /**
     * 把Activity作为视图接口的实例提供出去
     */
    PersonalDetailView2 provideView(PersonalDetailActivity view) {
        return view;
    }

}
