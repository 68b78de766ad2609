/*
 * Binds each AutoUnlock book to a row with a rounded cover, its name and a toggle image. A
 * selected toggle means isSwitchedOff is false. A tap flips the view, writes the inverse back onto
 * the item, then notifies the listener. Events reach a caller only after setOnSwitchListener is
 * called.
 */
package com.drabeza.business.auto

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.AutoUnlock
import com.drabeza.core.exts.loadRoundImage

/**
 * 自动解锁的书列表
 */
class AutoUnlockAdapter(data:MutableList<AutoUnlock>) :
    BaseQuickAdapter<AutoUnlock, BaseViewHolder>(R.layout.item_auto_unlock, data) {


    private var onSwitchListener: OnSwitchListener? = null
    fun setOnSwitchListener(onSwitchListener: OnSwitchListener?) {
        this.onSwitchListener = onSwitchListener
    }

    override fun convert(holder: BaseViewHolder, item: AutoUnlock) {
        val ivCover = holder.getView<AppCompatImageView>(R.id.iv_cover)
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val ivSwitcher = holder.getView<AppCompatImageView>(R.id.iv_switcher)
        ivCover.loadRoundImage(
            ivCover.context,
            item.cover,
            ConvertUtils.dp2px(4f)
        )
        tvName.text = item.bookName

        // The toggle is set from the item on every bind, because a recycled holder keeps the
        // previous row's selection.
        ivSwitcher.isSelected = !item.isSwitchedOff
        ivSwitcher.setOnClickListener {
            it.isSelected = !it.isSelected
            // The item is changed in place, so a later rebind of this row shows the state the user
            // chose.
            item.isSwitchedOff = !it.isSelected
            onSwitchListener?.onSwitch(item, it.isSelected)
        }
    }

    interface OnSwitchListener {
        fun onSwitch(item: AutoUnlock, isSelected: Boolean)
    }
}
