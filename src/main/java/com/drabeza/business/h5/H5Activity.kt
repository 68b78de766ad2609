/*
 * Hosts a single web page in a WebView and lets that page call native features such as tracking,
 * notification settings, store reviews, rewarded video ads and photo upload. The page URL is
 * adjusted from route extras in init, parsed for display flags, and then loaded by loadUrl after
 * initSetting and initWebListener have configured the WebView. Page requests arrive as EventBus
 * MethodEvent objects and are dispatched in onEventMethod. Most results come back through
 * H5ViewModel LiveData that initObserve subscribes to. The flags mOpenSetting and mOpenGoogle are
 * set before leaving the app and are checked again in onResume to report what the user did
 * elsewhere.
 */
package com.drabeza.business.h5

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.anythink.core.api.ATAdInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.drabeza.bookread.topon.ATSimpleRewardVideoListener
import com.drabeza.bookread.topon.TopOnAdManager
import com.drabeza.business.R
import com.drabeza.business.databinding.ActivityH5Binding
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.business.loginchoice.LoginChoiceActivity
import com.drabeza.business.profile.ProfileActivity
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.exts.router.DisWebEvent
import com.drabeza.core.exts.router.MethodEvent
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.exts.router.TitleEvent
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.tracker.TrackEvent
import com.drabeza.core.tracker.TrackerManager
import com.drabeza.core.utils.GlideEngine
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.core.utils.NetWorkUtil
import com.drabeza.core.utils.NotifyUtils
import com.drabeza.core.widget.DialogTip
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

