/*
 * Runs a book search screen. On start it requests discover items; each discover result, success or
 * not, then triggers a hot-terms request, and each hot-terms result rebuilds the recommendation
 * list from whatever the two lists hold. Hint taps and recommendation tag taps go through
 * startSearchBook, which records keyword and type and asks the view model to search; results
 * replace the result list. Every LiveData is looked up or created under a key in the view model's
 * mData map, so both sides share one instance per key. A feedback dialog is built once, reused,
 * and dismissed when the submission succeeds.
 */
package com.drabeza.business.search

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.drabeza.business.R
import com.drabeza.business.bean.response.DiscoverItemBean
import com.drabeza.business.bean.response.DiscoverItemList
import com.drabeza.business.bean.response.SearchBookBean
import com.drabeza.business.bean.response.SearchBookModels
import com.drabeza.business.bean.response.SearchHitModel
import com.drabeza.business.bean.response.SearchHitModels
import com.drabeza.business.bean.response.SearchHotBean
import com.drabeza.business.bean.response.SearchHotBeanArray
import com.drabeza.business.databinding.ActivitySearchBinding
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.business.search.adapter.SearchHintAdapter
import com.drabeza.business.search.adapter.SearchRecommendAdapter
import com.drabeza.business.search.adapter.SearchResultAdapter
import com.drabeza.business.search.dialog.SearchFeedbackDialog
import com.drabeza.business.search.dialog.SearchType
import com.drabeza.core.utils.UIUtil
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SearchActivity :
    INovelBaseActivity<ActivitySearchBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * viewModels() scopes the view model to this activity, so it and the LiveData in its map
     * outlive configuration changes.
     */
    private val searchViewModel: SearchViewModel by viewModels()

    override fun bindViewModel(): BaseViewModel = searchViewModel

    override fun getLayoutId(): Int = R.layout.activity_search

    /**
     * mSearchType and mSearchKeyword hold the last search; onRefresh and onLoadMore resend exactly
     * these, so startSearchBook must run before either.
     */
    var mSearchType = 0
    var mSearchKeyword = ""
    /**
     * Set to true only by onLoadMore and to false only by onRefresh.
     */
    private var isLoadMore = false

    var mSearchHintAdapter: SearchHintAdapter? = null
    var mSearchRecommendAdapter: SearchRecommendAdapter? = null
    var mSearchResultAdapter: SearchResultAdapter? = null
    private var mFeedbackDialog: SearchFeedbackDialog? = null

    override fun initView() {
        initSearchView()
        initHintView()
        initRecommendView()
        initResultView()
    }

    override fun initObserve() {
        // getOrElse returns the LiveData already stored under the key, or creates one and stores
        // it, so later lookups of the same key reach this observer; the casts are unchecked, so
        // the type under each key must match.
        val searchResult = searchViewModel.mData.getOrElse(SearchViewModel.SEARCH_RESULT) {
            MutableLiveData<IResult<SearchBookModels>>().also {
                searchViewModel.mData[SearchViewModel.SEARCH_RESULT] = it as MutableLiveData<Any?>
            }
        } as MutableLiveData<IResult<SearchBookModels>>
        // Only a success with non-null data touches the UI; other results leave it unchanged,
        // including the refresh animation.
        searchResult.observe(this) { data ->
            if (data is IResult.Success) {
                val responseData = data.data
                if (responseData != null) {
                    with(binding) {
                        srlRefreshHint.visibility = View.GONE
                    }
                    // Passes true as the last argument when a full page came back: if limit were
                    // 20, 20 items give true and 15 give false.
                    if (responseData.items.size > 0) {
                        binding.srlRefreshResult.visibility = View.VISIBLE
                        mSearchResultAdapter?.reset(
                            mSearchKeyword,
                            mSearchType,
                            responseData.items,
                            responseData.items.size >= searchViewModel.limit
                        )
                    } else {
                        // An empty result hides the result list and switches the recommendation
                        // adapter into its empty-result mode.
                        binding.srlRefreshResult.visibility = View.GONE
                        mSearchRecommendAdapter?.setEmptyResult(true)
                    }
                    // Reached for both empty and non-empty results.
                    binding.srlRefreshResult.finishRefresh()
                }
            }
        }

        val searchHint = searchViewModel.mData.getOrElse(SearchViewModel.SEARCH_HINT) {
            MutableLiveData<IResult<SearchHitModels>>().also {
                searchViewModel.mData[SearchViewModel.SEARCH_HINT] = it as MutableLiveData<Any?>
            }
        } as MutableLiveData<IResult<SearchHitModels>>
        searchHint.observe(this) { data ->
            if (data is IResult.Success) {
                val responseData = data.data
                if (responseData != null) {
                    // CollectionUtils.isEmpty treats null and an empty list alike, so either
                    // clears the hints; otherwise the adapter gets the current input text along
                    // with the items.
                    if (CollectionUtils.isEmpty(responseData.items)) {
                        mSearchHintAdapter?.clear()
                    } else {
                        mSearchHintAdapter?.reset(binding.searchInput.inputContent, responseData.items)
                    }
                }
            }
        }

        // Only the iv_cancel click is handled; it closes the screen.
        searchViewModel.onClickLiveDataListener.observe(this) { resId ->
            when (resId) {
                R.id.iv_cancel -> {
                    finish()
                }
            }
        }

        val discoverData = searchViewModel.mData.getOrElse(SearchViewModel.DISCOVER_DATA) {
            MutableLiveData<IResult<DiscoverItemList>>().also {
                searchViewModel.mData[SearchViewModel.DISCOVER_DATA] = it as MutableLiveData<Any?>
            }
        } as MutableLiveData<IResult<DiscoverItemList>>
        // getSearchHot runs after every discover result, so hot terms always follow discover; a
        // failure keeps the previous discoverItemBeans.
        discoverData.observe(this) { data ->
            if (data is IResult.Success) {
                val responseData = data.data
                if (responseData != null) {
                    // The list is cast rather than copied; null items leave null here.
                    discoverItemBeans = responseData.items as MutableList<DiscoverItemBean>?
                }
            }
            searchViewModel.getSearchHot()
        }

        val searchHotData = searchViewModel.mData.getOrElse(SearchViewModel.SEARCH_HOT) {
            MutableLiveData<IResult<SearchHotBeanArray>>().also {
                searchViewModel.mData[SearchViewModel.SEARCH_HOT] = it as MutableLiveData<Any?>
            }
        } as MutableLiveData<IResult<SearchHotBeanArray>>
        // onSearchRecommendSuccess runs even when the hot request fails, so the recommendation
        // area is rebuilt from whatever lists are held at that moment.
        searchHotData.observe(this) { data ->
            if (data is IResult.Success) {
                hotBeans = data.data?.items as MutableList<SearchHotBean>?
            }
            onSearchRecommendSuccess()
        }

        // Uses getLiveData for this key instead of the getOrElse lookup used above.
        searchViewModel.getLiveData<IResult<Any>>(SearchViewModel.FEED_BACK).observe(this) { data ->
            if (data is IResult.Success) {
                onFeedbackSuccess()
            }
        }
    }

    private fun initSearchView() {
        binding.setSearchViewModel(searchViewModel)
        // The menu action gets the binding and this activity, which lets it reach the internal
        // startSearchBook.
        binding.searchInput.setSearchMenuAction(SearchInputMenuAction(binding, this))
    }

    private fun initHintView() {
        binding.rvHint.layoutManager = LinearLayoutManager(this)
        mSearchHintAdapter = SearchHintAdapter(this)
        mSearchHintAdapter!!.setOnItemClickListener(object : SearchHintAdapter.OnItemClickListener {
            // A hint tap hides the hint list, shows loading, searches with the hint's keyword and
            // type, then hides the keyboard.
            override fun onItemClick(position: Int, itemBean: SearchHitModel) {
                binding.srlRefreshHint.visibility = View.GONE
                showLoading()
                startSearchBook(itemBean.keyWord, itemBean.type)
                hideSoftKeyBoard(binding.searchInput)
            }
        })
        binding.rvHint.adapter = mSearchHintAdapter
    }

    /**
     * Written by the discover and hot observers and read by onSearchRecommendSuccess; internal so
     * code in the same module can read them.
     */
    internal var hotBeans: MutableList<SearchHotBean>? = null
    internal var discoverItemBeans: MutableList<DiscoverItemBean>? = null

    private fun initRecommendView() {
        binding.rvRecommend.layoutManager = LinearLayoutManager(this)
        mSearchRecommendAdapter = SearchRecommendAdapter()
        mSearchRecommendAdapter!!.setOnRecyclerItemClickListener(object : SearchRecommendAdapter.OnRecyclerItemClickListener {
            override fun onItemClick(position: Int, itemBean: DiscoverItemBean?) {
                if (null != itemBean) {
                    ARouter.getInstance().build("/book/bookdetail").withString(
                        "book_id",
                        itemBean.bookId.toString()
                    ).navigation(this@SearchActivity)
                }
            }

            override fun onTagClick(hotBean: SearchHotBean?) {
                if (null != hotBean) {
                    // BOOK tags open the detail page for their bookId; any other type starts a
                    // search with the tag name.
                    if (SearchType.BOOK == hotBean.type) {
                        ARouter.getInstance().build("/book/bookdetail").withString(
                            "book_id",
                            hotBean.bookId.toString()
                        ).navigation(this@SearchActivity)
                    } else {
                        showLoading()
                        startSearchBook(hotBean.name, hotBean.type)
                    }
                }
            }

            override fun onEmptyReportClick() {
                showReportDialog()
            }
        })
        binding.rvRecommend.adapter = mSearchRecommendAdapter
    }

    private fun initResultView() {
        // With both switched off, the layout's pull gestures do not reach onRefresh or onLoadMore.
        binding.srlRefreshResult.setEnableRefresh(false)
        binding.srlRefreshResult.setEnableLoadMore(false)
        binding.rvResult.layoutManager = LinearLayoutManager(this)
        mSearchResultAdapter = SearchResultAdapter()
        mSearchResultAdapter!!.setOnRecyclerItemClickListener(object : SearchResultAdapter.OnRecyclerItemClickListener {
            override fun onItemClick(i: Int, bean: SearchBookBean) {
                ARouter.getInstance().build("/book/bookdetail").withString(
                    "book_id",
                    bean.bookId.toString()
                ).navigation(this@SearchActivity)
            }
        })
        binding.rvResult.adapter = mSearchResultAdapter
    }

    /**
     * Example: keyword "fantasy" with type TAG becomes "#fantasy", which is stored, written into
     * the input box and sent; BOOK keeps the plain keyword.
     */
    internal fun startSearchBook(keyword: String, type: Int) {
        var key = keyword
        // Types 1 and 2 are searched with a '#' prefix
        if (SearchType.CLASSIFY == type || SearchType.TAG == type) {
            key = "#$keyword"
        }
        mSearchType = type
        mSearchKeyword = key
        binding.searchInput.inputContent = mSearchKeyword
        searchViewModel.searchBookByKey(
            mSearchKeyword,
            mSearchType
        )
    }

    fun showReportDialog() {
        // The dialog and its listener are created only on the first call; later calls show the
        // same instance.
        if (null == mFeedbackDialog) {
            mFeedbackDialog = SearchFeedbackDialog(this)
            mFeedbackDialog!!.setFeedbackMenuAction(object : SearchFeedbackDialog.FeedbackMenuAction {
                override fun onSubmit(content: String) {
                    // Empty text shows a toast and sends nothing, leaving the dialog open.
                    if (TextUtils.isEmpty(content)) {
                        UIUtil.showShortToast(R.string.content_can_not_be_empty)
                    } else {
                        searchViewModel.feedBack(content)
                    }
                }
            })
        }
        UIUtil.showDialogSafely(mFeedbackDialog)
    }

    fun onFeedbackSuccess() {
        // Called by the FEED_BACK observer on success; does nothing if the dialog was never
        // created.
        mFeedbackDialog?.dismiss()
    }

    override fun initData() {
        // Starts the chain discover, then hot terms, then the recommendation list.
        searchViewModel.getDiscover()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isLoadMore = false
        // Resends the stored keyword and type unchanged; no page or offset is passed from here.
        searchViewModel.searchBookByKey(mSearchKeyword, mSearchType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isLoadMore = true
        searchViewModel.searchBookByKey(mSearchKeyword, mSearchType)
    }

    private fun onSearchRecommendSuccess() {
        // The empty state appears only when both lists are null or empty; otherwise the adapter
        // gets both, and either one may still be null.
        if (CollectionUtils.isEmpty(hotBeans) && CollectionUtils.isEmpty(discoverItemBeans)) {
            showEmpty()
        } else {
            hideEmpty()
            mSearchRecommendAdapter?.reset(hotBeans, discoverItemBeans)
        }
    }
}
