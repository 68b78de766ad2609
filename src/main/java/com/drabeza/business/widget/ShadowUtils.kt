package com.drabeza.business.widget

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Builds a ShadowDrawable from the given values and sets it as a view's background.
 */
object ShadowUtils {
    /**
     *
     * @param view : 要设置阴影的View
     * @param shapeRadius : 形状裁剪后的圆角,
     * @param shadowColor :阴影颜色,
     * @param shadowRadius 阴影大小,
     * @param offsetX shandowDrawable 的x轴偏移,
     * @param offsetY shandowDrawable 的y轴偏移,
     */
    fun setShadowDrawable(
        view: View,
        shapeRadius: Int,
        shadowColor: Int,
        shadowRadius: Int,
        offsetX: Int,
        offsetY: Int,
    ) {
        val shadowDrawable: ShadowDrawable = ShadowDrawable.Builder()
            .setShapeRadius(shapeRadius)
            .setShadowColor(shadowColor).setShadowRadius(shadowRadius).setOffsetX(offsetX)
            .setOffsetY(offsetY).build()

        // 确保背景使用软件层渲染
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // This replaces any background the view already had, and the software layer set above
        // remains in effect afterwards.
        ViewCompat.setBackground(view, shadowDrawable)
    }
}
