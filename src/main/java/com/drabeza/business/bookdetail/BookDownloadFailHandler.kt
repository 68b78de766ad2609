/*
 * Posts a failed book download result under bookDownloadBookData on the view model held by the
 * given BookDownloadRequest.
 */
package com.drabeza.business.bookdetail

import com.drabeza.bookread.read.bean.ZipUrlBean
import com.drabeza.net.entity.IResult

internal class BookDownloadFailHandler(
        private val request: BookDownloadRequest
) : (IResult.Fail<ZipUrlBean>) -> Unit {

    override fun invoke(it: IResult.Fail<ZipUrlBean>) {
        request.viewModel.setLiveData(BookDetailViewModel.bookDownloadBookData, it)
    }
}
