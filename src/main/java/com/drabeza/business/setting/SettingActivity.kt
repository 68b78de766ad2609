/*
 * Settings screen that receives clicks as view ids through the view model's click LiveData and
 * dispatches them in initView. Back closes the screen, auto unlock opens AutoUnlockActivity, check
 * update goes to CheckVersionUtil, and log out ends the session.
 */
package com.drabeza.business.setting

import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.business.R
import com.drabeza.business.auto.AutoUnlockActivity
import com.drabeza.business.databinding.ActivitySettingBinding
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.core.event.LoginOutEvent
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.CheckVersionUtil
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.mvvm.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 设置：自动解锁列表、检查更新、退出登录
 */
class SettingActivity : INovelBaseActivity<ActivitySettingBinding>() {

    private val mSettingViewModel: SettingViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun bindViewModel(): BaseViewModel = mSettingViewModel

    override fun initObserve() {
        // Gives the view model to the layout's binding variable, which is how the layout's views
        // reach it.
        binding.settingViewModel = mSettingViewModel
    }

    override fun initView() {
        mSettingViewModel.onClickLiveDataListener.observe(this) {
            when (it) {
                R.id.iv_back -> finish()
                R.id.tv_auto_unlock -> NavigationUtils.goActivity(this, AutoUnlockActivity::class.java)
                R.id.tv_check_update -> CheckVersionUtil.instance.versionUpdateSetting(this)
                R.id.tv_log_out -> logOut()
            }
        }
    }

    override fun initData() {
    }

    /**
     * 退出登录：清除用户信息，关闭登录后的页面，回到登录选择页
     */
    private fun logOut() {
        // User storage is cleared before LoginOutEvent is posted, so a subscriber that reads
        // UserMMKV in response already sees the logged-out state. The login choice route opens
        // with key_login_type 0 before this activity finishes.
        UserMMKV.logOut()
        EventBus.getDefault().post(LoginOutEvent())
        ARouter.getInstance()
            .build("/user/login_choice")
            .withInt("key_login_type", 0)
            .navigation(this)
        finish()
    }
}
