/*
 * Binds one library book to a grid cell: its cover, title, a recommend or hot tag, a
 * reading-progress label and an edit-mode checkbox. The constructor looks up the child views once
 * and sets the cover height from the screen width, so every cell gets the same cover shape.
 * bindView sets the views from the LibraryItem fields, and the stored context is used only for
 * loading the cover image.
 */
package com.drabeza.business.library

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drabeza.business.R
import com.drabeza.business.bean.response.LibraryItem
import com.drabeza.core.exts.loadRoundImage
import com.drabeza.core.utils.NumUtils

class LibNormalViewHolder(context: Context,itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var mContext : Context = context
    private var ivBook: AppCompatImageView? = null
    private var ivTag: AppCompatImageView? = null
    private var ivCheck: AppCompatImageView? = null
    private var tvBookName: AppCompatTextView? = null
    private var tvProgress: AppCompatTextView? = null

    init {
        ivBook = itemView.findViewById(R.id.iv_book)
        ivTag = itemView.findViewById(R.id.iv_tag)
        ivCheck = itemView.findViewById(R.id.iv_check)
        tvBookName = itemView.findViewById(R.id.tv_book_name)
        tvProgress = itemView.findViewById(R.id.tv_progress)

        // The width left after 60dp is split into three columns, and the cover height is 1.33
        // times one column. On a 1080px screen at 3x density, (1080 - 180) / 3 = 300, which gives
        // a height of 399px.
        ivBook?.layoutParams?.height =
            ((ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(60f)) / 3 * 1.33).toInt()
    }

    fun bindView(item: LibraryItem) {
        if (item.cover != null) {
            ivBook?.loadRoundImage(mContext, item.cover, ConvertUtils.dp2px(6f))
        }
        tvBookName?.text = item.bookName


        // The branches are checked in order, so a recommended book with percent above zero gets no
        // tag. Recommend values other than 0, 1 or 2 leave the tag as it was.
        if (item.recommend== 0){
            ivTag?.visibility = View.GONE
        } else if(item.percent > 0) { //书籍阅读进度>0，不显示标签
            ivTag?.visibility = View.GONE
        } else if (item.recommend== 1){
            ivTag?.visibility = View.VISIBLE
            ivTag?.setImageResource(R.drawable.ic_lib_recommend)
        } else if (item.recommend== 2){
            ivTag?.visibility = View.VISIBLE
            ivTag?.setImageResource(R.drawable.ic_lib_hot)
        }

        // Zero or negative progress shows the not-read string. Otherwise progress over
        // chapterTotal is scaled to a percent and given a % suffix.
        if (item.progress <= 0) {
            tvProgress?.setText(R.string.not_read)
        } else {
            val percentStr = NumUtils.get2NumberStr(
                NumUtils.div(
                    item.progress.toFloat(),
                    item.chapterTotal.toFloat(),
                    3
                ) * 100
            )
            tvProgress?.text = String.format("%s%%", percentStr)
        }

        if (item.isEditMode) {
            ivCheck?.visibility = View.VISIBLE
        } else {
            ivCheck?.visibility = View.GONE
        }

        // The icon is set even while the checkbox is hidden, so it is already correct when edit
        // mode shows it.
        if (item.isSelect) {
            ivCheck?.setImageResource(R.drawable.ic_lib_check)
        } else {
            ivCheck?.setImageResource(R.drawable.ic_lib_un_check)
        }
    }
}
