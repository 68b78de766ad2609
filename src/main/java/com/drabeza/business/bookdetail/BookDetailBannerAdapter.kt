/*
 * Shows a list of BookDetailsBean as banner pages, each displaying the book's cover as an image
 * with rounded corners. onCreateHolder inflates item_book_detail_banner and wraps it in
 * ImageHolder, which looks up the image view once so that onBindView can reuse it on every bind.
 * onBindView then loads the cover into that view.
 */
package com.drabeza.business.bookdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.bookread.read.bean.BookDetailsBean
import com.drabeza.business.R
import com.drabeza.core.exts.loadRoundImage
import com.youth.banner.adapter.BannerAdapter
import android.view.View

class BookDetailBannerAdapter(data: List<BookDetailsBean>) :
    BannerAdapter<BookDetailsBean, BookDetailBannerAdapter.ImageHolder>(data) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_book_detail_banner, parent, false)
        return ImageHolder(view)
    }

    override fun onBindView(holder: ImageHolder?, data: BookDetailsBean?, position: Int, size: Int) {
        // If the holder, the bean or its cover is null, nothing is loaded, so a reused page keeps
        // whatever image it last showed.
        holder?.let { h ->
            data?.cover?.let { h.imageView.loadRoundImage(h.imageView.context, it, ConvertUtils.dp2px(7f)) }
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Fails at creation with a null-pointer error if the layout has no iv_image view.
         */
        var imageView: ImageView = view.findViewById(R.id.iv_image)!!
    }

}
