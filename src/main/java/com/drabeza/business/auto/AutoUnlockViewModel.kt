package com.drabeza.business.auto

import android.util.Log
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class AutoUnlockViewModel(
    val autoUnlockRepository: AutoUnlockRepository = AutoUnlockRepository()
) : BaseViewModel() {

    companion object{
        const val autoUnlock = "auto_unlock_data_live"
        const val unlockSwitch = "unlock_switch_data_live"
    }

    fun autoUnlock(offset: Int, limit: Int) {
        execute(isShowLoading = true) {
            val result = autoUnlockRepository.autoUnlock(offset,limit)
            setLiveData("state_livedata_key", IResult.DismissLoading)
            when (result) {
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    setLiveData("state_livedata_key", result)
                }
                is IResult.Fail -> {
                    setLiveData(autoUnlock, result)
                    setLiveData("state_livedata_key", result)
                    loginOut(result.code)
                }
                is IResult.Success -> {
                    result.data
                    setLiveData(autoUnlock, result)
                }
                is IResult.Error -> {
                    setLiveData("state_livedata_key", result)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

    fun unlockSwitch(bookId: Int, switchOn: Int) {
        execute(isShowLoading = true) {
            val result = autoUnlockRepository.unlockSwitch(bookId,switchOn)
            setLiveData("state_livedata_key", IResult.DismissLoading)
            when (result) {
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    setLiveData("state_livedata_key", result)
                }
                is IResult.Fail -> {
                    setLiveData(unlockSwitch, result)
                    setLiveData("state_livedata_key", result)
                    loginOut(result.code)
                }
                is IResult.Success -> {
                    result.data
                    setLiveData(unlockSwitch, result)
                }
                is IResult.Error -> {
                    setLiveData("state_livedata_key", result)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }
}
