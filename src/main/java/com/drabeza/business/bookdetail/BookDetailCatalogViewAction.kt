/*
 * Handles the catalog drawer's three callbacks for the book detail screen, and each one closes the
 * drawer first. A chapter tap then opens the reader at that chapter. A detail tap routes to the
 * detail page of whichever book the banner currently shows.
 */
package com.drabeza.business.bookdetail

import android.os.Handler
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.bookread.read.ReadBookActivity
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean
import com.drabeza.bookread.widget.DrawerLayoutCatalogView

class BookDetailCatalogViewAction(val activity: BookDetailActivity) : DrawerLayoutCatalogView.CatalogViewAction {

    override fun onItemClick(catalogue: CataloguesBean?) {
        if (activity.binding.dlDrawerLayout != null){
            activity.binding.dlDrawerLayout.closeDrawers()
        }

        catalogue?.also {
            // The reader opens 300 ms after closeDrawers is called. If no book detail is loaded,
            // the book id falls back to 0.
            Handler().postDelayed({
                ReadBookActivity.start(activity, activity.mBookDetailBean?.bookId ?: 0, it.chapter)
            }, 300)
        }
    }

    override fun onDetailClick() {
        if (activity.binding.dlDrawerLayout != null){
            activity.binding.dlDrawerLayout.closeDrawers()
        }

        // The detail route is taken only when the book detail list has at least one entry.
        if (activity.mBookDetailData?.isNotEmpty() == true){
            // The book is picked by the banner's current page index into mBookDetailData, so
            // banner pages must line up with that list's order.
            var bookId = activity.mBookDetailData?.let { data->
                var currentIndex = activity.binding.banner.viewPager2.currentItem
                var bookDetailBean = data.get(currentIndex)
                bookDetailBean?.bookId
            }

            ARouter.getInstance().build("/book/bookdetail").withString("book_id", bookId.toString())
                .navigation(activity)
        }
    }

    override fun onDismissClick() {
        activity.binding.dlDrawerLayout?.closeDrawers()
    }
}
