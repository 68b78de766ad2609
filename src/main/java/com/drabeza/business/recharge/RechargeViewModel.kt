/*
 * Loads the recharge product list and the special product, and posts feedback, each through
 * RechargeRepository inside execute. Each call first posts IResult.DismissLoading to STATE_KEY,
 * then routes the result by type. Success goes to the method's own key from the companion object.
 * Fail, Error and NoData go to STATE_KEY. Fail also passes its code to loginOut.
 */
package com.drabeza.business.recharge

import android.util.Log
import com.google.gson.JsonObject
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 * The repository defaults to a new RechargeRepository when none is passed in.
 */
class RechargeViewModel(private val rechargeRepository: RechargeRepository = RechargeRepository()) : BaseViewModel() {
    fun getProductList() {
        execute {
            val data = rechargeRepository.getProductList()
            // This is posted before the branch, so the loading state is ended for every result
            // type, including the logged else case.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (data) {
                is IResult.Success -> {
                    setLiveData(productData, data)
                }
                is IResult.Fail -> {
                    // A failure goes to both the product key and STATE_KEY, so observers of the
                    // list see it as well as the status observer.
                    setLiveData(productData, data)
                    setLiveData(STATE_KEY, data)
                    loginOut(data.code)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, data)
                }
                is IResult.NoData -> {
                    // apply clears drawable and text on the result object itself before it is
                    // posted.
                    setLiveData(STATE_KEY, data.apply {
                        drawable = null
                        text = null
                    })
                }
                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    fun feedBack(jsonObject: JsonObject) {
        execute {
            val data = rechargeRepository.postFeedBack(jsonObject)
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (data) {
                is IResult.Success -> {
                    setLiveData(FEED_BACK_RECHARGE, data)
                }
                is IResult.Fail -> {
                    // Unlike the other two requests, a failed feedback is not posted to
                    // FEED_BACK_RECHARGE, so that key only ever carries successes.
                    setLiveData(STATE_KEY, data)
                    loginOut(data.code)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, data)
                }
                is IResult.NoData -> {
                    setLiveData(STATE_KEY, data.apply {
                        drawable = null
                        text = null
                    })
                }
                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    fun specialProduct() {
        execute {
            val data = rechargeRepository.getSpecialProduct()
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (data) {
                is IResult.Success -> {
                    setLiveData(SPECIAL_PRODUCT, data)
                }
                is IResult.Fail -> {
                    // As with the product list, the failure is posted to the data key and to
                    // STATE_KEY.
                    setLiveData(SPECIAL_PRODUCT, data)
                    setLiveData(STATE_KEY, data)
                    loginOut(data.code)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, data)
                }
                is IResult.NoData -> {
                    setLiveData(STATE_KEY, data.apply {
                        drawable = null
                        text = null
                    })
                }
                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    /**
     * These are the LiveData keys for the three requests, while status updates use STATE_KEY.
     */
    companion object {
        const val FEED_BACK_RECHARGE = "feed_back_recharge"
        const val SPECIAL_PRODUCT = "special_product"
        const val productData = "product_data_live"
    }
}
