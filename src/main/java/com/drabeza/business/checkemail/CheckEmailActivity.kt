/*
 * Runs the screen shown after an email address is entered. It reads the address from the launching
 * intent and starts a 120-second countdown on the receive button. It also maps view-model click
 * events to navigation, web pages, a mail-app chooser or a new verification-code request. The
 * countdown is an Rx interval whose Disposable is kept in mCountDownDispose, and its button state
 * is reset either when the count runs out or when the view model reports a failed request. The
 * view model's checkEmailData results restart the countdown on success, and onDestroy disposes any
 * countdown still running.
 */
package com.drabeza.business.checkemail

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.drabeza.business.R
import com.drabeza.business.databinding.ActivityCheckEmailBinding
import com.drabeza.business.resetpassword.ResetPasswordActivity
import com.drabeza.core.constant.IntentConstant
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.getWEbHost
import com.drabeza.core.utils.CacheManagement
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

class CheckEmailActivity : UIStateActivity<ActivityCheckEmailBinding>() {


    /**
     * Handle of the current countdown subscription; countDown overwrites it on each start, and the
     * timeout branch, the failure branch and onDestroy dispose it.
     */
    var mCountDownDispose: Disposable? = null
    private val mCheckEmailViewModel: CheckEmailViewModel by viewModels()
    private var mEmail: String? = ""
    /**
     * Seconds left on the receive button; put back to 120 whenever the count passes below zero or
     * a request fails, so the next countDown starts from the full value.
     */
    var mCountDownSeconds = 120

    override fun dismissLoading() {

    }

    override fun bindViewModel(): BaseViewModel {
        return mCheckEmailViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_email

    }

    override fun initData() {
    }

    override fun initView() {
        CacheManagement.finishActivity()
        mEmail = intent.getStringExtra(IntentConstant.KEY_EMAIL)
        binding.tvCheckTip.text = getString(R.string.check_email_tip, mEmail)
        onClick()
        countDown()
    }


    private fun onClick() {
        // Each emitted value is a clicked view id; ids not listed in the when are ignored.
        mCheckEmailViewModel.onClickLiveDataListener.observe(this, {
            when (it) {
                R.id.iv_back -> {
                    finish()
                }
                R.id.tv_btn_receive -> {
                    // No request is sent when the address from the intent is null or empty.
                    if (!TextUtils.isEmpty(mEmail)) {
                        getVerifyCode()
                    }
                }
                R.id.tv_login -> {
                    val bundle = Bundle()
                    bundle.putString(IntentConstant.KEY_EMAIL, mEmail)
                    NavigationUtils.goActivity(this, ResetPasswordActivity::class.java, bundle)
                }
                R.id.tv_open_email -> {
                    openEmail()
                }
                R.id.tv_service_agreement -> {
                    val url =
                        getWEbHost().plus("#/termsOfService")
                    NovelSchemeRouter.navigation(this, url)

                }
                R.id.tv_the_policy_of -> {
                    val url =
                        getWEbHost().plus("#/privacyPolicy")
                    NovelSchemeRouter.navigation(this, url)

                }
                R.id.privacy -> {
                    val url =
                        getWEbHost().plus("#/privacyPolicy")
                    NovelSchemeRouter.navigation(this, url)
                }
            }
        })
    }

