/*
 * Builds and runs the bottom-tab main screen. Each TabConfig from mainPageFragment becomes one
 * bottom-bar item and one page fragment, chosen by its template, and the pager shows those pages
 * in the same order. Selecting a tab moves the pager, bounces the item, notifies the view and logs
 * a statistic. openTab finds a tab by module name and clicks it in code. The presenter also polls
 * trains and the cart count, swaps tab icons for skin files, and releases its helpers on detach.
 */
package com.calravo.chuchutui.main.tabs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.widget.badge.Badge;
import com.priletor.core.widget.bottombar.BottomBarInfo;
import com.priletor.core.widget.bottombar.BottomBarItemView;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.model.TrainNextModel;
import com.calravo.chuchutui.HttpManager;
import com.calravo.chuchutui.MainPageFragment;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.domain.TabConfig;
import com.calravo.chuchutui.home.HomeFragment;
import com.calravo.chuchutui.home.HomeNewFragment;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterFragment;
import com.calravo.chuchutui.main.MainPagerAdapter;
import com.calravo.chuchutui.main.domain.BottomTabResBean;
import com.calravo.chuchutui.main.domain.CartNumResponse;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.presenter.ArkApiPresenter;
import com.calravo.chuchutui.main.presenter.CartNumPresenter;
import com.calravo.chuchutui.main.skin.FreshEvent;
import com.calravo.chuchutui.skin.SkinService;
import com.calravo.chuchutui.update.UpdateManager;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.chuchutui.webview.webviewFragment.MainWebViewFragment;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.storage.StorageUtils;
import com.calravo.core.utils.strings.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainTabsView, ArkApiPresenter, BlankResponse> implements ArkApiPresenter.ArkApiView {
    PreferenceStore preferenceStore;
    CartNumPresenter cartPresenter;

    private MainPagerAdapter pagerAdapter;

    /**
     * Injected source of tab configs, module names, colours and settings. Most methods use it
     * without a null check, so they must not run after onDetach clears it.
     */
    MainPageFragment mainPageFragment;

    /**
     * Holds one fragment per tab, in the same order as the bottom-bar items, so a bar index is
     * also a pager index and a list index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    TrainNextModel trainManager;

    /**
     * Maps a tab's template to its page. WEB gets a web view fragment, NATIVE_CONVERSATION a
     * message center built from this presenter's arguments, and CCT_HOME or CCT_HOME_BUYING a home
     * fragment tagged with the module. A null config or an unknown template gives an empty
     * Fragment, so every tab still has a page and the indices stay aligned.
     */
    private Fragment createFragment(TabConfig config) {
        Fragment fragment = null;
        if (config == null) {
            fragment = new Fragment();
        } else {
            String fragmentName = config.getTemplate();
            if (fragmentName.equals("WEB")) {
                fragment = new MainWebViewFragment();
                ((MainWebViewFragment) fragment).setArguments(buildWebParams(config));
            } else if (fragmentName.equals("NATIVE_CONVERSATION")) {
                fragment = MessageCenterFragment.newInstance(getArguments());
            } else if (fragmentName.equals("CCT_HOME")) {
                fragment = HomeFragment.newInstance((Bundle) null);
                ((HomeFragment) fragment).setModuleName(config.getModule());
            } else if (fragmentName.equals("CCT_HOME_BUYING")) {
                fragment = HomeNewFragment.newInstance(buildTabParams(config));
                ((HomeNewFragment) fragment).setModuleName(config.getModule());
            } else {
                fragment = new Fragment();
            }
        }
        return fragment;
    }

    /**
     * Returns null unless the template is WEB or CCT_HOME_BUYING. Otherwise it parses the tab's
     * JSON query into WebViewParams for a main page that covers the status bar with no top bar,
     * and stores it with the settings under "params" and "setting_data".
     */
    private Bundle buildTabParams(TabConfig config) {
        Bundle args = null;
        if (!TextUtils.isEmpty(config.getTemplate()) &&
                (config.getTemplate().equals("WEB") || config.getTemplate().equals("CCT_HOME_BUYING"))) {
            WebViewParams param = JSON.parseObject(config.getQuery(), WebViewParams.class);
            param.setMainWeb(true);
            param.setCoverStatusBar(true);
            param.setShowTopBar(false);
            param.setModuleName(config.getModule());
            args = new Bundle();
            args.putSerializable("params", param);
            args.putSerializable("setting_data", getSettingsData());
        }
        return args;
    }

    /**
     * Uses the same bundle keys as buildTabParams but only for WEB, and the page does not cover
     * the status bar. Only the TOP_CATEGORY module shows a top bar, with a fixed title and the
     * search icon.
     */
    private Bundle buildWebParams(TabConfig config) {
        Bundle args = null;
        if (!TextUtils.isEmpty(config.getTemplate()) && config.getTemplate().equals("WEB")) {
            WebViewParams param = JSON.parseObject(config.getQuery(), WebViewParams.class);
            param.setMainWeb(true);
            param.setCoverStatusBar(false);
            param.setModuleName(config.getModule());
            if (!TextUtils.isEmpty(config.getModule()) && config.getModule().equals("TOP_CATEGORY")) {
                param.setShowTopBar(true);
                param.setTitle("分类");
                param.setTopbarResId(R.drawable.icon_search);
            } else {
                param.setShowTopBar(false);
            }

            args = new Bundle();
            args.putSerializable("params", param);
            args.putSerializable("setting_data", getSettingsData());
        }
        return args;
    }

    public void checkUpdate() {
        UpdateManager.checkUpdate(getActivity());
    }

    /**
     * The order matters: setupTabs fills fragments before setupPager hands that list to the
     * adapter. The bar must also exist before skins or openTab touch its items.
     */
    public void setup() {
        setupTabs();
        setupPager();
        refreshSkin();
        // A "template" launch argument jumps to that tab. TENCENT_CUSTOMER is routed to
        // NATIVE_CONVERSATION, and any other value is looked up as it is, so an unknown value
        // lands on the first tab.
        if (getArguments() != null && !StringUtils.isEmpty(getArguments().getString("template"))) {
            if (getArguments().getString("template").equals("TENCENT_CUSTOMER")) {
                openTab("NATIVE_CONVERSATION", getArguments());
            } else {
                openTab(getArguments().getString("template"), getArguments());
            }
        }
    }

    private void refreshSkin() {
        if (view != null && !HttpManager.getInstance().isLoggedIn() && SkinService.isSkinReady()) {
            refreshTabIcons();
        }
    }

    /**
     * Skin files live at <external files dir>/skin/<name>, and loadSkinDrawable reads the same
     * path.
     */
    private boolean hasSkinFile(String skinName) {
        File file = new File(StorageUtils.getExternalFilesDirectoryPath(getActivity()) + File.separator + "skin" + File.separator + skinName);
        return file.exists();
    }

    private Drawable loadSkinDrawable(String skinName) {
        return Drawable.createFromPath(StorageUtils.getExternalFilesDirectoryPath(getActivity()) + File.separator + "skin" + File.separator + skinName);
    }

    private void setupTabs() {
        List<TabConfig> tabs = mainPageFragment.getTabConfigs();
        List<BottomBarInfo> infoArrayList = new ArrayList<>();
        // Cleared first so a repeated setup does not append duplicate module names.
        // getModules().get(i) below relies on index i matching the module just added.
        mainPageFragment.getModules().clear();
        for (int i = 0; i < tabs.size(); i++) {
            TabConfig tabConfig = tabs.get(i);
            // 获取底部按钮和图标的id，用于图标点击事件处理
            mainPageFragment.getModules().add(tabConfig.getModule());

            BottomBarInfo bottomBarInfo = new BottomBarInfo();
            String currentTabItem = mainPageFragment.getModules().get(i);
            BottomTabResBean bottomTabResBean = mainPageFragment.getTabResBeans().get(currentTabItem);
            // A module with no resource entry gets no icons, only its title and text colours.
            if (bottomTabResBean != null) {
                int checkedResId = bottomTabResBean.getSelectedDrawableRes();
                int normalResId = bottomTabResBean.getNormalDrawableRes();
                bottomBarInfo.setSelectedIcon(getContext().getResources().getDrawable(checkedResId));
                bottomBarInfo.setNormalIcon(getContext().getResources().getDrawable(normalResId));
            }
            bottomBarInfo.setTitle(tabConfig.getTitle());

            bottomBarInfo.setSelectedTextColor(mainPageFragment.getCheckedColor());
            bottomBarInfo.setNormalTextColor(mainPageFragment.getUncheckedColor());
            bottomBarInfo.setTextSize(11);
            bottomBarInfo.setTextSizeUnit(1);

            infoArrayList.add(bottomBarInfo);
            fragments.add(createFragment(tabConfig));
        }
        view.getBottomBarView().setUpBottomView(infoArrayList);
        updateBadges();
        view.onTabsCreated();
    }

    /**
     * Applies the same gravity offset to every bar item that has a badge. Null items and null
     * badges are skipped.
     */
    private void updateBadges() {
        if (view != null) {
            BottomBarView bottomBarView = view.getBottomBarView();//底部导航
            if (bottomBarView != null) {
                int count = bottomBarView.getChildCount();
                for (int i = 0; i < count; i++) {
                    BottomBarItemView item = bottomBarView.getItem(i);

                    if (item != null) {
                        Badge badge = item.getBadge();
                        if (badge != null) {
                            badge.setGravityOffset(10, -2, true);

                        }
                    }
                }

            }
        }
    }

    private void setupPager() {
        pagerAdapter = new MainPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        view.setPagerAdapter(pagerAdapter);
    }

    public void onTabSelected(BottomBarView bottomBarView, @IdRes int id, int selectedIndex) {
        selectTab(selectedIndex);
    }

    /**
     * Moves the pager, bounces the item and notifies the view. It then sends a "tab" statistic
     * with the index as text, such as "2" for the third tab, even when the view is gone.
     */
    private void selectTab(int selectedIndex) {
        if (view != null && view.getViewPager() != null) {
            view.getViewPager().setCurrentItem(selectedIndex);
        }
        bounceTab(selectedIndex);
        if (view != null) {
            view.onTabChanged(selectedIndex);
        }
        StatisticManager.getInstance().sendAppStat("tab", "" + selectedIndex);
    }


    /**
     * Scales the item through 1, 0.8, 1, 1.2 and back to 1 on both axes at once. With five evenly
     * spaced values over 300 ms, each step takes 75 ms. An index past the last child, such as 4 on
     * a four-item bar, is ignored.
     */
    public void bounceTab(int tab) {
        if (tab <= (view.getBottomBarView().getChildCount() - 1)) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view.getBottomBarView().getItem(tab), "scaleX", new float[]{1f, 0.8f, 1f, 1.2f, 1f});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view.getBottomBarView().getItem(tab), "scaleY", new float[]{1f, 0.8f, 1f, 1.2f, 1f});
            AnimatorSet bouncer = new AnimatorSet();
            bouncer.setDuration(300);
            bouncer.playTogether(scaleX, scaleY);
            bouncer.start();
        }
    }

    /**
     * Clicks the bar item as a tap would and posts a FreshEvent carrying the "query" from args. If
     * the page is a message center, it also passes args and the pager to it and refreshes it. If
     * there is no child at the found index, nothing happens.
     */
    public void openTab(String createTab, Bundle args) {
        int selectedIndex = findTabIndex(createTab);
        if (view.getBottomBarView().getChildAt(selectedIndex) != null) {
            view.getBottomBarView().getChildAt(selectedIndex).performClick();
            // 通知刷新query
            org.greenrobot.eventbus.EventBus.getDefault().post(new FreshEvent(((Bundle) args).getString("query")));
            if (!CollectionUtils.isEmpty(fragments)) {
                Fragment fragment = fragments.get(selectedIndex);
                if (fragment instanceof MessageCenterFragment) {
                    ((MessageCenterFragment) fragments.get(selectedIndex)).updateArguments(args, view.getViewPager());
                    ((MessageCenterFragment) fragments.get(selectedIndex)).refresh();
                }
            }
        }
    }

    /**
     * Compares id with the mapped names of the current modules and returns the first matching
     * position. An empty id, no modules or no match all give 0, the first tab.
     */
    private int findTabIndex(String id) {
        if (!StringUtils.isEmpty(id)) {
            List<String> tabIds = mainPageFragment.getModules();
            if (tabIds != null && tabIds.size() > 0) {
                List<String> ids = mainPageFragment.mapModuleNames(tabIds);
                for (int index = 0; index < ids.size(); index++) {
                    if (id.equals(ids.get(index))) {
                        return index;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * A shown train is displayed and the next one requested, and an empty result also requests the
     * next one, so polling continues either way. Results are dropped once the view is gone or
     * destroyed.
     */
    public void observeTrain() {
        trainManager.loadGroupList(new TrainNextModel.TrainNextCallback() {
            @Override
            public void onTrainShown(TrainItemBean trainItemBean) {
                if (trainItemBean != null && getActivity() != null && view != null && !view.isViewDestroyed()) {
                    view.showTrain(trainItemBean);
                    view.requestNextTrain();
                }
            }

            @Override
            public void onNoTrain() {
                if (view != null && !view.isViewDestroyed()) {
                    view.requestNextTrain();
                }
            }

            @Override
            public void onTrainReady(TrainItemBean trainItemBean) {

            }
        });
    }

    /**
     * Stores the count only when the response succeeds, carries data and the view is still alive.
     * Failures are ignored.
     */
    public void observeCart() {
        cartPresenter.loadCartNum(new CartNumPresenter.CartNumCallback() {
            @Override
            public void onSuccess(CartNumResponse data) {
                if (view != null && !view.isViewDestroyed() && data != null
                        && data.isSuccess() && data.hasData()) {
                    updateCartCount(data.getData().getGoodscart_num());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    public int getSelectedIndex() {
        return mainPageFragment.getSelectedPosition();
    }

    /**
     * Frees the train and cart helpers and drops mainPageFragment before the base detach. Because
     * the fields are set to null, a second detach skips the release.
     */
    @Override
    public void onDetach() {
        if (trainManager != null) {
            trainManager.release();
            trainManager = null;
        }
        if (cartPresenter != null) {
            cartPresenter.dispose();
            cartPresenter = null;
        }
        mainPageFragment = null;
        super.onDetach();
    }

    public SettingsData getSettingsData() {
        return mainPageFragment.getSettings();
    }

    /**
     * Returns the encoded config at position. It returns an empty string when the source is gone,
     * there are no configs or the position is out of range, for example position 3 with three
     * tabs.
     */
    public String getTabId(int position) {
        if (mainPageFragment == null || CollectionUtils.isEmpty(mainPageFragment.getTabConfigs()) || position < 0 || position >= mainPageFragment.getTabConfigs().size()) {
            return "";
        }
        return ParamsCodec.encode(mainPageFragment.getTabConfigs().get(position));
    }

    /**
     * Replaces icons only where both the normal and the checked skin file exist, so a tab missing
     * either file keeps its built-in icons. The config list is indexed by bar position, one config
     * per item, as setupTabs builds them.
     */
    public void refreshTabIcons() {
        if (view == null || view.getBottomBarView() == null) {
            return;
        }
        BottomBarView bottomBarView = view.getBottomBarView();
        int count = bottomBarView.getChildCount();
        List<TabConfig> tabConfigList = mainPageFragment.getTabConfigs();

        for (int i = 0; i < count; i++) {
            TabConfig config = tabConfigList.get(i);
            if (config != null
                    && hasSkinFile(config.getIcon_name())
                    && hasSkinFile(config.getChecked_icon_name())) {
                BottomBarItemView item = bottomBarView.getItem(i);
                item.setIcons(loadSkinDrawable(config.getChecked_icon_name()),
                        loadSkinDrawable(config.getIcon_name()));

            }
        }
    }

    /**
     * The int count is widened and stored as a long under "goodscartNum". Nothing is written when
     * no store was injected.
     */
    public void updateCartCount(int cartNum) {
        if (preferenceStore != null) {
            preferenceStore.putLong("goodscartNum", cartNum);
        }
    }
}
