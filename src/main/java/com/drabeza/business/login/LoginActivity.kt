/*
 * Runs the login screen. Edits to the email and password fields re-check the input, enabling the
 * login button and hiding error labels. A login click validates both fields locally before handing
 * a LoginParams to the view model. The result comes back through a live data held in the view
 * model's mData map: success saves the user and opens the main route, and failure codes become
 * inline errors or a toast. Clicks arrive as view ids on the view model's onClickLiveDataListener,
 * which initView subscribes to through onClick. The text watchers added in initView are detached
 * again in onDestroy.
 */
package com.drabeza.business.login

import com.drabeza.core.constant.HttpCons
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.business.R
import com.drabeza.business.bean.params.LoginParams
import com.drabeza.business.databinding.ActivityLoginBinding
import com.drabeza.business.register.RegisterActivity
import com.drabeza.business.sendpassword.SendPasswordActivity
import com.drabeza.core.constant.IntentConstant
import com.drabeza.core.WEbHost
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.CacheManagement
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.core.utils.StringUtil
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class LoginActivity : UIStateActivity<ActivityLoginBinding>() {

    companion object {
        /**
         * Both bounds are inclusive and shared by upLoginBtnStyle and requestLogin, so a
         * 6-character password passes and a 21-character one fails.
         */
        private const val PASSWORD_LENGTH_MIN = 6
        private const val PASSWORD_LENGTH_MAX = 20
    }

    private val mLoginViewModel: LoginViewModel by viewModels()


    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        CacheManagement.addActivity(this)

        binding.edEmail.addTextChangedListener(inputWatcher)
        binding.edPassword.addTextChangedListener(inputWatcher)

        onClick()
    }

    override fun initData() {

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * Only hides error labels once input turns valid, never shows them; showing is left to
     * requestLogin and server failures.
     */
    private fun upLoginBtnStyle() {
        val email = binding.edEmail.text.toString().trim()
        val password = binding.edPassword.text.toString().trim()
        if (!TextUtils.isEmpty(email) && StringUtil.isEmail(email)) {
            binding.tvEmailError.isVisible = false
        }

        // For example, a trimmed password of 5 characters leaves any visible password error as it
        // is.
        val isPasswordLength = password.length in PASSWORD_LENGTH_MIN..PASSWORD_LENGTH_MAX
        if (isPasswordLength) {
            binding.tvPasswordError.isVisible = false
        }

        // Format is not checked here, so "a" plus any password enables the button and the click
        // still goes through requestLogin's checks.
        binding.tvLogin.isEnabled = !TextUtils.isEmpty(email) &&
                !TextUtils.isEmpty(password)
    }

    override fun bindViewModel(): BaseViewModel {
        return mLoginViewModel
    }

    override fun initObserve() {
        binding.loginViewModel = mLoginViewModel

        mLoginViewModel.let { viewModel ->
            // Reuse the login live data stored in the view model, creating it on first use
            val loginLiveData: MutableLiveData<IResult<UserInfoModel>>
            // Stores the new instance under LoginViewModel.loginData so later lookups of that key
            // return the same object observed below.
            if (viewModel.mData[LoginViewModel.loginData] == null) {
                loginLiveData = MutableLiveData()
                viewModel.mData[LoginViewModel.loginData] = loginLiveData as MutableLiveData<Any?>
            } else {
                // mData holds MutableLiveData<Any?>, so reading it back as the typed result needs
                // this unchecked cast.
                @Suppress("UNCHECKED_CAST")
                loginLiveData = viewModel.mData[LoginViewModel.loginData]!! as MutableLiveData<IResult<UserInfoModel>>
            }

            loginLiveData.observe(this, Observer { result ->
                if (result is IResult.Success) {
                    val userInfo = result.data
                    // A success carrying null data does nothing: no save, no navigation and no
                    // message.
                    if (userInfo != null) {
                        UserMMKV.updateUserInfo(userInfo)

                        // Opens the main route with main_page_index set to 1 before the current
                        // activity stack handling below.
                        ARouter.getInstance().build("/app/main")
                            .withInt("main_page_index", 1)
                            .navigation(this@LoginActivity)

                        CacheManagement.finishActivity()
                    }
                } else if (result is IResult.Fail) {
                    when (result.code) {
                        HttpCons.WRONG_EMAIL_FORMAT -> {
                            binding.tvEmailError.isVisible = true
                            binding.tvEmailError.text = result.message
                        }
                        // Both password failure codes put the server message on the same password
                        // label.
                        HttpCons.WRONG_PASSWORD -> {
                            binding.tvPasswordError.isVisible = true
                            binding.tvPasswordError.text = result.message
                        }
                        HttpCons.WRONG_PASSWORD1 -> {
                            binding.tvPasswordError.isVisible = true
                            binding.tvPasswordError.text = result.message
                        }
                        else -> {
                            // Any other failure code is shown as a centred toast with the server
                            // message.
                            toastCenter(result.message)
                        }
                    }
                }
            })
        }
    }


    private fun onClick() {
        // Each emitted view id selects one action; ids not listed here are ignored.
        mLoginViewModel.onClickLiveDataListener.observe(this, Observer { viewId ->

            when (viewId) {
                R.id.iv_back -> {
                    finish()
                }
                R.id.tv_login -> {
                    requestLogin()
                }

                R.id.tv_register -> {
                    NavigationUtils.goActivity(this@LoginActivity, RegisterActivity::class.java)
                }

                R.id.tv_forget_password -> {
                    val email = binding.edEmail.text.toString().trim()
                    // The trimmed email is passed as KEY_EMAIL only when the field is not blank,
                    // so the extra is absent otherwise.
                    if (!TextUtils.isEmpty(email)) {
                        val bundle = Bundle()
                        bundle.putString(IntentConstant.KEY_EMAIL, binding.edEmail.text.toString().trim())
                        NavigationUtils.goActivity(this@LoginActivity, SendPasswordActivity::class.java, bundle)
                    } else {
                        NavigationUtils.goActivity(this@LoginActivity, SendPasswordActivity::class.java)
                    }
                }

                R.id.tv_service_agreement -> {
                    // The terms and privacy pages are addressed as hash fragments appended to
                    // WEbHost.
                    NovelSchemeRouter.navigation(
                        this@LoginActivity,
                        "$WEbHost#/termsOfService"
                    )
                }

                R.id.tv_the_policy_of, R.id.privacy -> {
                    NovelSchemeRouter.navigation(
                        this@LoginActivity,
                        "$WEbHost#/privacyPolicy"
                    )
                }
            }
        })
    }

    private fun requestLogin() {
        val email = binding.edEmail.text.toString().trim()
        val password = binding.edPassword.text.toString().trim()
        // The email is checked first and each failure returns at once, so one click shows at most
        // one error; for example, "abc" with a 3-character password shows only the email error.
        if (TextUtils.isEmpty(email) || !StringUtil.isEmail(email)) {
            binding.tvEmailError.isVisible = true
            binding.tvEmailError.text = getString(R.string.app_email_is_incorrect)
            return
        }

        if (password.length < PASSWORD_LENGTH_MIN || password.length > PASSWORD_LENGTH_MAX) {
            binding.tvPasswordError.isVisible = true
            binding.tvPasswordError.text = getString(R.string.app_password_is_not_compliant)
            return
        }

        // The request is sent only after both checks pass, using the trimmed values.
        val loginParams = LoginParams(email, "", password)
        mLoginViewModel.login(loginParams)
    }


    /**
     * Only afterTextChanged acts, re-running upLoginBtnStyle after every edit to either field.
     */
    private val inputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            upLoginBtnStyle()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same watcher instance is removed from both fields that initView attached it to.
        binding.edEmail.removeTextChangedListener(inputWatcher)
        binding.edPassword.removeTextChangedListener(inputWatcher)
    }
}
