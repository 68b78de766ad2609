/*
 * Shows the user's bookshelf as a three-column grid with an optional promo banner, and lets the
 * user select books and remove them. The shelf is reloaded by calling bookshelfIndex() on the view
 * model, which happens on initData, onResume, an AddToLibraryEvent and the shared
 * refreshLibraryBook signal. Results arrive through LiveData kept in the view model's mData map,
 * which initObserve creates if missing and then observes. Edit mode starts in setEdit and is ended
 * by libraryBackPressed or by a successful delete. Each of these paths sets the shared bottom
 * navigation visibility, and the adapter holds the selection state they all read.
 */
package com.drabeza.business.library

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.bookread.read.event.AddToLibraryEvent
import com.drabeza.business.R
import com.drabeza.business.bean.params.BookshelfDelParams
import com.drabeza.business.bean.params.DelVOs
import com.drabeza.business.bean.response.Banner
import com.drabeza.business.bean.response.LibraryItem
import com.drabeza.business.bean.response.LibraryResponse
import com.drabeza.business.databinding.FragmentLibraryBinding
import com.drabeza.business.drabeza.fragment.INovelBaseFragment
import com.drabeza.core.exts.loadAdBackground
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.utils.AppUtils
import com.drabeza.core.utils.UIUtil
import com.drabeza.core.widget.CustomDialog
import com.drabeza.core.widget.DialogLibEditView
import com.drabeza.core.widget.GridItemDecoration
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class LibraryFragment : INovelBaseFragment<FragmentLibraryBinding>(){

    /**
     * Created lazily by viewModels() on first access and scoped to this fragment.
     */
    private val mLibraryViewModel: LibraryViewModel by viewModels()

    /**
     * Stays null if lifecycleActivity was null in initView, so every use goes through a safe call.
     */
    internal var mLibraryAdapter: LibraryAdapter? = null
    private var itemDecoration: GridItemDecoration? = null
    /**
     * Set by refreshBanner only when the banner has a non-empty cmd, and never cleared in the
     * hidden cases. Its internal visibility lets other code in this module read it.
     */
    internal var mCmd: String? = null
    private var mDialog: CustomDialog? = null
    /**
     * Created in initView when a context exists and dismissed in onDestroy.
     */
    internal var mDialogLibEditView: DialogLibEditView? = null

    companion object{
        const val RESPONSE_CODE_LOGIN_OUT = 10007
        const val RESPONSE_CODE_LOGIN_OUT_2 = 1001002
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_library
    }

    override fun bindViewModel(): BaseViewModel  = mLibraryViewModel

    /**
     * Returning true opts this fragment into EventBus, which refreshBookShelf depends on.
     */
    override fun supportEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread and reloads the whole shelf each time an AddToLibraryEvent is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBookShelf(addToLibraryEvent: AddToLibraryEvent) {
        mLibraryViewModel?.bookshelfIndex()
    }

    override fun initView() {

        // A 10dp gutter converted to pixels for the 3-column grid decoration.
        val space = ConvertUtils.dp2px(10f)
        itemDecoration = GridItemDecoration(3, space, false)
        mLibraryAdapter = lifecycleActivity?.let { LibraryAdapter(it) }
        // itemDecoration was assigned just above, so the !! holds.
        binding.rvList.addItemDecoration(itemDecoration!!)
        binding.rvList.adapter = mLibraryAdapter
        mDialogLibEditView = context?.let { DialogLibEditView(it) }
        // The screen opens in the normal title bar, not the edit one.
        binding.clTitleNormal.visibility = View.VISIBLE
        binding.clTitleCancel.visibility = View.GONE
        // Must run after the adapter is created, or the safe call in initAdapter attaches no
        // listener.
        initAdapter()
        onClick()
    }

    override fun initData() {
        mLibraryViewModel?.bookshelfIndex()
    }

    /**
     * Refetches the shelf every time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mLibraryViewModel?.bookshelfIndex()
    }

    private fun initAdapter() {
        mLibraryAdapter?.apply {
            setListener(object : LibraryAdapter.IBookShelfListener {
                // size is the number of checked books, and removal is enabled only when it is
                // above zero. The select-all icon shows checked only when size equals
                // getRealItemCount: 3 of 3 gives checked, while 2 of 3 gives unchecked.
                override fun onCheckChange(size: Int) {
                    binding.tvRemove.isEnabled = size > 0
                    if (size == mLibraryAdapter?.getRealItemCount())
                        binding.ivCheck.setImageDrawable(
                            lifecycleActivity?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.ic_lib_check
                                )
                            })
                    else
                        binding.ivCheck.setImageDrawable(
                            lifecycleActivity?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.ic_lib_un_check
                                )
                            }
                        )
                }

                override fun onItemClick(view: View, position: Int, item: LibraryItem) {
                    // Opens the detail route with the item's bookId passed as a string extra.
                    item?.apply {
                        ARouter.getInstance()
                            .build("/book/bookdetail")
                            .withString("book_id", bookId.toString())
                            .navigation(this@LibraryFragment.context)
                    }
                }

                // A long press enters edit mode through the same setEdit path.
                override fun onItemLongClick(position: Int, item: LibraryItem) {
                    setEdit()
                }

            })
        }
    }

    /**
     * Refuses with a toast when the adapter is null or empty. Because || short-circuits, the !! is
     * reached only when mLibraryAdapter is non-null. Otherwise it swaps in the cancel title bar
     * and shows the remove bar disabled until something is checked.
     */
    internal fun setEdit() {
        if (mLibraryAdapter == null || mLibraryAdapter?.getRealItemCount()!! <= 0) {
            toastCenter(getString(R.string.library_is_empty))
            return
        }
        binding.clTitleNormal.visibility = View.GONE
        binding.clTitleCancel.visibility = View.VISIBLE
        binding.clRemove.visibility = View.VISIBLE
        binding.tvRemove.isEnabled = false
        mLibraryAdapter?.setEditMode(true)
        // Nothing is selected on entry, so the select-all icon resets to unchecked.
        binding.ivCheck.setImageDrawable(
            lifecycleActivity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_lib_un_check
                )
            }
        )
        // Hides the bottom navigation. libraryBackPressed and a successful delete set it back to
        // true.
        mSharedViewModel?.bottomNavigationViewVisibleOrGone?.setValue(false)
    }

    private fun onClick() {
        // The observer is bound to this fragment's lifecycle, so it stops when the fragment is
        // destroyed.
        mLibraryViewModel?.onClickLiveDataListener?.observe(this, LibraryClickObserver(this))
    }

    internal fun showRemoveDialog() {
        // Picks the dialog title. With two or fewer books, one checked gives "one" and anything
        // else gives "all". With more books, one checked gives "one", fewer than all gives
        // "selected", and all gives "all". For example, 5 books with 3 checked gives "selected",
        // and 2 books with 2 checked gives "all".
        var result: String? = null
        result = if (mLibraryAdapter?.getRealItemCount()!! <= 2) {
            if (mLibraryAdapter?.getCheckSize() == 1) getString(R.string.delete_from_shelf_one) else getString(
                R.string.delete_from_shelf_all
            )
        } else if (mLibraryAdapter?.getCheckSize() == 1) {
            getString(R.string.delete_from_shelf_one)
        } else if (mLibraryAdapter?.getCheckSize()!! < mLibraryAdapter?.getRealItemCount()!!) {
            getString(R.string.delete_from_shelf_selected)
        } else {
            getString(R.string.delete_from_shelf_all)
        }

        mDialog = CustomDialog.Builder(context, R.style.translate_no_tittle_dialog)
            .setContentResId(R.layout.dialog_library_remove)
            .setText(R.id.tv_title, result)
            .setText(R.id.tv_left, getString(R.string.cancel))
            .setText(R.id.tv_understand, getString(R.string.delete))
            .setViewClick(R.id.tv_left, LibraryRemoveDialogNoOpClickListener)
            .setViewClick(R.id.tv_understand, object : CustomDialog.MyClickListener {
                override fun customViewCallBack(view: View?, secondView: View?) {
                    // Wraps each checked id in a DelVOs. The request's outcome arrives through the
                    // bookshelfDelData LiveData observed in initObserve.
                    val delVOsList = ArrayList<DelVOs>()
                    mLibraryAdapter?.run {
                        getCheckedLibraryIds()
                    }?.forEach {
                        delVOsList.add(DelVOs(it))
                    }
                    val params = BookshelfDelParams(0, delVOsList)
                    mLibraryViewModel?.bookshelfDel(params)
                }
            })
            .setWidth(305)
            .setHeight(0)
            .build()

        // mDialog was built just above, so the !! holds.
        UIUtil.showDialogSafely(mDialog!!)

    }

    override fun initObserve() {

        // Exposes the view model to the data-binding layout.
        binding.libraryViewModel = mLibraryViewModel

        if (mLibraryViewModel != null) {
            mLibraryViewModel?.let { model ->
                // reuse the LiveData kept under this key, creating it on first use
                val indexLiveData = (if (model.mData[LibraryViewModel.bookshelfIndexData] == null) {
                    // Storing the new instance under the key means anything later written to that
                    // key reaches the observer below. The casts are unchecked and rely on the key
                    // always holding this result type.
                    MutableLiveData<IResult<LibraryResponse>>().also {
                        model.mData[LibraryViewModel.bookshelfIndexData] = it as MutableLiveData<Any?>
                    }
                } else {
                    model.mData[LibraryViewModel.bookshelfIndexData]!!
                }) as MutableLiveData<IResult<LibraryResponse>>
                indexLiveData.observe(this, Observer {
                    // Only a Success with non-null data is handled. The banner is refreshed every
                    // time, while the list is pushed to the adapter only when it has items,
                    // otherwise the empty-state view is shown.
                    if (it is IResult.Success) {
                        val libraryData = it.data
                        if (libraryData != null) {
                            refreshBanner(libraryData.banner)
                            if (libraryData.items.isNotEmpty()) {
                                binding.rlNoDataAdd.visibility = View.GONE
                                setLibData(libraryData)
                            } else {
                                binding.rlNoDataAdd.visibility = View.VISIBLE
                            }
                        }
                    }
                })
            }
        }

        if (mLibraryViewModel != null) {
            mLibraryViewModel?.let { model ->
                // reuse the LiveData kept under this key, creating it on first use
                val delLiveData = (if (model.mData[LibraryViewModel.bookshelfDelData] == null) {
                    MutableLiveData<IResult<*>>().also {
                        model.mData[LibraryViewModel.bookshelfDelData] = it as MutableLiveData<Any?>
                    }
                } else {
                    model.mData[LibraryViewModel.bookshelfDelData]!!
                }) as MutableLiveData<IResult<*>>
                delLiveData.observe(this, Observer {
                    // On success, restores the normal title bar and hides the remove bar, undoing
                    // setEdit.
                    if (it is IResult.Success) {

                        binding.clTitleNormal.visibility = View.VISIBLE
                        binding.clTitleCancel.visibility = View.GONE
                        binding.clRemove.visibility = View.GONE
                        binding.tvRemove.isEnabled = false

                        // Counted before the adapter's doAfterDelete runs, to choose the toast
                        // wording: 3 checked gives the n-novel message and 1 gives the one-novel
                        // message.
                        val checkedSize = mLibraryAdapter?.getCheckedLibraryIds()?.size!!
                        if (checkedSize > 1) {
                            toastCenter(getString(R.string.removed_n_novel_success))
                        } else {
                            toastCenter(getString(R.string.removed_1_novel_success))
                        }

                        if (mLibraryAdapter != null) {
                            mLibraryAdapter?.doAfterDelete()
                            // Shows the empty-state view once the delete leaves no books.
                            if (mLibraryAdapter?.getRealItemCount() == 0) {
                                binding.rlNoDataAdd.visibility = View.VISIBLE
                            }
                        }
                        // Shows the bottom navigation again, pairing with the hide in setEdit.
                        mSharedViewModel?.bottomNavigationViewVisibleOrGone?.setValue(true)
                    }
                })
            }
        }

        // Any emission on the shared refresh signal reloads the shelf.
        mSharedViewModel?.refreshLibraryBook?.observe(this, Observer {
            mLibraryViewModel?.bookshelfIndex()
        })
    }

    /**
     * There are three cases. An id of -1 hides the banner. A non-empty cmd stores it, loads the
     * cover (passing 5 to loadAdBackground) and shows the banner unless AppUtils'
     * libraryAdBannerIsVisible flag is true. Anything else hides it.
     */
    private fun refreshBanner(banner: Banner) {
        if (banner.id == -1) {
            binding.rlBanner.visibility = View.GONE
            binding.ivBannerClose.visibility = View.GONE
        } else if (!TextUtils.isEmpty(banner.cmd)) {
            if (AppUtils.instance.libraryAdBannerIsVisible) {
                binding.rlBanner.visibility = View.GONE
                binding.ivBannerClose.visibility = View.GONE
            } else {
                binding.rlBanner.visibility = View.VISIBLE
                binding.ivBannerClose.visibility = View.VISIBLE
            }

            mCmd = banner.cmd
            lifecycleActivity?.apply {
                binding.ivBanner.loadAdBackground(this, banner.cover, 5)
            }
        } else {
            binding.rlBanner.visibility = View.GONE
            binding.ivBannerClose.visibility = View.GONE
        }
    }

    private fun setLibData(libraryData: LibraryResponse) {
        val libList = libraryData.items
        // Repeats the caller's non-empty check, so an empty list never replaces the adapter's
        // contents here.
        if (libList.isNotEmpty()) {
            mLibraryAdapter?.updateList(libList)
        }
    }

    /**
     * Always returns true, so the back press counts as handled even outside edit mode.
     */
    fun onBackPressed(): Boolean {
        libraryBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Ends edit mode on pause so neither the selection nor the hidden bottom navigation
        // outlives the fragment leaving the foreground.
        libraryBackPressed()
    }

    private fun libraryBackPressed() {
        // Acts only in edit mode. It reverses setEdit: restores the title bars, hides the remove
        // bar, turns off the adapter's edit mode, clears every selection and shows the bottom
        // navigation.
        if (mLibraryAdapter != null && mLibraryAdapter?.isEditMode()!!) {
            binding.clTitleNormal.visibility = View.VISIBLE
            binding.clTitleCancel.visibility = View.GONE
            binding.clRemove.visibility = View.GONE
            binding.clRemove.isEnabled = false
            mLibraryAdapter?.setEditMode(false)
            mLibraryAdapter?.selectAll(false)
            mSharedViewModel?.bottomNavigationViewVisibleOrGone?.setValue(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (mDialogLibEditView != null) {
            // Dismisses the edit view created in initView when the fragment is destroyed.
            mDialogLibEditView?.dismiss()
        }
    }

}
