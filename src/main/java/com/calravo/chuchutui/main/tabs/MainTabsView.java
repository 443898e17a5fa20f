/*
 * Contract the main tab screen fulfils for MainPresenter. It exposes the bottom bar and pager,
 * accepts the pager adapter, and receives callbacks for tab creation, tab changes and train
 * display.
 */
package com.calravo.chuchutui.main.tabs;

import android.support.v4.view.ViewPager;

import com.priletor.basebusiness.mvp.MvpContract;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.calravo.chuchutui.main.MainPagerAdapter;

public interface MainTabsView extends MvpContract.ContractView {

    void requestNextTrain();

    void onTabsCreated();

    void setPagerAdapter(MainPagerAdapter pagerAdapter);

    BottomBarView getBottomBarView();

    void onTabChanged(int selectedIndex);

    void showTrain(TrainItemBean trainItemBean);

    ViewPager getViewPager();
}
