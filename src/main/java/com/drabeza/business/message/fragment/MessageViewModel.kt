/*
 * Loads the newest messages of one type through the repository and publishes the outcome as keyed
 * live data. The list goes under MESSAGE_LIST, and loading or error state goes under
 * FRAGMENT_STATE_KEY.
 */
package com.drabeza.business.message.fragment

import android.util.Log

import com.drabeza.core.storage.UserMMKV
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class MessageViewModel(private val messageRepository: MessageRepository = MessageRepository()) :
    BaseViewModel() {

    fun requestLatestMessageList(messageType: Int) {
        // The stored time is keyed per type, so type 3 reads latest_notify_time_3 and each type
        // keeps its own value.
        val lastNotifyTime = UserMMKV.getLastNotifyTime(LATEST_NOTIFY_TIME + messageType)

        execute(isShowDialog = true) {
            val result =
                messageRepository.notifyList(messageType, lastNotifyTime, 100, 0)
            // Loading is dismissed before the branch is chosen, so every result, including NoData
            // and unmatched ones, hides the dialog.
            setLiveData(FRAGMENT_STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.Success -> {
                    setLiveData(MESSAGE_LIST, result)
                }
                is IResult.Error -> {
                    setLiveData(MESSAGE_LIST, result)
                    setLiveData(FRAGMENT_STATE_KEY, result)
                }
                is IResult.Fail -> {
                    setLiveData(MESSAGE_LIST, result)
                    setLiveData(FRAGMENT_STATE_KEY, result)
                    // A Fail also passes its code to loginOut, after both live data keys are
                    // updated.
                    loginOut(result.code)
                }
                is IResult.NoData -> {
                    // NoData updates only the state key and leaves MESSAGE_LIST unchanged. It
                    // clears drawable and text on the result before posting it.
                    setLiveData(FRAGMENT_STATE_KEY, result.apply {
                        //重置下UI显示
                        drawable = null
                        text = null
                    })
                }
                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    companion object {

        const val MESSAGE_LIST = "message_list"
        const val LATEST_NOTIFY_TIME = "latest_notify_time_"
    }
}
