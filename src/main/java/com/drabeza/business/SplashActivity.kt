/*
 * Runs the launch screen: it resolves a device id, fetches app config, then shows a timed splash
 * ad or moves straight on. initView runs splashInit, openDeepLink and initAppConfig in that order,
 * so deepLinks is filled before any goNext forwards it. initAppConfig saves a device id to
 * LocalKV, from the advertising id or from DeviceIdUtil, then requestAppConfig starts the config
 * call whose result picks goSplash or goNext. isClicked lets only the first navigation happen,
 * whether it comes from skip, an ad tap, the countdown end or the config result. The countdown is
 * disposed in onStop and restarted in onResume.
 */
package com.drabeza.business

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.drabeza.bookread.utils.RxUtils
import com.drabeza.business.databinding.ActivitySplashBinding
import com.drabeza.core.bean.Splash
import com.drabeza.core.exts.loadImageSplash
import com.drabeza.core.exts.navigation
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.storage.InitConfigMMKV
import com.drabeza.core.storage.LocalKV
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.DeviceIdUtil
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class SplashActivity : UIStateActivity<ActivitySplashBinding>() {

    private val mSplashViewModel by viewModels<SplashViewModel>()

    private var mDeviceId: String? = null
    /**
     * Set whenever the config carries a splash, even one without an image, and read by the
     * splash_image click handler.
     */
    private var mSplash: Splash? = null
    private var mIsAdClicked = false //当从广告详情退回来则直接跳转下一页
    private var deepLinks: String = "" // 启动连接参数
    private var disposable: Disposable? = null //定时器
    /**
     * Set only by goSplash, so onResume restarts a countdown only when an ad was actually shown.
     */
    private var splash: Splash? = null
    private val countTime = 5 //展示5s

    //是否点击（防止重复跳转）
    private var isClicked: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_splash
    override fun bindViewModel(): BaseViewModel = mSplashViewModel
    override fun initData() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must be called before any content is added, so the window setup
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        // When the launcher relaunches an app whose task already holds other activities, this new
        // splash finishes at once so the existing task is shown instead.
        if (!isTaskRoot) { //解决后台返回重新开启的问题
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from an ad opened by the splash_image click counts as the ad being seen, so
        // the flow moves on.
        if (mIsAdClicked) {
            mIsAdClicked = false
            goNext()
        } else if (splash != null && disposable?.isDisposed == true) {
            // A disposed interval cannot resume, so a new one starts at zero and the label shows
            // the full 5S again.
            startCount() //从后台回来，重新倒计时
        }
    }


    override fun initObserve() {
        binding.splashViewModel = mSplashViewModel
        // A logged-in tap opens main at page index 1 with the splash cmd rather than the deep
        // link. Because the tap sets isClicked, any later goNext call does nothing.
        binding.splashImageAd.setOnClickListener {
            if (!isClicked) {
                isClicked = true
                if (UserMMKV.isLogin()) {
                    navigation(this, "/app/main")?.withString("key_type_url", splash?.cmd)
                        ?.withInt("main_page_index", 1)
                        ?.navigation(this)
                    finish()
                }
            }
        }
        // Clicks arrive as view ids. ll_skip leaves at once, while splash_image opens mSplash.cmd
        // through NovelSchemeRouter and marks the ad clicked so that onResume moves on.
        mSplashViewModel.onClickLiveDataListener.observe(this) { integer ->
            when (integer) {
                R.id.ll_skip -> {
                    goNext()
                }
                R.id.splash_image -> if (mSplash != null) {
                    if (mSplash != null && !TextUtils.isEmpty(mSplash!!.cmd)) {
                        mIsAdClicked = true
                        NovelSchemeRouter.navigation(this, mSplash!!.cmd)
                    }
                }
            }
        }
    }

    override fun initView() {
        splashInit()
        openDeepLink()
        initAppConfig()
    }

    private fun splashInit() {
        binding.splashImage.visibility = View.VISIBLE
        binding.clSkip.visibility = View.GONE
    }


    /**
     * 判断拉起当前app的链接
     */
    private fun openDeepLink() {
        try {
            val intent = intent
            // In Kotlin a null Uri's toString() gives "null", which is not empty, so the null
            // check below is what filters out a missing link. Any exception leaves deepLinks
            // empty.
            if (!TextUtils.isEmpty(intent.data.toString())) {
                val deepUri = intent.data
                if (deepUri != null) {
                    deepLinks = deepUri.toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("TAG", "没有获取到链接")
        }
    }


    /**
     * 初始化app配置
     */
    private fun initAppConfig() {
        if (TextUtils.isEmpty(LocalKV.deviceId)) {
            // The advertising id lookup blocks, so it runs on the io scheduler, and its result is
            // handled on the main thread.
            Observable.create(ObservableOnSubscribe<String> { emitter ->
                val info = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                emitter.onNext(info.id)
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ advertisingId ->
                    if (TextUtils.isEmpty(advertisingId)) {
                        // An empty advertising id falls back to DeviceIdUtil.
                        mDeviceId = DeviceIdUtil.id(applicationContext)
                    } else {
                        mDeviceId = advertisingId
                    }
                    mDeviceId?.let { LocalKV.deviceId = it }
                    requestAppConfig()
                }) { throwable: Throwable? ->
                    mDeviceId = DeviceIdUtil.id(applicationContext)
                    // On any error the id also falls back to DeviceIdUtil, so requestAppConfig
                    // runs on both the success and the error path.
                    mDeviceId?.let { LocalKV.deviceId = it }
                    requestAppConfig()
                }
        } else {
            requestAppConfig()
        }
    }

    private fun requestAppConfig() {
        // The observer is attached before initApi is called so the result is not missed. A failed
        // result, missing data, a missing splash or an empty image all lead to goNext.
        mSplashViewModel.apiInitSuccess?.observe(this) { appConfigResult ->
            if (appConfigResult is IResult.Success) {
                val configInfo = appConfigResult.data
                if (configInfo != null) {
                    InitConfigMMKV.updateInitConfig(configInfo)
                    if (configInfo.splash != null) {
                        mSplash = configInfo.splash
                        if (!TextUtils.isEmpty(configInfo.splash?.img)) {
                            //如果在游客模式下,则不展示广告。
                            if (!UserMMKV.isLogin()) {
                                goNext()
                                return@observe
                            }
                            // Hides the placeholder and shows the skip bar, switching the screen
                            // to the ad view.
                            binding.splashImage.visibility = View.GONE
                            binding.clSkip.visibility = View.VISIBLE
                            goSplash(configInfo.splash!!)
                        } else {
                            goNext()
                        }
                    } else {
                        goNext()
                    }
                } else {
                    goNext()
                }
            } else {
                goNext()
            }
        }
        if (mSplashViewModel != null) {
            mSplashViewModel.initApi()
        }
    }


    private fun goSplash(splash: Splash) {
        // Stores the splash for onResume, loads its image into the ad view and starts the
        // countdown.
        this.splash = splash
        binding.splashImageAd.loadImageSplash(this, splash.img)
        startCount()
    }

    private fun goNext() {
        // This guard makes navigation run at most once, whichever trigger arrives first.
        if (!isClicked) {
            isClicked = true
            // Logged-in users go to main at page index 1, first installs go to the guide, and
            // everyone else goes to login choice with login type 0. Each target receives
            // deepLinks, and the splash then finishes.
            if (UserMMKV.isLogin()) {
                navigation(this, "/app/main")?.withString("key_type_url", deepLinks)
                    ?.withInt("main_page_index", 1)
                    ?.navigation(this)
            } else if (LocalKV.isFirstInstall()) {
                navigation(this, "/user/guide")
                    ?.withString("key_type_url", deepLinks)?.navigation(this)
            } else {
                navigation(this, "/user/login_choice")
                    ?.withString("key_type_url", deepLinks)
                    ?.withInt("key_login_type", 0)?.navigation(this)
            }
            finish()
        }
    }

    override fun onStop() {
        // Disposing here stops the countdown from navigating while the app is in the background.
        // onResume restarts it if an ad is showing.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
        super.onStop()
    }


    private fun startCount() {
        // interval emits 0 at once and then once a second. Ticks 0 to 4 show 5S down to 1S, and
        // tick 5, about five seconds in, disposes the timer and calls goNext.
        disposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers()) //进行线程调度
                .subscribe { s ->
                    if (s >= countTime) {
                        if (disposable != null) {
                            disposable!!.dispose()
                        }
                        goNext()
                    } else {
                        // countTime - s gives the seconds left; for example, s = 2 shows 3S.
                        binding.tvCountTime.text =
                            String.format(
                                Locale.getDefault(),
                                "%dS",
                                (countTime - s)
                            )
                    }

                }
    }

}
