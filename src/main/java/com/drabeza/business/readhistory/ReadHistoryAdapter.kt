/*
 * Binds each reading-history entry to a list row built from the item_read_history layout, showing
 * its cover, book name, reading progress and how long ago it was last read. Progress text is
 * either a finished label or a percentage of chapters read. Last-read time is chosen from the
 * first matching bucket, checked from the most recent to the oldest.
 */
package com.drabeza.business.readhistory

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.ReadHistoryItem
import com.drabeza.core.exts.loadRoundImage
import com.drabeza.core.utils.NumUtils
import com.drabeza.core.utils.TimeUtils

import java.util.concurrent.TimeUnit

class ReadHistoryAdapter(data: ArrayList<ReadHistoryItem>) :
    BaseQuickAdapter<ReadHistoryItem, BaseViewHolder>(R.layout.item_read_history, data) {

    /**
     * Five dp converted to pixels once; rows use three times this (15 dp) as top padding and one
     * times it as bottom padding.
     */
    private var mPadding = ConvertUtils.dp2px(5f)

    override fun convert(holder: BaseViewHolder, item: ReadHistoryItem) {
        val iv = holder.getView<AppCompatImageView>(R.id.iv_cover)
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val tvPer = holder.getView<AppCompatTextView>(R.id.tv_progress)
        val tvTime = holder.getView<AppCompatTextView>(R.id.tv_time)
        // Padding is set on every bind, so a recycled row view always ends up with these values.
        holder.itemView.setPadding(0, mPadding * 3, 0, mPadding)
        iv.loadRoundImage(iv.context, item.cover, ConvertUtils.dp2px(3f))
        tvName.text = item.bookName

        // The finished label needs all three conditions; a whole-number percent of 1 alone is not
        // enough.
        if (item.chapter == item.progress && item.percent.toInt() == 1 && item.state == 0) {
            tvPer.text = Utils.getApp().resources.getString(R.string.have_finish_read)
        } else {
            // Progress is divided by chapter count with precision argument 3, e.g. 45 of 120 gives
            // 0.375, shown as 37.5 percent.
            val percent = NumUtils.div(item.progress, item.chapter, 3)
            tvPer.text = "${NumUtils.get2NumberStr(percent * 100)}%"
        }

        // A last-read time in the future gives a negative difference, which falls into the first
        // branch.
        val time = System.currentTimeMillis() - item.time
        tvTime.apply {
            when {
                //当前时间距离上次阅读时间在1分钟以内
                time < TimeUnit.MINUTES.toMillis(1) -> {
                    setText(R.string.just_now)
                }

                //当前时间距离上次阅读时间在60分钟以内
                time < TimeUnit.HOURS.toMillis(1) -> {
                    val minute = TimeUnit.MINUTES.toMillis(1)
                    // Integer division drops the remainder, so 150000 ms shows as 2 minutes.
                    text = Utils.getApp().getString(R.string.n_minutes_ago, time / minute)
                }

                //当前时间距离上次阅读时间大于59分钟但小于今天结束的时间
                TimeUtils.isToday(item.time) -> {
                    // Reached only when an hour or more has passed and the time is still today;
                    // whole hours are floored.
                    text = Utils.getApp().getString(
                        R.string.n_hours_ago,
                        time / TimeUnit.HOURS.toMillis(1)
                    )
                }

                //当前时间为昨天
                TimeUtils.isYesterday(item.time) -> {
                    text = Utils.getApp().getString(
                        R.string.yesterday_s,
                        TimeUtils.timeMinute(item.time)
                    )
                }

                //当前为今年
                TimeUtils.isThisYear(item.time) -> {
                    text =
                        "${TimeUtils.getMonth(item.time)} ${TimeUtils.format(item.time, "dd HH:mm")}"
                }

                else -> {
                    // Times before this year also include the year.
                    text =
                        "${TimeUtils.getMonth(item.time)} ${
                            TimeUtils.format(
                                item.time,
                                "dd，yyyy HH:mm"
                            )
                        }"
                }
            }
        }
    }
}
