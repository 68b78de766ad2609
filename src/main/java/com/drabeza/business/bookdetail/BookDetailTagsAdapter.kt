/*
 * Shows each tag of a book as a text row. BaseQuickAdapter inflates item_book_detail_tag for each
 * tag and calls convert, which sets only the tag's name.
 */
package com.drabeza.business.bookdetail

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabeza.bookread.read.bean.BookDetailsBean
import com.drabeza.business.R

class BookDetailTagsAdapter (data: ArrayList<BookDetailsBean.TagsBean>) :  BaseQuickAdapter<BookDetailsBean.TagsBean, BaseViewHolder>(R.layout.item_book_detail_tag,data) {
    override fun convert(holder: BaseViewHolder, item: BookDetailsBean.TagsBean) {
        val tags = holder.getView<AppCompatTextView>(R.id.tv_tag)
        tags.text = item.tagName
    }
}
