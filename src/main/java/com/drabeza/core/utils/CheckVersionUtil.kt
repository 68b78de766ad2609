/*
 * Decides whether to prompt the user to update the app, and sends them to the store. Both entry
 * points read the update mode and target version from InitConfigMMKV and compare the target with
 * the installed version name. They then set the shared isForceUpdate flag and show
 * DialogUpdateView on the current activity. The dialog gets the main-thread handler, and its OK
 * message leads to openGooglePlay. That method opens the store and, for normal updates, saves the
 * time in LocalKV, which limits the startup prompt to once a day.
 */
package com.drabeza.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.drabeza.core.AppConfig
import com.drabeza.core.L
import com.drabeza.core.R
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.storage.InitConfigMMKV
import com.drabeza.core.storage.LocalKV
import com.drabeza.core.widget.DialogUpdateView

class CheckVersionUtil {
    /**
     * Runs on the main looper, so openGooglePlay, started by the dialog's OK message, launches the
     * store from the main thread. Other message codes are ignored.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                DialogUpdateView.OK -> openGooglePlay()
            }
        }
    }


    /**
     * 调用前必须先请求config接口
     */
    fun versionUpdate(context: Context) {
        val update = InitConfigMMKV.getUpdate()
        // A null mode does not return here. It goes on and ends in the silent else branch below,
        // because it matches neither UPDATE_FORCE nor UPDATE_NORMAL.
        if (update?.let { it == UPDATE_NO } == true) return
        val newVersion = InitConfigMMKV.getVersion()
        if (TextUtils.isEmpty(newVersion)) {
            L.d("[CheckVersionOpeation] -- newsVersion is nulll")
            return
        }
        // The dialog is considered only when compareVersions returns true for the configured
        // version against the installed version name.
        if (StringUtil.compareVersions(
                newVersion,
                SystemUtils.getLocalVersionName(AppConfig.application)
            )
        ) {
            // isForceUpdate must be set before showUpdateDlg runs, because that method reads it to
            // choose the dialog type.
            if (InitConfigMMKV.getUpdate() == UPDATE_FORCE) {
                isForceUpdate = true
                this.showUpdateDlg()
            } else if (InitConfigMMKV.getUpdate() == UPDATE_NORMAL) {
                isForceUpdate = false
                this.showUpdateDlg()
            } else {
                isForceUpdate = false
            }
        }
    }
    /**
     * 设置页 检查更新
     */
    fun versionUpdateSetting(context: Context) {
        // Unlike versionUpdate, every outcome except an empty version gives feedback: either a
        // toast saying there is nothing to install, or the dialog without the daily limit.
        val update = InitConfigMMKV.getUpdate()
        if (update?.let { it == UPDATE_NO } == true){
            context.toastCenter(context.getString(R.string.newest_version))
            return
        }
        val newVersion = InitConfigMMKV.getVersion()
        if (TextUtils.isEmpty(newVersion)) {
            L.d("[CheckVersionOpeation] -- newsVersion is nulll")
            return
        }
        if (StringUtil.compareVersions(
                newVersion,
                SystemUtils.getLocalVersionName(AppConfig.application)
            )
        ) {
            if (InitConfigMMKV.getUpdate() == UPDATE_FORCE) {
                isForceUpdate = true
                this.showUpdateDlgInSetting()
            } else if (InitConfigMMKV.getUpdate() == UPDATE_NORMAL) {
                isForceUpdate = false
                this.showUpdateDlgInSetting()
            } else {
                isForceUpdate = false
                context.toastCenter(context.getString(R.string.newest_version))
            }
        }else{
            context.toastCenter(context.getString(R.string.newest_version))
        }
    }

