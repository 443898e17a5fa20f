/*
 * Maps the group name "microshop" to ARouter$$Group$$microshop, the class that loads its two
 * routes on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$microshop implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key must match "microshop", the group named in both of those routes.
    routes.put("microshop", ARouter$$Group$$microshop.class);
  }
}
