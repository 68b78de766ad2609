/*
 * Two no-argument callbacks, one stopping and one restarting a carousel.
 */
package com.drabeza.view.banner

/**
 * 列表中含轮播图的 item：被回收时停止轮播，重新显示时恢复
 */
interface OnBannerReleaseListener {

    fun onStopBanner()

    fun onReStartBanner()
}
