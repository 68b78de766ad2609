/*
 * Loads the bookshelf and deletes bookshelf entries through LibraryRepository, each call running
 * inside BaseViewModel's execute block with true passed. Both methods follow one order: post
 * DismissLoading on STATE_KEY first, then route the IResult by its type. Success goes only to the
 * operation's own key. Fail goes to that key and to STATE_KEY, then calls loginOut with its code.
 * NoData and Error go only to STATE_KEY.
 */
package com.drabeza.business.library

import android.util.Log
import com.drabeza.business.bean.params.BookshelfDelParams
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class LibraryViewModel(private val libraryRepository: LibraryRepository = LibraryRepository()) :
    BaseViewModel() {
    /**
     * Observers must read each operation's result by these constant keys, so the view model and
     * the view use the same strings.
     */
    companion object {
        //注意以常量的方式取键值的两个内容
        const val bookshelfDelData = "bookshelf_del_data_live"
        const val bookshelfIndexData = "bookshelf_index_data_live"
    }

    fun bookshelfIndex() {
        execute(true) {
            val result = libraryRepository.bookshelfIndex()
            //暂停等待的状态
            setLiveData(STATE_KEY, IResult.DismissLoading)
            //分发结果IResult
            when (result) {
                //无数据的状态
                is IResult.NoData -> {
                    // Drawable and text are cleared before posting, so the no-data state carries
                    // neither from this result.
                    result.drawable = null
                    result.text = null
                    //展示没有数据的视图
                    setLiveData(STATE_KEY, result)
                }
                is IResult.Fail -> {
                    //返回失败
                    setLiveData(bookshelfIndexData, result)
                    setLiveData(STATE_KEY, result)
                    // Which codes lead to logging out is decided inside loginOut, not here.
                    loginOut(result.code)
                }
                is IResult.Success -> {
                    setLiveData(bookshelfIndexData, result)/*传递数据*/
                }
                is IResult.Error -> {
                    //返回异常
                    setLiveData(STATE_KEY, result)
                }
                else -> {
                    // Any other IResult type is only logged and nothing is posted.
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }
    /**
     * Same dispatch as bookshelfIndex, but screen results go to bookshelfDelData.
     */
    fun bookshelfDel(bookshelfDelParams: BookshelfDelParams) {
        execute(true) {
            val result = libraryRepository.bookshelfDel(bookshelfDelParams)
            //暂停等待的状态
            setLiveData(STATE_KEY, IResult.DismissLoading)
            //分发结果IResult
            when (result) {
                //无数据的状态
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    //展示没有数据的视图
                    setLiveData(STATE_KEY, result)
                }
                is IResult.Fail -> {
                    //返回失败
                    setLiveData(bookshelfDelData, result)
                    setLiveData(STATE_KEY, result)
                    loginOut(result.code)
                }
                is IResult.Success -> {
                    setLiveData(bookshelfDelData, result)/*传递数据*/
                }
                is IResult.Error -> {
                    //返回异常
                    setLiveData(STATE_KEY, result)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }
}