    private fun countDown() {
        // With an initial delay of 0, the first tick arrives at once and then one per second on
        // the main thread; onBackpressureLatest keeps only the newest tick if handling falls
        // behind.
        mCountDownDispose = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .onBackpressureLatest()
            .subscribe({
                // Worked trace: the first tick shows "120s" and leaves 119; the tick showing "1s"
                // leaves 0 with the button still disabled; the next tick, 120 seconds after start,
                // skips the text, drops the count to -1 and runs the reset below.
                if (mCountDownSeconds >= 1) {
                    binding.tvBtnReceive.text =
                        String.format(Locale.getDefault(), "%ds", mCountDownSeconds)
                    binding.tvBtnReceive.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_FFC0C0C0
                        )
                    )
                }
                mCountDownSeconds -= 1
                if (mCountDownSeconds < 0) {
                    ThreadUtils.runOnUiThread {
                        // Restoring 120 here lets a later countDown call start a full countdown
                        // without any other setup.
                        mCountDownSeconds = 120
                        binding.tvBtnReceive.isEnabled = true
                        binding.tvBtnReceive.text = getString(R.string.resend)
                        binding.tvBtnReceive.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_FFD1434C
                            )
                        )
                    }
                    // Stops further ticks, so the count does not keep going negative after the
                    // button is re-enabled.
                    dispose(mCountDownDispose)

                } else {

                    // The button stays disabled on every tick where the count is still zero or
                    // more, so the user cannot press receive during the countdown.
                    binding.tvBtnReceive.isEnabled = false
                }

            }, {
                it.printStackTrace()
            })
    }

    /**
     * Passes the non-null address to the view model, whose result comes back through
     * checkEmailData and is handled in initObserve.
     */
    private fun getVerifyCode() {
        mEmail?.let {
            mCheckEmailViewModel.getVerifyCode(it)
        }
    }

    override fun initObserve() {
        binding.checkEmailViewModel = mCheckEmailViewModel
        mCheckEmailViewModel.getLiveData<IResult<Any>>(
            CheckEmailViewModel.checkEmailData
        ).observe(this) {
            when (it) {
                is IResult.Success -> {
                    // A successful request starts a fresh countdown from the current
                    // mCountDownSeconds, which the earlier timeout reset left at 120.
                    countDown()
                    toastCenter(it.message)
                }

                is IResult.Fail -> {
                    toastCenter(it.message)
                    // This applies the same reset as the timeout branch; initView always starts a
                    // countdown, so after setup this check passes.
                    if (mCountDownDispose != null) {
                        mCountDownSeconds = 120
                        binding.tvBtnReceive.isEnabled = true
                        binding.tvBtnReceive.text = getString(R.string.resend)
                        binding.tvBtnReceive.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_FFD1434C
                            )
                        )
                        dispose(mCountDownDispose)
                    }
                }
                else -> {}
            }

        }
    }

    override fun showLoading() {

    }

    private fun openEmail() {
        val uri: Uri = Uri.parse("mailto:")
        val pm: PackageManager = packageManager
        val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
        // Only activities that answer a mailto: SENDTO intent are listed, and each one's package
        // is reduced to its launch intent so the mail app opens normally instead of a compose
        // screen.
        val resolveInfo = pm.queryIntentActivities(emailIntent, 0)
        var intent: Intent?
        val emailPkgList: ArrayList<String> = ArrayList()
        val intentList: ArrayList<Intent?> = ArrayList()
        for (info in resolveInfo) {
            val pkgName: String = info.activityInfo.packageName // 获取包名
            // The package list keeps one launch intent per package even when several of its
            // activities match.
            if (!emailPkgList.contains(pkgName)) {
                emailPkgList.add(pkgName)
                intent = pm.getLaunchIntentForPackage(pkgName)
                intentList.add(intent)
            }
        }

        when {
            intentList.isNotEmpty() -> {
                // The first intent becomes the chooser target, and the rest are offered as
                // EXTRA_INITIAL_INTENTS; for example, with two mail apps, the second is the extra
                // entry.
                intent = Intent.createChooser(intentList.removeAt(0), "选择邮箱")
                if (intent != null) {
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
                    startActivity(intent)
                } else {
                    toastCenter(getString(R.string.app_not_found_email_box))
                }
            }
            else -> {
                toastCenter(getString(R.string.app_not_found_email_box))
            }
        }
    }


    /**
     * Accepts null and handles an already disposed subscription, so the timeout and failure paths
     * can both call it in either order.
     */
    internal fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the interval with the screen so that no later tick writes to the binding of a
        // destroyed activity.
        if (mCountDownDispose != null && !mCountDownDispose!!.isDisposed) {
            mCountDownDispose?.dispose()
        }
    }
}
