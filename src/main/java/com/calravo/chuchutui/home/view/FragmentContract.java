/*
 * View side of HomeNewPresenter: it supplies the host fragment, whose child fragment manager and
 * arguments the presenter uses, and it receives the page's scroll offset.
 */
package com.calravo.chuchutui.home.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.MvpContract;

/**
 * The "buying" home (template CCT_HOME_BUYING): one page in a container under a top bar that fades
 * in as the page scrolls.
 */
public interface FragmentContract {

    interface HomeFragmentView extends MvpContract.ContractView {
        Fragment getFragment();

        /**
         * The id of the view that holds the page.
         */
        int getCurrentPosition();

        void setScrollPosition(int position, int scrollY);
    }
}
