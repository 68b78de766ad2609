/*
 * On a successful catalog result, stores the data on the activity and starts a book download when
 * the first chapter is not cached. It then refreshes the activity's catalog view unless the banner
 * is scrolling. Non-success results are ignored.
 */
package com.drabeza.business.bookdetail

import androidx.lifecycle.Observer
import com.drabeza.bookread.read.page.PageLoader
import com.drabeza.bookread.utils.RxUtils
import com.drabeza.business.bean.response.CataloguesResponse
import com.drabeza.net.entity.IResult
import io.reactivex.Observable

class BookDetailCataloguesObserver(val activity: BookDetailActivity) : Observer<IResult<CataloguesResponse>> {

    override fun onChanged(result: IResult<CataloguesResponse>) {
        if (result is IResult.Success) {
            activity.mCataloguesData = result.data
            activity.mCataloguesData?.also { data->
                val catalogues = data.catalogues;
                if (catalogues != null && catalogues.size != 0){
                    // Only the first chapter is checked, as the signal for whether to download; a
                    // null or empty list skips the download.
                    if (!PageLoader.get().isChapterCached(catalogues.get(0).bookId, catalogues.get(0))) {
                        // The download also needs a non-empty mBookId, although the id it sends
                        // comes from the first chapter's bookId.
                        activity.mBookId?.also {
                            if (it.isNotEmpty()){
                                Observable.fromCallable {
                                    activity.mBookDetailViewModel?.bookDownload(catalogues.get(0).bookId.toString(), catalogues)
                                }.compose(RxUtils.applySchedulers()).subscribe()
                            }
                        }
                    }
                }

                // While the banner is scrolling the refresh is skipped, but the new data is still
                // kept in mCataloguesData.
                if (!activity.mIsScrollBanner){
                    activity.refreshBookCatalogData(activity.mCataloguesData);
                }
            }
        }
    }
}
