/*
 * Dagger subcomponent that injects a WebViewActivity; its Builder is the AndroidInjector builder
 * for that type.
 */
package com.calravo.chuchutui.webview.activity.di.subcomponent;

import com.calravo.chuchutui.webview.activity.WebViewActivity;

import dagger.android.AndroidInjector;

public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
  abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {
  }
}
