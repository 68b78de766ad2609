/*
 * Posts a successful ZipUrlBean download result to the BookDownloadRequest's view model under
 * bookDownloadBookData, the same key that failures use.
 */
package com.drabeza.business.bookdetail

import com.drabeza.bookread.read.bean.ZipUrlBean
import com.drabeza.net.entity.IResult

internal class BookDownloadSuccessHandler(
        private val request: BookDownloadRequest
) : (IResult.Success<ZipUrlBean>) -> Unit {

    override fun invoke(it: IResult.Success<ZipUrlBean>) {
        request.viewModel.setLiveData(BookDetailViewModel.bookDownloadBookData, it)
    }
}
