/*
 * Registers the single route of the "book" group: the path "/book/bookdetail" maps to
 * BookDetailActivity as an activity route, and the same path string is used as the atlas key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabeza.business.bookdetail.BookDetailActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$book implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/book/bookdetail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "/book/bookdetail", "book", null, -1, -2147483648));
  }
}
