package com.drabeza.business.bookdetail

import com.drabeza.bookread.read.bean.ZipUrlBean
import com.drabeza.net.entity.IResult

internal class BookDetailViewModelBookDownloadClosure1x2(
        private val closure: BookDetailViewModelBookDownloadClosure
) : (IResult.Fail<ZipUrlBean>) -> Unit {

    override fun invoke(it: IResult.Fail<ZipUrlBean>) {
        closure.viewModel.setLiveData(BookDetailViewModel.bookDownloadBookData, it)
    }
}
