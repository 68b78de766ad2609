/*
 * A ViewBean with a single flag telling whether the batch unlock button should also offer
 * downloading.
 */
package com.drabeza.bookread.widget;

import com.drabeza.bookread.read.bean.ViewBean;

/**
 * 批量解锁/下载按钮配置（book/batchUnlockButton）
 */
public class BatchUnlockButton implements ViewBean {

    private boolean showDownload;

    public boolean isShowDownload() {
        return showDownload;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }
}
