/*
 * Loads a page of category content through GenresIndexRepository and posts each result into keyed
 * live data: list data under categoryListData, loading and error states under STATE_KEY.
 */
package com.drabeza.business.genres

import android.util.Log
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 * Describe : 分类下内容列表
 */
class GenresIndexViewModel(private val genresIndexRepository: GenresIndexRepository = GenresIndexRepository()) :
    BaseViewModel() {

    companion object {
        const val categoryListData = "category_list_data_live"
    }

    fun categoryList(cid: Int, type: Int, offset: Int, limit: Int) {
        execute {
            val data = genresIndexRepository.categoryList(
                cid = cid,
                type = type,
                offset = offset,
                limit = limit
            )
            // Loading is dismissed before branching, so every outcome hides it.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (data) {
                is IResult.NoData -> data.apply {
                    // NoData has its drawable and text cleared before going to the state observer.
                    drawable = null
                    text = null
                }.also { setLiveData(STATE_KEY, it) }
                is IResult.Fail -> {
                    // A failure reaches both observers, and its code is then passed to loginOut.
                    setLiveData(categoryListData, data)
                    setLiveData(STATE_KEY, data)
                    loginOut(data.code)
                }
                is IResult.Success -> {
                    setLiveData(categoryListData, data)
                }
                is IResult.Error -> {
                    // Errors go only to the state observer, never to the list observer.
                    setLiveData(STATE_KEY, data)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }
}
