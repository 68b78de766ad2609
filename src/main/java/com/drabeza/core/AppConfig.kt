/*
 * Application subclass that sets up push messaging, crash reporting, attribution and analytics at
 * process start, and serves as an app-wide ViewModelStoreOwner. onCreate registers push in every
 * process and creates the shared ViewModelStore. Only in the main process does it then run the
 * rest in a fixed order: Crashlytics, the static application reference, MMKV storage, Utils,
 * ARouter, Adjust, TalkingData and the RxJava error hook. getAppViewModelProvider builds providers
 * over the application's own store with a factory cached in mFactory, so view models obtained
 * through it are shared across activities.
 */
package com.drabeza.core

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.drabeza.core.storage.InitConfigMMKV
import com.drabeza.core.storage.LocalKV
import com.drabeza.core.storage.TPS
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.DeviceIdUtil
import com.drabeza.core.utils.ProcessManager
import com.tendcloud.tenddata.TCAgent
import io.reactivex.plugins.RxJavaPlugins

/**
 * Application配置
 */
open class AppConfig : Application(), ViewModelStoreOwner {

    /**
     * Created in onCreate; reading viewModelStore before that throws, because the lateinit is
     * still unset.
     */
    private lateinit var mAppViewModelStore: ViewModelStore
    /**
     * Built on the first request and reused for every later provider.
     */
    private var mFactory: ViewModelProvider.Factory? = null
    private var mPushService: CloudPushService? = null

    override fun onCreate() {
        super.onCreate()
        // Runs before the main-process check, so push setup happens in every process of the app.
        registerPush(this)
        mAppViewModelStore = ViewModelStore()
        if (ProcessManager.isMainProcess(this)) {
            initFirebase()
            // Must be assigned before initMMKV, initARouter, initAdjust and initTalkingData, which
            // all read application.
            application = this.applicationContext as Application
            //初始化MMKV
            initMMKV()
            Utils.init(this)
            //初始化ARouter
            initARouter()
            //初化Adjust
            initAdjust(getString(R.string.adjust_id))
            //初始化TalkData
            initTalkingData(application,
                getString(R.string.talking_data),
                getMetaDataByString("channel"))
            //处理RxJava异常
            catchRxError()
        }
    }

    private fun initARouter() {
        ARouter.init(application)
    }

    private fun initMMKV() {
        TPS.initMMKV()
        // A device id is generated only when LocalKV.deviceId is empty, so an existing value is
        // left untouched; the !! throws if DeviceIdUtil.id returns null.
        if (LocalKV.deviceId.isEmpty()) {
            LocalKV.deviceId = DeviceIdUtil.id(application)!!
        }
        UserMMKV.init()
    }


    private fun initAdjust(adjustAppToken: String) {

        val config = AdjustConfig(application,
            adjustAppToken,
            AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.logLevel = LogLevel.VERBOSE
        Adjust.onCreate(config)
        // Adjust needs onResume and onPause for each activity to track sessions, and these
        // callbacks forward them.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        // The callback may run later; a null ad id is stored as an empty string, so GPS_ADID is
        // not set to null here.
        Adjust.getGoogleAdId(application) { adId ->
            if (adId == null) {
                InitConfigMMKV.GPS_ADID = ""
            } else {
                InitConfigMMKV.GPS_ADID = adId
            }
        }
    }

    /**
     * The provider always uses this application's store, not the activity's, so the same view
     * model instance is returned to every activity that asks for it.
     */
    fun getAppViewModelProvider(activity: Activity): ViewModelProvider? {
        val viewModelProvider: ViewModelProvider?
        val appFactory = (activity.applicationContext as AppConfig).getAppFactory(activity)
        viewModelProvider = if (appFactory != null) {
            ViewModelProvider(activity.applicationContext as AppConfig, appFactory)
        } else {
            null
        }
        return viewModelProvider
    }

    private fun getAppFactory(activity: Activity): ViewModelProvider.Factory? {
        val application = checkApplication(activity)
        // checkApplication still runs on every call, so an activity that is not yet attached
        // throws even after the factory is cached.
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
        return mFactory
    }

    private fun checkApplication(activity: Activity): Application {
        return activity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to " + "Application. You can't request ViewModel before onCreate call.")
    }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    /**
     * Only resume and pause are forwarded; the other lifecycle callbacks are left empty.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        //others
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * flavor receives the value from getMetaDataByString("channel") in onCreate; LOG_ON is cleared
     * before init, so SDK logging is off from the start.
     */
    private fun initTalkingData(application: Application, talkingDataId: String, flavor: String) {
        TCAgent.LOG_ON = false
        TCAgent.init(application, talkingDataId, flavor)
    }

    /**
     * 捕获RxJava2 未能交给观察者处理的异常
     */
    private fun catchRxError() {
        // Replaces RxJava's default handling of errors that no observer received, which would
        // otherwise reach the thread's uncaught-exception handler; Crashlytics records them as
        // non-fatal instead.
        RxJavaPlugins.setErrorHandler { throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    companion object {
        /**
         * Set only in the main process; reading it in any other process throws, because the
         * lateinit stays unset.
         */
        lateinit var application: Application
    }

    /**
     * 设置基本通知样式
     */
    private fun setBasicCusNotify() {
        // Called only from the push registration's onSuccess callback.
        val notification = BasicCustomPushNotification()
        notification.setRemindType(2)
        val success: Boolean =
            CustomNotificationBuilder.getInstance().setCustomNotification(1, notification)
        Log.d("setBasicCusNotify", "Set Basic Notification:$success")
    }

    private fun registerPush(context: Context) {
        // From Android O onwards, notifications need a channel, so the channel is created before
        // the push SDK is initialised and registered.
        createNotificationChannel()
        PushServiceFactory.init(context, true)
        mPushService = PushServiceFactory.getCloudPushService()
        // Registration is asynchronous; setBasicCusNotify runs only on success, and a failure is
        // only logged, with no retry.
        mPushService?.register(context, object : CommonCallback {
            override fun onSuccess(response: String) {
                Log.i("nino", "init cloudchannel success  " + mPushService?.deviceId)
                setBasicCusNotify()
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                Log.d("nino",
                    "init cloudchannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage")
            }
        })
    }

    private fun createNotificationChannel() {
        // 通知渠道的id
        val id = "1"
        // 用户可以看到的通知渠道的名字.
        val name: CharSequence = "notification channel"
        // 用户可以看到的通知渠道的描述
        val description = "notification description"
        val importance: Int = NotificationManager.IMPORTANCE_HIGH
        // Channels exist only from API 26; on older versions this method does nothing. Creating a
        // channel with an existing id does not fail, so repeating it on each launch is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(id, name, importance)
            // 配置通知渠道的属性
            mChannel.description = description
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true)
            // The values alternate off and on durations in milliseconds, starting with an initial
            // delay.
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            //最后在notificationmanager中创建该通知渠道
            val mNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Runs first in the main-process block, so crash collection is switched on before the later
     * initialisers run.
     */
    private fun initFirebase() {
        // 初始化 FB 崩溃监控能力
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
