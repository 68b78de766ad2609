/*
 * Loads user info from the repository, dismisses loading, then sends each result kind to the keyed
 * user-info data, the shared state stream, or both.
 */
package com.drabeza.business.main

import android.util.Log

import com.drabeza.core.bean.UserInfoModel
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class MainViewModel(private val mainRepository: MainRepository = MainRepository()) :
    BaseViewModel() {

    companion object {
        /**
         * Key under which results are posted through setLiveData; observers must read the same
         * string.
         */
        const val userInfoData = "main_user_info_data"
    }

    fun getUserInfo() {
        execute {
            val result = mainRepository.getUserInfo()
            // Runs before the branch, so loading is dismissed for every result kind.
            setStateLiveData(IResult.DismissLoading)
            when (result) {
                is IResult.NoData -> {
                    // Image and text are cleared, so the empty state carries neither.
                    result.drawable = null
                    result.text = null
                    setStateLiveData(result)
                }
                is IResult.Fail -> {
                    setLiveData(userInfoData, result)
                    setStateLiveData(result)
                    // Runs after both posts, with the failure's code.
                    loginOut(result.code)
                }
                is IResult.Success<UserInfoModel> -> {
                    setLiveData(userInfoData, result)
                }
                is IResult.Error -> setStateLiveData(result)
                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

}
