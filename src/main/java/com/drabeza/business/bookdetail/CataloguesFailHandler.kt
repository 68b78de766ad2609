/*
 * Publishes a failed catalogue result under the catalogue key, the same key success uses, so one
 * observer receives both outcomes.
 */
package com.drabeza.business.bookdetail

import com.drabeza.business.bean.response.CataloguesResponse
import com.drabeza.net.entity.IResult

internal class CataloguesFailHandler(private val viewModel: BookDetailViewModel) : Function1<IResult.Fail<CataloguesResponse>,Unit> {

    override fun invoke(result: IResult.Fail<CataloguesResponse>) {
        viewModel.setLiveData(BookDetailViewModel.cataloguesData, result)
    }

}
