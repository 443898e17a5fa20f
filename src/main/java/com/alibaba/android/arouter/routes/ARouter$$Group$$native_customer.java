/*
 * Registers the "native_customer" group with a single route that opens ChuChuTuiChatActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.calravo.chuchutui.im.chuchuim.ChuChuTuiChatActivity;

import java.util.Map;

public class ARouter$$Group$$native_customer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group name contains an underscore. "/native_customer/" splits at its second slash into
    // "native_customer", which matches the fourth argument.
    atlas.put("/native_customer/", RouteMeta.build(RouteType.ACTIVITY, ChuChuTuiChatActivity.class, "/native_customer/", "native_customer", null, -1, -2147483648));
  }
}
