/*
 * Maps each of seven group names to the class whose loadInto fills that group's routes. This lets
 * the framework load a group only when one of its paths is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$cctui implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group argument inside that group's routes. "im" and "microshop" are
    // registered by other roots.
    routes.put("dialog", ARouter$$Group$$dialog.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("native_customer", ARouter$$Group$$native_customer.class);
    routes.put("network", ARouter$$Group$$network.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("web", ARouter$$Group$$web.class);
  }
}
