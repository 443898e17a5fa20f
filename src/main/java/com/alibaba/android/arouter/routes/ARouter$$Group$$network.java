/*
 * Registers the "network" group's single route, which opens NetworkDiagnoseActivity at
 * "/network/diagnose" with no declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;

import java.util.Map;

public class ARouter$$Group$$network implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE match the values every other route in these groups
    // uses.
    atlas.put("/network/diagnose", RouteMeta.build(RouteType.ACTIVITY, NetworkDiagnoseActivity.class, "/network/diagnose", "network", null, -1, -2147483648));
  }
}
