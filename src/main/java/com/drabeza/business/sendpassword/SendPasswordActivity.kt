/*
 * Screen where the user enters an email address and asks the view model for a verification code.
 * The field is prefilled from the intent, and a text watcher keeps the send button enabled while
 * the trimmed text is non-empty. Clicks arrive through the view model's onClickLiveDataListener,
 * and a send click validates the address before calling getVerifyCode. The live data stored under
 * sendPasswordData then either opens CheckEmailActivity with the email or shows the failure
 * message. The watcher is attached in initView and removed in onDestroy.
 */
package com.drabeza.business.sendpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.drabeza.business.R
import com.drabeza.business.checkemail.CheckEmailActivity
import com.drabeza.business.databinding.ActivitySendPasswordBinding
import com.drabeza.core.constant.IntentConstant
import com.drabeza.core.getWEbHost
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.core.utils.StringUtil
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 *
 * 发送邮箱
 */
class SendPasswordActivity:UIStateActivity<ActivitySendPasswordBinding>() {
    private val mSendPasswordViewModel: SendPasswordViewModel by viewModels()
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }
    override fun bindViewModel(): BaseViewModel = mSendPasswordViewModel
    override fun getLayoutId(): Int = R.layout.activity_send_password
    override fun initData() {

    }
    override fun initView() {
        binding.edResetEmail.setText(intent.getStringExtra(IntentConstant.KEY_EMAIL))
        // With no email in the intent, the button starts disabled. With one, it keeps its layout
        // state until the watcher runs on the first edit.
        if (intent.getStringExtra(IntentConstant.KEY_EMAIL)==null){
            binding.tvSendPassword.isEnabled = false

        }
        binding.edResetEmail.addTextChangedListener(inputWatcher)
        // This observer handles only the send button. onClick adds a second observer on the same
        // live data for the other views, so each click value reaches both observers.
        mSendPasswordViewModel.onClickLiveDataListener.observe(this, Observer { viewId ->
            when (viewId) {
                R.id.tv_send_password -> {
                    requestSendPassword()
                }
            }
        })
        onClick()
    }

    private fun upSendPasswordBtnStyle() {
        // Trimming drops every character up to and including space, so input made only of
        // whitespace counts as empty.
        val email = binding.edResetEmail.text.toString().trim { it <= ' ' }
        // The error is hidden only once the text is a valid email, but the button is enabled for
        // any non-empty text. Validity is checked again in requestSendPassword.
        if (!TextUtils.isEmpty(email) && StringUtil.isEmail(email)) {
            binding.tvEmailError.visibility = View.GONE
        }
        binding.tvSendPassword.isEnabled = !TextUtils.isEmpty(email)
    }
    override fun initObserve() {
        binding.sendPasswordModel = mSendPasswordViewModel
        // Reuses the live data stored under sendPasswordData, or creates and stores a new one, so
        // the view model and this screen observe the same instance.
        val data = mSendPasswordViewModel.mData[SendPasswordViewModel.sendPasswordData] ?: MutableLiveData<Any?>().apply {
            mSendPasswordViewModel.mData[SendPasswordViewModel.sendPasswordData] = this
        }
        data.observe(this) { result ->
            when (result) {
                is IResult.Success<*> -> {
                    val bundle = Bundle()
                    // The email passed on is read from the field again when the success arrives.
                    bundle.putString(IntentConstant.KEY_EMAIL, binding.edResetEmail.text.toString())
                    NavigationUtils.goActivity(this, CheckEmailActivity::class.java, bundle)
                }
                is IResult.Fail<*> -> {
                    // Failures from the request use the same error label as local validation and
                    // show the result's message.
                    binding.tvEmailError.visibility = View.VISIBLE
                    binding.tvEmailError.text=result.message
                }
            }
        }
    }
    private fun onClick(){
        mSendPasswordViewModel.onClickLiveDataListener.observe(this, Observer { viewId ->
            when (viewId) {
                R.id.iv_back -> {
                    finish()

                }
                R.id.tv_service_agreement -> {
                   // Each legal page is the web host plus a hash route. Both tv_the_policy_of and
                   // privacy open the privacy policy route.
                   NovelSchemeRouter.navigation(this,getWEbHost()+"#/termsOfService")
                }
                R.id.tv_the_policy_of -> {
                    NovelSchemeRouter.navigation(this,getWEbHost()+"#/privacyPolicy")
                }
                R.id.privacy -> {
                    NovelSchemeRouter.navigation(this,getWEbHost()+"#/privacyPolicy")
                }
            }
        })
    }
    /**
     * 请求发送邮件
     */
    private fun requestSendPassword() {
        val email: String = binding.edResetEmail.text.toString().trim()
        // Empty or malformed input never reaches the view model. It shows the incorrect-email
        // string and returns.
        if (TextUtils.isEmpty(email) || !StringUtil.isEmail(email)) {
            binding.tvEmailError.visibility = View.VISIBLE
            binding.tvEmailError.text=getString(R.string.app_email_is_incorrect)
            return
        }
        mSendPasswordViewModel.getVerifyCode(email)
    }
    private val inputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            upSendPasswordBtnStyle()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removing the watcher here pairs with the addTextChangedListener call in initView.
        binding.edResetEmail.removeTextChangedListener(inputWatcher)
    }
}
