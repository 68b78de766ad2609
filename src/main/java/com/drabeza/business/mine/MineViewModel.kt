/*
 * Loads banner and user-info results from the repository inside execute blocks and routes each
 * IResult variant to keyed live data. Each load first posts DismissLoading to STATE_KEY. It then
 * sends successes to its data key and empty or error results to STATE_KEY. Failures go to both
 * keys before loginOut gets the failure code.
 */
package com.drabeza.business.mine

import android.util.Log
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class MineViewModel(private val mineRepository: MineRepository = MineRepository()) : BaseViewModel() {

    companion object {
        /**
         * Keys under which the data results are posted, one per load method.
         */
        const val bannerData = "banner_data_live"
        const val userInfoData = "user_info_data_live"
    }

    fun getBanner() {
        execute {
            val result = mineRepository.getBanner()
            // Posted before the dispatch, so the loading state is cleared whatever the result
            // turns out to be.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.Success -> {
                    setLiveData(bannerData, result)
                }
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, result)
                }

                is IResult.Fail -> {
                    // Posted to both keys, so observers of the data and of the state each see the
                    // failure.
                    setLiveData(bannerData, result)
                    setLiveData(STATE_KEY, result)

                    loginOut(result.code)
                }

                else -> {
                    // Any other variant is only logged and reaches no observer.
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

    /**
     * Same dispatch as getBanner, differing only in the repository call and the userInfoData key.
     */
    fun getUserInfo() {
        execute {
            val result = mineRepository.getUserInfo()
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.Success -> {
                    setLiveData(userInfoData, result)
                }
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, result)
                }
                is IResult.Fail -> {
                    setLiveData(userInfoData, result)
                    setLiveData(STATE_KEY, result)
                    loginOut(result.code)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }
}
