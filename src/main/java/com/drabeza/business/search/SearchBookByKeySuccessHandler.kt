/*
 * Forwards a successful search-by-keyword result from SearchBookByKeyRequest to the owning view
 * model under the SEARCH_RESULT key.
 */
package com.drabeza.business.search

import com.drabeza.business.bean.response.SearchBookModels
import com.drabeza.net.entity.IResult

internal class SearchBookByKeySuccessHandler(private val request: SearchBookByKeyRequest) :
    (IResult.Success<SearchBookModels>) -> Unit {
    override fun invoke(result: IResult.Success<SearchBookModels>) {
        request.viewModel.setLiveData(SearchViewModel.SEARCH_RESULT, result)
    }
}
