/*
 * Runs two repository requests through execute with isShowLoading set, then routes each IResult to
 * LiveData keys: loading is dismissed first, Success and Fail go to a per-request key, NoData,
 * Fail and Error go to STATE_KEY, and a Fail also passes its code to loginOut.
 */
package com.drabeza.business.genres

import android.util.Log

import com.drabeza.business.bean.params.FeedBackParams
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class GenresViewModel(private val genresRepository: GenresRepository = GenresRepository()):
    BaseViewModel() {

    companion object{
        /**
         * Key under which categoryTagIndex publishes Success and Fail results; feedbackSubmitData
         * plays the same role for feedbackSubmit.
         */
        const val categoryTagIndexData = "category_tag_index_data_live"
        const val feedbackSubmitData = "feedback_submit_data_live"
    }

    fun categoryTagIndex(){
        execute(isShowLoading = true){
            val result = genresRepository.categoryTagIndex()
            // Posted before the when, so every result, including the logged else case, first sends
            // DismissLoading to STATE_KEY.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when(result){
                is IResult.NoData -> {
                    // Clears drawable and text on the NoData result before posting it to
                    // STATE_KEY.
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }

                is IResult.Fail->{
                    setLiveData(categoryTagIndexData, result)
                    setLiveData(STATE_KEY, result)
                    // A Fail is posted to both keys before its code goes to loginOut.
                    loginOut(result.code)
                }

                is IResult.Success->{
                    setLiveData(categoryTagIndexData, result)
                }

                is IResult.Error->{
                    setLiveData(STATE_KEY, result)
                }

                else-> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    fun feedbackSubmit(feedbackParams: FeedBackParams){
        execute(isShowLoading = true){
            val result = genresRepository.feedbackSubmit(feedbackParams)
            setLiveData(STATE_KEY, IResult.DismissLoading)
            // Same dispatch as categoryTagIndex, with feedbackSubmitData as the per-request key.
            when(result){
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }

                is IResult.Fail->{
                    setLiveData(feedbackSubmitData, result)
                    setLiveData(STATE_KEY, result)
                    loginOut(result.code)
                }

                is IResult.Success->{
                    setLiveData(feedbackSubmitData, result)
                }

                is IResult.Error->{
                    setLiveData(STATE_KEY, result)
                }

                else-> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }
}
