/*
 * Registers the single route of the "dialog" group, which opens DialogActivity and declares one
 * typed extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.calravo.chuchutui.im.widget.dialog.DialogActivity;

import java.util.Map;

public class ARouter$$Group$$dialog implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The inner map gives extra key "im_dialog_tips" type code 8. The last two arguments are
    // priority -1 and an extra int equal to Integer.MIN_VALUE.
    atlas.put("/dialog/offline/activity", RouteMeta.build(RouteType.ACTIVITY, DialogActivity.class, "/dialog/offline/activity", "dialog", new java.util.HashMap<String, Integer>(){{put("im_dialog_tips", 8); }}, -1, -2147483648));
  }
}
