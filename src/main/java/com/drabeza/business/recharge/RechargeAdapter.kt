/*
 * Binds Price entries to recharge rows, showing coin amount, bonus, price and an earnings
 * percentage badge. A first-buy flag set through setIsFirstBuy rebinds every row and decides
 * whether convert updates the once-only marker.
 */
package com.drabeza.business.recharge

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabeza.business.R
import com.drabeza.gppay.bean.Price

class RechargeAdapter(data: MutableList<Price>)
    : BaseQuickAdapter<Price, BaseViewHolder>(R.layout.item_recharge, data) {

    companion object{
        const val PRICE = "2.99"
    }

    private var mIsFirstBuy = false

    fun setIsFirstBuy(isFirstBuy: Boolean){
        mIsFirstBuy = isFirstBuy
        // Rebinds all rows so that visible items pick up the new flag.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Price) {
        val ivOnceOnly = holder.getView<AppCompatImageView>(R.id.iv_once_only)
        val tvCoinValue = holder.getView<AppCompatTextView>(R.id.tv_coin_value)
        val tvBonusValue = holder.getView<AppCompatTextView>(R.id.tv_bonus_value)
        val tvPrice = holder.getView<AppCompatTextView>(R.id.tv_price)
        val tvEarnings = holder.getView<AppCompatTextView>(R.id.tv_earnings)
        holder.setIsRecyclable(false)
        // When the flag is true, the marker's visibility is not touched and keeps whatever state
        // the view already had.
        if (!mIsFirstBuy){
            when(item.productId){
                "buy_coin_300" -> ivOnceOnly.visibility = View.VISIBLE
                else -> ivOnceOnly.visibility = View.INVISIBLE
            }
        }
        tvCoinValue.text = if (item.coinValue.isNullOrEmpty()) "" else item.coinValue
        // For example, a bonusValue of 50 renders as "50 Bonus".
        tvBonusValue.text = "${item.bonusValue} Bonus"
        tvPrice.text = if (item.price.isNullOrEmpty()) "" else item.price
        // A percent of 15 shows "+15%"; zero or negative hides the badge, and INVISIBLE keeps its
        // layout space.
        if (item.percent > 0){
            tvEarnings.visibility = View.VISIBLE
            tvEarnings.text = "+${item.percent}%"
        }else{
            tvEarnings.visibility = View.INVISIBLE
        }
    }

}
