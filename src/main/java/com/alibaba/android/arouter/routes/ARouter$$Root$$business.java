/*
 * Maps each route group name to the class that fills that group's routes; the names "book", "user"
 * and "main" match the group strings those classes pass into RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Root$$business implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("book", ARouter$$Group$$book.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("main", ARouter$$Group$$main.class);
  }
}
