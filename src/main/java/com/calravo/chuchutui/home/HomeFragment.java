/*
 * Shows a home screen of swipeable pages under a tab strip, acting as the view side of
 * HomePresenter. initListeners asks the presenter to load. The presenter answers through
 * setFragments, which fills the ViewPager, and through showTabs, which builds a tab strip bound to
 * that pager, or through resetTabs when there is nothing to show. Selecting a page sends a GET to
 * that tab's stat_url. While created, the fragment listens on the default EventBus for FreshEvent
 * and reloads when the event names its module.
 */
package com.calravo.chuchutui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.chuchutui.home.presenter.HomePresenter;
import com.calravo.chuchutui.home.view.HomeContract;
import com.calravo.chuchutui.home.view.HomeTabAdapter;
import com.calravo.chuchutui.main.MainPagerAdapter;
import com.calravo.chuchutui.main.skin.FreshEvent;
import com.calravo.core.networks.okhttp.OkHttpEngine;
import com.calravo.core.utils.collections.CollectionUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.emoji.utils.ViewUtils;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.ViewPagerHelper;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.TabsView {
    /**
     * Module name matched against FreshEvent names. It stays null unless a non-empty "module_name"
     * reaches initPresenter or setModuleName is called, and while it is empty every FreshEvent is
     * ignored.
     */
    private String moduleName;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.web_viewpager)
    ViewPager web_viewpager;
    @BindView(R.id.emptyview)
    EmptyView emptyView;

    /**
     * Created on the first setFragments call and reused afterwards, so later loads update the
     * pager's pages instead of replacing its adapter.
     */
    private MainPagerAdapter pagerAdapter;

    /**
     * Arguments are attached only when given; a null args leaves getArguments() null.
     */
    public static HomeFragment newInstance(Bundle args) {
        HomeFragment fragment = new HomeFragment();
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void initPresenter(Bundle bundle, boolean isRecreate) {
        // An empty or missing "module_name" leaves moduleName unchanged rather than overwriting it
        // with an empty value.
        if (bundle != null && !StringUtils.isEmpty(bundle.getString("module_name"))) {
            this.setModuleName(bundle.getString("module_name"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_fragment;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // setOnPageChangeListener keeps a single listener, so any later call to it on this pager
        // replaces this one.
        web_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // report the statistics url of the selected tab
                if (presenter != null && !CollectionUtils.isEmpty(presenter.getTabs())
                        && position < presenter.getTabs().size()) {
                    // The size check guards against a page index beyond the tab list: with 4 pages
                    // but 3 tabs, selecting position 3 sends nothing.
                    List<TabItem> tabs = presenter.getTabs();
                    // The request runs with a null callback, and nothing here reads its response.
                    OkHttpEngine.get().url(tabs.get(position).getStat_url()).build().execute(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListeners() {
        // The first load passes false; FreshEvent reloads go through refreshData, which passes
        // true.
        presenter.loadData(false);
    }

    @Override
    public void showTabs(List<TabItem> tabs) {
        // A null or empty list changes nothing, leaving the empty view and tab strip as they were;
        // resetTabs covers the no-content case.
        if (!CollectionUtils.isEmpty(tabs)) {
            if (emptyView != null) {
                emptyView.showContent();
            }

            final CommonNavigator commonNavigator = new CommonNavigator(getContext());
            final HomeTabAdapter adapter = new HomeTabAdapter(getContext(), tabs, web_viewpager);
            // With fewer than 5 tabs, adjust mode spreads the titles over the strip's width; with
            // 5 or more, adjust mode is turned off.
            if (tabs.size() < 5) {
                commonNavigator.setAdjustMode(true); //标题填满
            } else {
                commonNavigator.setAdjustMode(false);
            }

            commonNavigator.setAdapter(adapter);
            magicIndicator.setNavigator(commonNavigator);
            // Binds the indicator to web_viewpager so its selection follows page changes.
            ViewPagerHelper.bind(magicIndicator, web_viewpager);

            // A single tab hides the strip; any other count shows it again, which matters when a
            // reload changes the tab count.
            if (tabs.size() == 1) {
                ViewUtils.setGone(magicIndicator, true);
            } else {
                ViewUtils.setGone(magicIndicator, false);
            }
        }


    }

    @Override
    public void setFragments(List<Fragment> fragments) {
        // Pages are held by the child fragment manager, so they live inside this fragment's
        // lifecycle.
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
            web_viewpager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updateFragments(fragments);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void resetTabs() {
        // Replaces the content with the content_null message and leaves the tab strip and pager as
        // they are.
        emptyView.showEmptyMsg(getContext().getResources().getString(R.string.content_null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshEvent event) {
        boolean isFresh = false;
        String moduleName = getModuleName();
        if (StringUtils.isEmpty(moduleName)) {
            return;
        }

        // Example: with moduleName "home", an event naming {"mine", "home"} matches at index 1 and
        // triggers one reload; a null array or no match does nothing.
        String[] moduleNames = event.getModuleName();
        if (moduleNames != null) {
            for (int i = 0; i < moduleNames.length; i++) {
                if (moduleName.equals(moduleNames[i])) {
                    isFresh = true;
                    break;
                }
            }


            if (isFresh) {
                refreshData();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment while it
        // exists but not after it is destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refreshData() {
        presenter.loadData(true);
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
