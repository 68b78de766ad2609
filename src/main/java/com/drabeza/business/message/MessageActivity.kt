/*
 * Shows a two-tab inbox, one MessageFragment per tab, with the pager and the tab indicator kept in
 * step. The view model's click LiveData carries view ids, which drive back navigation, the
 * notification banner and the top-right action. The right action either opens a popup offering
 * delete mode or, when delete mode is already on, leaves it; mRightClick records which of the two
 * applies. Changing tabs, by tap or by swipe, puts the header and the fragment back in normal
 * mode. The top banner shows while system notifications are off and is rechecked on every resume.
 */
package com.drabeza.business.message

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.Utils
import com.drabeza.business.R
import com.drabeza.business.databinding.ActivityInboxBinding
import com.drabeza.business.message.adapter.CommonTabAdapter
import com.drabeza.business.message.adapter.InboxTitleAdapter
import com.drabeza.business.message.fragment.MessageFragment
import com.drabeza.business.message.view.DialogInboxView
import com.drabeza.core.utils.NotifyUtils
import com.drabeza.core.utils.UIUtil
import com.drabeza.core.widget.TabPagerAdapter
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MessageActivity : UIStateActivity<ActivityInboxBinding>(),
    CommonTabAdapter.OnTabClickListener, ViewPager.OnPageChangeListener {

    private val msgCenterViewModel by viewModels<MsgCenterViewModel>()
    private var mPagerAdapter: TabPagerAdapter? = null

    //标签列表
    private val mTabList = mutableListOf<CharSequence>()

    //Fragment列表
    private val mFragmentList = mutableListOf<Fragment>()

    private var mDialogEditView: DialogInboxView? = null

    /**
     * True means the next right click opens the dialog; false means delete mode is on and the next
     * right click leaves it.
     */
    private var mRightClick = true
    /**
     * Holds the result of the last notification check made in onResume; the tvGo handler reads it.
     */
    private var mIsOpen: Boolean = false

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner updates after the user comes back from system
        // settings.
        checkNotifySetting(NotifyUtils.checkNotifySetting(this))
    }
    
    override fun bindViewModel(): BaseViewModel?  = msgCenterViewModel

    override fun getLayoutId() = R.layout.activity_inbox

    override fun initView() {
        binding.msgCenterViewModel = msgCenterViewModel
        mTabList.apply {
            add("Mensaje")
            add("Notificación")
        }
        mFragmentList.apply {
            // Fragment order must match the titles: position 0 ("Mensaje") gets newInstance(1) and
            // position 1 gets newInstance(0); clickRight picks its empty-list toast by this
            // position.
            add(MessageFragment.newInstance(1))
            add(MessageFragment.newInstance(0))
        }
        val commonNavigator = CommonNavigator(Utils.getApp())
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = InboxTitleAdapter(this, mTabList, this)
        binding.tabIndicator.navigator = commonNavigator

        mPagerAdapter = TabPagerAdapter(supportFragmentManager, mFragmentList)
        binding.vpViewpager.adapter = mPagerAdapter
        // The limit equals the fragment count (2), so neither page is torn down when the user
        // moves between tabs.
        binding.vpViewpager.offscreenPageLimit = mFragmentList.size
        ViewPagerHelper.bind(binding.tabIndicator, binding.vpViewpager)
        // Swipes reach onPageSelected here, so they reset the mode the same way tab clicks do.
        binding.vpViewpager.addOnPageChangeListener(this)

        // Created once and reused for every right click, then released in onDestroy.
        mDialogEditView = DialogInboxView(this)
        initTitleListener()
    }
    
    /**
     * Puts the right header back to its icon state, hiding the text; tab changes call this too.
     */
    private fun initTitleListener() {
        binding.apply {
            tvRightIcon.visibility = View.VISIBLE
            tvRightIcon.setImageDrawable(ContextCompat.getDrawable(this@MessageActivity, R.drawable.ic_inbox_right))
            tvRightText.visibility = View.GONE
        }
    }
    override fun initObserve() {
        msgCenterViewModel.onClickLiveDataListener.observe(this) {
            when (it) {
                R.id.llLeftBack -> {
                    finish()
                }
                R.id.llRight -> {
                    clickRight()
                }
                R.id.llClose -> {
                    binding.clTop.visibility = View.GONE
                }
                R.id.tvGo -> {
                    // Settings open only if the last check found notifications off; otherwise the
                    // tap does nothing.
                    if (!mIsOpen) {
                        NotifyUtils.openNotifySetting(this, this.applicationInfo)
                    }
                }
            }
        }
    }

    override fun initData() {
    }

    override fun dismissLoading() {

    }

    /**
     * Leaves delete mode in the header only; the fragment's list mode is reset separately by the
     * caller in clickRight.
     */
    fun cancelDelMode() {
        mRightClick = true
        binding.apply {
            tvRightText.visibility = View.GONE
            tvRightIcon.visibility = View.VISIBLE
            tvRightIcon.setImageDrawable(ContextCompat.getDrawable(this@MessageActivity, R.drawable.ic_inbox_right))
        }
    }

    /**
     * Setting currentItem to a different page also fires onPageSelected, so this reset can run
     * twice for one tap.
     */
    override fun onTabClick(v: View, position: Int) {
        mRightClick = true
        binding.vpViewpager.currentItem = position
        initTitleListener()
        (mFragmentList[position] as MessageFragment).apply {
            this.resetListMode(false)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        mRightClick = true
        initTitleListener()
        (mFragmentList[position] as MessageFragment).apply {
            this.resetListMode(false)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }


    private fun checkNotifySetting(isOpen: Boolean) {
        mIsOpen = isOpen
        // !isOpen 未开启通知
        if (!isOpen) {
            binding.clTop.visibility = View.VISIBLE
        } else {
            binding.clTop.visibility = View.GONE
        }
    }

    private fun clickRight() {
        // The callbacks below capture this index, so they act on the page that was current when
        // the dialog opened.
        val position = binding.vpViewpager.currentItem
        if (mFragmentList.isNotEmpty()) {
            (mFragmentList[position] as MessageFragment).resetCheckStatus()
            if (mRightClick) {
                // The !! relies on initView having created the dialog.
                mDialogEditView!!.setX(10).setY(51)
                    .setCallBack(object : DialogInboxView.CatalogViewInterface {
                        override fun clickOne() {
                            // Example: on an empty list, delete is switched on, then set back to 0
                            // and a toast names the empty list, but mRightClick stays false and
                            // the header still shows the done text, so the next right click goes
                            // to cancelDelMode.
                            mRightClick = false
                            (mFragmentList[position] as MessageFragment).setShowDelete(1)
                            binding.tvRightIcon.visibility = View.GONE
                            binding.tvRightText.visibility = View.VISIBLE
                            binding.tvRightText.text = resources.getString(R.string.app_done)
                            (mFragmentList[position] as MessageFragment).resetListMode(true)
                            if ((mFragmentList[position] as MessageFragment).messageCount == 0) {
                                (mFragmentList[position] as MessageFragment).setShowDelete(
                                    0
                                )
                                // Position 0 is the "Mensaje" tab, so it gets the messages text.
                                if (position == 0) {
                                    UIUtil.showShortToast(
                                        resources.getString(R.string.txt_messages_not)
                                    )
                                } else {
                                    UIUtil.showShortToast(
                                        resources.getString(R.string.txt_notifications_not)
                                    )
                                }
                            }
                        }

                        // Passes true to updateMessage on the same captured fragment.
                        override fun clickTwo() {
                            (mFragmentList[position] as MessageFragment).updateMessage(true)
                        }
                    })
                    .show()
            } else {
                // In delete mode the right control acts as "done" and restores normal list mode.
                cancelDelMode()
                (mFragmentList[position] as MessageFragment).resetListMode(false)
            }
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed and cleared before super.onDestroy, so it is not left showing
        // over a destroyed activity.
        if (mDialogEditView != null) {
            mDialogEditView!!.dismiss()
            mDialogEditView = null
        }
        super.onDestroy()
    }
}
