/*
 * Fetches one page of discover-list items through the repository and routes the outcome into two
 * live-data keys: STATE_KEY carries loading, empty and error states, while DISCOVER_DATA carries
 * list results. A loading-dismiss state is always posted before the outcome, so STATE_KEY
 * observers see it first.
 */
package com.drabeza.business.discoverRank

import android.util.Log
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class DiscoverListViewModel(private val discoverListRepository: DiscoverListRepository=DiscoverListRepository()) : BaseViewModel() {
    fun getDiscover(typeId: Int, innerTypeId: Int, limit: Int, offset: Int) {
        execute {
            val result = discoverListRepository.getDiscover(typeId, innerTypeId, limit, offset)
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.NoData -> {
                    // The empty result is posted with drawable and text set to null, so it carries
                    // no picture or message of its own.
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }
                is IResult.Fail -> {
                    // A failure goes to both keys so list and state observers each react, and only
                    // then is its code handed to loginOut.
                    setLiveData(DISCOVER_DATA, result)
                    setLiveData(STATE_KEY, result)
                    loginOut(result.code)
                }
                is IResult.Success -> {
                    setLiveData(DISCOVER_DATA, result)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, result)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

    companion object {
        const val DISCOVER_DATA = "discover_list_data"
    }
}
