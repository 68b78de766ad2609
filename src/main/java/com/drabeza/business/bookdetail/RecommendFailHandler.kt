/*
 * Publishes a failed recommendation result under the recommend key, which also holds successes,
 * for the recommendation list's observers.
 */
package com.drabeza.business.bookdetail

import com.drabeza.business.bean.response.RecommendResponse
import com.drabeza.net.entity.IResult

internal class RecommendFailHandler(private val viewModel: BookDetailViewModel) : Function1<IResult.Fail<RecommendResponse>,Unit> {

    override fun invoke(result: IResult.Fail<RecommendResponse>) {
        viewModel.setLiveData(BookDetailViewModel.recommendBookData, result)
    }

}
