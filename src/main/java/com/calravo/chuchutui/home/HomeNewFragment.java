/*
 * Shows a newer home screen: a top bar with a search box and a cart badge over a content
 * container, acting as the view side of HomeNewPresenter. SettingsData from the "setting_data"
 * bundle entry supplies the routes the search box and cart open, and it is written back on
 * instance save. The presenter reports scrolling through setScrollPosition, which fades in the top
 * bar and switches the search background and status-bar color. scrollOffset keeps the last scroll
 * value for setUserVisibleHint. While created, the fragment listens on the default EventBus for
 * FreshEvent and asks the presenter to refresh when the event names its module.
 */
package com.calravo.chuchutui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.router.UrlRouter;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.utils.ScreenUtil;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.home.presenter.HomeNewPresenter;
import com.calravo.chuchutui.home.view.FragmentContract;
import com.calravo.chuchutui.im.chuchuim.RichImageNumberView;
import com.calravo.chuchutui.im.chuchuim.RoundedBorderDrawable;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.skin.FreshEvent;
import com.calravo.chuchutui.utils.AppUtils;
import com.calravo.chuchutui.utils.DisplayUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewFragment extends BaseFragment<HomeNewPresenter> implements FragmentContract.HomeFragmentView {
    /**
     * Compared with FreshEvent names. Only setModuleName assigns it here, and while it is empty
     * every FreshEvent is ignored.
     */
    private String moduleName;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.ll_topbar)
    RelativeLayout llTopbar;
    @BindView(R.id.right_container)
    LinearLayout rightContainer;
    @BindView(R.id.emptyview)
    EmptyView emptyView;

    @BindView(R.id.iv_shopcart_num)
    RichImageNumberView mTopbarShopCartNum;


    /**
     * Top bar background whose alpha is changed in place. It is created in initViews, so
     * updateTopbarAlpha and setScrollPosition need initViews to have run.
     */
    private Drawable topbarBackground;
    /**
     * Ranges from 0 to 255 and starts at 0, a fully transparent top bar.
     */
    private int topbarAlpha = 0;

    /**
     * Last scrollY in pixels from setScrollPosition; setUserVisibleHint compares it against 25.
     */
    private int scrollOffset = 0;
    /**
     * Null when no bundle or no "setting_data" entry was given; the click handlers then do
     * nothing.
     */
    private SettingsData settingsData;

    /**
     * Read in initViews for the starting cart count, so it must be injected before then.
     */
    @Inject
    PreferenceStore keyValueStore;

    public static HomeNewFragment newInstance(Bundle args) {
        HomeNewFragment fragment = new HomeNewFragment();
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void initPresenter(Bundle bundle, boolean recreate) {
        if (null != bundle) {
            // A missing entry yields null; an entry of another Serializable type makes the cast
            // throw.
            settingsData = (SettingsData) bundle.getSerializable("setting_data");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_new_fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void initViews() {
        // On API 21 and up the status bar is made transparent, so the top bar gets a top margin of
        // the status-bar height to sit below it. The existing params are copied as RelativeLayout
        // params before the margin is set.
        if (Build.VERSION.SDK_INT >= 21) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(llTopbar.getLayoutParams());
            layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(getActivity()), 0, 0);
            llTopbar.setLayoutParams(layoutParams);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        topbarBackground = AppUtils.loadMutableDrawable(getResources(), R.drawable.detail_topbar_bg);
        // Applies the starting topbarAlpha of 0, so the bar stays transparent until
        // setScrollPosition raises it.
        updateTopbarAlpha();

        mTopbarShopCartNum.setNumberTextColor(Color.WHITE);
        mTopbarShopCartNum.setNumberBg(createBadgeBackground(getContext()));
        mTopbarShopCartNum.setIcon(R.drawable.home_cart_icon);

        // The starting count and the watched key both use the "goodscartNum" preference, which
        // defaults to 0 when unset.
        long cartNum = keyValueStore.getLong("goodscartNum", 0L);
        mTopbarShopCartNum.setNumber(cartNum);
        mTopbarShopCartNum.setWatchSPKey("goodscartNum");
    }

    private void updateTopbarAlpha() {
        topbarBackground.setAlpha(topbarAlpha);
        llTopbar.setBackgroundDrawable(topbarBackground);
    }

    private Drawable createBadgeBackground(Context context) {
        // Fill and border share one color, with a border 0.5dp wide.
        int numberBgColor = context.getResources().getColor(R.color.color_ff516a);
        int borderColor = context.getResources().getColor(R.color.color_ff516a);
        int borderSize = DisplayUtils.dipToPx(0.5f);
        return new RoundedBorderDrawable(numberBgColor, borderColor, borderSize);
    }

    @Override
    public void initData() {
        mTopbarShopCartNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs both settingsData and its shop_cart item; if either is null,
                // the click does nothing. The route comes from the item's template under "/home/",
                // and template and query travel in the bundle.
                if (settingsData != null) {
                    SettingsData.RightItemData shopCartData = settingsData.getShop_cart();
                    if (shopCartData != null) {
                        Bundle data = new Bundle();
                        data.putString("template", shopCartData.getTemplate());
                        data.putString("query", shopCartData.getQuery());
                        ARouter.getInstance().build(UrlRouter.getPath(shopCartData.getTemplate(), "/home/")).with(data).navigation();
                        StatisticManager.getInstance().trackClick("cart", "tab");
                    }
                }
            }
        });
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the cart click, using the search item and recording an
                // index/search click after navigating.
                if (settingsData != null) {
                    SettingsData.RightItemData searchData = settingsData.getSearch();
                    if (searchData != null) {
                        Bundle data = new Bundle();
                        data.putString("template", searchData.getTemplate());
                        data.putString("query", searchData.getQuery());
                        ARouter.getInstance().build(UrlRouter.getPath(searchData.getTemplate(), "/home/")).with(data).navigation();
                        StatisticManager.getInstance().trackClick("index", "search");
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // Shows content before the load starts rather than waiting for a result.
        emptyView.showContent();
        presenter.loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The system can call this before the presenter is set, hence the null check. Visibility
        // goes to the presenter first. Then, unless the page is scrolled more than 25px, the
        // status bar is reset to transparent, both when showing and when hiding.
        if (presenter != null) {
            presenter.onVisibilityChanged(isVisibleToUser);
            if (scrollOffset > 25) {
                return;
            }

            if (Build.VERSION.SDK_INT >= 21) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Returns the id of the content container view, not a scroll or page position.
     */
    @Override
    public int getCurrentPosition() {

        return R.id.fragment_container;
    }

    @Override
    public void setScrollPosition(int position, int scrollY) {
        LogUtils.info("lovehanyang", position + ":" + scrollY);

        // the top bar becomes fully opaque after 150dp of scrolling
        float alpha = scrollY / (float) DisplayUtils.dipToPx(150.0f);
        // Example, with 150dp equal to 300px: scrollY 45 gives alpha 0.15, so the search box stays
        // white, the status bar turns color_484848 and topbarAlpha becomes 38. scrollY 600 gives
        // 2.0, which is clamped to 1.0 and 255.
        if (alpha >= 1.0) {
            alpha = 1.0f;
        }
        // Kept for setUserVisibleHint, which leaves the status bar alone once this exceeds 25.
        scrollOffset = scrollY;
        if (alpha > 0.5) {
            searchContainer.setBackgroundResource(R.drawable.bg_main_top_bar_search_gray);

        } else {
            searchContainer.setBackgroundResource(R.drawable.bg_main_top_bar_search_white);

        }


        if (alpha > 0.1) {
            // The activity check covers calls that arrive while the fragment is detached.
            if (null != getActivity() && Build.VERSION.SDK_INT >= 21) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.color_484848));
            }
        } else {
            if (null != getActivity() && Build.VERSION.SDK_INT >= 21) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }

        // Same effect as updateTopbarAlpha, and the value is stored so later calls to it reuse
        // this alpha.
        topbarAlpha = (int) (alpha * 255);
        topbarBackground.setAlpha(topbarAlpha);
        llTopbar.setBackgroundDrawable(topbarBackground);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole created lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under the key initPresenter reads, so a recreated fragment can get its settings
        // back.
        savedInstanceState.putSerializable("setting_data", settingsData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshEvent event) {
        boolean isFresh = false;
        String moduleName = getModuleName();
        if (StringUtils.isEmpty(moduleName)) {
            return;
        }

        // Any one matching entry triggers a single refresh; a null name array does nothing.
        String[] moduleNames = event.getModuleName();
        if (moduleNames != null) {
            for (int i = 0; i < moduleNames.length; i++) {
                if (moduleName.equals(moduleNames[i])) {
                    isFresh = true;
                    break;
                }
            }


            if (isFresh) {
                reloadData();
            }

        }
    }

    public String getModuleName() {
        return moduleName;
    }

    private void reloadData() {
        // Goes through presenter.refreshData, separate from the loadData call made in
        // initListeners.
        presenter.refreshData();
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

}
