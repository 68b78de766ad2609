/*
 * Shows a book's detail screen: a banner of books where the selected page drives the header, tags,
 * shelf button, first-chapter preview, catalogue drawer and recommendation grid. initData requests
 * the detail list and recommendations, and initObserve's observers store the results, pick the
 * page matching mBookId and build the banner. Selecting a page updates the header at once, and
 * when the pager settles it requests that book's catalogue and recommendations. Clicks arrive as
 * view ids through the view model's LiveData, and shelf changes come back through view-model
 * results and EventBus events, all ending in updateBookShelfBtn.
 */
package com.drabeza.business.bookdetail

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.drabeza.bookread.db.ReadHistoryRepository
import com.drabeza.bookread.db.beans.ReadHistoryBean
import com.drabeza.bookread.read.ReadBookActivity
import com.drabeza.bookread.read.bean.BookDetailsBean
import com.drabeza.bookread.read.bean.ZipUrlBean
import com.drabeza.bookread.read.event.AddToLibraryEvent
import com.drabeza.bookread.read.page.PageLoader
import com.drabeza.bookread.read.page.cache.BookManagerEvent
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean
import com.drabeza.bookread.utils.RxUtils
import com.drabeza.bookread.widget.MyCustomDialog
import com.drabeza.bookread.widget.XShare
import com.drabeza.business.R
import com.drabeza.business.bean.params.AddBookParams
import com.drabeza.business.bean.response.AddBookBean
import com.drabeza.business.bean.response.CataloguesResponse
import com.drabeza.business.bean.response.RecommendItem
import com.drabeza.business.bean.response.RecommendResponse
import com.drabeza.business.databinding.ActivityBookDetailBinding
import com.drabeza.business.h5.H5Activity
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.getWEbHost
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.core.utils.UIUtil
import com.drabeza.core.widget.GridItemBookDetailDecoration
import com.youth.banner.transformer.ZoomOutPageTransformer
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 书籍详情页面
 */
class BookDetailActivity : INovelBaseActivity<ActivityBookDetailBinding>() {
    /**
     * Filled from the route extra "book_id" when ARouter injection runs, otherwise it stays "0".
     * It is compared with each loaded book after toInt(), and it is the fallback id for the
     * refresh button.
     */
    @JvmField
    @Autowired(name = "book_id")
    var mBookId = "0"
    internal val mBookDetailViewModel: BookDetailViewModel by viewModels()
    /**
     * Backing list handed to the tags adapter through an ArrayList cast; setBookDetailData later
     * replaces the adapter's list with each book's tags.
     */
    private val mTagsData: MutableList<BookDetailsBean.TagsBean> = ArrayList<BookDetailsBean.TagsBean>()
    private var mBookDetailTagsAdapter: BookDetailTagsAdapter? = null
    /**
     * Backing list for the recommendation grid; the recommend observer swaps in new lists with
     * setNewInstance.
     */
    private val mRecommendData: MutableList<RecommendItem> = ArrayList<RecommendItem>()
    internal var mBookDetailSimilarBooksAdapter: BookDetailSimilarBooksAdapter? = null
    private var itemDecoration: GridItemBookDetailDecoration? = null
    private var bannerAdapter: BookDetailBannerAdapter? = null
    /**
     * Books shown in the banner, in page order, so banner.viewPager2.currentItem and
     * curSelectedIndex index straight into it.
     */
    internal var mBookDetailData: List<BookDetailsBean?>? = ArrayList()
    /**
     * Latest catalogue response; the catalogue drawer and onBookEvent read it.
     */
    internal var mCataloguesData: CataloguesResponse? = null
    /**
     * Book currently shown. It is replaced on page selection, when the pager settles, and at the
     * start of every click, so it follows the banner.
     */
    internal var mBookDetailBean: BookDetailsBean? = null
    /**
     * Banner page index; the click handler uses it to re-read mBookDetailBean.
     */
    private var curSelectedIndex = 0
    /**
     * Set to true on the first page selection and never reset in this class.
     */
    internal var mIsScrollBanner = false
    /**
     * Cleared on every resume and passed to the catalogue drawer when it opens.
     */
    internal var mOnResumeIsNightMode = false
    private var mAddLibraryDialog: MyCustomDialog? = null
    /**
     * False until the first onResume finishes; it lets later resumes reload data that initData
     * already fetched the first time.
     */
    private var isRefreshBookDetail = false
    /**
     * Scroll offset capped at fadeHeight, used for the title-bar fade ratio.
     */
    private var mScrollY = 0

