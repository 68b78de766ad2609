/*
 * Holds the add tile and, if it has an iv_add view, sets that view's height from the screen width.
 */
package com.drabeza.business.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drabeza.business.R

class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.findViewById<View>(R.id.iv_add)?.let { vAdd ->
            val coverWidth = (ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(60f)) / 3
            vAdd.layoutParams.height = (coverWidth * 1.33).toInt()
        }
    }

}
