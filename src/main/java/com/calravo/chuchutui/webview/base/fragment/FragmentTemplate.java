/*
 * Steps the page base classes call in order: getLayoutId for the layout, then initViews, then
 * bindListeners, then setupData with the resolved bundle.
 */
package com.calravo.chuchutui.webview.base.fragment;

import android.os.Bundle;

public interface FragmentTemplate {

    void setupData(Bundle bundle);

    int getLayoutId();

    void initViews();

    void bindListeners();
}
