/*
 * Runs the password reset screen, where four text fields share one watcher that hides field errors
 * once input looks valid and enables the reset button only when every field is non-empty. Clicks
 * arrive as view ids through the view model's click LiveData. A reset click checks the fields in
 * order and stops at the first failure, then passes the email, code and password to the view
 * model. The answer comes back through the view model's mData map. Success stores the user and
 * opens the main route; failure puts the server message under a field or in a toast.
 */
package com.drabeza.business.resetpassword

import com.drabeza.core.constant.HttpCons
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.business.R
import com.drabeza.business.bean.params.LoginParams
import com.drabeza.business.databinding.ActivityResetPasswordBinding
import com.drabeza.core.constant.IntentConstant
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.getWEbHost
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.CacheManagement
import com.drabeza.core.utils.StringUtil
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class ResetPasswordActivity : UIStateActivity<ActivityResetPasswordBinding>() {

    /**
     * The activity-scoped instance from the viewModels delegate; bindViewModel returns this same
     * object.
     */
    private val mResetPasswordViewModel by viewModels<ResetPasswordViewModel>()
    override fun bindViewModel(): BaseViewModel {

        return mResetPasswordViewModel

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_reset_password

    }

    /**
     * This override and dismissLoading are empty, so no loading indicator appears while the
     * request runs.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun initData() {

    }

    override fun initView() {

        CacheManagement.finishActivity()

        // The watchers are attached after this prefill, so the prefilled email alone does not
        // enable the button. That waits for the first edit in any field.
        binding.edEmail.setText(intent.getStringExtra(IntentConstant.KEY_EMAIL))

        binding.edEmail.addTextChangedListener(inputWatcher)
        binding.edCode.addTextChangedListener(inputWatcher)
        binding.edPassword.addTextChangedListener(inputWatcher)
        binding.edConfirmPassword.addTextChangedListener(inputWatcher)

        onClick()

    }

    /**
     * One watcher serves all four fields; only afterTextChanged does anything, re-evaluating the
     * whole form on each edit.
     */
    private val inputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

            upResetPasswordBtnStyle()

        }
    }

    /**
     * Only hides errors and never shows them; errors are shown by requestResetPassword or by a
     * failed server result. Values here are untrimmed, unlike in requestResetPassword.
     */
    private fun upResetPasswordBtnStyle() {

        val email = binding.edEmail.text.toString()
        val code = binding.edCode.text.toString()
        val password = binding.edPassword.text.toString()
        val confirmPassword = binding.edConfirmPassword.text.toString()

        if (!TextUtils.isEmpty(email) && StringUtil.isEmail(email)) {

            binding.tvEmailError.visibility = View.GONE

        }
        // Exactly six characters: "12345" keeps a visible error shown, and "123456" hides it.
        if (code.length == 6) {

            binding.tvCodeError.visibility = View.GONE

        }
        // Inclusive range of 6 to 20, so a 20-character password passes and a 21-character one
        // does not.
        if (password.length in PASSWORD_LENGTH_MIN..PASSWORD_LENGTH_MAX) {

            binding.tvPasswordError.visibility = View.GONE

        }
        if (password == confirmPassword) {

            binding.tvConfirmPasswordError.visibility = View.GONE

        }

        // Checks emptiness only, not validity. A password "abc" still enables the button, and the
        // click then shows the password error.
        binding.tvResetPassword.isEnabled =
            !TextUtils.isEmpty(email) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)

    }

    private fun onClick() {

        // Each emitted value is a clicked view id; ids not listed are ignored.
        mResetPasswordViewModel.onClickLiveDataListener.observe(this, Observer { onClickId ->

            when (onClickId) {

                R.id.iv_back              -> {

                    finish()

                }

                R.id.tv_reset_password    -> {

                    requestResetPassword()

                }

                R.id.tv_service_agreement -> {

                    // Appends a hash route to the web host and opens it through the scheme router.
                    val jumpUrl = getWEbHost() + "#/termsOfService"
                    NovelSchemeRouter.navigation(this, jumpUrl)

                }

                // Both ids open the same privacy policy page.
                R.id.tv_the_policy_of, R.id.privacy     -> {

                    val jumpUrl = getWEbHost() + "#/privacyPolicy"
                    NovelSchemeRouter.navigation(this, jumpUrl)

                }

                else                      -> {}

            }

        })

    }

    override fun initObserve() {

        binding.resetPasswordViewModel = mResetPasswordViewModel

        // Creates the map entry only if absent, so the existing LiveData is reused rather than
        // replaced.
        mResetPasswordViewModel.mData[ResetPasswordViewModel.resetPasswordData] = mResetPasswordViewModel.mData[ResetPasswordViewModel.resetPasswordData] ?: MutableLiveData<Any?>()
        (mResetPasswordViewModel.mData[ResetPasswordViewModel.resetPasswordData] as MutableLiveData<IResult<UserInfoModel>?>).observe(this,
        {

            when (it) {

                is IResult.Success -> {

                    // A success with null data does nothing: no toast, no navigation.
                    it.data?.let { userInfoModel ->

                        UserMMKV.updateUserInfo(userInfoModel)
                        toastCenter(it.message)
                        // Opens the main route with page index 1.
                        ARouter.getInstance().build("/app/main")
                            .withInt("main_page_index", 1).navigation(this)

                        CacheManagement.finishActivity()

                    }

                }

                is IResult.Fail    -> {

                    // Both wrong-password codes show the server message under the password field;
                    // the email-format code shows it under the email field.
                    when (it.code) {

                        HttpCons.WRONG_PASSWORD -> {

                            binding.tvPasswordError.visibility = View.VISIBLE
                            binding.tvPasswordError.text = it.message

                        }

                        HttpCons.WRONG_PASSWORD1 -> {

                            binding.tvPasswordError.visibility = View.VISIBLE
                            binding.tvPasswordError.text = it.message

                        }

                        HttpCons.WRONG_EMAIL_FORMAT -> {

                            binding.tvEmailError.visibility = View.VISIBLE
                            binding.tvEmailError.text = it.message

                        }

                        else    -> {

                            toastCenter(it.message)

                        }

                    }

                }

                else               -> {}

            }

        })

    }

    /**
     * Trims every value, then validates email, code, password length and match in that order; each
     * failure shows its own error and returns. For example, a valid email with code "12345" stops
     * at the code check.
     */
    private fun requestResetPassword() {

        val email = binding.edEmail.text.toString().trim()
        val code = binding.edCode.text.toString().trim()
        val password = binding.edPassword.text.toString().trim()
        val confirmPassword = binding.edConfirmPassword.text.toString().trim()

        // 验证邮箱

        if (TextUtils.isEmpty(email) || !StringUtil.isEmail(email)) {

            binding.tvEmailError.visibility = View.VISIBLE
            binding.tvEmailError.text = getString(R.string.app_email_is_incorrect)
            return

        }

        // 验证code

        if (code.length != 6) {

            binding.tvCodeError.visibility = View.VISIBLE
            binding.tvCodeError.text = getString(R.string.app_verification_code_is_not_compliant)
            return

        }

        // 验证password

        if (password.length < PASSWORD_LENGTH_MIN || password.length > PASSWORD_LENGTH_MAX) {

            // Same 6 to 20 inclusive bounds as upResetPasswordBtnStyle, but applied to the trimmed
            // password.
            binding.tvPasswordError.text = getString(R.string.app_password_is_not_compliant)
            binding.tvPasswordError.visibility = View.VISIBLE
            return

        }

        // 验证confirmPassword

        if (password != confirmPassword) {

            binding.tvConfirmPasswordError.visibility = View.VISIBLE
            binding.tvConfirmPasswordError.text = getString(R.string.entered_passwords_differ)
            return

        }

        // Only email, code and password are sent; confirmPassword is checked locally and dropped.
        val loginParams = LoginParams(email, code, password)
        mResetPasswordViewModel.modifyPassword(loginParams)

    }

    override fun onDestroy() {

        super.onDestroy()

        // Detaches the shared watcher from each field it was added to in initView.
        binding.edEmail.removeTextChangedListener(inputWatcher)
        binding.edCode.removeTextChangedListener(inputWatcher)
        binding.edPassword.removeTextChangedListener(inputWatcher)
        binding.edConfirmPassword.removeTextChangedListener(inputWatcher)

    }

    companion object {

        private const val PASSWORD_LENGTH_MIN = 6

        private const val PASSWORD_LENGTH_MAX = 20

    }

}