    override fun bindViewModel(): BaseViewModel {
        return mBookDetailViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_detail
    }

    /**
     * Order matters only in that each init step wires a view before any data arrives; all data
     * comes later through initObserve's observers.
     */
    override fun initView() {
        setStatusBarDarkMode()
        init()
        initTags()
        initCatalog()
        initSimilarBooks()
        initScrollView()
        onClick()
    }

    override fun onResume() {
        super.onResume()
        // Reads saved reading history for the shown book off the main thread through
        // RxUtils.applySchedulers. When no book is shown yet the callable returns null, which
        // RxJava 2 reports as an error, so BookDetailHistoryErrorConsumer gets it instead of the
        // success handler.
        Observable.fromCallable<ReadHistoryBean> {
            if (mBookDetailBean == null) null else ReadHistoryRepository.getInstance().getHistory(mBookDetailBean!!.bookId)
        }
            .compose(RxUtils.applySchedulers())
            .subscribe(
                { value ->
                    mBookDetailBean?.percent = value.percent

                    // Copying progress into the bean keeps the reader start position and the
                    // start/continue label source current after returning from the reader.
                    mBookDetailBean?.progress = value.progress
                },
                BookDetailHistoryErrorConsumer
            )

        mOnResumeIsNightMode = false
        // Skipped on the first resume because initData has just requested this data; later resumes
        // refresh catalogue and recommendations for the banner's current page.
        if (isRefreshBookDetail){
            val currentItem= binding.banner.viewPager2.currentItem
            if (!mBookDetailData.isNullOrEmpty()) {
                mBookDetailViewModel?.getCataloguesData(mBookDetailData!![currentItem]!!.bookId.toString())
                mBookDetailViewModel?.recommendBook(mBookDetailData!![currentItem]!!.bookId.toString())
            }
        }

        isRefreshBookDetail=true
    }

    /**
     * 加载数据
     */
    override fun initData() {
        // The false flag is passed straight to the view model; its meaning is defined there.
        mBookDetailViewModel?.bookDetailList(mBookId, false)
        mBookDetailViewModel?.recommendBook(mBookId)
    }


