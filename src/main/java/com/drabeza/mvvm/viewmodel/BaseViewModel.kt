/*
 * Keeps a map of string-keyed MutableLiveData channels that pages observe, and routes request
 * outcomes into them. execute announces no-network or loading on a state channel, turns params
 * into a JSON body and runs the caller's suspend block. The block's IResult then goes through
 * handleResult or setResult, which dismiss loading, write the result to the state channel, fill
 * the success channel and call loginOut for the sign-out codes. The newest launched coroutine is
 * kept in job for cancel, and onCleared empties the map and cancels the scope.
 */
package com.drabeza.mvvm.viewmodel

import android.os.Looper
import android.util.Log

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import anet.channel.util.Utils

import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.core.L
import com.drabeza.core.event.LoginOutEvent
import com.drabeza.core.gson.JsonUtil
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.isNetConnected
import com.drabeza.net.entity.IResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

abstract class BaseViewModel : ViewModel() {

    companion object {
        const val STATE_KEY = "state_livedata_key"
        const val FRAGMENT_STATE_KEY = "fragment_state_livedata_key"
        const val BASE_ONCLICK = "BASE_ONCLICK"
        const val RESPONSE_CODE_LOGIN_OUT = 10007
        const val RESPONSE_CODE_LOGIN_OUT_2 = 1001002
    }

    /**
     * Holds only the most recent coroutine from execute or executeAtTime; a new launch overwrites
     * the reference without cancelling the earlier one.
     */
    var job: Job? = null

    val mData = hashMapOf<String, MutableLiveData<Any?>>()

    /**
     * Creates the entry on first use so an observer and a later setLiveData share one instance;
     * the cast is unchecked here.
     */
    fun <T> getLiveData(key: String): MutableLiveData<T> {
        return mData.getOrPut(key) {
            MutableLiveData()
        } as MutableLiveData<T>
    }

    /**
     * Must stay below mData: property initializers run in order and this call reads the map.
     */
    val onClickLiveDataListener: MutableLiveData<Int> = getLiveData(BASE_ONCLICK)

