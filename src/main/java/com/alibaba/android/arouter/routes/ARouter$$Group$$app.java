/*
 * Registers the routes of the "app" group: loadInto fills the given map with entries keyed by
 * route path, four fragments and two activities, and each key equals the path stored inside its
 * entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabeza.business.discover.DiscoverFragment;
import com.drabeza.business.genres.GenresFragment;
import com.drabeza.business.library.LibraryFragment;
import com.drabeza.business.main.MainActivity;
import com.drabeza.business.mine.MineFragment;
import com.drabeza.business.search.SearchActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // After the class come the path, the group name, a null parameter map, -1 and
    // Integer.MIN_VALUE; because the map is keyed by path, a second put with the same path would
    // replace the first entry.
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/library", RouteMeta.build(RouteType.FRAGMENT, LibraryFragment.class, "/app/library", "app", null, -1, -2147483648));
    atlas.put("/app/discover", RouteMeta.build(RouteType.FRAGMENT, DiscoverFragment.class, "/app/discover", "app", null, -1, -2147483648));
    atlas.put("/app/genres", RouteMeta.build(RouteType.FRAGMENT, GenresFragment.class, "/app/genres", "app", null, -1, -2147483648));
    atlas.put("/app/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/app/mine", "app", null, -1, -2147483648));
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/search", "app", null, -1, -2147483648));
  }
}
