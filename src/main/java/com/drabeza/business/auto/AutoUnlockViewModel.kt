/*
 * Runs the auto-unlock list request and the per-book unlock switch request inside the base view
 * model's execute block, then routes each result to live data keys. Both methods post
 * DismissLoading first, send no-data, fail and error results to STATE_KEY, and send success and
 * fail results to their own key.
 */
package com.drabeza.business.auto

import android.util.Log
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class AutoUnlockViewModel(
    val autoUnlockRepository: AutoUnlockRepository = AutoUnlockRepository()
) : BaseViewModel() {

    /**
     * Keys for setLiveData; observers must use these same strings to receive each request's
     * result.
     */
    companion object{
        const val autoUnlockData = "auto_unlock_data_live"
        const val unlockSwitchData = "unlock_switch_data_live"
    }

    fun autoUnlock(offset: Int, limit: Int) {
        execute(isShowLoading = true) {
            val result = autoUnlockRepository.autoUnlock(offset,limit)
            // Posted before the when, so loading is dismissed for every result type.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.NoData -> {
                    // Drawable and text are cleared before posting, so the state observer gets the
                    // no-data result without them.
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }
                is IResult.Fail -> {
                    setLiveData(autoUnlockData, result)
                    setLiveData(STATE_KEY, result)
                    // A fail result reaches both keys, then its code goes to loginOut.
                    loginOut(result.code)
                }
                is IResult.Success -> {
                    setLiveData(autoUnlockData, result)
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

    fun unlockSwitch(bookId: Int, switchOn: Int) {
        execute(isShowLoading = true) {
            // Same dispatch as autoUnlock, except results go to unlockSwitchData.
            val result = autoUnlockRepository.unlockSwitch(bookId,switchOn)
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }
                is IResult.Fail -> {
                    setLiveData(unlockSwitchData, result)
                    setLiveData(STATE_KEY, result)
                    loginOut(result.code)
                }
                is IResult.Success -> {
                    setLiveData(unlockSwitchData, result)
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
}
