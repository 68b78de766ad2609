// Stand-in for the Adjust attribution SDK (an analytics service, not rebuilt): the configuration the app builds.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    private LogLevel logLevel;

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
