/*
 * Shows the locally stored messages of one type in a paged list with pull-to-refresh, load-more
 * and a delete mode with select-all. On setup it reads the type from its arguments, wires the
 * adapter and asks the view model for the latest messages. When that result arrives, new items are
 * tagged with the type and saved to the local database, and the list is then reloaded from the
 * database starting at offset zero. `offset` tracks how many rows are loaded, and the database
 * work runs in Rx chains held in compositeDisposable, which is cleared in onDestroy.
 */
package com.drabeza.business.message.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabeza.bookread.db.DBMessageRepository
import com.drabeza.bookread.db.beans.MessageBean
import com.drabeza.bookread.utils.RxUtils
import com.drabeza.bookread.widget.MyCustomDialog
import com.drabeza.business.R
import com.drabeza.business.bean.response.MessageListModel
import com.drabeza.business.databinding.FragmentMessageBinding
import com.drabeza.business.message.MessageActivity
import com.drabeza.business.message.adapter.MessageAdapter
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.UIUtil
import com.drabeza.mvvm.fragment.UIStateFragment
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class MessageFragment : UIStateFragment<FragmentMessageBinding>(), OnRefreshListener, OnLoadMoreListener {
    companion object {
        private const val MESSAGE_TYPE = "message_type"

        /**
         * The type goes into the arguments bundle so it survives fragment recreation, and initView
         * reads it back with a default of 0. Type 0 selects notification wording for the empty
         * state and dialog titles, and any other value selects message wording.
         */
        fun newInstance(type: Int): MessageFragment {
            val fragment = MessageFragment()
            val args = Bundle()
            args.putInt(MESSAGE_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Created in initView and null before then, so callers reach it through ?. or a null check.
     */
    internal var mAdapter: MessageAdapter? = null
    private val messageViewModel: MessageViewModel by viewModels()
    protected var mCompositeDisposable: CompositeDisposable? = null


    private var mDialog:MyCustomDialog? = null
    internal var mMessageType: Int = 0
    /**
     * Rows already shown, and the start row of the next database read. After a first page of 20,
     * offset is 20, so load-more reads rows 20 to 39.
     */
    private var offset: Int = 0
    /**
     * Page size. A page shorter than this is taken to mean no more rows are stored.
     */
    private val limit = 20

    /**
     * Collects the database subscriptions. onDestroy clears it, which disposes them so pending
     * results are not delivered to a destroyed view.
     */
    internal val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable?.clear()
        super.onDestroy()
    }

    override fun bindViewModel(): BaseViewModel {
        return messageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    override fun initData() {

    }

    override fun initView() {
        val bundle = arguments
        if (bundle != null) {
            mMessageType = bundle.getInt(MESSAGE_TYPE)
        }

        binding.messageViewModel = messageViewModel

        // This fragment serves as both the refresh and the load-more listener of the same layout.
        binding.srlRefresh.setOnRefreshListener(this)
        binding.srlRefresh.setOnLoadMoreListener(this)

        // The adapter takes the message type, so the argument must be read above before this line
        // runs.
        mAdapter = MessageAdapter(mMessageType)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : MessageAdapter.OnItemClickListener {
            // A click opens the item's link through the router when it is non-empty. It also marks
            // an unread item as read both in memory and in the database.
            override fun onItemClick(position: Int, item: MessageBean?) {
                if (item != null) {
                    if (!TextUtils.isEmpty(item.link)) {
                        context?.let {
                            NovelSchemeRouter.navigation(
                                it,
                                item.link
                            )
                        }
                    }

                    // Only unread items cause a database write, so clicking an already read item
                    // only navigates.
                    if (!item.isHasRead) {
                        item.isHasRead = true
                        updateMessage(item)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onCheckChanged(position: Int, isSelected: Boolean, item: MessageBean?) {
                val selectedIds = mAdapter?.selectedIds
                // The button stays enabled when the adapter has no selection list and is disabled
                // only when that list is empty. With 3 selected it is enabled with white text, and
                // with 0 it is disabled and dimmed.
                binding.tvDelete.isEnabled = selectedIds == null || selectedIds.size != 0
                if (selectedIds != null) {
                    if (selectedIds.size > 0) {
                        binding.tvDelete.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.white
                            )
                        )
                        binding.tvDelete.setBackgroundResource(R.drawable.shape_lib_all_delete)
                    } else {
                        binding.tvDelete.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.white_20
                            )
                        )
                        binding.tvDelete.setBackgroundResource(R.drawable.shape_lib_un_delete)
                    }

                    // The select-all label flips to "deselect all" once the adapter reports that
                    // every item is checked.
                    if (mAdapter!!.isSelectedAll) {
                        binding.tvSelectAll.setText(R.string.app_deselect_all)
                        binding.ivSelectedAll.setImageResource(R.drawable.check_off)
                    } else {
                        binding.tvSelectAll.setText(R.string.app_select_all)
                        binding.ivSelectedAll.setImageResource(R.drawable.ic_lib_check)
                    }

                }
            }

        })

        // Starts the fetch of new messages. The list is first drawn only when the observer in
        // initObserve handles the result.
        messageViewModel.requestLatestMessageList(mMessageType)
    }

    override fun initObserve() {
        // The view model forwards clicked view ids. The select-all row toggles the selection, and
        // the delete button asks for confirmation, passing whether everything is selected.
        messageViewModel.onClickLiveDataListener.observe(this, Observer { viewId->
            when(viewId){
                R.id.clSelectedAll-> {
                    selectedAll()
                }
                R.id.tvDelete->{
                    showDelMessageDialog(mAdapter!!.isSelectedAll)
                }
            }
        })

        // the message list live data is kept in the view model's data map, created on first use
        val messageListData = if (messageViewModel.mData[MessageViewModel.MESSAGE_LIST] == null) {
            MutableLiveData<IResult<MessageListModel>>().also { messageViewModel.mData[MessageViewModel.MESSAGE_LIST] = it as MutableLiveData<Any?> }
        } else {
            messageViewModel.mData[MessageViewModel.MESSAGE_LIST]!!
        } as MutableLiveData<IResult<MessageListModel>>

        // A success with items saves them and then reloads. A success with an empty list, a Fail
        // or an Error reloads straight from the database, so stored messages still appear. A
        // success whose data is null does nothing.
        messageListData.observe(this, Observer { data->
            if (data is IResult.Success){
                data.data?.let {
                    if (it.items.isNotEmpty()) {
                        saveNotifyList(mMessageType, it.items)
                    }else{
                        refreshMessageList()
                    }
                }
            }else if (data is IResult.Fail || data is IResult.Error){
                refreshMessageList()
            }

        })
    }

    fun updateMessage(item: MessageBean) {
        // Writes the read flag on the io thread. Both callbacks are empty, so no result or error
        // reaches the UI.
        compositeDisposable?.add(Observable.fromCallable(
            UpdateMessageCallable(item)
        ).subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    fun setShowDelete(visible: Int) {
        // 0 hides the delete bar and any other value shows it.
        binding.llDelete.visibility = if (visible == 0) View.GONE else View.VISIBLE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull to refresh restarts at row 0 and replaces the list instead of appending to it.
        offset = 0
        getMessageList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Reads the next page at the current offset and appends it. If offset is 40 and 7 rows
        // come back, offset becomes 47, the rows are appended, and since 7 < 20 the layout is
        // marked as having no more data.
        compositeDisposable?.add(Observable
            .fromCallable(object : Callable<List<MessageBean>> {
                @Throws(Exception::class)
                override fun call(): List<MessageBean> {
                    return DBMessageRepository.getInstance()
                            .getMessageList(mMessageType, offset, limit)
                }
            })
            .compose(RxUtils.applySchedulers<List<MessageBean>>())
            .subscribe(object : Consumer<List<MessageBean>> {
                @Throws(Exception::class)
                override fun accept(messageBeans: List<MessageBean>) {
                    offset += messageBeans.size
                    binding.srlRefresh.finishRefresh()
                    if (messageBeans.size > 0) {
                        mAdapter?.addAll(messageBeans, messageBeans.size >= limit)
                    }
                    if (messageBeans.size >= limit) {
                        binding.srlRefresh.finishLoadMore()
                    } else {
                        binding.srlRefresh.finishLoadMoreWithNoMoreData()
                    }
                }
            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable) {
                    binding.srlRefresh.finishRefresh()
                    // Ends the load as failed rather than as no more data, so the user can pull
                    // again.
                    binding.srlRefresh.finishLoadMore(false)
                }
            }))
    }

    /**
     * Clears the adapter's checks and puts the bottom bar back to its nothing-selected look. The
     * text colour is set only while attached, because requireContext would throw otherwise.
     */
    fun resetCheckStatus() {
        mAdapter?.resetCheckStatus()
        binding.tvSelectAll.setText(R.string.app_select_all)
        binding.tvDelete.isEnabled = false
        binding.ivSelectedAll.setImageResource(R.drawable.check_off)
        if (context != null)
            binding.tvDelete.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_20
                )
            )
        binding.tvDelete.setBackgroundResource(R.drawable.shape_lib_un_delete)
    }

    /**
     * update delete ui
     */
    fun resetListMode(isDelMode: Boolean) {
        // In delete mode refreshing and paging are turned off, so the list cannot reload while
        // items are checked. Leaving delete mode turns both back on and hides the bar.
        mAdapter?.resetListMode(isDelMode)
        binding.let {
            if (isDelMode) {
                it.srlRefresh.setEnableRefresh(false)
                it.srlRefresh.setEnableLoadMore(false)
                it.tvSelectAll.setText(R.string.app_select_all)
                it.llDelete.visibility = View.VISIBLE
            } else {
                it.srlRefresh.setEnableRefresh(true)
                it.srlRefresh.setEnableLoadMore(true)
                it.llDelete.visibility = View.GONE
            }
        }
    }

    fun updateMessage(hasRead: Boolean) {
        // Marks every stored message of this type as read or unread on the io thread. The adapter
        // is updated right away without waiting for the write.
        Observable.create<Boolean> { emitter ->
            emitter.onNext(
                DBMessageRepository.getInstance()
                    .updateMessage(mMessageType, hasRead)
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        mAdapter?.resetHasRead(hasRead)
    }

    /**
     * Number of rows the adapter holds, or 0 before initView has created it.
     */
    val messageCount: Int
        get() = if (mAdapter != null) mAdapter!!.itemCount else 0


    /**
     * Whether to select all
     */
    fun selectedAll() {
        // Toggles against the adapter's current state. When all are checked it unchecks all and
        // dims the delete button, and otherwise it checks all and enables it. Nothing happens if
        // the adapter is missing.
        if (mAdapter != null) {
            if (mAdapter!!.isSelectedAll) {
                mAdapter!!.resetSelectedAll(false)
                binding.tvSelectAll.setText(R.string.app_select_all)
                binding.tvDelete.isEnabled = false
                binding.ivSelectedAll.setImageResource(R.drawable.check_off)

                binding.tvDelete.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white_20
                    )
                )
                binding.tvDelete.setBackgroundResource(R.drawable.shape_lib_un_delete)
            } else {
                mAdapter!!.resetSelectedAll(true)
                binding.tvSelectAll.setText(R.string.app_deselect_all)
                binding.tvDelete.isEnabled = true
                binding.ivSelectedAll.setImageResource(R.drawable.check_in)

                binding.tvDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.tvDelete.setBackgroundResource(R.drawable.shape_lib_all_delete)
            }
        }


    }

    /**
     * 弹出删除消息的dialog
     *
     * @param isSelectAll 是否全部勾选
     */
    private fun showDelMessageDialog(isSelectAll: Boolean) {
        // The title depends on the type and on whether all are selected. For example, type 0 with
        // everything checked uses the delete-all-notifications title.
        val title: String
        if (mMessageType == 0) {
            title = if (isSelectAll) {
                getString(R.string.delete_notification_all_title)
            } else {
                getString(R.string.delete_notification_title)
            }
        } else {
            title = if (isSelectAll) {
                getString(R.string.delete_message_all_title)
            } else {
                getString(R.string.delete_message_title)
            }
        }
        // The cancel button uses a shared no-op listener, and the confirm listener is given this
        // fragment.
        mDialog = MyCustomDialog.Builder(
            context,
            R.style.translate_no_tittle_dialog
        )
            .setContentResId(R.layout.dialog_library_remove)
            .setText(R.id.tv_title, title)
            .setText(R.id.tv_left, getString(R.string.app_cancel))
            .setText(R.id.tv_understand, getString(R.string.delete))
            .setViewClick(R.id.tv_left, DelMessageDialogNoOpClickListener)
            .setViewClick(R.id.tv_understand, DelMessageDialogConfirmClickListener(this))
            .setWidth(305)
            .setHeight(0)
            .build()
        UIUtil.showDialogSafely(mDialog)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * Removes the deleted ids, leaves delete mode in the adapter and, when hosted by
     * MessageActivity, in the activity. If nothing is left it reloads from the database, which
     * either shows the empty state or brings up remaining stored rows.
     */
    fun onDeleteMessageSuccess(ids: List<Int>) {
        if (mAdapter != null) {
            mAdapter!!.remove(ids)
            mAdapter!!.resetListMode(false)
            (lifecycleActivity as? MessageActivity)?.cancelDelMode()

            if (mAdapter?.itemCount == 0) {
                refreshMessageList()
            }
        }
    }

    private fun refreshMessageList() {
        offset = 0
        getMessageList()
    }

    private fun getMessageList() {
       // Reads from the current offset, which every caller first sets to 0, and replaces the
       // adapter contents instead of appending to them.
       compositeDisposable?.add(Observable
            .fromCallable(object : Callable<List<MessageBean>> {
                @Throws(Exception::class)
                override fun call(): List<MessageBean> {
                    return DBMessageRepository.getInstance().getMessageList(mMessageType, offset, limit)
                }
            })
            .compose(RxUtils.applySchedulers<List<MessageBean>>())
            .subscribe(object : Consumer<List<MessageBean>> {
                @Throws(Exception::class)
                override fun accept(messageBeans: List<MessageBean>) {
                    offset += messageBeans.size
                    binding.srlRefresh.finishRefresh()
                    if (messageBeans.size > 0) {
                        // Also passes whether the page was full, which is the same test load-more
                        // uses to decide whether more rows may exist.
                        mAdapter?.reset(messageBeans, messageBeans.size >= limit)
                    } else {
                        // An empty first page shows the empty state, with the wording picked by
                        // the type.
                        if (mMessageType == 0) {
                            showEmpty(R.string.have_no_notifcation, R.drawable.icon_no_message)
                        } else {
                            showEmpty(R.string.have_no_message, R.drawable.icon_no_message)
                        }
                    }
                    // A short first page marks the layout as having no more data so load-more is
                    // not offered.
                    if (messageBeans.size < limit) {
                        binding.srlRefresh.finishLoadMoreWithNoMoreData()
                    }
                }
            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable) {
                    // A failed read only ends the refresh indicator and leaves the current list as
                    // it is.
                    binding.srlRefresh.finishRefresh()
                }
            }))
    }

    internal fun showMessage(msg: Int) {
        UIUtil.showShortToast(msg)
    }

    private fun saveNotifyList(pushMessageType: Int, messageList: List<MessageBean>) {
        // Each bean is tagged with the type before saving, so the later per-type database reads
        // find it.
        for (bean in messageList) {
            bean.pushMessageType = pushMessageType
        }
        // Saves on the io thread and then reloads the list on the main thread, whether the save
        // succeeds or fails.
        val disposable = Observable.create(SaveNotifyListOnSubscribe(messageList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Boolean> {
                    @Throws(Exception::class)
                    override fun accept(aBoolean: Boolean?) {
                        refreshMessageList()
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        refreshMessageList()
                    }
                })
        compositeDisposable?.add(disposable)

        // The list is never empty here, because the observer calls this only for non-empty items.
        // The first item's notifyTime is stored straight after subscribing, without waiting for
        // the save to finish.
        val lastNotifyTime = messageList[0].notifyTime
        // The key joins LATEST_NOTIFY_TIME with the type, so each message type keeps its own last
        // notify time.
        UserMMKV.setLastNotifyTime(MessageViewModel.LATEST_NOTIFY_TIME + pushMessageType, lastNotifyTime)
    }
}
