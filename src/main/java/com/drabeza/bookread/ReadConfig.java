/*
 * Lazily fills and caches app-wide strings in static fields: an app-info tag, the host and the web
 * host, each read from AppManagerKt only while the cached value is empty.
 */
package com.drabeza.bookread;

import android.text.TextUtils;

import com.drabeza.core.AppManagerKt;

public class ReadConfig {

  public static final String PATH = "/app/ReadBook";

  private static String xAppInfo;

  public static String getXAppInfo() {
    if (TextUtils.isEmpty(xAppInfo)) {
      // Version "1.2" and channel "gp" give "1.2/gp/android"; setting an empty value makes the
      // next read rebuild it.
      xAppInfo = AppManagerKt.getLocalVersionName()
              + "/"+ AppManagerKt.getMetaDataByString("channel") + "/android";
    }
    return xAppInfo;
  }

  public static void setXAppInfo(String xAppInfo) {
    ReadConfig.xAppInfo = xAppInfo;
  }

  private static String host;

  public static String getHost() {
    if (TextUtils.isEmpty(host)) {
      host = AppManagerKt.getHost();
    }
    return host;
  }

  private static String webHost;

  public static String getWebHost() {
    if (TextUtils.isEmpty(webHost)) {
      webHost = AppManagerKt.getMetaDataByString("releaseWebHost");
    }
    return webHost;
  }

  public static void setWebHost(String webHost) {
    ReadConfig.webHost = webHost;
  }

}
