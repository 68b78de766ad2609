/*
 * Hosts the main screen: a four-page ViewPager kept in step with a bottom navigation bar, with
 * each side's listener driving the other. initView builds the pager, blocks long presses on the
 * nav items, starts the version check and SDKs, and routes a deep link if one was injected.
 * initObserve shows or hides the bar from shared visibility LiveData and caches the user id from
 * each successful user-info result, which onResume requests again. A back press is first offered
 * to the library fragment's edit mode, then needs a second press within two seconds, then may show
 * an interstitial ad before the process exits.
 */
package com.drabeza.business.main

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.anythink.core.api.ATAdInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.drabeza.bookread.topon.ATSimpleInterstitialListener
import com.drabeza.bookread.topon.TopOnAdManager
import com.drabeza.business.R
import com.drabeza.business.databinding.ActivityMainBinding
import com.drabeza.business.genres.GenresFragment
import com.drabeza.business.library.LibraryFragment
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.AppUtils
import com.drabeza.core.utils.CheckVersionUtil
import com.drabeza.gppay.GPHelper
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.system.exitProcess

class MainActivity : UIStateActivity<ActivityMainBinding>(),
    ViewPager.OnPageChangeListener,
    BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Tab positions shared by the pager and by onPageSelected and onNavigationItemSelected; pager
     * positions 0 to 3 map to library, discover, genres and me.
     */
    private var TAB_LIBRARY_INDEX = 0
    val TAB_DISCOVER_INDEX = 1
    val TAB_GENRES_INDEX = 2
    val TAB_ME_INDEX = 3


    /**
     * Built on first use and reused for every later ad.
     */
    private var mInterListener: ATSimpleInterstitialListener? = null

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means there has
     * been none yet.
     */
    private var clickBackTime: Long = 0
    private val mMainViewModel by viewModels<MainViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun bindViewModel(): BaseViewModel {
        return mMainViewModel
    }

    override fun initView() {
        // With four tabs, a limit of 4 keeps every other page attached instead of rebuilding it on
        // each swipe.
        binding.vpMain.offscreenPageLimit = 4
        binding.vpMain.addOnPageChangeListener(this)
        binding.navMain.itemIconTintList = null
        binding.navMain.setOnNavigationItemSelectedListener(this)

        // The adapter must be set before currentItem so that the injected initPageIndex lands on a
        // real page.
        mainViewPagerAdapter = MainViewPagerAdapter(supportFragmentManager)
        binding.vpMain.adapter = mainViewPagerAdapter
        binding.vpMain.currentItem = initPageIndex

        cancelLongClick()
        updateVersion()
        initOtherSDK()

        // TextUtils.isEmpty treats null and empty alike, so routing happens only for a real URL,
        // and only after the pager is ready.
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            NovelSchemeRouter.navigation(this, deepLinkUrl!!)
        }
    }

    private fun initOtherSDK() {
        // gp 初始化
        GPHelper.init(this)
        // topon 初始化
        TopOnAdManager.get().initSDK(application)
        TopOnAdManager.get().preloadAds(this)

        // topon 初始化
        TopOnAdManager.get().initSDK(application)
        //预加载广告
        TopOnAdManager.get().preloadAds(this)
    }


    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Mirrors a pager position onto the bar. Setting selectedItemId also runs the bar's selection
     * listener, which is how scrollToMainTab and changeScrollPages move the pager through this
     * method. Positions outside 0 to 3 change nothing.
     */
    override fun onPageSelected(position: Int) {
        if (position == TAB_LIBRARY_INDEX) {
            binding.navMain.selectedItemId = R.id.menu_library
        } else if (position == TAB_DISCOVER_INDEX) {
            binding.navMain.selectedItemId = R.id.home_discover
        } else if (position == TAB_GENRES_INDEX) {
            binding.navMain.selectedItemId = R.id.home_genres
        } else if (position == TAB_ME_INDEX) {
            binding.navMain.selectedItemId = R.id.home_me
        }

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Moves the pager to the tapped item's page and returns true so the bar marks the item
     * selected; unknown ids return false and leave the selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_library -> {
                binding.vpMain.currentItem = TAB_LIBRARY_INDEX
                return true
            }
            R.id.home_discover -> {
                binding.vpMain.currentItem = TAB_DISCOVER_INDEX
                return true
            }
            R.id.home_genres -> {
                binding.vpMain.currentItem = TAB_GENRES_INDEX
                return true
            }
            R.id.home_me -> {
                binding.vpMain.currentItem = TAB_ME_INDEX
                return true
            }
        }
        return false
    }

    override fun supportInjectARouter(): Boolean {
        return true
    }

    override fun supportEventBus(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun initObserve() {
        binding.setMainViewModel(mMainViewModel)

        mSharedViewModel?.bottomNavigationViewVisibleOrGone?.observe(this, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                binding.navMain.setVisibility(if (b) View.VISIBLE else View.GONE)
            }
        })

        // 用户信息返回后缓存 userId
        val userInfoData: MutableLiveData<IResult<UserInfoModel>>
        // Reuses any LiveData already stored under this key, so the observer sees what is posted
        // there; a new one is created and put in the map only when the entry is missing.
        if (mMainViewModel.mData[MainViewModel.userInfoData] == null) {
            userInfoData = MutableLiveData()
            mMainViewModel.mData[MainViewModel.userInfoData] = userInfoData as MutableLiveData<Any?>
        } else {
            userInfoData = mMainViewModel.mData[MainViewModel.userInfoData]!! as MutableLiveData<IResult<UserInfoModel>>
        }
        // Only a Success with non-null data updates the stored user id; every other result is
        // ignored.
        userInfoData.observe(this, Observer { result ->
            if (result is IResult.Success) {
                result.data?.let {
                    UserMMKV.setUserId(it.userId)
                }
            }
        })

    }

    public override fun showLoading() {}
    override fun dismissLoading() {
    }

    /**
     * The default of 1 opens the discover tab when the launch intent carries no page index.
     */
    @JvmField
    var initPageIndex = 1

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so the cached user id is refreshed each time the screen comes
        // back.
        mMainViewModel?.getUserInfo()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Returns to initPageIndex; this method itself reads nothing from the new intent.
        binding.vpMain.currentItem = initPageIndex
    }

    fun scrollToMainTab(index: Int) {
        onPageSelected(index)
    }


    /**
     * Delivered on the main thread because onPageSelected touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeScrollPages(pageChangeEvent: PageChangeEvent) {
        var changeScrollIndex: Int = pageChangeEvent.index

        onPageSelected(changeScrollIndex)
    }

    /**
     * Switches to the genres tab first. Then, only if the adapter's item at that position is a
     * GenresFragment, it passes indexType to that fragment to select.
     */
    fun scrollToGenres(indexType: Int) {
        if (mainViewPagerAdapter != null) {
            scrollToMainTab(TAB_GENRES_INDEX)
            if (mainViewPagerAdapter?.getItem(TAB_GENRES_INDEX) is GenresFragment) {
                val paperFragment = mainViewPagerAdapter?.getItem(TAB_GENRES_INDEX) as GenresFragment
                paperFragment.setSelectedGenresId(indexType)
            }
        }
    }



    private var isExit = false

    /**
     * 双击退出
     */
    override fun onBackPressed() {
        // Order matters: library edit mode may consume the press before any exit check or toast.
        if (isFragmentInterceptBackPressed()) {
            return
        }

        if (isExitApp()) {
            // If an ad is shown, the exit waits for the ad's close callback, which sets isExit and
            // finishes the activity so that onDestroy ends the process.
            if (showInterstitialAd(true)) {
                return
            }
            isExit = true
            exitProcess(0)
        }
    }


    /**
     * 点关闭按钮 退出app
     */
    private fun showInterstitialAd(isBackPressed: Boolean): Boolean {
        if (mInterListener == null) {
            // isBackPressed is captured from the call that creates the listener; later calls reuse
            // that value unchanged.
            mInterListener = object : ATSimpleInterstitialListener() {
                override fun onInterstitialAdClose(entity: ATAdInfo) {
                    super.onInterstitialAdClose(entity)

                    if (isBackPressed) {
                        isExit = true
                        super@MainActivity.onBackPressed()
                    }

                }
            }
        }
        // Returns whether the ad manager reports showing an ad; false makes onBackPressed exit at
        // once.
        return TopOnAdManager.get().showInterstitialAd(this, mInterListener)

    }

    private fun isFragmentInterceptBackPressed(): Boolean {
        // Fragments are asked only while the library edit flag is set; the first LibraryFragment
        // that returns true consumes the press.
        if (AppUtils.instance.libraryEdit) {
            val fragments: List<Fragment> = supportFragmentManager.getFragments()
            if (fragments.isNotEmpty()) {
                for (fragment in fragments) {
                    if (fragment is LibraryFragment) {
                        if (fragment.onBackPressed()) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // isExit is set only on the exit paths, so any other destroy leaves the process running.
        if (isExit) {
            exitProcess(0)
        }
    }

    private fun isExitApp(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: back presses at 10000 and 11500 ms differ by 1500, within 2000, so the app
        // exits. If the second press instead comes at 12500, the gap is 2500, so the toast shows
        // again and 12500 becomes the new reference time.
        if (clickBackTime != 0L && currentTimeMillis - clickBackTime <= 2000) {
            return true
        } else {
            toastCenter(getString(R.string.click_again_to_exit_app))
            clickBackTime = currentTimeMillis
            return false
        }
    }

    private fun updateVersion() {
        CheckVersionUtil.instance.versionUpdate(this)
    }

    private var mainViewPagerAdapter: MainViewPagerAdapter? = null


    private fun cancelLongClick() {
        // Child 0 is the bar's menu view, which holds the item views; each listener returns true
        // to consume long presses. The !! throws if an id is missing from that menu.
        binding.navMain.getChildAt(0).findViewById<View>(R.id.menu_library)!!
            .setOnLongClickListener { v: View? -> true }
        binding.navMain.getChildAt(0).findViewById<View>(R.id.home_discover)!!
            .setOnLongClickListener { v: View? -> true }
        binding.navMain.getChildAt(0).findViewById<View>(R.id.home_genres)!!
            .setOnLongClickListener { v: View? -> true }
        binding.navMain.getChildAt(0).findViewById<View>(R.id.home_me)!!
            .setOnLongClickListener { v: View? -> true }
    }

    /**
     * Exposes the private library index to outside callers.
     */
    fun getTAB_LIBRARY_INDEX(): Int {
        return TAB_LIBRARY_INDEX
    }

    /**
     * Filled by injection from "key_type_url"; a null or empty value skips deep-link routing in
     * initView.
     */
    @JvmField
    var deepLinkUrl: String? = ""
}
