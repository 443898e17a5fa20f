/*
 * Presenter that asks HomeModel for the tab list and turns each tab into a MainWebViewFragment for
 * the view's pager. The tabs field is the state the callbacks share: a successful, non-empty
 * answer replaces it. Every failure path shows the empty state only when tabs is still empty, so a
 * failed refresh keeps the old tabs on screen.
 */
package com.calravo.chuchutui.home.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.home.model.HomeModel;
import com.calravo.chuchutui.home.model.HomeResponse;
import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.chuchutui.home.view.HomeContract;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.chuchutui.webview.webviewFragment.MainWebViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The native home: loads the category tabs and gives each one a web page.
 */
public class HomePresenter extends BasePresenter<HomeContract.TabsView, HomeModel, HomeResponse> {

    /**
     * Never null. It is replaced by a new list on success, so a list handed out earlier by getTabs
     * stops tracking it.
     */
    private List<TabItem> tabs = new ArrayList<>();

    /**
     * Loads the tabs; a refresh keeps the current tabs on screen until the new ones arrive.
     */
    public void loadData(boolean refresh) {
        if (!refresh) {
            // A first load clears the old tabs, so any failure that follows shows the empty state.
            tabs.clear();
        }
        if (model != null) {
            model.loadData();
        }
    }

    public List<TabItem> getTabs() {
        return tabs;
    }

    @Override
    public void onSuccess2(HomeResponse response) {
        super.onSuccess2(response);
        if (view == null) {
            return;
        }
        if (response.hasData()) {
            // Copied into a new list, so the view holds a list separate from the response's.
            tabs = new ArrayList<>(response.getData());
            view.showTabs(tabs);
            view.setFragments(createPages(tabs));
        } else if (tabs.isEmpty()) {
            view.resetTabs();
        }
    }

    @Override
    public void onError2(int bid, int status, String message) {
        super.onError2(bid, status, message);
        showEmptyIfNoTabs();
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        showEmptyIfNoTabs();
    }

    @Override
    public void onNoResponse() {
        super.onNoResponse();
        showEmptyIfNoTabs();
    }

    private void showEmptyIfNoTabs() {
        if (view != null && tabs.isEmpty()) {
            view.resetTabs();
        }
    }

    /**
     * One web page per tab, opened at the url in the tab's query.
     */
    private List<Fragment> createPages(List<TabItem> tabItems) {
        List<Fragment> pages = new ArrayList<>();
        for (TabItem tab : tabItems) {
            // A null query parses to null and falls back to default parameters.
            WebViewParams params = JSON.parseObject(tab.getQuery(), WebViewParams.class);
            if (params == null) {
                params = new WebViewParams();
            }
            // Every page is marked as the main web page, with its own top bar hidden.
            params.setMainWeb(true);
            params.setShowTopBar(false);
            MainWebViewFragment page = new MainWebViewFragment();
            Bundle args = new Bundle();
            // Stored under "params", the same key HomeNewPresenter's page receives through the
            // copied host arguments.
            args.putSerializable("params", params);
            page.setArguments(args);
            pages.add(page);
        }
        return pages;
    }
}
