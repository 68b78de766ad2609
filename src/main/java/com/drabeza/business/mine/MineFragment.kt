/*
 * Builds the account screen: a banner carousel, the user's avatar, name, coin and bonus balances,
 * and menu entries that open other screens. Clicks do not use view listeners here; the layout is
 * bound to MineViewModel, which publishes the clicked view id through onClickLiveDataListener, and
 * the id decides where to go. initObserve must run after initView, because its observers fill the
 * adapter that initView creates. Banner and user data are fetched again on every resume, so
 * balances update after returning from recharge or profile. The carousel's scrolling follows
 * onStart and onStop.
 */
package com.drabeza.business.mine

import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.bookread.utils.ReadMMKV
import com.drabeza.business.R
import com.drabeza.business.bean.response.BannerModel
import com.drabeza.business.databinding.FragmentMineBinding
import com.drabeza.business.h5.H5Activity
import com.drabeza.business.drabeza.fragment.INovelBaseFragment
import com.drabeza.business.message.MessageActivity
import com.drabeza.business.profile.ProfileActivity
import com.drabeza.business.readhistory.ReadHistoryActivity
import com.drabeza.business.setting.SettingActivity
import com.drabeza.core.constant.IntentConstant
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.loadImageHeader
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.getWEbHost
import com.drabeza.core.messagereceiver.PushEvent
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.AppUtils
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.core.utils.SystemUtils
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : INovelBaseFragment<FragmentMineBinding>() {


    /**
     * Nullable because it is only built in initView, so every later use goes through ?. and is
     * skipped if that has not happened yet.
     */
    private var mBannerImageAdapter: MineBannerAdapter? = null
    private val mMineViewModel: MineViewModel by viewModels()
    /**
     * Starts empty and only seeds the adapter; server results later replace the adapter's data
     * through setDatas.
     */
    private val mBannerData = ArrayList<BannerModel>()
    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {
        // 广告栏
        mBannerImageAdapter = MineBannerAdapter(mBannerData)
        binding.banner.setAdapter(mBannerImageAdapter)
        binding.banner.setIndicator(RectangleIndicator(lifecycleActivity))
        binding.banner.addBannerLifecycleObserver(this)
        // Each banner carries a cmd string, which the scheme router resolves into a destination.
        mBannerImageAdapter?.setOnBannerListener(object : OnBannerListener<BannerModel> {
            override fun OnBannerClick(data: BannerModel, position: Int) {
                NovelSchemeRouter.navigation(requireContext(), data.cmd)
            }
        })
        // Receives view ids from the data-bound layout. Ids that are not listed fall into the
        // empty else branch and are ignored.
        mMineViewModel.onClickLiveDataListener.observe(this) {
            when (it) {
                R.id.iv_avatar -> {
                    // Guests are sent to the login choice route instead of the profile screen,
                    // which needs a real account.
                    if (UserMMKV.isGuestLogin()) {
                        ARouter.getInstance()
                            .build("/user/login_choice")
                            .withInt(
                                IntentConstant.KEY_LOGIN_TYPE,
                                1
                            )
                            .navigation(context,)
                    } else {
                        NavigationUtils.goActivity(lifecycleActivity,ProfileActivity::class.java)
                    }
                }

                // The coins panel and the recharge button share one destination, and both tag the
                // request with from_page "mine".
                R.id.cl_coins, R.id.tv_recharge -> {
                    ARouter.getInstance()
                        .build("/user/recharge")
                        .withString("from_page", "mine")
                        .navigation()
                }

                R.id.cl_bonus -> {
                    val bonusHistoryUrl = getWEbHost() + "#/bonusHistory?hideNav=1"
                    // requireContext throws when the fragment is detached, so the web route is
                    // opened only while a context exists.
                    if (context != null) {
                        NovelSchemeRouter.navigation(requireContext(), bonusHistoryUrl)
                    }
                }

                // 福利中心
                R.id.tv_earn_reward -> {
                    val welfareUrl = getWEbHost() + "#/welfare?hideNav=1"
                    NavigationUtils.goH5Activity(
                        context,
                        H5Activity::class.java,
                        welfareUrl
                    )
                }

                // 阅读历史
                R.id.tv_read_history -> {
                    NavigationUtils.goActivity(lifecycleActivity,ReadHistoryActivity::class.java)
                }

                // 消息中心
                R.id.tv_message -> {
                        NavigationUtils.goActivity(lifecycleActivity,MessageActivity::class.java)
                }

                // 关注我们
                R.id.tv_follow_us -> {
                    SystemUtils.openMail(lifecycleActivity,getString(R.string.email_contact_us))
                }
                // 反馈
                R.id.tv_feed_back -> {
                    val feedBackUrl = getWEbHost() + "#/feedback"
                    NavigationUtils.goH5Activity(context, H5Activity::class.java, feedBackUrl)
                }

                // 设置
                R.id.tv_setting -> {
                    NavigationUtils.goActivity(lifecycleActivity,SettingActivity::class.java)
                }

                // The flag is set to true on close. Later banner results read it and keep the
                // container GONE, so the banner stays hidden after each refresh while that
                // AppUtils instance lives.
                R.id.iv_banner_close -> {
                    binding.clBanner.visibility = View.GONE
                    AppUtils.instance.mineAdBannerIsVisible = true
                }

                else -> {
                }
            }
        }

    }

    /**
     * Refetches the banner and the user info every time the screen comes back into view, such as
     * after a top-up. The observers set up in initObserve apply the results.
     */
    override fun onResume() {
        super.onResume()
        // 获取广告栏
        mMineViewModel.getBanner()
        mMineViewModel.getUserInfo()
    }


    override fun initObserve() {
        // Binding the view model lets the layout's click bindings reach onClickLiveDataListener.
        binding.mineViewModel = mMineViewModel
        // 广告栏
        mMineViewModel.getLiveData<IResult<MutableList<BannerModel>>>(MineViewModel.bannerData)
            .observe(this) {
                when (it) {
                    is IResult.Success -> {
                        // Only a non-null empty list hides the container. A null list takes the
                        // else branch and is handed to the adapter as it is.
                        if (it.data != null && it.data?.isEmpty() == true) {
                            binding.clBanner.visibility = View.GONE
                        } else {
                            // The visibility is decided on each result, so a closed banner stays
                            // closed even when new data arrives.
                            if (AppUtils.instance.mineAdBannerIsVisible) {
                                binding.clBanner.visibility = View.GONE
                            } else {
                                binding.clBanner.visibility = View.VISIBLE
                            }
                            // setDatas replaces the carousel contents, and notifyDataSetChanged
                            // redraws the pages.
                            mBannerImageAdapter?.setDatas(it.data)
                            mBannerImageAdapter?.notifyDataSetChanged()
                        }
                    }

                    else -> {
                    }
                }
            }
        mMineViewModel.getBanner()

        // 用户信息
        mMineViewModel.getLiveData<IResult<UserInfoModel>>(MineViewModel.userInfoData)
            .observe(this) {
                when (it) {
                    is IResult.Success -> {
                        val userInfoModel = it.data
                        // A Success result with null data leaves the previous values on screen.
                        if (userInfoModel != null) {
                            binding.ivAvatar.loadImageHeader(context, userInfoModel.avatar)
                            binding.tvName.text = userInfoModel.nickname
                            binding.tvCoins.text = userInfoModel.coin.toString()
                            binding.tvBonus.text = userInfoModel.bonus.toString()
                            // Stores the latest balances under these keys, so code that reads
                            // ReadMMKV sees the values last shown here.
                            ReadMMKV.put("balance_bonus", userInfoModel.bonus)
                            ReadMMKV.put("balance_coin", userInfoModel.coin)
                        }

                    }

                    else -> {
                    }
                }
            }
        mMineViewModel.getUserInfo()
    }

    /**
     * 推送消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEvent(event: PushEvent) {
        // Only writes a log line; a push event does not change the screen.
        Log.e("rudi","收到一条消息推送")
    }

    /**
     * Opts this fragment in to EventBus, which is what lets onPushEvent receive PushEvent posts on
     * the main thread.
     */
    override fun supportEventBus(): Boolean = true

    override fun onStart() {
        super.onStart()
        // Resumes automatic scrolling only while the fragment is visible.
        binding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the carousel again during teardown, in addition to the stop in onStop.
        binding.banner.stop()
    }

    /**
     * Hands the base fragment the same view model instance that this screen observes.
     */
    override fun bindViewModel(): BaseViewModel = mMineViewModel

    /**
     * Left empty, so the base class shows no loading indicator for this screen.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }
}
