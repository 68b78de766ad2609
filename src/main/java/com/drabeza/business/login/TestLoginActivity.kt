/*
 * Login screen that attaches an activity-scoped LoginViewModel to the layout binding and reports
 * login results as toasts: it watches the view model's login LiveData and shows the nickname on
 * success or the failure message otherwise.
 */
package com.drabeza.business.login

import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.drabeza.business.R
import com.drabeza.business.databinding.ActivityLoginBinding
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.toast
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class TestLoginActivity : INovelBaseActivity<ActivityLoginBinding>() {

    /**
     * The viewModels delegate keeps one instance per activity, so it survives configuration
     * changes and outlives re-subscriptions.
     */
    private val loginViewModel by viewModels<LoginViewModel>()


    override fun bindViewModel(): BaseViewModel = loginViewModel


    override fun getLayoutId() = R.layout.activity_login

    override fun initView() {
        this.loginViewModel.onClickLiveDataListener
            .observe(this) {
            }

    }

    override fun initData() {
    }

    override fun initObserve() {
        binding.loginViewModel = this.loginViewModel
        val data: MutableLiveData<IResult<UserInfoModel>> =
            loginViewModel.getLiveData<IResult<UserInfoModel>>(LoginViewModel.loginData)
        data.observe(
            this
        ) { result ->
            when (result) {
                is IResult.Success -> {
                    // A success with null data or a null nickname shows no toast.
                    result.data?.nickname?.let {
                        toast("登录用户名$it")
                    }
                }

                is IResult.Fail -> {
                    toast(result.message)
                }

                else -> {
                }

            }


        }

    }
}
