/*
 * Shows the login choice screen and routes its clicks, which the view model emits as view ids, to
 * email login, guest login, Facebook, Google or the terms and privacy web pages. Facebook and
 * Google each produce a token that is wrapped with a source code and passed to the view model's
 * oauthLogin. Google's token arrives in onActivityResult, and Facebook's arrives through the
 * callback manager, which onActivityResult must also feed. Guest and OAuth results come back on
 * two LiveData keys. On success the user info is stored, the main screen opens on page index 1,
 * and CacheManagement finishes the tracked activities.
 */
package com.drabeza.business.loginchoice

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.drabeza.business.R
import com.drabeza.business.bean.params.OauthLoginParams
import com.drabeza.business.databinding.ActivityLoginChoiceBinding
import com.drabeza.business.login.LoginActivity
import com.drabeza.core.L
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.exts.toast
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.getWEbHost
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.tracker.TrackerManager
import com.drabeza.core.utils.ApkExistUtil
import com.drabeza.core.utils.CacheManagement
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class LoginChoiceActivity : UIStateActivity<ActivityLoginChoiceBinding>() {
    /**
     * The layout binding and both result observers share this one instance, and bindViewModel
     * hands it to the base class.
     */
    private val mLoginChoiceViewModel: LoginChoiceViewModel by viewModels()

    @JvmField
    // 1: 显示返回按钮; 其他: 显示游客入口
    var loginType = 0

    /**
     * The "key_type_url" extra sets this field, so it is null rather than empty when that extra is
     * missing.
     */
    @JvmField
    var mDataUrl: String? = ""

    companion object {
        /**
         * onActivityResult matches this code to pick out the Google sign-in result from other
         * results, such as Facebook's.
         */
        private const val REQUEST_CODE_GOOGLE_LOGIN = 2457

        //来源: 0游客; 2: Facebook; 4 Google
        private const val SOURCE_GOOGLE = 4
        private const val SOURCE_FACEBOOK = 2
        private const val SOURCE_VISITOR = 0
    }

    /**
     * This is created on the first Facebook attempt only, so onActivityResult checks isInitialized
     * before it forwards any result.
     */
    private lateinit var mCallbackManager: CallbackManager
    override fun initView() {
        CacheManagement.addActivity(this)
        setStatusBarDarkMode()
        // Branch 0 and the else branch are the same, so only 1 shows the back button. For example,
        // loginType 2 hides the back button and shows the visitor entry.
        when (loginType) {
            0 -> {
                binding.ivBack.visibility = View.GONE
                binding.tvVisitor.visibility = View.VISIBLE
            }
            1 -> {
                binding.ivBack.visibility = View.VISIBLE
                binding.tvVisitor.visibility = View.GONE
            }
            else -> {
                binding.ivBack.visibility = View.GONE
                binding.tvVisitor.visibility = View.VISIBLE
            }
        }

        // Each value is a clicked view's id, and an id not listed here does nothing.
        mLoginChoiceViewModel.onClickLiveDataListener.observe(this, Observer { id ->
            when (id) {
                R.id.iv_back -> {
                    finish()
                }
                R.id.tv_email -> {
                    // The email login screen opens without finishing this one, so going back
                    // returns here.
                    startActivity(Intent(this@LoginChoiceActivity, LoginActivity::class.java))
                    TrackerManager.trackLogin("Email")

                }
                R.id.tv_visitor -> {
                    TrackerManager.trackLogin("Guest")
                    // The result arrives on guestLoginData, which initObserve observes.
                    mLoginChoiceViewModel.guestLogin()
                }
                R.id.tv_facebook,
                -> {
                    loginWithFacebook()
                }
                R.id.tv_google,
                -> {
                    loginWithGoogle()
                }

                R.id.tv_service_agreement -> {
                    // The URL is the web host plus a hash route, and NovelSchemeRouter opens it.
                    NovelSchemeRouter.navigation(this,getWEbHost() + "#/termsOfService")
                }
                R.id.tv_the_policy_of,
                R.id.privacy,
                -> {
                    NovelSchemeRouter.navigation(this, getWEbHost() + "#/privacyPolicy")

                }

            }


        })

    }

    private fun loginWithFacebook() {
        // When the app is absent, a toast is shown and the method returns before tracking, so only
        // attempts with the app installed are tracked.
        if (!ApkExistUtil.checkFacebookExist()) {
            this.toastCenter(this.getString(R.string.you_have_not_install_the_app))
            return
        }
        if (!::mCallbackManager.isInitialized)
            mCallbackManager = CallbackManager.Factory.create()
        TrackerManager.trackLogin("Facebook")
        // The callback is registered on every click, always with the same callback manager once it
        // exists.
        LoginManager.getInstance()
            .registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val token = loginResult.accessToken.token
                    // The access token is paired with source 2 for the view model's oauthLogin.
                    val oauthLoginParams = OauthLoginParams(token, SOURCE_FACEBOOK)
                    mLoginChoiceViewModel.oauthLogin(oauthLoginParams)
                }

                override fun onCancel() {
                    // A cancel or an error is only logged, and the user sees no message.
                    L.e("facebook callback cancel")
                }

                override fun onError(exception: FacebookException) {
                    L.e("facebook callback error")
                }
            })

        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
    }

    private fun loginWithGoogle() {
        if (!ApkExistUtil.checkGoogleExist()) {
            this.toastCenter(this.getString(R.string.you_have_not_install_the_app))
            return
        }
        TrackerManager.trackLogin("Google")
        // The ID token is requested with the web client id so that account.idToken is filled in
        // when the result comes back.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
                getString(
                    R.string.default_web_client_id
                )
            )
                .requestEmail().build()
        val signInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent = signInClient.signInIntent
        // The sign-in result returns through onActivityResult with REQUEST_CODE_GOOGLE_LOGIN.
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_LOGIN)
    }

    override fun bindViewModel(): BaseViewModel {
        return mLoginChoiceViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_choice
    }

    override fun initData() {
    }

    override fun supportInjectARouter(): Boolean {
        return true
    }

    override fun initObserve() {
        // The layout gets the view model so that its click bindings can report view ids to it.
        binding.loginChoiceModel = mLoginChoiceViewModel

        // Only a Success with non-null data acts, and any other state is ignored silently.
        mLoginChoiceViewModel.getLiveData<IResult<out UserInfoModel>>(LoginChoiceViewModel.guestLoginData)
            .observe(this@LoginChoiceActivity, { state ->
                when (state) {
                    is IResult.Success -> {
                        TrackerManager.track("logging", "guest")
                        state.data?.let {
                            // The user is marked as a visitor before the info is stored.
                            it.isVisitor = true
                            UserMMKV.updateUserInfo(it)
                            // The main screen opens on page index 1, and then CacheManagement
                            // finishes the activities it tracks, including this one, which
                            // initView added.
                            ARouter.getInstance().build("/app/main").withInt(
                                "main_page_index",
                                1
                            )
                                .navigation(this)
                            CacheManagement.finishActivity()

                        }

                    }
                    else -> {}
                }

            })
        // Success takes the same path as guest login but leaves isVisitor unset, and Fail shows
        // the result's message in a toast.
        mLoginChoiceViewModel.getLiveData<IResult<out UserInfoModel>>(LoginChoiceViewModel.oauthLoginData).observe(this) {
            when (it) {
                is IResult.Success -> {
                    it.data?.let { userInfoModel: UserInfoModel ->
                        UserMMKV.updateUserInfo(userInfoModel)
                        ARouter.getInstance().build("/app/main").withInt(
                            "main_page_index",
                            1
                        )
                            .navigation(this)
                        CacheManagement.finishActivity()

                    }

                }
                is IResult.Fail -> {
                    this.toast(it.message)
                }
                else -> {}

            }
        }

    }

    /**
     * Both loading hooks are empty, so no progress is shown while a login runs.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GOOGLE_LOGIN) {
            try {
                // getResult throws ApiException when sign-in fails or is cancelled, and the catch
                // below handles it.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
                    ApiException::class.java
                )
                val accountToken = account?.idToken
                var oauthLoginParams: OauthLoginParams? = null
                // When the ID token is null, no login request is sent and the user is not told.
                if (accountToken != null) {
                    oauthLoginParams = OauthLoginParams(accountToken, SOURCE_GOOGLE)
                }
                mLoginChoiceViewModel.run { oauthLoginParams?.let { oauthLogin(it) } }
            } catch (e: ApiException) {
                Log.e("kiro", e.message + "| Statuscode :" + e.statusCode + "  | Status :" +e.statusCode)
            }
        }
        // Facebook's login result also returns through this method, so it must reach the callback
        // manager for onSuccess, onCancel or onError to run.
        if (::mCallbackManager.isInitialized) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

}