import java.io.File
import java.net.URLDecoder
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class H5Activity : INovelBaseActivity<ActivityH5Binding>() {

    /**
     * Created once on the first showRewardAd call and reused for every later ad.
     */
    private var mRewardAdListener: ATSimpleRewardVideoListener? = null

    private val mH5ViewModel: H5ViewModel by viewModels()

    /**
     * Page address. init extends and URL-decodes it before loadUrl reads it.
     */
    @JvmField
    var mH5Url: String? = ""

    @JvmField
    @Autowired(name = "isFromVip")
    var isFromVip = false

    @JvmField
    @Autowired(name = "type")
    var mType = 0

    /**
     * Callback name from the latest MethodEvent, overwritten by each event.
     */
    var mCallbackName: String? = null

    /**
     * Parameter from the latest MethodEvent. The reward listener reads it when the reward arrives,
     * not when the ad was requested.
     */
    private var mMethodParam: String? = null

    @JvmField
    var toFrom: String? = null

    /**
     * Set just before opening the system notification settings so that onResume knows the user is
     * coming back from there.
     */
    var mOpenSetting = false

    /**
     * Set by openGooglePlay and cleared once fiveStarDone reports success, so the review is
     * reported on each resume until then.
     */
    private var mOpenGoogle = false

    /**
     * Built lazily by showVerifyDialog and reused afterwards.
     */
    private var mDialogTip: DialogTip? = null

    private var isShowShare: String? = "0"

    @JvmField
    var page: String? = null

    /**
     * False only when the URL carries hideNav=1.
     */
    private var isShowTitle = false

    /**
     * 本界面使用ARouter进行路由，需要使用注入
     */
    override fun supportInjectARouter(): Boolean = true

    override fun supportEventBus(): Boolean = true

    override fun bindViewModel(): BaseViewModel {
        return mH5ViewModel
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.activity_h5

    /**
     * The order matters: init must finish rewriting mH5Url before loadUrl reads it, and the
     * clients and settings must be in place before the first load.
     */
    override fun initView() {
        init()
        initWebListener()
        initSetting()
        loadUrl()
        onClick()
    }

    /**
     * Worked example: with mType 0, a page "p" and the address withdrawal?a=1, the result is
     * withdrawal?a=1&type=0&page=p before decoding. A null mH5Url skips everything, including the
     * title visibility update.
     */
    private fun init() {
        mH5Url?.let {
            if (it.contains("withdrawal")) {
                when (mType) {
                    1 -> mH5Url += "&type=1"
                    0 -> {
                        if (!mH5Url!!.contains("type=0")
                            && !mH5Url!!.contains("type=1")
                        ) {
                            mH5Url += "&type=0"
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(page)) {
                mH5Url += "&page=$page"
            }
            if (!TextUtils.isEmpty(toFrom)) {
                mH5Url += "&toFrom=$toFrom"
            }
            if (!TextUtils.isEmpty(mH5Url)) {
                // Decoding happens after page and toFrom are appended, so encoded characters in
                // those values are decoded too.
                mH5Url = URLDecoder.decode(mH5Url)
                val params = getUrlParams(mH5Url)
                val hideNav = params["hideNav"]
                isShowTitle = !(!TextUtils.isEmpty(hideNav) && "1" == hideNav)
                isShowShare = "" + params["share"]
                val login = params["login"]
                if ("1" == login) {
                    // Pages that require login close at once when no user token is stored. The
                    // rest of init still runs during this call.
                    if (!isLogin()) {
                        finish()
                    }
                }
            }
            binding.clTitle.visibility = when (isShowTitle) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    private fun isLogin() = !StringUtils.isEmpty(UserMMKV.getUserToken())

    // 解析 url 中 "?" 之后的 key=value 参数
    private fun getUrlParams(url: String?): HashMap<String, String> {
        // A null URL leaves index null, and the safe calls below then produce an empty map.
        val index = url?.indexOf("?")
        return HashMap<String, String>().also { result ->
            if (index != null && index < 0) {
                return@also
            }
            // Only the text after the first "?" is split, on every "&".
            val urls = url?.substring(index!! + 1)?.split("&".toRegex())?.toTypedArray()
            urls?.forEachIndexed { _, s ->
                if (!TextUtils.isEmpty(s) && s.contains("=")) {
                    // Splits at the first "=" only, so a=b=c maps a to b=c. Pieces without "=" are
                    // skipped, and a repeated key keeps its last value.
                    s.split("=".toRegex(), limit = 2).toTypedArray().also {
                        result[it[0]] = it[1]
                    }
                }
            }
        }
    }

    private fun initWebListener() {
        binding.wvView.webViewClient = object : WebViewClient() {

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // A load error records a failed status and resets the earn-bonus tracking flag, so
                // onPageFinished does not also report success.
                TrackerManager.trackEarnJSExecuteStatus("fail")
                TrackEvent.setEarnBonusTrack(false)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The started URL goes to TrackEvent, which decides whether this page is tracked.
                // onPageFinished then checks that decision.
                TrackEvent.setEarnBonusTrack(url)
            }

            //页面加载完成
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                if (TrackEvent.isEarnBonusTrack()) {
                    TrackerManager.trackEarnJSExecuteStatus("success")
                }
                // The page may finish from nothing while the device is offline, so the empty view
                // is shown in that case.
                if (!NetWorkUtil.isNetworkConnected(this@H5Activity)) {
                    showEmpty()
                }
                onLoadFinish(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                Log.e("nino", "reloadUrl:$url")
                // When the scheme router handles the URL, the title is restored from the launching
                // intent's extra. Returning true stops the WebView from loading the URL itself.
                if (NovelSchemeRouter.navigation(this@H5Activity, url, binding.tvTitle)) {
                    intent.getStringExtra("title")?.run {
                        if (!TextUtils.isEmpty(this)) {
                            binding.tvTitle.text = this
                        }
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        binding.wvView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (binding.progressBar == null) {
                    return
                }
                // The bar is hidden at 100 and shown with the current value for any lower
                // progress.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }

    }

    private fun initSetting() {
        val settings = binding.wvView.settings
        // 让WebView能够执行javaScript
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        // 多窗口
        settings.setSupportMultipleWindows(true)
        // 扩大比例的缩放
        settings.useWideViewPort = true
        // 自适应屏幕
        settings.loadWithOverviewMode = true
        // No caching, together with clearCache in loadUrl, means each visit fetches the page
        // fresh.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setAppCacheEnabled(false)
        settings.blockNetworkImage = false
        // 声音
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        // zoom
        settings.textZoom = 100
        // 编辑格式
        settings.defaultTextEncodingName = "UTF-8"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTP resources are blocked inside HTTPS pages.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // The listener is given this activity, so it can act on the page when the soft keyboard
        // opens or closes.
        KeyboardUtils.registerSoftInputChangedListener(
            this,
            H5SoftInputChangedListener(this)
        )
    }

    private fun loadUrl() {
        if (TextUtils.isEmpty(mH5Url)) return
        // These two headers are sent only with this initial request, not with later navigations
        // inside the page.
        HashMap<String, String>(2).also { extraHeaders ->
            extraHeaders["Pragma"] = "public"
            extraHeaders["Cache-Control"] = "public, max-age=31536000"
            // History and cache are cleared first, so Back inside the WebView cannot return to an
            // earlier session's pages.
            binding.wvView.clearHistory()
            binding.wvView.clearCache(true)
            // Runs before loadUrl, so whatever it prepares for the URL is in place before the
            // request is issued.
            mH5ViewModel?.flushCookie(
                this@H5Activity, mH5Url, isFromVip
            )
            mH5Url?.run {
                binding.wvView.loadUrl(this, extraHeaders)
            }
        }
    }

    private fun onClick() {
        mH5ViewModel?.let {
            // The view model posts clicked view ids here. Only the back icon is handled, and it
            // closes the screen.
            it.onClickLiveDataListener.observe(this, Observer<Int> { v ->
                if (v == R.id.iv_back) {
                    finish()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the store visit each time the screen resumes while the flag is still set.
        if (mOpenGoogle) {
            mH5ViewModel?.fiveStarDone()
        }
        if (mOpenSetting) {
            // On return from settings, notifications that are now enabled are reported. If they
            // are still off, the flag is cleared so the next resume does not check again.
            if (NotifyUtils.checkNotifySetting(this)) {
                mH5ViewModel?.turnOnNotifyDone()
            } else {
                mOpenSetting = false
            }
        }
    }

    fun onLoadFinish(view: WebView, url: String?) {
        // Uses the document title of the finished page. An EventBus TitleEvent or a routed link
        // can replace it later.
        binding.tvTitle.text = view.title
    }

    override fun initObserve() {
        binding.h5ViewModel = mH5ViewModel
        //获取个人信息
        mH5ViewModel?.let {
            // This observer is the second half of the "setting" page method. Without a token it
            // routes to login choice, without an email to the profile screen, and otherwise it
            // offers email verification. Both redirects close this screen.
            it.userInfoDataLive.observe(this, Observer<IResult<UserInfoModel>> {
                when (it) {
                    is IResult.Success -> {
                        it.data?.run {
                            val assetsEmail = email
                            if (UserMMKV.getUserToken().isEmpty()) {
                                val bundle = Bundle()
                                bundle.putInt("key_login_type", 1)
                                NavigationUtils.goActivity(
                                    this@H5Activity,
                                    LoginChoiceActivity::class.java,
                                    bundle
                                )
                                finish()
                            } else if (assetsEmail.isEmpty()) {
                                val bundle = Bundle()
                                bundle.putInt("H5_TO_PROFILE", 1)
                                NavigationUtils.goActivity(
                                    this@H5Activity,
                                    ProfileActivity::class.java,
                                    bundle
                                )
                                finish()
                            } else {
                                showVerifyDialog()
                            }
                        }
                    }
                    else -> {}
                }
            })
        }
        //验证邮箱
        mH5ViewModel?.let {
            it.verifyEmailLiveData.observe(this, Observer {
                when (it) {
                    is IResult.Success<*> -> toastCenter(getString(R.string.email_tip))
                    is IResult.Fail -> {
                        // Only this failure code sends the user to the profile screen. Every other
                        // failure is ignored.
                        if (it.code == 1008009) {
                            NavigationUtils.goActivity(
                                this@H5Activity,
                                ProfileActivity::class.java
                            )
                            finish()
                        }
                    }
                    else -> {}
                }
            })
        }
        //通知权限
        mH5ViewModel?.let {
            it.turnOnNotifyLiveData.observe(
                this,
                H5TurnOnNotifyObserver(this@H5Activity)
            )
        }
        //修改图片获取url
        mH5ViewModel?.let {
            it.updateImageLiveData.observe(
                this,
                H5UpdateImageObserver(this@H5Activity)
            )
        }
        //广告完成
        mH5ViewModel?.let {
            it.videoFinishLiveData.observe(
                this,
                H5VideoFinishObserver(this@H5Activity)
            )
        }
        //是否完成fivestar
        mH5ViewModel?.let {
            // Success clears mOpenGoogle, which stops onResume from calling fiveStarDone again.
            it.fiveStarDoneLiveData.observe(this, Observer {
                when (it) {
                    is IResult.Success -> mOpenGoogle = false
                    else -> {}
                }
            })
        }
    }

    /**
     * Delivered on the main thread because the method writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTitle(titleEvent: TitleEvent) {
        binding.tvTitle.text = titleEvent.getTitleName()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismissWebView(disWebEvent: DisWebEvent) {
        finish()
    }

    //验证邮箱弹窗
    private fun showVerifyDialog() {
        // The dialog is built once. Both buttons dismiss it, and the positive one first asks the
        // view model to send the verification email.
        if (mDialogTip == null) {
            mDialogTip = DialogTip.Builder(this)
                .setTitle(getString(R.string.tip_title))
                .setMessage(getString(R.string.tip_message))
                .setNegativeButton(getString(R.string.not_now), View.OnClickListener {
                    mDialogTip?.dismiss()
                })
                .setPositiveButton(getString(R.string.verify), View.OnClickListener {
                    mH5ViewModel?.getVerifyEmail()
                    mDialogTip?.dismiss()
                }).create()
        }
        mDialogTip?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMethod(event: MethodEvent) {
        val methodName = event.methodName
        val methodParam = event.methodParam
        val methodCallback = event.callback
        // Both values are stored in fields before dispatch so that later callbacks, such as the ad
        // reward, can read them.
        mCallbackName = methodCallback
        mMethodParam = methodParam
        var jsonObject: JsonObject? = null
        if (!TextUtils.isEmpty(event.methodParam)) {
            // A parameter that is not a JSON object is logged and leaves jsonObject null. The
            // feedbackPhoto branch then falls back to type 0.
            try {
                val json = event.methodParam
                jsonObject = JsonParser().parse(json).asJsonObject
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        when (methodName) {
            "tracker_event" -> {
                val value = event.params["value"]
                // The value defaults to "1" when the page sends none or an empty one.
                val trackerEventType = if (!TextUtils.isEmpty(value)) value else "1"
                TrackerManager.trackForJSCallNative(
                    event.params["eventName"],
                    event.params["action"],
                    trackerEventType
                )
            }
            "setting" -> {
                sendEmail()
            }
            "fiveStarReviews" -> {
                openGooglePlay()
            }
            "turnOnNotify" -> {
                if (!NotifyUtils.checkNotifySetting(this)) {
                    mOpenSetting = true
                    NotifyUtils.openNotifySetting(this, applicationInfo)
                } else {
                    toastCenter(getString(R.string.notification_tip))
                    mH5ViewModel?.turnOnNotifyDone()
                }
            }
            "daysCheckSuccess" -> {
                // The parameter is used as the day count text. For example, "1" is followed by the
                // day_check string and "3" by the days_check string.
                val statusName = mMethodParam + getString(
                    if (TextUtils.equals(mMethodParam, "1")) {
                        R.string.day_check
                    } else {
                        R.string.days_check
                    }
                )
                TrackerManager.track("EarnBonus_Click", statusName)
            }
            "watchVideo" -> {
                mMethodParam?.run {
                    // The parameter must be an integer. The same value is parsed again in onReward
                    // to finish the task.
                    val type = this.toInt()
                    mH5ViewModel?.videoStart(type)
                }
                // showRewardAd returns false when no ad could be shown, and the user is then told
                // the ad is still loading.
                if (!showRewardAd()) {
                    toastCenter(getString(R.string.ad_is_loading))
                }
            }
            "feedbackPhoto" -> {
                var type = 0
                if (jsonObject!=null){
                    type = jsonObject["type"].asInt
                }
                // Type 1 opens the camera and type 2 opens the album. Any other value does
                // nothing. Both results return under TAKE_PHOTO_CODE.
                when(type) {
                    1 -> EasyPhotos.createCamera(this@H5Activity)
                        .setFileProviderAuthority("$packageName.fileprovider")
                        .start(TAKE_PHOTO_CODE)
                    2 -> EasyPhotos.createAlbum(this@H5Activity, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false) //是否显示拼图按钮
                        .setCleanMenu(false).start(TAKE_PHOTO_CODE)
                }
            }
        }
    }

    private fun sendEmail() {
        // Only requests the user info. The userInfoDataLive observer decides what happens next.
        mH5ViewModel?.getUserInfo()
    }

    private fun openGooglePlay() {
        val packageName = packageName
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Targets the Play Store app directly. If starting it throws, the catch block opens
            // the web store page instead.
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } finally {
            // Set whether or not either intent started, so the next onResume reports the review
            // step.
            mOpenGoogle = true
        }
    }

    private fun showRewardAd(): Boolean {
        if (mRewardAdListener == null) {
            mRewardAdListener = object : ATSimpleRewardVideoListener() {
                // Reads mMethodParam when the reward arrives, so it uses whatever the latest
                // MethodEvent stored. A value that does not parse is silently ignored.
                override fun onReward(atAdInfo: ATAdInfo?) {
                    super.onReward(atAdInfo)
                    try {
                        if (mMethodParam != null) {
                            val type = mMethodParam!!.toInt()
                            mH5ViewModel?.finishVideoTask(type)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return TopOnAdManager.get().showRewardAd(this, mRewardAdListener!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                TAKE_PHOTO_CODE -> {
                    var fullPath: String? = null
                    val photos = data!!.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")!!
                    // Only the last photo's path survives the loop, so a single image is
                    // compressed and uploaded.
                    for (i in photos.indices) {
                        fullPath = photos[i].path
                    }
                    Log.d("H5Activity onActivity", "fullPath::$fullPath")
                    compress(fullPath)
                }
            }
        }
    }

    private fun compress(imagePaths: String?) {
        var compressedFile: File? = null
        // Luban leaves images under 100 KB uncompressed. The filter decides which files are
        // compressed at all.
        Luban.with(this).load(imagePaths)
            .ignoreBy(100)
            .filter(H5NoGifCompressionPredicate).setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File) {
                    compressedFile = file
                    val bmOptions: BitmapFactory.Options = BitmapFactory.Options()
                    // Decodes only the image dimensions into bmOptions, without allocating pixel
                    // memory, before the file is passed on for upload.
                    bmOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(compressedFile?.absolutePath, bmOptions)
                    compressedFile?.run {
                        mH5ViewModel?.updateImage(this)
                    }
                }

                override fun onError(e: Throwable) {

                }
            }).launch()
    }

    override fun onBackPressed() {
        // Back steps through the page history first and closes the activity only when the page has
        // no history left.
        if (binding.wvView.canGoBack()) {
            binding.wvView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding.wvView.parent as ViewGroup).removeView(binding.wvView)
        binding.wvView.destroy()
    }

    companion object {
        /**
         * Shared by the camera and album launches and matched in onActivityResult.
         */
        private const val TAKE_PHOTO_CODE = 101
    }
}
