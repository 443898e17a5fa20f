/*
 * Registers "/service/share" as a provider route backed by MultiShareCallback rather than an
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.calravo.chuchutui.thirdpart.MultiShareCallback;

import java.util.Map;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The providers index in ARouter$$Providers$$cctui builds an equal RouteMeta for this path, so
    // the two must be changed together.
    atlas.put("/service/share", RouteMeta.build(RouteType.PROVIDER, MultiShareCallback.class, "/service/share", "service", null, -1, -2147483648));
  }
}
