/*
 * Singleton that loads the page mode (default 0) and scroll speed (default 15) from the default
 * SPUtils store once, on first instance(); setters update the cached field and persist it, while
 * getters return only the cache.
 */
package com.drabeza.bookread.read.config;

import com.blankj.utilcode.util.SPUtils;

public class PageConfig {
    private int mode;
    private int speed;//自动阅读速度

    private PageConfig() {
        mode = SPUtils.getInstance().getInt("PageMode", 0);
        speed = SPUtils.getInstance().getInt("scrollSpeed", 15);
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        SPUtils.getInstance().put("scrollSpeed", speed);
    }

    public static PageConfig instance() {
        return Holder.pageConfig;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        SPUtils.getInstance().put("PageMode", mode);
    }


    private static class Holder {
        private static final PageConfig pageConfig = new PageConfig();
    }
}
