/*
 * Publishes a successful catalogue result under the catalogue key, where the failure handler
 * writes too, for the catalogue's observers.
 */
package com.drabeza.business.bookdetail

import com.drabeza.business.bean.response.CataloguesResponse
import com.drabeza.net.entity.IResult

internal class CataloguesSuccessHandler(private val viewModel: BookDetailViewModel) : Function1<IResult.Success<CataloguesResponse>,Unit> {

    override fun invoke(result: IResult.Success<CataloguesResponse>) {
        viewModel.setLiveData(BookDetailViewModel.cataloguesData, result)
    }

}
