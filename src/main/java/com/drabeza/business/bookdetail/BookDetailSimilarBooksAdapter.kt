/*
 * Lists recommended books. BaseQuickAdapter inflates item_similar_book for each row and calls
 * convert, which shows the cover as a rounded image above the book name.
 */
package com.drabeza.business.bookdetail

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.RecommendItem
import com.drabeza.core.exts.loadRoundImage

class BookDetailSimilarBooksAdapter(data: ArrayList<RecommendItem>) :  BaseQuickAdapter<RecommendItem, BaseViewHolder>(R.layout.item_similar_book,data) {
    override fun convert(holder: BaseViewHolder, item: RecommendItem) {
        val ivImage = holder.getView<AppCompatImageView>(R.id.iv_image)
        val ivText = holder.getView<AppCompatTextView>(R.id.iv_text)
        // The corner radius is 7dp converted to pixels, the same radius the banner uses for its
        // covers.
        ivImage.loadRoundImage(context, item.cover, ConvertUtils.dp2px(7f))
        ivText.text = item.bookName

    }
}
