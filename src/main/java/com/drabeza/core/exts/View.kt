/*
 * Extension helpers for View visibility, null-tolerant text setting and debounced click listeners.
 */
package com.drabeza.core.exts

import android.view.View
import android.widget.TextView

/**
 * View相关的扩展函数
 */

//隐藏View
fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.inVisible() {
    this.visibility = View.INVISIBLE
}

//View是否显示
val View.isVisible get() = this.visibility == View.VISIBLE

fun TextView?.setNotNullText(txt: String?) {
    this?.text = txt
}

fun <T : View> T.clickDelay(block: (T) -> Unit, delayTime: Int = 200) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            // A click is dropped if it comes within delayTime ms of the last accepted click. With
            // delayTime 200 and a click accepted at 1000, a click at 1150 is ignored and one at
            // 1201 runs block.
            if (System.currentTimeMillis() - lastClickedTime > delayTime) {
                lastClickedTime = System.currentTimeMillis()
                block(view as T)
            }
        }
    })
}
