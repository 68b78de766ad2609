/*
 * Publishes a successful recommendation result under the recommend key, the same key the failure
 * handler writes, for the recommendation observers.
 */
package com.drabeza.business.bookdetail

import com.drabeza.business.bean.response.RecommendResponse
import com.drabeza.net.entity.IResult

internal class RecommendSuccessHandler(private val viewModel: BookDetailViewModel) : Function1<IResult.Success<RecommendResponse>,Unit> {

    override fun invoke(result: IResult.Success<RecommendResponse>) {
        viewModel.setLiveData(BookDetailViewModel.recommendBookData, result)
    }

}
