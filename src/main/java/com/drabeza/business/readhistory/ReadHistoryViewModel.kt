/*
 * Loads, deletes and clears reading history through ReadHistoryRepository and posts each result to
 * keyed live data in BaseViewModel. All three methods follow the same sequence inside execute:
 * call the repository, post IResult.DismissLoading to STATE_KEY, then route the result by its
 * type. Success goes only to the operation's own key. Fail goes to both that key and STATE_KEY,
 * followed by loginOut. NoData and Error go only to STATE_KEY.
 */
package com.drabeza.business.readhistory

import android.util.Log
import com.drabeza.business.bean.params.ReadHistoryDel
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 * The repository defaults to a new ReadHistoryRepository but can be supplied through the
 * constructor.
 */
class ReadHistoryViewModel(private val readHistoryRepository: ReadHistoryRepository = ReadHistoryRepository()) : BaseViewModel(){

    /**
     * Per-operation keys for setLiveData; observers of these receive only Success and Fail
     * results, while STATE_KEY receives the shared loading, empty and error states.
     */
    companion object {
        const val readHistoryData: String = "read_history_data_live"
        const val readHistoryDelData: String = "read_history_del_data_live"
        const val readHistoryClearData: String = "read_history_clear_data_live"
    }

    /**
     * 阅读历史
     */
    fun readHistory(offset: Int, limit: Int) {
        execute {
            val readHistory = readHistoryRepository.readHistory(offset, limit)
            // Posted before the when so the loading state is dismissed whichever result type comes
            // back.
            setLiveData(STATE_KEY,IResult.DismissLoading)
            when (readHistory) {
                is IResult.NoData -> {
                    // Drawable and text are nulled before NoData is posted, so STATE_KEY observers
                    // get the result without them.
                    readHistory.drawable = null
                    readHistory.text = null
                    setLiveData(STATE_KEY,readHistory)
                }
                is IResult.Fail -> {
                    setLiveData(readHistoryData, readHistory)
                    setLiveData(STATE_KEY, readHistory)
                    // Runs after both posts, so observers of readHistoryData and STATE_KEY already
                    // hold the Fail result when loginOut receives its code.
                    loginOut(readHistory.code)
                }
                is IResult.Success -> {
                    setLiveData(readHistoryData, readHistory)
                }
                is IResult.Error -> setLiveData(STATE_KEY, readHistory)
                else ->
                    Log.e("BaseViewModel", "数据分发异常")
            }

        }
    }

    /**
     * 阅读历史删除
     */
    fun readHistoryDel(readHistoryDel: ReadHistoryDel) {
        execute {
            // ReadHistoryDel is passed to the repository unchanged; the dispatch below matches
            // readHistory but uses readHistoryDelData.
            val delResult = readHistoryRepository.readHistoryDel(readHistoryDel)
            setLiveData(STATE_KEY,IResult.DismissLoading)
            when (delResult) {
                is IResult.NoData -> {
                    delResult.drawable = null
                    delResult.text = null
                    setLiveData(STATE_KEY, delResult)
                }
                is IResult.Fail -> {
                    setLiveData(readHistoryDelData, delResult)
                    setLiveData(STATE_KEY, delResult)
                    loginOut(delResult.code)
                }
                is IResult.Success -> {
                    setLiveData(readHistoryDelData, delResult)
                }
                is IResult.Error -> setLiveData(STATE_KEY, delResult)
                else ->
                    Log.e("BaseViewModel", "数据分发异常")
            }

        }
    }

    /**
     * 阅读历史清空
     */
    fun readHistoryClear() {
        execute {
            // Takes no arguments; the dispatch below matches readHistory but uses
            // readHistoryClearData.
            val readHistoryClear = readHistoryRepository.readHistoryClear()
            setLiveData(STATE_KEY,IResult.DismissLoading)
            when (readHistoryClear) {
                is IResult.NoData -> {
                    readHistoryClear.drawable = null
                    readHistoryClear.text = null
                    setLiveData(STATE_KEY, readHistoryClear)
                }
                is IResult.Fail -> {
                    setLiveData(readHistoryClearData, readHistoryClear)
                    setLiveData(STATE_KEY, readHistoryClear)
                    loginOut(readHistoryClear.code)
                }
                is IResult.Success -> {
                    setLiveData(readHistoryClearData, readHistoryClear)
                }
                is IResult.Error -> setLiveData(STATE_KEY, readHistoryClear)
                else ->
                    Log.e("BaseViewModel", "数据分发异常")
            }

        }
    }

}
