package com.drabeza.business.bookdetail

import com.drabeza.bookread.read.bean.ZipUrlBean
import com.drabeza.net.entity.IResult

internal class BookDetailViewModelBookDownloadClosure1x1(
        private val closure: BookDetailViewModelBookDownloadClosure
) : (IResult.Success<ZipUrlBean>) -> Unit {

    override fun invoke(it: IResult.Success<ZipUrlBean>) {
        closure.viewModel.setLiveData(BookDetailViewModel.bookDownloadBookData, it)
    }
}
