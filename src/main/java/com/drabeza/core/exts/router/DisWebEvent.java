/*
 * Event holding one dismiss flag, fixed when the event is constructed.
 */
package com.drabeza.core.exts.router;

/**
 * H5 关闭页面事件
 */
public class DisWebEvent {
    private final boolean dismiss;

    public DisWebEvent(boolean dismiss) {
        this.dismiss = dismiss;
    }
}
