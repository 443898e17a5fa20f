/*
 * View side of HomePresenter: it receives the parsed tabs and then one page per tab in the same
 * order, or resetTabs when there is nothing to show.
 */
package com.calravo.chuchutui.home.view;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.MvpContract;
import com.calravo.chuchutui.home.model.TabItem;

import java.util.List;

/**
 * The native home (template CCT_HOME): a tab strip over a pager of pages.
 */
public interface HomeContract {

    interface TabsView extends MvpContract.ContractView {
        void showTabs(List<TabItem> tabs);

        void setFragments(List<Fragment> fragments);

        /**
         * Shows the empty message when no tab came back.
         */
        void resetTabs();

        Fragment getFragment();
    }
}
