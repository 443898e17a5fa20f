/*
 * Maps the fully qualified name of the ShareService interface to the MultiShareCallback provider,
 * so the provider can be looked up by type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.calravo.chuchutui.thirdpart.MultiShareCallback;

import java.util.Map;

public class ARouter$$Providers$$cctui implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This RouteMeta matches the "/service/share" entry in the service group. Keep path, group and
    // class identical in both places.
    providers.put("com.priletor.basebusiness.share.ShareService", RouteMeta.build(RouteType.PROVIDER, MultiShareCallback.class, "/service/share", "service", null, -1, -2147483648));
  }
}
