/*
 * Registers the "user" group's three activity routes from the account package, none of which
 * declares typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.account.activity.UpdateRecPersonActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are unique within the group. A second put with the same path would silently replace the
    // earlier RouteMeta, so a new route needs its own path under "/user/".
    atlas.put("/user/edit_recommend", RouteMeta.build(RouteType.ACTIVITY, UpdateRecPersonActivity.class, "/user/edit_recommend", "user", null, -1, -2147483648));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/recommend", RouteMeta.build(RouteType.ACTIVITY, ConfirmRecPersonActivity.class, "/user/recommend", "user", null, -1, -2147483648));
  }
}
