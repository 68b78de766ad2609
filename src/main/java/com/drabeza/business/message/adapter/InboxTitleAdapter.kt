/*
 * Builds the inbox tab bar for a MagicIndicator CommonNavigator. Each title gets one 16sp
 * SimplePagerTitleView that is grey when idle and red when selected, and a red line indicator sits
 * under the selected tab. Taps go through the base class's onTabClick with the tab's index.
 */
package com.drabeza.business.message.adapter

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.business.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 收件箱的标签栏：「Mensaje」「Notificación」，选中的标签红色，下面一条红线
 */
class InboxTitleAdapter(
    context: Context,
    titles: List<CharSequence>,
    onTabClickListener: OnTabClickListener?
) : CommonTabAdapter(titles, onTabClickListener) {

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.text = titles[index]
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_FF818181))
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_FFD1434C))
        // Each title view captures its own index, so the listener receives this tab's position
        // along with the tapped view.
        titleView.setOnClickListener { onTabClick(it, index) }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // LinePagerIndicator takes pixel floats, so each dp value is converted and widened. A
        // 1.5dp radius is half of the 3dp height, which gives the 20dp line fully rounded ends.
        indicator.setLineHeight(ConvertUtils.dp2px(3f).toFloat())
        indicator.setLineWidth(ConvertUtils.dp2px(20f).toFloat())
        indicator.setRoundRadius(ConvertUtils.dp2px(1.5f).toFloat())
        indicator.setColors(ContextCompat.getColor(context, R.color.color_FFD1434C))
        return indicator
    }
}
