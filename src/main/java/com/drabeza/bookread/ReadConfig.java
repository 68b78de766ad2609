package com.drabeza.bookread;

import android.text.TextUtils;

import com.drabeza.core.AppManagerKt;

public class ReadConfig {

  public static final String PATH = "/app/ReadBook";

  private static String xAppInfo;

  public static String getXAppInfo() {
    return AppManagerKt.getLocalVersionName()
            + "/"+ AppManagerKt.getMetaDataByString("channel") + "/android";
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
    webHost = AppManagerKt.getMetaDataByString("releaseWebHost");
    return webHost;
  }

  public static void setWebHost(String webHost) {
    ReadConfig.webHost = webHost;
  }

}