    /**
     * On the main thread the value is set at once; from other threads postValue hands it over, and
     * only the latest of several quick posts is delivered.
     */
    fun setLiveData(key: String, data: Any?) {
        if (mData[key] != null) {
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                mData[key]?.value = data
            } else {
                mData[key]?.postValue(data)
            }
        } else {
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                mData[key] = MutableLiveData(data)
            } else {
                // Off the main thread the entry is inserted later, so reading this key right after
                // returning may still find nothing.
                ArchTaskExecutor.getInstance().postToMainThread {
                    mData[key] = MutableLiveData(data)
                }
            }
        }
    }

    fun setStateLiveData(result: Any?) = setLiveData(STATE_KEY, result)

    fun dismissLoadingUI() = setLiveData(STATE_KEY, IResult.DismissLoading)

    /**
     * 分发请求结果：成功、失败交给页面（参数为结果本身），失败与异常同时通知页面状态
     */
    fun <T> handleResult(
        result: IResult<T>,
        success: (IResult.Success<T>) -> Unit,
        fail: (IResult<T>) -> Unit
    ) {
        // Dismissal happens before any branch, so loading closes even on Success, which is not
        // written to the state channel.
        dismissLoadingUI()
        when (result) {
            is IResult.Success -> success(result)
            is IResult.Fail -> {
                fail(result)
                setStateLiveData(result)
                loginOut(result.code)
            }
            else -> setStateLiveData(result)
        }
    }

    /**
     * 刷新主界面数据
     * @param data 数据
     * @param successKey liveDataKey
     */
    inline fun <reified T> setResult(
        data: IResult<out T>,
        successKey: String? = null,
        emptyText: Int? = null,
        emptyImage: Int? = null,
        dontDismissDialog: Boolean = false,
        showErrorPage: Boolean = false,
        noinline successBlock: (IResult.Success<T>.() -> Unit)? = null,
        noinline failBlock: (IResult.Fail<T>.() -> Unit)? = null,
        noinline errorBlock: (IResult.Error<T>.() -> Unit)? = null,
        isFragmentStatusChange: Boolean = false
    ) {
        //请求结束
        if (dontDismissDialog.not()) {
            setLiveData(if (isFragmentStatusChange) FRAGMENT_STATE_KEY else STATE_KEY, IResult.DismissLoading)
        }
        if (showErrorPage) {
            // With showErrorPage the raw result is written first, so Fail, Error and NoData reach
            // the same channel twice.
            setLiveData(if (isFragmentStatusChange) FRAGMENT_STATE_KEY else STATE_KEY, data)
        }
        when (data) {
            //无数据
            is IResult.NoData -> {
                data.drawable = emptyImage
                data.text = emptyText
                setLiveData(if (isFragmentStatusChange.not()) STATE_KEY else FRAGMENT_STATE_KEY, data)
            }
            //请求失败,返回了错误信息
            is IResult.Fail -> {
                failBlock?.invoke(data)
                setLiveData(if (isFragmentStatusChange.not()) STATE_KEY else FRAGMENT_STATE_KEY, data)
                loginOut(data.code)
            }
            //请求成功
            is IResult.Success -> {
                //请求成功,存在返回值
                successKey?.let {
                    // Only a non-null payload is published here; a null one gets the placeholder
                    // below.
                    data.data?.let { it1 -> setLiveData(it, it1) }
                }

                // data没有返回值处理
                if (data.data == null) {
                    successKey?.let {
                        try {
                            // 支持返回集合类 或者 实体类
                            val clazz = T::class.java
                            setLiveData(
                                it, if (clazz == MutableList::class.java) {
                                    //解析数据为空统一设置为一个空集合对象
                                    mutableListOf<Any>()
                                } else {
                                    clazz.getDeclaredConstructor().let { constructor ->
                                        //解决方法私有化
                                        constructor.isAccessible = true
                                        constructor.newInstance()
                                    }
                                }
                            )
                        } catch (e: Exception) {
                            L.d("data null 抛异常")
                            // Reached when T has no no-argument constructor or construction
                            // throws; the Success becomes a Fail with the same code, and the
                            // return skips successBlock.
                            val error = IResult.Fail<T>(code = data.code)
                            setLiveData(
                                if (isFragmentStatusChange.not()) STATE_KEY else FRAGMENT_STATE_KEY,
                                error
                            )
                            failBlock?.invoke(error)
                            L.e("=============================解析")
                            return
                        }
                    }
                }
                successBlock?.invoke(data)
            }
            //请求抛出了异常
            is IResult.Error -> {
                setLiveData(if (isFragmentStatusChange.not()) STATE_KEY else FRAGMENT_STATE_KEY, data)
                errorBlock?.invoke(data)
            }
            else -> {
                //请求结束
                if (dontDismissDialog) {
                    // Dismisses only when the top of the method did not, so loading ends once for
                    // unlisted result types.
                    setLiveData(
                        if (isFragmentStatusChange.not()) STATE_KEY else FRAGMENT_STATE_KEY,
                        IResult.DismissLoading
                    )
                }
                Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

    /**
     * Open so a subclass can change sign-out handling; both result handlers call it for every
     * Fail, and other codes do nothing.
     */
    open fun loginOut(code: Int) {
        if (code == RESPONSE_CODE_LOGIN_OUT || code == RESPONSE_CODE_LOGIN_OUT_2) {
            //未认证，退出并且跳转到登录界面
            UserMMKV.logOut()
            EventBus.getDefault().post(LoginOutEvent())
            ARouter.getInstance()
                .build("/user/login_choice")
                .withInt("key_login_type", 1)
                .navigation(Utils.context)
        }
    }

    fun async(
        block: () -> Unit
    ) {
        // Runs block on the IO dispatcher in viewModelScope; this launch is not stored in job, so
        // cancel does not reach it.
        viewModelScope.launch(Dispatchers.IO) {
            block()
        }
    }

    /**
     * 以键值对作为请求参数执行请求
     */
    fun execute(
        isFragmentStatusChange: Boolean = false,
        loadingStringRes: Int? = null,
        isShowDialog: Boolean = false,
        isShowLoad: Boolean = false,
        vararg pair: Pair<String, Any?>,
        block: suspend CoroutineScope.(RequestBody) -> Unit
    ) {
        // Forwards positionally: isShowLoad becomes isShowLoading and isShowDialog becomes
        // isShowLoadingDialog. The pairs become a HashMap where a repeated key keeps its last
        // value.
        execute(
            isFragmentStatusChange,
            loadingStringRes,
            isShowLoad,
            isShowDialog,
            hashMapOf(*pair),
            block
        )
    }

    /**
     * 将params转为json请求体后执行请求
     */
    fun execute(
        isFragmentStatusChange: Boolean = false,
        loadingStringRes: Int? = null,
        isShowLoading: Boolean = false,
        isShowLoadingDialog: Boolean = false,
        params: Any? = null,
        block: suspend CoroutineScope.(RequestBody) -> Unit
    ) {
        // viewModelScope dispatches on the main thread, so setLiveData here sets values
        // synchronously; errors from serialization or block are not caught here.
        job = viewModelScope.launch {

            // 无网络且需要显示加载状态时，只通知无网络
            if (isNetConnected().not() && isShowLoading) {
                setLiveData(
                    if (isFragmentStatusChange) FRAGMENT_STATE_KEY else STATE_KEY,
                    IResult.NoNet(isShowLoading)
                )
            } else {
                // The fragment channel shows loading only from isShowLoading and the page channel
                // only from isShowLoadingDialog, so isFragmentStatusChange = true with only
                // isShowLoadingDialog set shows nothing.
                if (isFragmentStatusChange) {
                    if (isShowLoading) {
                        setLiveData(
                            FRAGMENT_STATE_KEY,
                            IResult.LoadingDialog(loadingStringRes, isShowLoading)
                        )
                    }
                } else if (isShowLoadingDialog) {
                    setLiveData(
                        STATE_KEY,
                        IResult.LoadingDialog(loadingStringRes, isShowLoadingDialog)
                    )
                }
                getJsonParams(JsonUtil.toJson(params)).let { requestBody ->
                    block(requestBody)
                }
            }
        }
    }

    fun getJsonParams(jsonParams: String): RequestBody {
        // Uses the OkHttp 3 create(MediaType, String) overload, encoding with the charset named in
        // the media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams)
    }


    /***
     * 隔delay执行一次
     */
    fun executeAtTime(delay: Long, block: () -> Unit) {
        // The wait comes first: with delay = 1000, block runs near 1 s, 2 s, 3 s on the IO
        // dispatcher until cancelled; a slow block pushes later runs back, because the next wait
        // starts only after it returns.
        job = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(delay)
                block()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the channel map, then cancels the scope and the coroutines started by execute,
        // async and executeAtTime.
        mData.clear()
        viewModelScope.cancel()
    }

    fun cancel() {
        // Cancels only the coroutine job currently references; does nothing while job is null.
        job?.cancel()
    }
}