    private fun showUpdateDlg() {
        // The dialog needs a live activity. With none, or with one that is finishing, the prompt
        // is skipped silently.
        val acty: Activity? = MyActivityManager.getInstance().currentActivity()
        if (acty != null && !acty.isFinishing) {
            val content =
                acty.findViewById<View>(android.R.id.content) as ViewGroup
            content.getChildAt(0)
            // Forced prompts ignore the stored time, so they appear on every call.
            if (isForceUpdate) {
                DialogUpdateView.getInstance()
                    .showUpDateVersionDlg(acty, handler, true)
            } else {
                // A stored time of 0 counts as no earlier store visit, so the optional dialog
                // shows at once.
                if (LocalKV.getUpdateTime() == 0L){
                    DialogUpdateView.getInstance()
                        .showUpDateVersionDlg(acty, handler, false)
                }else{
                    val hoursSinceUpdateTime = TimeUtils.getHoursBetween(System.currentTimeMillis(),LocalKV.getUpdateTime())
                    // For example, if the store was opened 25 hours ago, 25 > 24 and the dialog
                    // shows. At exactly 24 hours it stays hidden.
                    if (hoursSinceUpdateTime > 24){
                        DialogUpdateView.getInstance()
                            .showUpDateVersionDlg(acty, handler, false)
                    }
                }

            }
        }
    }

    /**
     * Same as showUpdateDlg but without the stored-time check, because the user asked for the
     * check from settings.
     */
    private fun showUpdateDlgInSetting() {
        val acty: Activity? = MyActivityManager.getInstance().currentActivity()
        if (acty != null && !acty.isFinishing) {
            val content =
                acty.findViewById<View>(android.R.id.content) as ViewGroup
            content.getChildAt(0)
            if (isForceUpdate) {
                DialogUpdateView.getInstance()
                    .showUpDateVersionDlg(acty, handler, true)
            } else {
                DialogUpdateView.getInstance()
                    .showUpDateVersionDlg(acty, handler, false)
            }
        }
    }

    fun openGooglePlay() {
        val downloadUrl = InitConfigMMKV.getDownloadUrl()
        try {
            val pn = AppConfig.application.packageManager.getInstallerPackageName(
                "cardgame.klondike.solitaire.classic.free"
            ).toString()
            // The configured download URL is opened only when the Play Store app installed the
            // named package, and the intent is bound to that store app. An empty URL does nothing.
            if (pn == "com.android.vending") {
                if (!TextUtils.isEmpty(downloadUrl)) {
                    if (AppConfig.application.packageManager.toString() != null) {
                        val uri = Uri.parse(downloadUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.android.vending")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AppConfig.application.startActivity(intent)
                        // The time is saved only for normal updates, which is what showUpdateDlg
                        // checks against. Forced updates never write it.
                        if (InitConfigMMKV.getUpdate() == UPDATE_NORMAL) {
                            LocalKV.setUpdateTime(System.currentTimeMillis())
                        }
                    }
                }
            } else {
                val uri = Uri.parse(
                    "https://play.google.com/store/apps/details?id="
                            + AppConfig.application.packageName
                )
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppConfig.application.startActivity(intent)
                if (InitConfigMMKV.getUpdate() == UPDATE_NORMAL) {
                    LocalKV.setUpdateTime(System.currentTimeMillis())
                }
            }
        } catch (e: Exception) {
            // Any exception, for example getInstallerPackageName rejecting an unknown package,
            // falls back to the web details page built from this app's package name.
            e.printStackTrace()
            val uri = Uri.parse(
                "https://play.google.com/store/apps/details?id="
                        + AppConfig.application.packageName
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppConfig.application.startActivity(intent)
            if (InitConfigMMKV.getUpdate() == UPDATE_NORMAL) {
                LocalKV.setUpdateTime(System.currentTimeMillis())
            }
        }
    }


    companion object {
        /**
         * Kept in the companion, so every CheckVersionUtil instance shares it. The last check to
         * run decides the dialog type.
         */
        private var isForceUpdate: Boolean = false
        /**
         * These values are compared with InitConfigMMKV.getUpdate(). Any other value shows no
         * dialog, and in settings it gives the up-to-date toast.
         */
        const val UPDATE_NO = 0 // 不用更新
        const val UPDATE_NORMAL = 1 //普通更新
        const val UPDATE_FORCE = 2 //强制更新

        /**
         * Created lazily, once, under a lock. The constructor stays public, so other instances can
         * exist, but they still share isForceUpdate.
         */
        val instance: CheckVersionUtil by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = ::CheckVersionUtil
        )
    }
}
