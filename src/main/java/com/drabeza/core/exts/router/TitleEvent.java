/*
 * Immutable event carrying a title string, set at construction and read through getTitleName.
 */
package com.drabeza.core.exts.router;

/**
 * H5 设置标题事件
 */
public class TitleEvent {
    private final String titleName;

    public TitleEvent(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleName() {
        return titleName;
    }
}
