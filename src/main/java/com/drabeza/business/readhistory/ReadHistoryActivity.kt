/*
 * Shows the user's reading history as a paged, swipe-to-delete list, and lets the user reopen a
 * book, delete one entry or clear them all. Pull-to-refresh and load-more both call readHistory on
 * the view model with mOffset and mLimit. One observer on the history LiveData either replaces the
 * list (offset 0) or appends to it, then moves mOffset forward. Swiping a row stores its position
 * in mPosition before the delete dialog opens; the delete observer later removes that row and
 * moves mOffset back. Toolbar clicks arrive as view ids through the view model's click LiveData.
 */
package com.drabeza.business.readhistory

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabeza.bookread.read.ReadBookActivity
import com.drabeza.business.R
import com.drabeza.business.bean.params.ReadHistoryDel
import com.drabeza.business.bean.response.ReadHistoryItem
import com.drabeza.business.bean.response.ReadHistoryResponse
import com.drabeza.business.databinding.ActivityReadHistoryBinding
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.business.main.PageChangeEvent
import com.drabeza.core.utils.UIUtil
import com.drabeza.core.widget.CustomDialog
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yanzhenjie.recyclerview.SwipeMenuItem
import org.greenrobot.eventbus.EventBus

class ReadHistoryActivity : INovelBaseActivity<ActivityReadHistoryBinding>(), OnRefreshListener,
    OnLoadMoreListener {
    private val mReadHistoryViewModel: ReadHistoryViewModel by viewModels()

    private var mReadHistoryAdapter: ReadHistoryAdapter? = null
    private val mReadHistoryData = ArrayList<ReadHistoryItem>()
    /**
     * Number of history rows already loaded. It is sent as the offset of the next page request,
     * and onRefresh resets it to 0.
     */
    private var mOffset = 0
    /**
     * Page size; a page shorter than this marks the end of the list.
     */
    private var mLimit = 10
    /**
     * Adapter position of the row picked from the swipe menu, kept until the delete observer
     * removes that row.
     */
    private var mPosition: Int? = 0
    /**
     * True while the pending request came from a refresh or the first load, false for load-more;
     * it decides which finish call the refresh layout gets.
     */
    private var isRefresh = true
    /**
     * End-of-list footer, added only after a page shorter than mLimit.
     */
    private var mRecyclerEndView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_read_history
    }

    override fun bindViewModel(): BaseViewModel {
        return mReadHistoryViewModel
    }

    override fun initData() {


    }

    override fun initView() {
        binding.srRefresh.setOnRefreshListener(this)
        binding.srRefresh.setOnLoadMoreListener(this)
        // The swipe menu creator is installed before initRecycler sets the adapter, because
        // SwipeRecyclerView accepts a menu creator and menu click listener only before it wraps
        // its adapter.
        initSwipeMenu()
        initRecycler()
        onClick()
    }

    private fun initRecycler() {

        binding.recyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            //右侧菜单
            if (-1 == menuBridge.direction) {
                val delBean = mReadHistoryAdapter?.getItem(adapterPosition)
                if (delBean != null) {
                    // Only the position is saved here; the row stays in the list until the server
                    // confirms the delete.
                    mPosition = adapterPosition
                    showDelHistoryDialog(false, delBean.id)
                }
            }
        }
        mReadHistoryAdapter = ReadHistoryAdapter(mReadHistoryData)
        binding.recyclerView.adapter = mReadHistoryAdapter

        //跳转到开始阅读
        mReadHistoryAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, pos: Int ->
            val item =
                adapter.getItem(pos) as ReadHistoryItem
            // Opens the reader at the tapped row's book and saved progress.
            ReadBookActivity.start(this, item.bookId, item.progress)
        }

        //列表底部View
        mRecyclerEndView = layoutInflater.inflate(
            R.layout.layout_common_recycler_end,
            binding.recyclerView, false
        )
    }

    /**
     * Latest delete dialog; each call to showDelHistoryDialog replaces it with a new one.
     */
    private var mDialog: CustomDialog? = null

    //弹窗
    private fun showDelHistoryDialog(isDelAll: Boolean, historyId: Int) {
        // One dialog serves both actions. isDelAll picks the title text and, on confirm, chooses
        // clear-all or deleting historyId; for clear-all the caller passes 0, which is not used.
        val dialogText =
            if (isDelAll) getString(R.string.delete_all_stories_title) else getString(R.string.delete_this_stories_title)
        mDialog = CustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
            .setContentResId(R.layout.dialog_library_remove)
            .setText(R.id.tv_title, dialogText)
            .setText(R.id.tv_left, getString(R.string.cancel))
            .setText(R.id.tv_understand, getString(R.string.delete))
            .setViewClick(R.id.tv_left, ReadHistoryDeleteDialogNoOpClickListener)
            .setViewClick(R.id.tv_understand, object : CustomDialog.MyClickListener {
                // Confirm only sends the request; the list changes later, in the
                // readHistoryDelData or readHistoryClearData observer.
                override fun customViewCallBack(v: View, baseDialog: View?) {
                    if (isDelAll) {
                        mReadHistoryViewModel?.readHistoryClear()
                    } else {
                        mReadHistoryViewModel?.readHistoryDel(ReadHistoryDel(historyId))
                    }
                }
            })
            .setWidth(305)
            .setHeight(0)
            .build()
        UIUtil.showDialogSafely(mDialog)
    }

    private fun initSwipeMenu() {
        // Every row gets one right-hand delete item, 83dp wide and full row height, drawn with
        // bg_history_delete.
        binding.recyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            val width = ConvertUtils.dp2px(83F)
            val delete: SwipeMenuItem = SwipeMenuItem(this@ReadHistoryActivity)
                .setBackground(R.drawable.bg_history_delete)
                .setTextTypeface(
                    ResourcesCompat.getFont(Utils.getApp(), R.font.barlow_semibold)
                )
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            rightMenu.addMenuItem(delete)
        }
    }

    /**
     * Registers the three result observers, then requests the first page.
     */
    override fun initObserve() {
        binding.readHistoryViewModel = mReadHistoryViewModel

        //历史记录
        mReadHistoryViewModel?.getLiveData<IResult<ReadHistoryResponse>>(ReadHistoryViewModel.readHistoryData)
            ?.observe(this,
                { result: IResult<ReadHistoryResponse>? ->
                    if (result is IResult.Success) {
                        // The refresh layout is finished the way it was started: finishRefresh
                        // after a pull or the first load, finishLoadMore after load-more.
                        if (isRefresh) {
                            binding.srRefresh.finishRefresh()
                        } else {
                            binding.srRefresh.finishLoadMore()
                            val data = result.data
                            if (data?.items != null) {
                                // An empty load-more page means everything is loaded, so further
                                // load-more is blocked.
                                if (data.items!!.size == 0) {
                                    binding.srRefresh.setNoMoreData(true)
                                }
                            }
                        }

                        // For an empty page, the empty view is shown only after a refresh; after
                        // load-more the loaded rows stay and nothing else changes.
                        if (result.data?.items?.isEmpty() == true) {
                            if (isRefresh) {
                                showEmpty(
                                    R.string.hava_no_data,
                                    R.drawable.have_no_data
                                )
                            }
                            return@observe
                        }
                        hideEmpty()
                        val newData = result.data?.items
                        if (newData != null && newData.isEmpty()) {
                            binding.srRefresh.setEnableRefresh(false)
                            binding.srRefresh.setEnableLoadMore(false)
                            showEmpty(
                                R.string.hava_no_data,
                                R.drawable.have_no_data
                            )
                        } else {
                            // The footer is removed before each page so that it is re-added only
                            // if this page turns out to be the last.
                            binding.recyclerView.removeFooterView(mRecyclerEndView)
                            // Offset 0 means a refresh or the first load, so the page replaces the
                            // list instead of being appended.
                            if (mOffset == 0) {
                                mReadHistoryAdapter?.setNewInstance(newData as MutableList<ReadHistoryItem>?)
                            } else if (newData != null) {
                                mReadHistoryAdapter?.addData(newData)
                            }
                            // Example with mLimit 10: a first page of 10 rows sets mOffset to 10
                            // and allows load-more. A next page of 4 rows is appended, the footer
                            // is added, no more data is signalled, and mOffset stays 10.
                            if (newData == null || newData.size < mLimit) {
                                binding.recyclerView.addFooterView(mRecyclerEndView)
                                binding.srRefresh.finishLoadMoreWithNoMoreData()
                            } else {
                                binding.srRefresh.finishLoadMore()
                                mOffset += newData.size
                            }
                        }
                    }
                })
        // First page request; isRefresh is still true and mOffset is 0, so the result replaces the
        // list.
        mReadHistoryViewModel?.readHistory(mOffset, mLimit)

        //删除历史记录
        mReadHistoryViewModel?.getLiveData<IResult<Any?>>(ReadHistoryViewModel.readHistoryDelData)
            ?.observe(this, { result: IResult<*>? ->
                if (result is IResult.Success<*>) {
                    // Example: with mOffset 20, deleting the row at position 3 leaves 19 loaded
                    // rows on the server, so the next page starts at 19 and no row is skipped.
                    mPosition?.let {
                        mReadHistoryAdapter?.removeAt(it)
                        // 服务器上少了一条已加载的记录，下一页的偏移随之减一
                        if (it < mOffset) mOffset--
                    }
                    // When the last row is gone, the footer is dropped and the empty view is
                    // shown.
                    if (mReadHistoryAdapter?.itemCount == 0) {
                        binding.recyclerView.removeFooterView(mRecyclerEndView)
                        showEmpty(R.string.hava_no_data, R.drawable.have_no_data)
                    }
                }
            })


        //清空历史记录
        mReadHistoryViewModel?.getLiveData<IResult<Any?>>(ReadHistoryViewModel.readHistoryClearData)
            ?.observe(this,
                { result: IResult<*>? ->
                    if (result is IResult.Success<*>) {
                        // Clearing the adapter's own list empties the screen at once, without
                        // another request, and the footer goes with it.
                        mReadHistoryAdapter?.data?.clear()
                        mReadHistoryAdapter?.notifyDataSetChanged()
                        binding.recyclerView.removeFooterView(mRecyclerEndView)

                    }
                })
    }

    override fun showLoading() {
    }


    /**
     * Clicks arrive as view ids. iv_back closes the screen. iv_right opens the clear-all dialog,
     * or shows a toast if the list is empty. tv_retry closes the screen and posts
     * PageChangeEvent(1). Null or any other id does nothing.
     */
    private fun onClick() {
        mReadHistoryViewModel?.onClickLiveDataListener?.observe(
            this, { integer: Int? ->
                if (integer == null || integer != R.id.iv_back) {
                    if (integer == null || integer != R.id.iv_right) {
                        if (integer != null && integer == R.id.tv_retry) {
                            finish()
                            EventBus.getDefault().post(PageChangeEvent(1))
                        }
                    } else {
                        if (mReadHistoryAdapter?.itemCount == 0) {
                            UIUtil.showShortToast(
                                R.string.txt_no_history_content
                            )
                        } else {
                            showDelHistoryDialog(true, 0)
                        }
                    }
                } else {
                    finish()
                }
            }
        )
    }

    override fun dismissLoading() {
    }

    override fun hideEmpty() {
        binding.rlNoDataAdd.visibility = View.GONE
    }

    /**
     * hideEmpty and showEmpty only toggle the rlNoDataAdd container; the list view itself is left
     * visible.
     */
    override fun showEmpty(textResId: Int?, imageResId: Int?) {
        binding.rlNoDataAdd.visibility = View.VISIBLE
    }

    /**
     * Restarts paging from the top: offset 0 makes the next result replace the list, and refresh
     * is re-enabled in case it was turned off.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true
        mOffset = 0
        mLimit = 10
        binding.srRefresh.setEnableRefresh(true)
        mReadHistoryViewModel?.readHistory(mOffset, mLimit)
    }

    /**
     * Requests the page after the rows already loaded; mOffset moves only once that page arrives
     * full.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        mReadHistoryViewModel?.readHistory(mOffset, mLimit)
    }
}
