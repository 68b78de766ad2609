/*
 * A dialog with no title and a transparent window background, whose content the caller supplies.
 * The layout must be set through setDialogLayout before showing, and back-key dismissal is
 * switched on or off separately.
 */
package com.drabeza.gppay

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.annotation.LayoutRes

/**
 * 支付确认中的loading弹窗，布局由调用方指定
 */
class LoadingDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setDialogLayout(@LayoutRes layoutId: Int) {
        setContentView(layoutId)
    }

    /**
     * 是否可以按返回键关闭
     */
    fun setDialogCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
    }
}
