/*
 * Shows a paged list of discover items for a type and inner type passed in the launch intent, and
 * opens the book detail route when an item is tapped. The companion's start packs the parameters
 * into extras, initView reads them back and builds the adapter, initObserve subscribes to the view
 * model's result LiveData, and initData sends the first request. Pull-to-refresh resets offset to
 * zero and sets isRefresh, while load-more keeps the offset. Each success advances offset by the
 * number of items returned, and isRefresh decides whether those items replace the list or are
 * appended to it.
 */
package com.drabeza.business.discoverRank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.business.R
import com.drabeza.business.bean.response.DiscoverItemBean
import com.drabeza.business.bean.response.DiscoverItemList
import com.drabeza.business.databinding.ActivityDiscoverListBinding
import com.drabeza.business.discoverRank.adapter.DiscoverListAdapter
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DiscoverDetailActivity : INovelBaseActivity<ActivityDiscoverListBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    private val discoverListViewModel by viewModels<DiscoverListViewModel>()

    /**
     * Overwritten from the intent extras in getDataFromActivity before the title view is set.
     */
    var title: String = "drabeZa"

    private var mAdapter: DiscoverListAdapter? = null

    var typeId: Int = 0

    var innerTypeId: Int = 0

    var isShowStar = false

    var isShowRankIcon = false

    /**
     * Page size sent with every request, and also the threshold that marks a page as full.
     */
    private var limit = 20

    /**
     * Count of items received so far, sent as the paging start of the next request.
     */
    private var offset = 0

    /**
     * Set by onRefresh and onLoadMore and read by the observer. It starts false, so the first page
     * from initData is appended through loadMoreData.
     */
    private var isRefresh = false

    companion object {

        private const val TYPE_ID = "type_id"

        private const val TITLE = "title"

        private const val INNER_TYPE_ID = "inner_type_id"

        private const val IS_SHOW_STAR = "is_show_star"

        private const val IS_SHOW_RANK_ICON = "is_show_rank_icon"

        fun start(
            context: Context,
            typeId: Int,
            innerTypeId: Int,
            title: String,
            isShowStar: Boolean = false,
            isShowRankIcon: Boolean = false
        ) {
            // Uses the companion keys, so getDataFromActivity reads the values back under the same
            // names.
            val bundle = Bundle()
            bundle.putInt(TYPE_ID, typeId)
            bundle.putInt(INNER_TYPE_ID, innerTypeId)
            bundle.putString(TITLE, title)
            bundle.putBoolean(IS_SHOW_STAR, isShowStar)
            bundle.putBoolean(IS_SHOW_RANK_ICON, isShowRankIcon)
            val intent = Intent(context, DiscoverDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_discover_list
    }

    override fun bindViewModel(): BaseViewModel {
        return discoverListViewModel
    }

    private fun getDataFromActivity() {
        // The non-null assertion throws if the activity is started without extras; start supplies
        // them.
        typeId = intent.extras?.getInt(TYPE_ID, 0)!!
        title = intent.extras?.getString(TITLE, "iNovel").toString()
        innerTypeId = intent.extras?.getInt(INNER_TYPE_ID)!!
        isShowStar = intent.extras?.getBoolean(IS_SHOW_STAR, false) == true
        isShowRankIcon = intent.extras?.getBoolean(IS_SHOW_RANK_ICON, false) == true
    }

    override fun initView() {
        binding.srlRefresh.setEnableLoadMore(true)
        binding.srlRefresh.setEnableRefresh(true)

        // Must run before the title and adapter setup below, because those steps read the fields
        // it fills.
        getDataFromActivity()

        binding.titleView.setTitle(title)
        mAdapter = DiscoverListAdapter(isShowStar)
        mAdapter?.setShowRankIcon(isShowRankIcon)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter?.setOnRecyclerItemClickListener(object : DiscoverListAdapter.OnRecyclerItemClickListener{
            override fun onItemClick(position: Int, bean: DiscoverItemBean) {
                // Passes the book id as a string under the key book_id to the detail route.
                ARouter.getInstance().build("/book/bookdetail").withString("book_id", bean.bookId.toString()).navigation(this@DiscoverDetailActivity)
            }
        })
        binding.srlRefresh.setOnRefreshListener(this)
        binding.srlRefresh.setOnLoadMoreListener(this)
    }

    override fun initObserve() {
        // Reuses the LiveData already stored in mData under DISCOVER_DATA, or creates one and
        // stores it, so this observer and whatever writes that key share one instance.
        val dataLiveData = when {
            discoverListViewModel.mData[DiscoverListViewModel.DISCOVER_DATA] == null -> {
                MutableLiveData<IResult<DiscoverItemList>>().also {
                    discoverListViewModel.mData[DiscoverListViewModel.DISCOVER_DATA] = it as MutableLiveData<Any?>
                }
            }
            else -> discoverListViewModel.mData[DiscoverListViewModel.DISCOVER_DATA] as MutableLiveData<IResult<DiscoverItemList>>
        }
        dataLiveData.observe(this) {
            when (it) {
                is IResult.Success -> {
                    if (isRefresh) {
                        refreshData(it.data?.items)
                        binding.srlRefresh.finishRefresh()
                    } else {
                        loadMoreData(it.data?.items)
                        binding.srlRefresh.finishLoadMore()

                    }
                    // For example, a first page of 20 items moves offset from 0 to 20, and a
                    // following page of 7 moves it to 27. A null item list adds 0.
                    offset += (it.data?.items?.size ?: 0)
                }
                else -> {
                    // Stops whichever indicator is running. Offset is unchanged, so a retry asks
                    // for the same page.
                    binding.srlRefresh.finishRefresh()
                    binding.srlRefresh.finishLoadMore()
                }
            }
        }
    }

    override fun initData() {
        // First request, with offset 0 and isRefresh false.
        showLoading()
        discoverListViewModel.getDiscover(typeId, innerTypeId, limit, offset)
    }

    private fun refreshData(discoverList: List<DiscoverItemBean>?) {
        discoverList?.run {
            // The second argument is true only for a full page: 20 items gives true, 12 gives
            // false. A null list leaves the adapter untouched.
            mAdapter?.reset(discoverList, discoverList.size >= limit)
        }
    }

    private fun loadMoreData(discoverList: List<DiscoverItemBean>?) {
        discoverList?.run {
            mAdapter?.loadMore(discoverList, discoverList.size >= limit)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Offset is reset before the request, so the reloaded page starts from the beginning.
        offset = 0
        isRefresh = true
        discoverListViewModel.getDiscover(typeId, innerTypeId, limit, offset)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests from the current offset, which earlier successes have advanced.
        isRefresh = false
        discoverListViewModel.getDiscover(typeId, innerTypeId, limit, offset)
    }

}
