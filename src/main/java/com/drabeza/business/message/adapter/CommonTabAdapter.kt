/*
 * Base class for MagicIndicator tab bars. The tab count is the size of titles, subclasses build
 * the title views and the indicator, and taps pass through onTabClick to the optional listener,
 * which is skipped when null.
 */
package com.drabeza.business.message.adapter

import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/**
 * 顶部标签栏的适配器基类：标题列表 + 点击标签的回调
 */
abstract class CommonTabAdapter(
    protected val titles: List<CharSequence>,
    private val onTabClickListener: OnTabClickListener?
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    protected fun onTabClick(v: View, position: Int) {
        onTabClickListener?.onTabClick(v, position)
    }

    interface OnTabClickListener {
        fun onTabClick(v: View, position: Int)
    }
}
