/*
 * Shows a paged list of category books for one cid and type id, with pull-to-refresh and
 * load-more. initArgs reads the ids, then initObserve subscribes to the view model's category list
 * and requests the first page. Each refresh or load-more then asks for mLimit items starting at
 * mOffset. On Success the adapter data is replaced at offset 0 and appended otherwise. A page
 * shorter than mLimit ends paging behind an end footer, while a full page advances mOffset.
 */
package com.drabeza.business.genres

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.business.R
import com.drabeza.business.bean.response.CategoryList
import com.drabeza.business.bean.response.CategoryListResponse
import com.drabeza.business.databinding.FragmentGenresIndexBinding
import com.drabeza.mvvm.fragment.UIStateFragment
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class GenresIndexFragment : UIStateFragment<FragmentGenresIndexBinding>(), OnRefreshListener, OnLoadMoreListener {
    private var mCId: Int = 0
    private var mTypeId: Int = 0
    /**
     * Moves forward only after a full page; onRefresh sets it back to 0, which makes the next
     * Success replace the list instead of appending.
     */
    private var mOffset: Int = 0  // 偏移量
    private var mLimit: Int = 30  // 数量限制
    private var mEndView: View? = null
    private var mCategoryListData: ArrayList<CategoryList>? = null
    private val mGenresIndexViewModel by viewModels<GenresIndexViewModel>()
    private var mGenresIndexAdapter: GenresIndexAdapter? = null

    override fun initView() {
        binding.srlRefresh.setOnRefreshListener(this)
        binding.srlRefresh.setOnLoadMoreListener(this)
        mGenresIndexAdapter = GenresIndexAdapter(mCategoryListData)
        binding.recyclerView.adapter = mGenresIndexAdapter
        addEndView()
        mGenresIndexAdapter?.setOnItemClickListener { adapter, _, position ->
            ARouter.getInstance().build("/book/bookdetail")
                .withString("book_id", (adapter.data[position] as CategoryList).bookId.toString())
                .navigation(context)
        }
    }

    private fun addEndView() {
        if (mEndView == null) {
            // Inflated with the RecyclerView only as layout parent; it is attached as a footer
            // later, once a short page arrives.
            mEndView = layoutInflater.inflate(R.layout.layout_common_recycler_end, binding.recyclerView, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mEndView = null // 尾部 View 留在旧列表的 adapter 里，重建的列表要新的
    }

    override fun initArgs() {
        // With no arguments bundle both ids become 0; these values overwrite the ones getInstance
        // wrote directly into the fields.
        mCId = arguments?.getInt("cid") ?: 0
        mTypeId = arguments?.getInt("type_id") ?: 0
    }

    override fun initData() {

    }

    override fun initObserve() {
        binding.genresIndexViewModel = mGenresIndexViewModel
        mGenresIndexViewModel?.getLiveData<IResult<CategoryListResponse>>(GenresIndexViewModel.categoryListData)?.observe(this, Observer {
            when (it) {
                is IResult.Success -> {
                    binding.srlRefresh.finishRefresh()
                    val items = it.data?.items
                    // An empty first page turns off refresh and load-more and returns before the
                    // footer and offset steps, so the list is left untouched.
                    if (items?.isEmpty() == true && mOffset == 0) {
                        binding.srlRefresh.setEnableRefresh(false)
                        binding.srlRefresh.setEnableLoadMore(false)
                        return@Observer
                    }
                    // The footer comes off before new rows land so it is re-added only if this
                    // page proves to be the last; mEndView must already exist, which addEndView in
                    // initView ensures.
                    mGenresIndexAdapter?.removeFooterView(mEndView!!)
                    when (mOffset) {
                        0 -> mGenresIndexAdapter?.setNewInstance(items as MutableList<CategoryList>?)
                        else -> items?.let { it1 -> mGenresIndexAdapter?.addData(it1) }
                    }
                    val count = items!!.count()
                    // With mLimit 30, a page of 30 moves mOffset from 0 to 30 and keeps load-more
                    // open; a page of 12 adds the footer, marks no more data and leaves mOffset as
                    // it was.
                    if (count < mLimit) {
                        mGenresIndexAdapter?.addFooterView(mEndView!!)
                        binding.srlRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.srlRefresh.finishLoadMore()
                        mOffset += items.size
                    }
                }
                else -> {}
            }
        })
        // Asked only after the observer is attached, so the first page's result reaches the
        // handler above.
        mGenresIndexViewModel?.categoryList(mCId, mTypeId, mOffset, mLimit)
    }

    override fun bindViewModel(): BaseViewModel {
        return mGenresIndexViewModel
    }

    companion object {
        fun getInstance(cId: Int, typeId: Int): GenresIndexFragment {
            val fragment = GenresIndexFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cId)
            // Storing the ids in the arguments bundle lets initArgs read them back when the
            // fragment is recreated.
            bundle.putInt("type_id", typeId)
            fragment.apply {
                arguments = bundle
                mCId = cId
                mTypeId = typeId
            }
            return fragment
        }
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_genres_index
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mOffset = 0
        mLimit = 30
        // Refresh is switched back on because an empty first page disables it.
        binding.srlRefresh.setEnableRefresh(true)
        mGenresIndexViewModel?.categoryList(mCId, mTypeId, mOffset, mLimit)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // mOffset is where the last full page ended, so this request continues right after the
        // rows already shown.
        mGenresIndexViewModel?.categoryList(mCId, mTypeId, mOffset, mLimit)
    }

}
