/*
 * Registers the "home" group's one route, which sends "/home/" to MainActivity and declares no
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.calravo.chuchutui.main.MainActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Despite the trailing slash, the text between the first two slashes of "/home/" is "home",
    // which matches the group argument.
    atlas.put("/home/", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/", "home", null, -1, -2147483648));
  }
}
