/*
 * Lists books that have automatic chapter unlocking, 20 per page, and lets each be switched on or
 * off. Pull-to-refresh resets the offset and reloads from the start; load-more requests from the
 * current offset. One LiveData handler replaces the items when the offset is 0 and appends them
 * otherwise. It then advances the offset and ends paging when a page comes back short.
 */
package com.drabeza.business.auto

import androidx.activity.viewModels
import com.drabeza.business.R
import com.drabeza.business.bean.response.AutoUnlock
import com.drabeza.business.bean.response.AutoUnlockList
import com.drabeza.business.databinding.ActivityAutoUnlockBinding
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 * 开启了自动解锁（自动购买下一章）的书，可逐本关闭
 */
class AutoUnlockActivity : INovelBaseActivity<ActivityAutoUnlockBinding>() {

    companion object {
        /**
         * Page size; a page shorter than this means there is no more data.
         */
        private const val LIMIT = 20
    }

    private val mAutoUnlockViewModel: AutoUnlockViewModel by viewModels()
    private var mAdapter: AutoUnlockAdapter? = null
    /**
     * Number of items loaded so far, sent as the next request's offset; 0 means the next result
     * replaces the list.
     */
    private var mOffset = 0

    override fun getLayoutId(): Int = R.layout.activity_auto_unlock

    override fun bindViewModel(): BaseViewModel = mAutoUnlockViewModel

    override fun initView() {
        mAdapter = AutoUnlockAdapter(mutableListOf())
        mAdapter?.setOnSwitchListener(object : AutoUnlockAdapter.OnSwitchListener {
            override fun onSwitch(item: AutoUnlock, isSelected: Boolean) {
                // Sends 1 to turn that book's automatic unlock on and 0 to turn it off.
                mAutoUnlockViewModel.unlockSwitch(item.bookId, if (isSelected) 1 else 0)
            }
        })
        binding.recyclerView.adapter = mAdapter
        binding.srlRefresh.setOnRefreshListener {
            mOffset = 0
            mAutoUnlockViewModel.autoUnlock(mOffset, LIMIT)
        }
        binding.srlRefresh.setOnLoadMoreListener {
            mAutoUnlockViewModel.autoUnlock(mOffset, LIMIT)
        }
        mAutoUnlockViewModel.onClickLiveDataListener.observe(this) {
            // Back-button clicks arrive through the view model's click LiveData.
            if (it == R.id.iv_back) finish()
        }
    }

    override fun initObserve() {
        binding.autoUnlockViewModel = mAutoUnlockViewModel
        mAutoUnlockViewModel.getLiveData<IResult<AutoUnlockList>>(AutoUnlockViewModel.autoUnlockData)
            .observe(this) { result ->
                binding.srlRefresh.finishRefresh()
                // On any non-success result both loading indicators stop, and the list and offset
                // stay unchanged.
                if (result !is IResult.Success) {
                    binding.srlRefresh.finishLoadMore()
                    return@observe
                }
                // A missing item list counts as empty, which ends paging.
                val items = result.data?.items ?: mutableListOf()
                if (mOffset == 0) {
                    mAdapter?.setNewInstance(items)
                } else {
                    mAdapter?.addData(items)
                }
                mOffset += items.size
                if (items.size < LIMIT) {
                    binding.srlRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.srlRefresh.finishLoadMore()
                }
                // The empty state shows only when the adapter holds no items at all.
                if (mAdapter?.itemCount == 0) {
                    showEmpty(R.string.auto_unlock_empty, null)
                } else {
                    hideEmpty()
                }
            }
    }

    override fun initData() {
        mAutoUnlockViewModel.autoUnlock(mOffset, LIMIT)
    }
}
