/*
 * Reacts to a book download result by handing the zip URL data to the book cache manager on
 * success and ignoring every other result.
 */
package com.drabeza.business.bookdetail

import androidx.lifecycle.Observer
import com.drabeza.bookread.read.bean.ZipUrlBean
import com.drabeza.bookread.read.page.cache.BookCacheManager
import com.drabeza.bookread.utils.RxUtils
import com.drabeza.net.entity.IResult
import io.reactivex.Observable

class BookDetailBookDownloadObserver(val activity: BookDetailActivity) : Observer<IResult<out ZipUrlBean>> {

    override fun onChanged(result: IResult<out ZipUrlBean>) {
        when(result){
            is IResult.Success ->{
                var zipUrlBean = result.data
                // fromCallable defers the cache call until subscribe, and RxUtils.applySchedulers
                // decides which threads it runs on.
                Observable.fromCallable {
                    // mBookDetailBean must already be set when a success arrives, or the !!
                    // throws.
                    BookCacheManager.instance.handleNextTask(activity.mBookDetailBean!!.bookId.toString(), zipUrlBean, "book_detail")
                }.compose(RxUtils.applySchedulers()).subscribe()
            }
            else -> {}
        }
    }

}
