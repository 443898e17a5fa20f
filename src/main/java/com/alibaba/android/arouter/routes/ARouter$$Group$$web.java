/*
 * Registers the "web" group's single route to WebViewActivity, which declares one typed extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.calravo.chuchutui.webview.activity.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The inner map gives extra "web_url" type code 8, the same code the dialog route gives its
    // one extra.
    atlas.put("/web/", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/web/", "web", new java.util.HashMap<String, Integer>(){{put("web_url", 8); }}, -1, -2147483648));
  }
}
