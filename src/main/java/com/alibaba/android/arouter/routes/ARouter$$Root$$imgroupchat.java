/*
 * Maps the group name "im" to ARouter$$Group$$im, whose loadInto supplies the eleven "/im/"
 * routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$imgroupchat implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Another root putting "im" into a shared map would replace this entry.
    routes.put("im", ARouter$$Group$$im.class);
  }
}
