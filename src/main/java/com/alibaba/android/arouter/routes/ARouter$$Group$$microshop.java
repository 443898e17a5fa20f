/*
 * Registers the "microshop" group's two activity routes, both from the productdetail view package
 * and neither declaring typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.activity.view.QrPromoteActivity;

import java.util.Map;

public class ARouter$$Group$$microshop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each path key is repeated as the RouteMeta path and must stay under "/microshop/" to resolve
    // to this group.
    atlas.put("/microshop/product_detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/microshop/product_detail", "microshop", null, -1, -2147483648));
    atlas.put("/microshop/product_promote_qr", RouteMeta.build(RouteType.ACTIVITY, QrPromoteActivity.class, "/microshop/product_promote_qr", "microshop", null, -1, -2147483648));
  }
}
