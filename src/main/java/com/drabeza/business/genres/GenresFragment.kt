/*
 * Shows a row of genre tabs above a pager with one page per genre, and opens a feedback dialog
 * when the view model emits the wish button's id. initView connects tab clicks to the pager and
 * sets up the dialog. initObserve requests the category tags, and when they arrive it rebuilds the
 * tabs and the pages. mSelectedGenresId is shared by tab clicks, setSelectedGenresId and the tag
 * reload, so a selection made before the tags arrive is applied when they load.
 */
package com.drabeza.business.genres

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.drabeza.business.R
import com.drabeza.business.bean.params.FeedBackParams
import com.drabeza.business.bean.response.CategoryTagItem
import com.drabeza.business.bean.response.CategoryTagResponse
import com.drabeza.business.databinding.FragmentGenresBinding
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.utils.UIUtil
import com.drabeza.core.widget.DialogSearchFeedback
import com.drabeza.core.widget.TabPagerAdapter
import com.drabeza.mvvm.fragment.UIStateFragment
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class GenresFragment : UIStateFragment<FragmentGenresBinding>() {

    companion object {
        /**
         * Sent as the type of every feedback submitted from this screen.
         */
        const val TYPE = 5
    }

    private val mGenresViewModel by viewModels<GenresViewModel>()

    private var mAdapter: GenresTabAdapter? = null
    override fun bindViewModel(): BaseViewModel = mGenresViewModel

    private var mFeedbackDialog: DialogSearchFeedback? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_genres
    }

    /**
     * Stays 0 until a tab is clicked or setSelectedGenresId runs, and is handed to the adapter's
     * reset whenever the tags reload.
     */
    private var mSelectedGenresId: Int = 0


    override fun initView() {
        mAdapter = context?.let { GenresTabAdapter(it) }
        //设置适配器
        binding.tabRecycler.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : GenresTabAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: CategoryTagItem) {
                // Stores the clicked item's cid so a later reload of the tags keeps this tab
                // selected.
                mSelectedGenresId = data?.cid!!
                mAdapter?.setSelectedPosition(position)
                // Tab index and page index match because the pages are built in item order.
                binding.vpContainer.currentItem = position
            }
        })

        mFeedbackDialog = context?.let {
            DialogSearchFeedback(it)
        }

        // Reacts only when the emitted id is tv_wish; any other id is ignored.
        mGenresViewModel.onClickLiveDataListener.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int) {
                if (t == R.id.tv_wish) {
                    mFeedbackDialog?.setFeedbackMenuAction(object : DialogSearchFeedback.FeedbackMenuAction {
                        override fun onSubmit(content: String?) {
                            // Empty or null text only shows a toast and leaves the dialog open;
                            // the dialog closes only after a successful submit, in the
                            // feedbackSubmitData observer.
                            if (TextUtils.isEmpty(content)) {
                                toastCenter(getString(R.string.content_can_not_be_empty))
                                return
                            }
                            mGenresViewModel.feedbackSubmit(FeedBackParams(TYPE, content!!))
                        }
                    })
                    UIUtil.showDialogSafely(mFeedbackDialog)
                }
            }
        })
    }

    override fun initData() {

    }


    /**
     * The adapter works out the position from the id, and both the tab list and the pager then
     * move to that position. The stored id is also reapplied by reset when the tags next arrive.
     */
    fun setSelectedGenresId(genresId: Int) {
        this.mSelectedGenresId = genresId

        mAdapter?.setSelectedGenresId(genresId)
        mAdapter?.let {
            binding.tabRecycler.scrollToPosition(it.getSelectedPosition())
        }
        mAdapter?.let {
            binding.vpContainer.currentItem = it.getSelectedPosition()
        }


    }

    // Returns the view model's live data stored under the key, creating it on first use
    @Suppress("UNCHECKED_CAST")
    private fun <T> liveDataOf(key: String): MutableLiveData<T> {
        val model: BaseViewModel = mGenresViewModel
        val data: MutableLiveData<T>
        if (model.mData[key] == null) {
            data = MutableLiveData()
            model.mData[key] = data as MutableLiveData<Any?>
        } else {
            data = model.mData[key]!! as MutableLiveData<T>
        }
        return data
    }

    override fun initObserve() {
        binding.genresViewModel = mGenresViewModel
        // Registered before categoryTagIndex is called, so the result of that request reaches this
        // observer.
        liveDataOf<IResult<CategoryTagResponse>>(GenresViewModel.categoryTagIndexData)
            .observe(this, object : Observer<IResult<CategoryTagResponse>> {
                override fun onChanged(response: IResult<CategoryTagResponse>) {
                    if (response is IResult.Success) {
                        val items = response.data?.items
                        mAdapter?.reset(mSelectedGenresId, items)
                        // Reset runs before the scroll, so the position reflects mSelectedGenresId
                        // within the new items.
                        binding.tabRecycler.scrollToPosition(mAdapter!!.getSelectedPosition())

                        val fragments = ArrayList<Fragment>()
                        // One page per tag in tab order, so with 6 tags, tab 2 maps to page 2.
                        items!!.indices.forEach { i ->
                            fragments.add(
                                GenresIndexFragment.getInstance(items[i].cid, items[i].type)
                            )
                        }
                        binding.vpContainer.adapter = TabPagerAdapter(childFragmentManager, fragments)
                        // Setting the limit to the page count, 6 pages giving a limit of 6, keeps
                        // every page alive, so switching tabs does not rebuild pages.
                        binding.vpContainer.offscreenPageLimit = fragments.size
                        binding.vpContainer.currentItem = mAdapter!!.getSelectedPosition()
                    }
                }
            })
        mGenresViewModel.categoryTagIndex()

        liveDataOf<IResult<Any>>(GenresViewModel.feedbackSubmitData)
            .observe(this, object : Observer<IResult<Any>> {
                override fun onChanged(response: IResult<Any>) {
                    // A result that is not a success leaves the dialog open.
                    if (response is IResult.Success) {
                        mFeedbackDialog?.dismiss()
                    }
                }
            })
    }


    /**
     * Left empty, so no loading indicator is shown.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

}
