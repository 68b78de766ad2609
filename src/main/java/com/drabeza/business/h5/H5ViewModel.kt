/*
 * Serves the in-app web pages: it writes login and device cookies into the WebView cookie store,
 * and it runs the pages' network calls through BaseViewModel.execute. Each call posts its IResult
 * to a LiveData looked up by a string key from the companion object. Request objects such as
 * GetUserInfoRequest hold this view model and post their results back through setLiveData. The
 * video-finish and five-star calls post inline, and they also post loading and error states to
 * STATE_KEY.
 */
package com.drabeza.business.h5

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.drabeza.bookread.ReadConfig
import com.drabeza.business.bean.response.FilePath
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.getWEbHost
import com.drabeza.core.storage.LocalKV
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.StringUtil
import com.drabeza.core.utils.SystemUtils
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class H5ViewModel(
    internal val h5Repository: H5Repository = H5Repository()
) : BaseViewModel() {

    /**
     * Holds the LiveData keys shared with the request handlers, and the name=value formats used to
     * build each cookie.
     */
    companion object {

        /**
         * 用户信息
         */
        const val userInfoData = "h5_user_info_data_live"

        /**
         * 获取邮箱是否验证
         */
        const val getVerifyEmailData = "h5_verify_email_data_live"

        /**
         * 开启通知接口
         *
         */
        const val turnOnNotifyDone = "h5_turn_on_notify_data_live"

        /**
         * 视频是否开始
         *
         */
        const val videoStart = "h5_video_start_data_live"

        /**
         * 更新图片
         */
        const val updateImageData = "h5_update_image_data_live"

        /**
         * 用户的userId
         */
        private const val USER_ID_FORMAT: String = "userId=%d"

        /**
         * 用户的token信息
         */
        private const val TOKEN_FORMAT: String = "token=%s"

        /**
         * 用户登录手机号码信息
         */
        private const val PHONE_FORMAT: String = "phone=%s"

        /**
         * 用户设备信息
         */
        private const val DEVICE_FORMAT: String = "device=%s"

        /**
         * 用户应用详情信息
         */
        private const val APP_INFO_FORMAT: String = "X-App-Info=%s"

        /**
         * 用户版本号
         */
        private const val VERSION_FORMAT: String = "version=%s"

        /**
         * app手机信息
         */
        private const val DEVICE_INFO_FORMAT: String = "device-info=%s"

        /**
         * 结束视频
         */
        const val VIDEO_FINISH: String = "video_finish"

        /**
         * 完成用户评价
         */
        const val fiveStarDone = "five_star_done"
    }

    /**
     * These fields and setLiveData use the same key strings, so a value posted under a key reaches
     * that field's observers; videoStart results are only reachable by key.
     */
    val userInfoDataLive: MutableLiveData<IResult<UserInfoModel>> = getLiveData(userInfoData)

    val verifyEmailLiveData: MutableLiveData<IResult<Any>> = getLiveData(getVerifyEmailData)

    val turnOnNotifyLiveData: MutableLiveData<IResult<Any>> = getLiveData(turnOnNotifyDone)

    val updateImageLiveData: MutableLiveData<IResult<FilePath>> = getLiveData(updateImageData)

    val videoFinishLiveData: MutableLiveData<IResult<Any>> = getLiveData(VIDEO_FINISH)

    val fiveStarDoneLiveData: MutableLiveData<IResult<Any>> = getLiveData(fiveStarDone)


    /**
     * 写入WebView的cookie
     *
     * @param context 上下文
     * @param url 要请求的URL
     */
    fun flushCookie(context: Context?, url: String?, isFromVip: Boolean) {
        // A null url throws here, and a URL rejected by WebUrlCheckUtil leaves the cookie store
        // untouched.
        if (!WebUrlCheckUtil.checkWebUrl(url!!)) {
            return
        }

        val userToken: String = UserMMKV.getUserToken()
        // %d turns a numeric id such as 42 into "userId=42"; when there is no stored user info,
        // the null argument prints as "userId=null".
        val userId: String = java.lang.String.format(USER_ID_FORMAT, UserMMKV.getUserInfo()?.userId)
        val token: String = java.lang.String.format(TOKEN_FORMAT, userToken)
        val device: String = java.lang.String.format(DEVICE_FORMAT, LocalKV.deviceId)
        val appInfo: String = java.lang.String.format(APP_INFO_FORMAT, ReadConfig.getXAppInfo())
        val version: String = java.lang.String.format(VERSION_FORMAT, SystemUtils.getLocalVersionName(Utils.getApp()))
        val deviceInfo: String = java.lang.String.format(DEVICE_INFO_FORMAT, SystemUtils.getPhoneModel())


        // The order of this list fixes the order of the joined string that is compared with the
        // stored cookie below.
        val cookies = mutableListOf<String>()
        cookies.add(userId)
        cookies.add(token)
        cookies.add(appInfo)
        cookies.add(device)
        cookies.add(version)
        cookies.add(deviceInfo)

        val cookie = StringUtil.stringFromList(cookies, "; ")

        // On older Android versions a CookieSyncManager instance has to exist before CookieManager
        // is used.
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        // Cookies are stored under the web host from getWEbHost, not under the url that was passed
        // in.
        val urlHost = getWEbHost()

        val oldCookie = cookieManager.getCookie(urlHost)

        // getCookie returns the stored pairs joined by "; ", so when nothing has changed the store
        // is neither cleared nor rewritten.
        if (TextUtils.equals(oldCookie, cookie)) {
            return
        }
        cookieManager.setAcceptCookie(true)
        // This clears every cookie in the WebView, not just this host's; on API 21 and up the
        // removal runs without a callback.
        if (Build.VERSION.SDK_INT < 21) {
            cookieManager.removeAllCookie()
        } else {
            cookieManager.removeAllCookies(null)
        }

        // Each setCookie call stores a single name=value pair for the host.
        cookieManager.setCookie(urlHost, userId)

        for (item in cookies) {
            cookieManager.setCookie(urlHost, item)
        }


        // This persists the new cookies to storage, using sync before API 21 and flush from API 21
        // on.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context)
            CookieSyncManager.getInstance().sync()
        } else {
            cookieManager.flush()
        }

    }


    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // GetUserInfoRequest holds this view model, and its success and fail handlers post to
        // userInfoData.
        execute(block = GetUserInfoRequest(this))
    }

    /**
     * 获取邮箱是否验证
     */
    fun getVerifyEmail() {
        execute(block = GetVerifyEmailRequest(this))
    }

    /**
     * 开启通知接口
     *
     */
    fun turnOnNotifyDone() {
        execute(block = TurnOnNotifyDoneRequest(this))
    }

    /**
     * 视频是否开始
     */
    fun videoStart(type: Int) {
        execute(block = VideoStartRequest(this, type))
    }

    /**
     * Success and failure share the videoStart key, so observers tell them apart by the IResult
     * subtype.
     */
    fun videoStartSuccess(result: IResult<Any?>) = setLiveData(videoStart, result)

    fun videoStartFail(result: IResult<Any?>) = setLiveData(videoStart, result)

    /**
     * 更新图片
     */
    fun updateImage(file: File) {
        // The file is sent as a multipart part named "image" and keeps the file's own name.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        execute(block = UpdateImageRequest(this, body))
    }

    /**
     * 完成视频任务
     */
    fun finishVideoTask(type: Int) {
        execute {
            val result = h5Repository.finishTask(type)
            // Loading is dismissed before the result is routed, whatever its type.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.NoData -> {
                    // Drawable and text are cleared before the NoData state is posted.
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }

                is IResult.Fail -> {
                    // A failure reaches both the video observers and the shared state, and its
                    // code is then passed to loginOut.
                    setLiveData(VIDEO_FINISH, result)
                    setLiveData(STATE_KEY, result)
                    loginOut(result.code)
                }

                is IResult.Success -> {
                    setLiveData(VIDEO_FINISH, result)
                }
                is IResult.Error -> {
                    // Errors go only to STATE_KEY, so VIDEO_FINISH observers never see them.
                    setLiveData(STATE_KEY, result)
                }
                else -> {
                    // Any other IResult subtype is only logged.
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

    /**
     * 完成用户评价
     *
     */
    fun fiveStarDone() {
        // This follows the same routing as finishVideoTask, but it posts to the fiveStarDone key
        // instead.
        execute {
            val result = h5Repository.fiveStarDone()
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }

                is IResult.Fail -> {
                    setLiveData(fiveStarDone, result)
                    setLiveData(STATE_KEY, result)
                    // The failure code is passed to loginOut after both posts.
                    loginOut(result.code)

                }

                is IResult.Success -> {
                    setLiveData(fiveStarDone, result)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, result)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }


}