    private fun init() {
        binding.nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding.recommendRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    /**
     * 初始化标签列表
     */
    private fun initTags() {
        // The adapter shares mTagsData through this cast, so both refer to the same list until
        // setList replaces it.
        mBookDetailTagsAdapter = BookDetailTagsAdapter(mTagsData as ArrayList<BookDetailsBean.TagsBean>)
        binding.rvTags.setAdapter(mBookDetailTagsAdapter)
    }


    /**
     * 初始化书籍列表
     */
    private fun initSimilarBooks() {
        // Three-column spacing with 13dp gaps for the recommendation grid.
        itemDecoration = GridItemBookDetailDecoration(3, ConvertUtils.dp2px(13f), false)
        mBookDetailSimilarBooksAdapter = BookDetailSimilarBooksAdapter(mRecommendData as ArrayList<RecommendItem>)
        binding.recommendRecyclerView.addItemDecoration(itemDecoration!!)
        binding.recommendRecyclerView.adapter = mBookDetailSimilarBooksAdapter
        if (mBookDetailSimilarBooksAdapter != null) {
            mBookDetailSimilarBooksAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                public override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Opening a recommended book starts another instance of this screen through
                    // the same "/book/bookdetail" route and "book_id" extra that fill mBookId.
                    val book = adapter.getItem(position) as RecommendItem?
                    if (book != null) {
                        ARouter.getInstance().build("/book/bookdetail")
                            .withString("book_id", book.bookId.toString())
                            .navigation(this@BookDetailActivity)
                    }
                }
            })
        }
    }

    /**
     * 初始化侧边栏目录
     */
    private fun initCatalog() {
        // The drawer starts locked closed so edge swipes cannot open it; only the catalogue click
        // opens it.
        binding.dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.dlDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // Unlocked while open so the user can swipe it shut, then locked closed again once
                // it closes.
                binding.dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
        // The catalogue view's callbacks go to a separate action object that holds this activity.
        binding.dlDrawerLayoutCatalogView.setCatalogViewAction(BookDetailCatalogViewAction(
            this))
    }


    /**
     * 监听滚动事件
     */
    private fun initScrollView() {
        binding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            // Fade range in pixels. For example, at a density of 2 this is 340px.
            private val fadeHeight: Int =ConvertUtils.dp2px(170f)
            // White with its alpha byte masked off, so any alpha can be ORed into the top byte.
            private val whiteRgb: Int = ContextCompat.getColor(this@BookDetailActivity, R.color.white) and 0x00FFFFFF
            private var lastScrollY = 0
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                var scrollY = scrollY
                // Updates run only while the previous offset was under fadeHeight. Once a scroll
                // reaches fadeHeight, lastScrollY equals fadeHeight and later events skip this
                // block. Scrolling back up re-enters only after one event has stored an offset
                // below fadeHeight.
                if (lastScrollY < fadeHeight) {
                    // At the very top the bar returns to its transparent look with white icons and
                    // an empty title.
                    if (scrollY == 0) {
                        setStatusBarDarkMode()
                        binding.tvTitle.text = ""
                        binding.viewLineTitle.visibility = View.GONE
                        binding.clTitle.alpha = 0f
                        binding.tvToolBar.setBackgroundColor(Color.TRANSPARENT)
                        binding.viewLineTitle.alpha = 0f
                        binding.ivClose.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@BookDetailActivity,
                                R.drawable.ic_white_back
                            )
                        )
                        binding.ivShare.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@BookDetailActivity,
                                R.drawable.ic_white_share
                            )
                        )
                    } else {
//                        状态栏模式改变
                        setStatusBarLightMode()
                        scrollY = Math.min(fadeHeight, scrollY)
                        mScrollY = if (scrollY > fadeHeight) fadeHeight else scrollY

//                        沉浸式代码
                        binding.clTitle.alpha = mScrollY * 1f / fadeHeight
                        // Alpha byte shifted into bits 24 to 31. With fadeHeight 340 and mScrollY
                        // 170, alpha is 170*255/340 = 127, so the colour is 0x7FFFFFFF, a
                        // half-transparent white.
                        binding.tvToolBar.setBackgroundColor((mScrollY * 255 / fadeHeight shl 24) or whiteRgb)
                        if (mBookDetailBean != null) {
                            binding.tvTitle.text = mBookDetailBean?.bookName
                        }
                        binding.viewLineTitle.visibility = View.VISIBLE
                        binding.viewLineTitle.alpha = mScrollY * 1f / fadeHeight
                        binding.ivClose.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@BookDetailActivity,
                                R.drawable.ic_black_back
                            )
                        )
                        binding.ivShare.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@BookDetailActivity,
                                R.drawable.ic_black_share
                            )
                        )
                    }
                }
                // Stores the capped offset on the fade path and the raw offset when the block was
                // skipped.
                lastScrollY = scrollY


                val innerHeight = v.getChildAt(0).measuredHeight
                val scrollViewMeasuredHeight = v.measuredHeight
            }
        })
        // Initial transparent bar, matching what the listener shows at scrollY 0 before any scroll
        // event arrives.
        binding.clTitle.alpha = 0f
        binding.tvToolBar.setBackgroundColor(Color.TRANSPARENT)
        binding.viewLineTitle.alpha = 0f
    }

    /**
     * 点击事件
     */
    private fun onClick() {
        // Clicks arrive as view ids from the data-bound layout through the view model's LiveData,
        // not through per-view listeners.
        mBookDetailViewModel?.onClickLiveDataListener?.observe(this, object : Observer<Int> {
            override fun onChanged(value: Int) {
                // Re-reads the selected book before every action so share, catalogue, shelf and
                // read all act on the banner's current page. getOrNull gives null when the list is
                // empty or the index is out of range.
                mBookDetailBean = mBookDetailData?.getOrNull(curSelectedIndex)
                if (value == R.id.iv_close) {
                    finish()
                } else if (value == R.id.iv_share) {
                    //分享
                    if (mBookDetailBean != null) {
                        XShare.Builder(this@BookDetailActivity).setShareInfo(mBookDetailBean).create()
                            .show()
                    }
                } else if (value == R.id.cl_catalog) {
                    // 书籍目录
                    if (mBookDetailData != null) {
                        if (mBookDetailBean != null) {
                            // The drawer gets the catalogue list only when a book is selected; it
                            // opens either way as long as the detail list exists.
                            binding.dlDrawerLayoutCatalogView.setInfo(
                                mOnResumeIsNightMode, mBookDetailBean,
                                mCataloguesData?.catalogues as ArrayList<CataloguesBean>?
                            )
                        }
                        binding.dlDrawerLayout.openDrawer(Gravity.START)
                    }
                } else if (value == R.id.cl_add) {
                    //加入或移出书架
                    val bookAddParams = AddBookParams(mBookDetailBean?.bookId.toString())
                    // Adds only when a book is shown and not on the shelf; in every other case it
                    // calls bookDel. The result observers then flip isOnBookshelf.
                    if (mBookDetailBean != null && mBookDetailBean!!.isOnBookshelf == false) {
                        mBookDetailViewModel?.bookAdd(bookAddParams)
                    } else {
                        mBookDetailViewModel?.bookDel(bookAddParams)
                    }
                } else if (value == R.id.ll_refresh) {
                    //刷新
                    mBookDetailViewModel?.recommendBook(mBookDetailBean?.bookId?.toString() ?: mBookId)
                } else if (value == R.id.tv_start_read) {
                    // Both read buttons open the reader at the saved progress, which onResume
                    // refreshes from reading history.
                    if (mBookDetailBean != null) {
                        ReadBookActivity.start(
                            this@BookDetailActivity,
                            mBookDetailBean!!.bookId, mBookDetailBean!!.progress
                        )
                    }
                } else if (value == R.id.tv_lee_mas) {
                    if (mBookDetailBean != null) {
                        ReadBookActivity.start(
                            this@BookDetailActivity,
                            mBookDetailBean!!.bookId, mBookDetailBean!!.progress
                        )
                    }
                }
            }
        })
    }


    override fun initObserve() {
        binding.setBookDetailViewModel(mBookDetailViewModel)
        mBookDetailViewModel.getLiveData<IResult<List<BookDetailsBean?>?>>(BookDetailViewModel.bookDetailData).observe(this,
            object : Observer<IResult<List<BookDetailsBean?>?>> {
                override fun onChanged(result: IResult<List<BookDetailsBean?>?>) {
                    if (result is IResult.Success<*>) {
                        // The whole list becomes banner data. The catalogue request uses the
                        // launch id, not whichever page is later selected.
                        mBookDetailData = (result as IResult.Success<List<BookDetailsBean>>).data
                        mBookDetailViewModel?.getCataloguesData(mBookId)
                        if (mBookDetailData != null && mBookDetailData!!.isNotEmpty()) {
                            // The loop does not stop at the first match; if several entries share
                            // mBookId, the last one sets the header and start position. With no
                            // match the header stays empty until a page is selected.
                            for (i in mBookDetailData!!.indices) {
                                if (mBookDetailData!![i]!!.bookId == mBookId.toInt()) {
                                    setBookDetailData(mBookDetailData!![i]!!)
                                    curSelectedIndex = i
                                    binding.banner.setStartPosition(curSelectedIndex)
                                }
                            }
                        }
                        // Built after setStartPosition so the banner opens on the matched page.
                        initBanner(result.data!!)
                    }
                }
            })

        mBookDetailViewModel.getLiveData<IResult<CataloguesResponse>>(BookDetailViewModel.cataloguesData).observe(this,
            BookDetailCataloguesObserver(this))
        mBookDetailViewModel.getLiveData<IResult<ZipUrlBean>>(BookDetailViewModel.bookDownloadBookData).observe(this,
            BookDetailBookDownloadObserver(this))

        mBookDetailViewModel.getLiveData<IResult<RecommendResponse?>>(BookDetailViewModel.recommendBookData).observe(this,
            object : Observer<IResult<RecommendResponse?>?> {
                override fun onChanged(result: IResult<RecommendResponse?>?) {
                    if (result is IResult.Success<*>) {
                        val success =
                            (result as IResult.Success<RecommendResponse>).data
                        val items = success?.items
                        // Hidden only for a successful response with an empty item list; a null
                        // response or null items keeps the section visible.
                        if (success != null && items != null && items.isEmpty()) {
                            binding.clRecommend.visibility = View.GONE
                        } else {
                            binding.clRecommend.visibility = View.VISIBLE
                        }
                        // Replaces the adapter's list outright instead of appending.
                        mBookDetailSimilarBooksAdapter?.setNewInstance(
                            success?.items as MutableList<RecommendItem>?
                        )
                    }
                }
            })
        mBookDetailViewModel.getLiveData<IResult<AddBookBean?>>(BookDetailViewModel.bookAddData).observe(this,
            object : Observer<IResult<AddBookBean?>?> {
                override fun onChanged(result: IResult<AddBookBean?>?) {
                    if (result is IResult.Success<*>) {
                        if (mBookDetailBean != null) {
                            // Local flag flipped on success so the button updates without
                            // reloading the book.
                            mBookDetailBean!!.isOnBookshelf = true
                        }
                        updateBookShelfBtn()
                        toastCenter(getString(R.string.add_library_success))
                        // Notifies other screens through the shared view model; true after adding,
                        // false after removing.
                        mSharedViewModel?.refreshLibraryBook?.value = true
                    }
                }
            })
        mBookDetailViewModel.getLiveData<IResult<Any>>(BookDetailViewModel.bookDelData).observe(this,
            object : Observer<IResult<Any>> {
                override fun onChanged(result: IResult<Any>) {
                    if (result is IResult.Success<*>) {
                        if (mBookDetailBean != null) {
                            mBookDetailBean!!.isOnBookshelf = false
                        }
                        updateBookShelfBtn()
                        toastCenter(getString(R.string.remove_library_success))
                        mSharedViewModel?.refreshLibraryBook?.value = false
                    }
                }
            })
    }



    /**
     * 设置轮播图
     */
    private fun initBanner(bookDetailsBeans: List<BookDetailsBean>) {
        binding.banner.setDatas(bookDetailsBeans)
        binding.banner.isAutoLoop(false)
        // Gallery-style banner with zoom-out and alpha transformers, without auto-looping. The
        // page listener is attached before the adapter is set.
        binding.banner.setBannerGalleryEffect(90, 90, 1, 0.6f)
        binding.banner.setPageTransformer(ZoomOutPageTransformer())
        binding.banner.addPageTransformer(AlphaPageTransformer())
        binding.banner.addBannerLifecycleObserver(this)
        bannerAddOnPageChangeListener(bookDetailsBeans)
        bannerAdapter = BookDetailBannerAdapter(bookDetailsBeans)
        binding.banner.adapter = bannerAdapter
    }

    private fun bannerAddOnPageChangeListener(bookDetailData: List<BookDetailsBean?>) {
        // Replaces the stored list with the banner's own list, so the page indexes and
        // mBookDetailData stay aligned.
        this.mBookDetailData = bookDetailData
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Updates the header right away while swiping, without network calls.
            override fun onPageSelected(position: Int) {
                mIsScrollBanner = true
                curSelectedIndex = position
                if (mBookDetailData != null) {
                    setBookDetailData(mBookDetailData!![position]!!)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is ViewPager2's idle state. Catalogue and recommendation requests wait
                // until the pager settles on a page, so swiping past several pages sends one pair
                // of requests.
                if (state == 0) {
                    val cur = binding.banner.viewPager2.currentItem
                    curSelectedIndex = cur
                    mBookDetailBean = mBookDetailData!![cur]
                    if (!mBookDetailData.isNullOrEmpty()) {
                        mBookDetailViewModel?.getCataloguesData(mBookDetailData!![cur]!!.bookId.toString())
                        mBookDetailViewModel?.recommendBook(mBookDetailData!![cur]!!.bookId.toString())
                    }
                }
            }
        })
    }


    //设置数据
    private fun setBookDetailData(bookDetailsBean: BookDetailsBean) {
        mBookDetailBean = bookDetailsBean
        // A progress of 0 means the book has never been opened, so the label reads start instead
        // of continue.
        binding.tvStartRead.text = if (bookDetailsBean.progress == 0) getString(
            R.string.start_to_read
        ) else getString(R.string.continue_reading)
        binding.tvChaptersTotal.setText(
            bookDetailsBean.nowChapter.toString() + " " + getString(
                R.string.txt_chapters
            )
        )
        binding.tvBookName.text = bookDetailsBean.bookName
        // Only the first type is shown; an empty types list leaves the previous book's text in
        // place.
        if (!bookDetailsBean.types.isEmpty()) {
            binding.tvTypes.text = bookDetailsBean.types[0]
        }
        binding.tvStateName.text = bookDetailsBean.stateName
        binding.tvStarNum.text = bookDetailsBean.score
        binding.tvReadCount.text = bookDetailsBean.nowReadCount
        // The intro is hidden when empty, but its divider stays visible in both cases.
        if (!TextUtils.isEmpty(bookDetailsBean.intro)) {
            binding.tvIntro.visibility = View.VISIBLE
            binding.tvIntro.setContent(bookDetailsBean.intro)
            binding.viewLineInfo.visibility = View.VISIBLE
        } else {
            binding.tvIntro.visibility = View.GONE
            binding.viewLineInfo.visibility = View.VISIBLE
        }


        // Tags and their divider are hidden together for a book with no tags.
        if (bookDetailsBean.tags.isEmpty()) {
            binding.clTags.visibility = View.GONE
            binding.viewLineTag.visibility = View.GONE

        } else {
            binding.clTags.visibility = View.VISIBLE
            binding.viewLineTag.visibility = View.VISIBLE
            mBookDetailTagsAdapter?.setList(bookDetailsBean.tags)
        }
        updateBookShelfBtn()
    }


    /**
     * Sticky, so an event posted before this activity registered is still delivered once it does.
     * It runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onBookEvent(book: BookManagerEvent) {
        // Acts only when the event's book id matches the banner's current page; the size checks
        // keep currentItem inside the list.
        if (null != mBookDetailData && mBookDetailData!!.size > 0 &&  mBookDetailData!!.size > binding.banner.viewPager2.currentItem && mBookDetailData!![binding.banner.viewPager2
                .currentItem]!!.bookId.toString() == book.bookId
        ) {
            // Re-renders the preview from the cached catalogue response, not from a new request.
            refreshBookCatalogData(mCataloguesData)
        }
    }



    /**
     * 设置书籍目录
     */
    internal fun refreshBookCatalogData(beanData: CataloguesResponse?) {
        // Shows the first chapter's text as a preview. The section stays hidden when the response
        // is null, has no catalogue entries, or no text is returned.
        if (beanData != null && !beanData.catalogues.isEmpty()) {
            val mCataloguesBeans: List<CataloguesBean?> =
                beanData.catalogues
            if (!mCataloguesBeans.isEmpty()) {
                val content: String =
                    mBookDetailData?.get(binding.banner.viewPager2.currentItem)?.bookId?.let {
                        // The text comes from PageLoader for the current page's book and the first
                        // catalogue entry.
                        PageLoader.get().loadChapterText(it, mCataloguesBeans[0])
                    }.toString()
                if (!TextUtils.isEmpty(content)) {
                    // The heading is read from the mCataloguesData field rather than from
                    // beanData.
                    binding.tvChapterOne.setText(mCataloguesData?.catalogues?.get(0)?.name)
                    binding.clChapterOneContent.setVisibility(View.VISIBLE)
                    binding.tvChapterContent.setText(content)
                } else {
                    binding.clChapterOneContent.setVisibility(View.GONE)
                }
            } else {
                binding.clChapterOneContent.setVisibility(View.GONE)
            }
        } else {
            binding.clChapterOneContent.setVisibility(View.GONE)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddToLibraryEvent(event: AddToLibraryEvent) {
        // Keeps the shelf button in step when the shelf changes elsewhere for the same book id.
        if (mBookDetailBean != null && mBookDetailBean != null && mBookDetailBean!!.bookId == event.mBookId) {
            if (mBookDetailBean != null) {
                mBookDetailBean!!.isOnBookshelf = event.isOnLibrary
            }
            updateBookShelfBtn()
        }
    }


    private fun updateBookShelfBtn() {
        //是否在书架
        if (mBookDetailBean != null && mBookDetailBean!!.isOnBookshelf) {
            binding.ivAdd.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_adicional
                )
            )
            binding.tvAdd.text = getString(R.string.additional)
        } else {
            binding.ivAdd.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_agregar
                )
            )
            binding.tvAdd.text = getString(R.string.add)
        }
    }


    /**
     * The dialog is built once and reused, so its title keeps the awardAmount from the first call.
     */
    private fun showAddLibraryDialog(awardAmount: Int) {
        if (mAddLibraryDialog == null) {
            mAddLibraryDialog = MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dialog_coin_award)
                .setText(
                    R.id.tv_title,
                    resources.getString(R.string.added_to_library_award_n_bonus, awardAmount)
                )
                .setText(R.id.tv_left, resources.getString(R.string.ok))
                .setText(R.id.tv_understand, resources.getString(R.string.check))
                .setViewClick(R.id.tv_left, BookDetailAddLibraryDialogNoOpClickListener)
                .setViewClick(
                    R.id.tv_understand
                ) { _, _ ->
                    var h5Url = getWEbHost() + "#/welfare?hideNav=1"
                    //奖励活动页面
                    NavigationUtils.goH5Activity(this, H5Activity::class.java, h5Url)
                }
                .setWidth(305)
                .setHeight(0)
                .build()
        }
        // Shown through UIUtil.showDialogSafely rather than by calling show() directly.
        UIUtil.showDialogSafely(mAddLibraryDialog)
    }


    override fun supportEventBus(): Boolean {
        return true
    }

    /**
     * Returns true; without ARouter injection, mBookId keeps its default "0".
     */
    override fun supportInjectARouter(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Overridden with an empty body, so any loading dismissal request does nothing on this screen.
     */
    override fun dismissLoading() {}


}
