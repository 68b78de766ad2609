/*
 * First-launch guide screen: its layout is bound to a GuideViewModel, whose click events are
 * observed, and tapping the start button moves on to login choice.
 */
package com.drabeza.business.guide

import android.content.Intent
import androidx.activity.viewModels
import com.drabeza.business.R
import com.drabeza.business.databinding.ActivityGuideBinding
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.business.loginchoice.LoginChoiceActivity
import com.drabeza.core.tracker.AdjustTracker
import com.drabeza.mvvm.viewmodel.BaseViewModel

/***
Description：读小说-导航页（首次打开，介绍APP功能）
 ***/

class GuideActivity : INovelBaseActivity<ActivityGuideBinding>() {

    override fun getLayoutId() = R.layout.activity_guide

    /**
     * The same view-model instance is handed to the layout in initObserve and observed in
     * initView, so layout clicks reach the observer below.
     */
    private val mGuideModel: GuideViewModel by viewModels()

    override fun bindViewModel(): BaseViewModel? = null

    override fun bindAction() {}

    override fun initObserve() {
        binding.guideModel = mGuideModel
    }

    override fun initView() {
        setStatusBarDarkMode() // 前景灰
        mGuideModel.onClickLiveDataListener.observe(this) {
            when (it) {
                // Only the start button's id acts; other emitted ids fall through and are ignored.
                R.id.btn_start -> {
                    startActivity(Intent(this, LoginChoiceActivity::class.java))
                    // Finishing keeps back navigation from returning to the guide.
                    this.finish()
                }
            }
        }
    }

    override fun initData() {
        // Sends a fixed Adjust event token whenever initData runs.
        AdjustTracker.track("m85djr")
    }

}
