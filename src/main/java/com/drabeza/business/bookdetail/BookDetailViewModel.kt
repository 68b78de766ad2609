/*
 * Fetches a book's detail, adds or removes it through the repository, and starts catalogue,
 * recommendation and download requests, all through execute from BaseViewModel. Each result is
 * published with setLiveData under a string key. Detail, add and delete share one flow: call the
 * repository, post DismissLoading to STATE_KEY, then send the IResult to the feature key, to
 * STATE_KEY or to both, depending on its subtype. Catalogue, recommendation and download work goes
 * to request objects that receive this view model. The download success and fail handlers post
 * back under bookDownloadBookData.
 */
package com.drabeza.business.bookdetail

import android.util.Log
import com.drabeza.bookread.read.page.PageLoader
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean
import com.drabeza.business.bean.params.AddBookParams
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 * bookDetailRepository defaults to a new BookDetailRepository, so a caller can pass another
 * instance instead.
 */
class BookDetailViewModel(
        internal val bookDetailRepository: BookDetailRepository = BookDetailRepository()
) : BaseViewModel() {

    /**
     * These are the keys passed to setLiveData for feature results, while empty and error states
     * go to STATE_KEY.
     */
    companion object {
        const val bookDetailData = "book_detail_data_live"
        const val bookAddData = "book_add_data_live"
        const val bookDelData = "book_del_data_live"
        const val recommendBookData = "recommend_book_data_live"
        const val cataloguesData = "catalogue_data_live"
        const val bookDownloadBookData = "book_download_data_live"
    }

    /**
     * isShowDialog is forwarded to execute. Success goes only to bookDetailData, NoData and Error
     * go only to STATE_KEY, and Fail goes to both.
     */
    fun bookDetailList(bookId: String, isShowDialog : Boolean) {
        execute(
                isShowDialog = isShowDialog,
                block = {
                    val iResult = bookDetailRepository.bookDetailList(bookId)
                    setLiveData(STATE_KEY, IResult.DismissLoading)
                    when (iResult) {
                        is IResult.Success -> {
                            setLiveData(bookDetailData, iResult)
                        }
                        is IResult.NoData -> {
                            // drawable and text are cleared on the NoData result before it is
                            // posted to STATE_KEY.
                            iResult.drawable = null
                            iResult.text = null
                            setLiveData(STATE_KEY, iResult)
                        }
                        is IResult.Fail -> {
                            setLiveData(bookDetailData, iResult)
                            setLiveData(STATE_KEY, iResult)
                            // The Fail code reaches loginOut only after both posts have been made.
                            loginOut(iResult.code)
                        }
                        is IResult.Error -> {
                            setLiveData(STATE_KEY, iResult)
                        }
                        else -> {
                            // This runs for any IResult subtype not matched above, and nothing is
                            // posted for it.
                            Log.e("BaseViewModel", "数据分发异常")
                        }
                    }
                }
        )
    }

    fun getCataloguesData(bookId: String) {
        // execute runs a CataloguesRequest built with this view model and bookId as its block.
        execute(block = CataloguesRequest(this, bookId))
    }

    fun recommendBook(bookId: String) {
        execute(block = RecommendBookRequest(this, bookId))
    }

    /**
     * bookId must parse as an Int, because toInt throws NumberFormatException otherwise. chapter
     * defaults to 1 and is passed on to BookDownloadRequest. The cache check always uses
     * catalogues[0], so a call with chapter = 5 is still skipped when the first entry is cached.
     */
    fun bookDownload(bookId: String, catalogues: List<CataloguesBean>, chapter: Int = 1) {
        // Returning here on an empty list also keeps catalogues[0] from throwing.
        if (catalogues.isEmpty()) {
            return
        }

        // Skip the download when the first chapter is already cached
        val isCached = PageLoader.get().isChapterCached(
                bookId.toInt(),
                catalogues[0]
        )
        if (isCached) {
            return
        }

        execute(
                block = BookDownloadRequest(this, bookId, chapter)
        )
    }

    /**
     * The dispatch matches bookDetailList, but results go to bookAddData and no dialog is shown.
     */
    fun bookAdd(addBookParams: AddBookParams) {
        execute(
                isShowDialog = false,
                block = {
                    val iResult = bookDetailRepository.bookAdd(addBookParams)
                    setLiveData(STATE_KEY, IResult.DismissLoading)
                    when (iResult) {
                        is IResult.Success -> {
                            setLiveData(bookAddData, iResult)
                        }
                        is IResult.NoData -> {
                            iResult.drawable = null
                            iResult.text = null
                            setLiveData(STATE_KEY, iResult)
                        }
                        is IResult.Fail -> {
                            setLiveData(bookAddData, iResult)
                            setLiveData(STATE_KEY, iResult)
                            loginOut(iResult.code)
                        }
                        is IResult.Error -> {
                            setLiveData(STATE_KEY, iResult)
                        }
                        else -> {
                            Log.e("BaseViewModel", "数据分发异常")
                        }
                    }
                }
        )
    }

    /**
     * The dispatch matches bookAdd, but results go to bookDelData. It takes the same AddBookParams
     * type.
     */
    fun bookDel(addBookParams: AddBookParams) {
        execute(
                isShowDialog = false,
                block = {
                    val iResult = bookDetailRepository.bookDel(addBookParams)
                    setLiveData(STATE_KEY, IResult.DismissLoading)
                    when (iResult) {
                        is IResult.Success -> {
                            setLiveData(bookDelData, iResult)
                        }
                        is IResult.NoData -> {
                            iResult.drawable = null
                            iResult.text = null
                            setLiveData(STATE_KEY, iResult)
                        }
                        is IResult.Fail -> {
                            setLiveData(bookDelData, iResult)
                            setLiveData(STATE_KEY, iResult)
                            loginOut(iResult.code)
                        }
                        is IResult.Error -> {
                            setLiveData(STATE_KEY, iResult)
                        }
                        else -> {
                            Log.e("BaseViewModel", "数据分发异常")
                        }
                    }
                }
        )
    }
}
