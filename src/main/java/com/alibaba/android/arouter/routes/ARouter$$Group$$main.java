/*
 * Registers the one route of the "main" group, which maps "/main/webView" to H5Activity as an
 * activity route; the map key and the path given to RouteMeta.build are the same string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabeza.business.h5.H5Activity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/webView", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/main/webView", "main", null, -1, -2147483648));
  }
}
