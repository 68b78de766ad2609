/*
 * Fills the route table for the "user" group with three activity routes: recharge, login choice
 * and guide, each stored under its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabeza.business.guide.GuideActivity;
import com.drabeza.business.loginchoice.LoginChoiceActivity;
import com.drabeza.business.recharge.RechargeActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats its path as both the map key and the RouteMeta path. Each also passes
    // "user" as the group, which matches the key this class is registered under in the root table.
    atlas.put("/user/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/user/recharge", "user", null, -1, -2147483648));
    atlas.put("/user/login_choice", RouteMeta.build(RouteType.ACTIVITY, LoginChoiceActivity.class, "/user/login_choice", "user", null, -1, -2147483648));
    atlas.put("/user/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/user/guide", "user", null, -1, -2147483648));
  }
}
