/*
 * Runs the registration screen: it collects an email, a password and a confirmation, enables the
 * register button once all three are filled, checks them locally on click and sends them to
 * RegisterViewModel. Click events reach this activity as view ids through the view model's
 * onClickLiveDataListener, not through listeners set here. The result comes back on the live data
 * under KEY_REGISTER_DATA. On success the user is stored and the main screen opens; on failure the
 * error code picks an inline label or a toast. Error labels are hidden again by the text watcher
 * as each field becomes valid.
 */
package com.drabeza.business.register

import com.drabeza.core.constant.HttpCons
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.business.R
import com.drabeza.business.bean.params.LoginParams
import com.drabeza.business.databinding.ActivityRegisterBinding
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.getWEbHost
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.CacheManagement
import com.drabeza.core.utils.StringUtil
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class RegisterActivity : UIStateActivity<ActivityRegisterBinding>() {

    private val mRegisterViewModel: RegisterViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun bindViewModel(): BaseViewModel {
        return mRegisterViewModel
    }

    override fun initView() {
        // Registers this screen with CacheManagement, whose finishActivity() is called after a
        // successful registration.
        CacheManagement.addActivity(this)
        // One shared watcher serves all three fields, so an edit in any of them re-runs
        // upRegisterBtnStyle over all three values.
        binding.edEmail.addTextChangedListener(inputWatcher)
        binding.edPassword.addTextChangedListener(inputWatcher)
        binding.edConfirmPassword.addTextChangedListener(inputWatcher)
        onClick()
    }

    private fun onClick() {
        // Each click posts a view id; ids not listed below are ignored.
        mRegisterViewModel.onClickLiveDataListener.observe(this, Observer {
            when (it) {
                R.id.iv_back, R.id.tv_start_desession -> finish()
                R.id.tv_register -> requestRegister()
                R.id.tv_service_agreement -> NovelSchemeRouter.navigation(
                    this@RegisterActivity,
                    getWEbHost() + "#/termsOfService"
                )
                R.id.tv_the_policy_of, R.id.privacy -> NovelSchemeRouter.navigation(
                    this@RegisterActivity,
                    getWEbHost() + "#/privacyPolicy"
                )
            }
        })
    }

    override fun initObserve() {
        // Gives the layout the view model that it binds to.
        binding.registerViewModel = mRegisterViewModel
        // The type argument must match what the view model posts under this key.
        mRegisterViewModel.getLiveData<IResult<UserInfoModel>>(KEY_REGISTER_DATA)
            .observe(this) {
                when (it) {
                    is IResult.Success -> {
                        // A Success with null data does nothing, so the user stays on this screen.
                        it.data?.let { user ->
                            UserMMKV.updateUserInfo(user)
                            ARouter.getInstance()
                                .build("/app/main")
                                .withInt("main_page_index", 1)
                                .navigation(this@RegisterActivity)
                            CacheManagement.finishActivity()
                        }
                    }
                    is IResult.Fail -> {
                        // WRONG_PASSWORD and WRONG_PASSWORD1 both fill the password label. Any
                        // other code only shows a toast.
                        when (it.code) {
                            HttpCons.WRONG_EMAIL_FORMAT -> {
                                binding.tvEmailError.visibility = View.VISIBLE
                                binding.tvEmailError.text = it.message
                            }
                            HttpCons.WRONG_PASSWORD -> {
                                binding.tvPasswordError.visibility = View.VISIBLE
                                binding.tvPasswordError.text = it.message
                            }
                            HttpCons.WRONG_PASSWORD1 -> {
                                binding.tvPasswordError.visibility = View.VISIBLE
                                binding.tvPasswordError.text = it.message
                            }
                            else -> {
                                toastCenter(it.message)
                            }
                        }
                    }
                    else -> {}
                }
            }
    }

    /**
     * The loading hooks are left empty, so no loading indicator is shown here.
     */
    override fun dismissLoading() {

    }

    override fun showLoading() {

    }

    override fun initData() {

    }

    /**
     * email and password change to control register btn style
     */
    private fun upRegisterBtnStyle() {
        // This only hides error labels and never shows them. The button is enabled as soon as no
        // field is empty, valid or not. For example, "a" as the email and "1" in both password
        // fields enables it.
        val email = binding.edEmail.text.toString().trim()
        val password = binding.edPassword.text.toString().trim()
        val confirmPassword = binding.edConfirmPassword.text.toString().trim()
        if (!TextUtils.isEmpty(email) && StringUtil.isEmail(email)) {
            binding.tvEmailError.visibility = View.GONE
        }
        // The range is inclusive (6 to 20) and applies to the trimmed text, so " abc " counts as 3
        // characters.
        if (password.length in PASSWORD_LENGTH_MIN..PASSWORD_LENGTH_MAX) {
            binding.tvPasswordError.visibility = View.GONE
        }
        if (password == confirmPassword) {
            binding.tvConfirmPasswordError.visibility = View.GONE
        }
        binding.tvRegister.isEnabled =
            !(TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword))
    }

    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            upRegisterBtnStyle()
        }
    }

    private fun requestRegister() {
        // Checks run in order: email, then password length, then match. Only the first failing
        // check shows its label. For example, a bad email together with a short password shows
        // only the email error.
        val email = binding.edEmail.text.toString().trim()
        val password = binding.edPassword.text.toString().trim()
        val confirmPassword = binding.edConfirmPassword.text.toString().trim()
        if (!TextUtils.isEmpty(email) && StringUtil.isEmail(email)) {
            if (password.length in PASSWORD_LENGTH_MIN..PASSWORD_LENGTH_MAX) {
                if (password == confirmPassword) {
                    // The second argument is left empty for registration.
                    val params = LoginParams(email, "", password)
                    mRegisterViewModel.register(params)
                } else {
                    binding.tvConfirmPasswordError.visibility = View.VISIBLE
                    binding.tvConfirmPasswordError.text =
                        getString(R.string.entered_passwords_differ)
                }
            } else {
                binding.tvPasswordError.visibility = View.VISIBLE
                binding.tvPasswordError.text =
                    getString(R.string.app_password_is_not_compliant)
            }
        } else {
            binding.tvEmailError.visibility = View.VISIBLE
            binding.tvEmailError.text = getString(R.string.app_email_is_incorrect)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The watcher added in initView is detached from each field.
        binding.edEmail.removeTextChangedListener(inputWatcher)
        binding.edPassword.removeTextChangedListener(inputWatcher)
        binding.edConfirmPassword.removeTextChangedListener(inputWatcher)
    }

    companion object {
        /**
         * The length bounds are shared by the live hiding of labels and by the check before
         * sending.
         */
        private const val PASSWORD_LENGTH_MIN = 6
        private const val PASSWORD_LENGTH_MAX = 20
        private const val KEY_REGISTER_DATA = "register_data_live"
    }
}
