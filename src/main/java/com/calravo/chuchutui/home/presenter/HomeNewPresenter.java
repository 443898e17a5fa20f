/*
 * Presenter that hosts a single MainWebViewFragment in the view's container and forwards the
 * page's vertical scroll to the view's top bar. loadData must run first, because it finds or
 * creates the page and sets the page field. Until then, onStart, refreshData and
 * onVisibilityChanged do nothing, since page is null. The view is re-checked at each use because
 * it may be detached while the page lives on.
 */
package com.calravo.chuchutui.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.home.view.FragmentContract;
import com.calravo.chuchutui.main.presenter.ArkApiPresenter;
import com.calravo.chuchutui.webview.component.CustomWebView;
import com.calravo.chuchutui.webview.webviewFragment.MainWebViewFragment;

/**
 * The "buying" home: one web page (the tab's url, from the fragment's arguments) inside the
 * fragment's container; the page's scrolling drives the top bar.
 */
public class HomeNewPresenter extends BasePresenter<FragmentContract.HomeFragmentView, ArkApiPresenter, BlankResponse>
        implements ArkApiPresenter.ArkApiView {

    /**
     * Set only by loadData, which reuses or replaces it; it is never cleared.
     */
    private MainWebViewFragment page;

    /**
     * Puts the page into the container, once.
     */
    public void loadData() {
        if (view == null || view.getFragment() == null) {
            return;
        }
        FragmentManager fragmentManager = view.getFragment().getChildFragmentManager();
        // Looking up by container id reuses a page the fragment manager restored, for example
        // after a configuration change, instead of stacking a second one.
        Fragment existing = fragmentManager.findFragmentById(view.getCurrentPosition());
        if (existing instanceof MainWebViewFragment) {
            page = (MainWebViewFragment) existing;
        } else {
            page = new MainWebViewFragment();
            // The tab's page parameters ("params") and settings, as the main page gave them.
            page.setArguments(view.getFragment().getArguments());
            page.setParentFragment(view.getFragment());
            // commitNowAllowingStateLoss adds the page synchronously, so it is in place before the
            // visibility hint below. It also does not throw if state was already saved.
            fragmentManager.beginTransaction().replace(view.getCurrentPosition(), page).commitNowAllowingStateLoss();
        }
        // The page takes the host's current visibility, so a hidden tab's page starts hidden too.
        page.setUserVisibleHint(view.getFragment().getUserVisibleHint());
    }

    /**
     * The page has made its web view by the time the host starts (the page's view comes with the
     * host's), so the scroll listener is set here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (page != null) {
            observeScroll();
        }
    }

    /**
     * Reloads the page from its start url.
     */
    public void refreshData() {
        // getUrl is null before the page's first load, and in that case nothing is reloaded.
        if (page != null && page.getWebView() != null && page.getWebView().getUrl() != null) {
            page.getWebView().reload();
        }
    }

    public void onVisibilityChanged(boolean visible) {
        if (page != null) {
            page.setUserVisibleHint(visible);
        }
    }

    private void observeScroll() {
        CustomWebView webView = page.getWebView();
        if (webView != null) {
            webView.setOnCustomWebViewScroll(new CustomWebView.ScrollListener() {
                @Override
                public void onScrolled(int l, int t, int oldl, int oldt) {
                    if (view != null) {
                        // Only the vertical offset is passed on; the first argument is always 0.
                        view.setScrollPosition(0, t);
                    }
                }
            });
        }
    }
}
