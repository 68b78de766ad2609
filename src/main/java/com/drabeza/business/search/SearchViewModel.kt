/*
 * Exposes the search screen's repository calls (discover, keyword search, hints, hot searches,
 * feedback) and publishes their outcomes through BaseViewModel's setLiveData keys. Each inline
 * call runs a SearchRepository request inside execute. It first posts IResult.DismissLoading to
 * STATE_KEY. It then sends the result by its type: a Success goes to that call's own key, and
 * NoData, Fail and Error go to STATE_KEY. A Fail also passes its code to loginOut. Keyword search
 * is different: it hands execute a SearchBookByKeyRequest object, and that request's success path
 * reaches SEARCH_RESULT through SearchBookByKeySuccessHandler.
 */
package com.drabeza.business.search

import android.util.Log
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 * The repository defaults to a new SearchRepository, and a different one can be passed in through
 * the constructor.
 */
class SearchViewModel constructor(internal val searchRepository: SearchRepository = SearchRepository()) :
    BaseViewModel() {

    /**
     * Used as the default offset for searchBookByKey. Only this class can change it.
     */
    var offset: Int = 0
        private set
    /**
     * Page size of 20. getDiscover passes it to the repository, and it is the default limit for
     * searchBookByKey.
     */
    val limit = 20

    companion object {
        const val SEARCH_HOT = "search_hot"//热搜
        const val SEARCH_HINT = "search_book_hint"//书籍hint
        const val DISCOVER_DATA = "discover_data"//发现数据
        const val FEED_BACK = "feed_back_result"//反馈问题
        const val SEARCH_RESULT = "search_result"//是搜索结果
    }

    /**
     * Requests discover data with fixed arguments plus limit. Unlike the other calls, a Fail here
     * is posted to DISCOVER_DATA as well as STATE_KEY.
     */
    fun getDiscover() {
        execute(isShowLoading = true) {
            val baseResult = searchRepository.getDiscover(100, 2, limit, 0)
            // DismissLoading is posted before the result is dispatched. STATE_KEY observers
            // therefore see the dismissal first, and this happens for every outcome, including the
            // else branch.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (baseResult) {
                is IResult.NoData -> {
                    val apply = {
                        with(baseResult) {
                            // NoData has its drawable and text set to null before it is posted, so
                            // observers always receive it with both fields empty.
                            drawable = null
                            text = null
                        }
                        setLiveData(STATE_KEY, baseResult)
                    }
                    apply()
                }

                is IResult.Fail -> {
                    val apply = {
                        when (baseResult) {
                            else -> {
                                setLiveData(DISCOVER_DATA, baseResult)
                                setLiveData(STATE_KEY, baseResult)
                                // loginOut runs after both posts and gets the failure code. How
                                // that code is handled is decided in BaseViewModel.
                                loginOut(baseResult.code)
                            }
                        }
                    }
                    apply()
                }

                is IResult.Success -> {
                    val apply = {
                        setLiveData(DISCOVER_DATA, baseResult)
                    }
                    apply()
                }

                is IResult.Error -> {
                    val apply = {
                        setLiveData(STATE_KEY, baseResult)
                    }
                    apply()
                }

                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    /**
     * The defaults are read when the call is made, so with no arguments the request uses limit 20
     * and the current offset, which starts at 0.
     */
    fun searchBookByKey(
        keyWord: String,
        type: Int,
        limit: Int = this.limit,
        offset: Int = this.offset
    ) {
        // The request object itself is the block that execute runs. Its success goes through
        // SearchBookByKeySuccessHandler to SEARCH_RESULT.
        execute(
            isShowLoading = true,
            block = SearchBookByKeyRequest(this, keyWord, type, limit, offset)
        )
    }

    /**
     * Sends feedback content. A success is posted to FEED_BACK, and a Fail reaches STATE_KEY and
     * loginOut only.
     */
    fun feedBack(content: String) {
        execute(isShowLoading = true) {
            val baseResult = searchRepository.feedBack(content)
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (baseResult) {
                is IResult.NoData -> {
                    val apply = {
                        with(baseResult) {
                            drawable = null
                            text = null
                        }
                        setLiveData(STATE_KEY, baseResult)
                    }
                    apply()
                }

                is IResult.Fail -> {
                    val apply = {
                        when (baseResult) {
                            else -> {
                                setLiveData(STATE_KEY, baseResult)
                                loginOut(baseResult.code)
                            }
                        }
                    }
                    apply()
                }

                is IResult.Success -> {
                    val apply = {
                        setLiveData(FEED_BACK, baseResult)
                    }
                    apply()
                }

                is IResult.Error -> {
                    val apply = {
                        setLiveData(STATE_KEY, baseResult)
                    }
                    apply()
                }

                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    fun getSearchBookHint(keyWord: String?) {
        // A null keyword returns before execute is called. No request is made and nothing is
        // posted, not even DismissLoading.
        if (keyWord == null) return

        // Loading is not shown for hints, but DismissLoading is still posted once the result
        // arrives.
        execute(isShowLoading = false) {
            val baseResult = searchRepository.getSearchBookHint(keyWord)
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (baseResult) {
                is IResult.NoData -> {
                    val apply = {
                        with(baseResult) {
                            drawable = null
                            text = null
                        }
                        setLiveData(STATE_KEY, baseResult)
                    }
                    apply()
                }

                is IResult.Fail -> {
                    val apply = {
                        when (baseResult) {

                            else -> {
                                setLiveData(STATE_KEY, baseResult)
                                loginOut(baseResult.code)
                            }
                        }
                    }
                    apply()
                }

                is IResult.Success -> {
                    val apply = {
                        setLiveData(SEARCH_HINT, baseResult)
                    }
                    apply()
                }

                is IResult.Error -> {
                    val apply = {
                        setLiveData(STATE_KEY, baseResult)
                    }
                    apply()
                }

                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    fun getSearchHot() {
        // isShowLoading is left at execute's default, while the flow after the request matches the
        // other calls.
        execute {
            val baseResult = searchRepository.getSearchHot()
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (baseResult) {
                is IResult.NoData -> {
                    val apply = {
                        with(baseResult) {
                            drawable = null
                            text = null
                        }
                        setLiveData(STATE_KEY, baseResult)
                    }
                    apply()
                }

                is IResult.Fail -> {
                    val apply = {
                        when (baseResult) {
                            else -> {
                                setLiveData(STATE_KEY, baseResult)
                                loginOut(baseResult.code)
                            }
                        }
                    }
                    apply()
                }

                is IResult.Success -> {
                    val apply = {
                        setLiveData(SEARCH_HOT, baseResult)
                    }
                    apply()
                }

                is IResult.Error -> {
                    val apply = {
                        setLiveData(STATE_KEY, baseResult)
                    }
                    apply()
                }

                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }
}
