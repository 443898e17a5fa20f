/*
 * Callbacks for a web page's loading state changes and load completion.
 */
package com.calravo.chuchutui.webview;

public interface WebStateListener {

    void onLoadingChanged(boolean isLoading);

    void onLoadComplete();
}
