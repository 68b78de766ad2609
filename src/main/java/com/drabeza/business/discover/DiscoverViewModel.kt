/*
 * Fetches discover data from DiscoverRepository inside BaseViewModel.execute and posts each
 * outcome under discoverInit, also posting Fail, Error and NoData under FRAGMENT_STATE_KEY.
 */
package com.drabeza.business.discover

import android.util.Log
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class DiscoverViewModel(private val discoverRepository: DiscoverRepository = DiscoverRepository()) :
    BaseViewModel() {

    companion object {
        /**
         * LiveData key under which each handled result of requestDiscover is posted.
         */
        const val discoverInit = "discover_init"
    }

    fun requestDiscover(isShowLoading: Boolean) {
        execute(true, isShowLoading = isShowLoading) {
            val result = discoverRepository.getDiscover()
            // Loading is dismissed before the result is examined, so it clears whatever the
            // outcome.
            setLiveData(FRAGMENT_STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.Success -> {
                    setLiveData(discoverInit, result)
                }
                is IResult.Fail -> {
                    setLiveData(discoverInit, result)
                    setLiveData(FRAGMENT_STATE_KEY, result)
                    // Only Fail passes its code to loginOut; Error and NoData do not.
                    loginOut(result.code)
                }
                is IResult.Error -> {
                    setLiveData(discoverInit, result)
                    setLiveData(FRAGMENT_STATE_KEY, result)
                }
                is IResult.NoData -> {
                    result.apply {
                        // Clears the drawable and text of the NoData result before it is posted.
                        drawable = null;text = null
                    }
                    setLiveData(discoverInit, result)
                    setLiveData(FRAGMENT_STATE_KEY, result)
                }
                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

}
