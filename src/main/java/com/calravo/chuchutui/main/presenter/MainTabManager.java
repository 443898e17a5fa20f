/*
 * Supplies the bottom-tab setup for the main screen. Five built-in tabs are defined in a fixed key
 * order. getSettings reads the tab configuration stored under "tab_config", or builds one from the
 * built-in tabs when nothing usable is stored, and caches the result. getTabConfigs and
 * getSelectedPosition both derive their data from those settings and cache it in their own lists.
 * localCache is not assigned in this class, so it must be set before the first call that reaches
 * getSettings.
 */
package com.calravo.chuchutui.main.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.domain.TabConfig;
import com.calravo.chuchutui.main.domain.BottomTabResBean;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.utils.JsonUtils;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MainTabManager {
    private static final String TAG = MainTabManager.class.getSimpleName();
    Context context;
    private SettingsData settingsData;

    PreferenceStore localCache;

    /**
     * Filled once by getSelectedPosition with each tab's module, in tab order. getModules hands
     * out this same list, which stays empty until then.
     */
    private List<String> modules = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, so the fallback settings list the tabs in tabKeys
     * order.
     */
    protected LinkedHashMap<String, BottomTabResBean> tabResBeans = new LinkedHashMap<>();
    /**
     * Index positions matter. getSelectedPosition looks for tabKeys[3], and mapModuleNames maps
     * each name by its index.
     */
    protected String[] tabKeys = {"CHUCHUTUI_HOME", "TOP_CATEGORY", "VIP_SHOPPING_GUIDE", "NATIVE_CONVERSATION", "SHOP_ORDER_LIST"};
    private List<TabConfig> tabConfigs;
    private List<String> mappedTabNames;

    public MainTabManager() {
        initTabs();
    }

    /**
     * Clears the map first so that a second call rebuilds exactly five entries instead of adding
     * to the old ones. Each bean carries a checked icon, a normal icon, a title and two URLs.
     */
    protected void initTabs() {
        tabResBeans.clear();
        tabResBeans.put(tabKeys[0], new BottomTabResBean(tabKeys[0], R.drawable.icon_home_checked, R.drawable.icon_home_normal, "首页", "http://dev-h5.example/app/index.html?isTab=1", "https://h5.example/app/index.html?isTab=1"));
        tabResBeans.put(tabKeys[1], new BottomTabResBean(tabKeys[1], R.drawable.icon_category_checked, R.drawable.icon_category_normal, "分类", "http://dev-h5.example/app/static/classify/classify.html?isTab=1", "https://h5.example/app/static/classify/classify.html?isTab=1"));
        tabResBeans.put(tabKeys[2], new BottomTabResBean(tabKeys[2], R.drawable.icon_vip_checked, R.drawable.icon_vip_normal, "VIP导购专区", "http://dev-h5.example/app/static/vipShoppingGuide/vip_router.html?isTab=1&gobak=0", "https://h5.example/app/static/vipShoppingGuide/vip_router.html?isTab=1&gobak=0"));
        tabResBeans.put(tabKeys[3], new BottomTabResBean(tabKeys[3], R.drawable.icon_message_selected, R.drawable.icon_message_unselected, "消息中心", "http://dev-cart.example/details/shopcar.html?ccj_client_type=2&isTab=1", "https://cart.example/details/shopcar.html?ccj_client_type=2&isTab=1"));
        tabResBeans.put(tabKeys[4], new BottomTabResBean(tabKeys[4], R.drawable.icon_personal_checked, R.drawable.icon_personal_normal, "订单中心", "http://dev-h5.example/app/static/user/userCenter.html?goback=0&isTab=1", "https://h5.example/app/static/user/userCenter.html?goback=0&isTab=1"));
    }

    public List<String> getModules() {
        return modules;
    }


    /**
     * Returns the live map rather than a copy, so changes made by callers affect later calls to
     * getSettings.
     */
    public HashMap<String, BottomTabResBean> getTabResBeans() {
        return tabResBeans;
    }


    public String getUncheckedColor() {
        return "#555555";
    }

    public String getCheckedColor() {
        return "#f83f3f";
    }

    /**
     * The list is built only while it is empty and reused after that. Position is the index in the
     * bottom-tab list, and the subtitle repeats the title. For example, the third bottom tab gets
     * position 2.
     */
    public List<TabConfig> getTabConfigs() {
        if (this.tabConfigs == null) {
            this.tabConfigs = new ArrayList<>();
        }
        if (this.tabConfigs.size() > 0)
            return this.tabConfigs;
        List<SettingsData.TabInfo.TabItem> tab_info = getSettings().getTab_info().getBottom_tab();
        for (int i = 0; i < tab_info.size(); i++) {
            SettingsData.TabInfo.TabItem item = tab_info.get(i);
            TabConfig tabConfig = new TabConfig();
            tabConfig.setTemplate(item.getTemplate());
            tabConfig.setQuery(item.getQuery());
            tabConfig.setPosition(i);
            tabConfig.setTitle(item.getTitle());
            tabConfig.setSubTitle(item.getTitle());
            tabConfig.setModule(item.getModule());
            tabConfig.setIcon_name(item.getIcon_name());
            tabConfig.setChecked_icon_name(item.getChecked_icon_name());
            this.tabConfigs.add(tabConfig);
        }
        return this.tabConfigs;
    }

    /**
     * The first result is cached, and later calls return it even if the stored "tab_config"
     * changes. The fallback applies when parsing fails, tab_info or bottom_tab is missing, or
     * bottom_tab is empty.
     */
    public SettingsData getSettings() {
        if (settingsData != null) {
            return settingsData;
        }
        String tabConfig = localCache.getString("tab_config", "");
        this.settingsData = JsonUtils.fromJson(tabConfig, SettingsData.class);
        if ((settingsData == null
                || settingsData.getTab_info() == null
                || settingsData.getTab_info().getBottom_tab() == null
                || settingsData.getTab_info().getBottom_tab().size() == 0)) {
            this.settingsData = new SettingsData();
            List<SettingsData.TabInfo.TabItem> tabItems = new ArrayList<>();
            // Ids run 0, 1, 2 and so on in map order, so the fallback's fifth tab gets id 4.
            int id = 0;
            for (String s : tabResBeans.keySet()) {
                BottomTabResBean bean = tabResBeans.get(s);
                SettingsData.TabInfo.TabItem item = new SettingsData.TabInfo.TabItem();
                item.setId(id);
                // The query is a JSON object with one "url" key holding the bean's release URL,
                // serialized to a string.
                JSONObject query = new JSONObject();
                item.setTemplate("WEB");
                query.put("url", bean.getTabReleaseUrl());
                item.setQuery(query.toJSONString());
                item.setTitle(bean.getTabName());
                item.setModule(bean.getModuleName());
                tabItems.add(item);
                id++;
            }
            SettingsData.TabInfo tabInfo = new SettingsData.TabInfo();
            tabInfo.setBottom_tab(tabItems);
            settingsData.setTab_info(tabInfo);
        }
        return settingsData;
    }


    /**
     * modules is filled only while it is empty. The method returns the index of the first
     * tabKeys[3] module. For example, [CHUCHUTUI_HOME, NATIVE_CONVERSATION] gives 1. With no
     * match, it returns getDefaultPosition().
     */
    public int getSelectedPosition() {
        if (modules.size() == 0) {
            List<SettingsData.TabInfo.TabItem> tabInfo = getSettings().getTab_info().getBottom_tab();
            for (SettingsData.TabInfo.TabItem item : tabInfo) {
                modules.add(item.getModule());
            }
        }

        for (int i = 0; i < modules.size(); i++) {
            String moduleName = modules.get(i);
            if (tabKeys[3].equals(moduleName)) {
                return i;
            }
        }
        return getDefaultPosition();
    }

    /**
     * Subclasses can override this to pick another fallback index.
     */
    protected int getDefaultPosition() {
        return 0;
    }


    /**
     * Empty input returns the previously mapped list unchanged. Otherwise the same list instance
     * is cleared and refilled, so a list returned earlier changes too. Unknown names are dropped,
     * so [TOP_CATEGORY, X, SHOP_ORDER_LIST] maps to [CATEGORY, USER_CENTER].
     */
    public List<String> mapModuleNames(List<String> modules) {
        if (CollectionUtils.isEmpty(modules)) {
            return mappedTabNames;
        }
        if (mappedTabNames == null) {
            mappedTabNames = new ArrayList<>();
        } else {
            mappedTabNames.clear();
        }
        for (String moduleName : modules) {
            if (tabKeys[0].equals(moduleName)) {
                mappedTabNames.add("HOME");
            } else if (tabKeys[1].equals(moduleName)) {
                mappedTabNames.add("CATEGORY");
            } else if (tabKeys[2].equals(moduleName)) {
                mappedTabNames.add("VIP");
            } else if (tabKeys[3].equals(moduleName)) {
                mappedTabNames.add("NATIVE_CONVERSATION");
            } else if (tabKeys[4].equals(moduleName)) {
                mappedTabNames.add("USER_CENTER");
            }
        }
        return mappedTabNames;
    }
}
