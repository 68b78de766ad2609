/*
 * Shows a book's cover, name and chapter catalogue in a scrolling list, in a day or a night colour
 * scheme. Each constructor inflates the binding into this layout and attaches an adapter with a
 * footer row, so the list exists before any data arrives. Callers then call setInfo, which stores
 * the book and catalogue, repaints the colours through upNightMode, and fills in the cover, name
 * and list. The mode can be switched later by calling upNightMode alone. A listener can be
 * registered with setCatalogViewAction, which returns the view so the call can be chained.
 */
package com.drabeza.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.bookread.read.bean.BookDetailsBean
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean
import com.drabeza.business.R
import com.drabeza.business.bookdetail.BookCatalogAdapter
import com.drabeza.business.databinding.ViewCatalogBinding
import com.drabeza.core.exts.loadRoundImage

class CatalogView : LinearLayoutCompat {

    /**
     * Null only until initView runs from a constructor; every later access still goes through safe
     * calls.
     */
    private var binding: ViewCatalogBinding? = null
    private var mBookCatalogAdapter: BookCatalogAdapter? = null
    private var mBookDetail: BookDetailsBean? = null
    private var isReverse: Boolean = false
    private var mAction: CatalogViewAction? = null
    /**
     * Last catalogue passed to setInfo; setCatalogData hands it to the adapter, and a null list is
     * passed on as it is.
     */
    private var mCatalogues: ArrayList<CataloguesBean>? = null
    private var mCataloguesData: ArrayList<CataloguesBean>? = null
    /**
     * Chapter index from setInfo, which is -1 when the caller gives none.
     */
    private var mCurChapter = 0


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this view without a
        // separate addView.
        binding = ViewCatalogBinding.inflate(LayoutInflater.from(context), this, true)
        // The root is used only for layout params and the view is not attached; the adapter adds
        // it as a footer after the chapter rows.
        val footerView: View = LayoutInflater.from(context).inflate(R.layout.layout_common_recycler_end, binding?.root as ViewGroup?, false)

        // mCataloguesData is still null at this point; the rows arrive later through setList in
        // setCatalogData.
        mBookCatalogAdapter = BookCatalogAdapter(mCataloguesData)
        mBookCatalogAdapter?.addFooterView(footerView)
        binding?.rvRecyclerView?.adapter = mBookCatalogAdapter
    }

    /**
     * 夜间/日间模式
     */
    fun upNightMode(isNightMode: Boolean) {
        // Both branches set the same six views, so switching back and forth leaves no colour
        // behind from the other mode.
        if (isNightMode) {
            binding?.clContent?.setBackgroundResource(R.color.color_FF2E2E2E)
            binding?.tvName?.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding?.tvDetail?.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding?.tvChaptersTotal?.setTextColor(ContextCompat.getColor(context, R.color.color_FF818181))
            binding?.rvRecyclerView?.setBackgroundResource(R.color.color_FF2E2E2E)
            binding?.vLine?.setBackgroundResource(R.color.color_F3F3F3)
        } else {
            binding?.clContent?.setBackgroundResource(R.color.white)
            binding?.tvName?.setTextColor(ContextCompat.getColor(context, R.color.color_FF00000A))
            binding?.tvDetail?.setTextColor(ContextCompat.getColor(context, R.color.color_FF818181))
            binding?.tvChaptersTotal?.setTextColor(ContextCompat.getColor(context, R.color.color_FF818181))
            binding?.rvRecyclerView?.setBackgroundResource(R.color.white)
            binding?.vLine?.setBackgroundResource(R.color.color_3D3D3D)
        }
    }

    fun setInfo(
        isNightMode: Boolean,
        bookDetail: BookDetailsBean,
        catalogues: ArrayList<CataloguesBean>?,
        curChapter: Int = -1
    ) {
        mBookDetail = bookDetail
        mCatalogues = catalogues
        this.mCurChapter = curChapter

        // Runs before setCatalogData; upNightMode changes only colours, and setCatalogData changes
        // only content, so neither step overwrites the other.
        upNightMode(isNightMode)

        setCatalogData(isNightMode)
    }

    private fun setCatalogData(isNightMode: Boolean) {
        // When the book has no cover, this is skipped and the view keeps whatever image it already
        // shows; the corner radius is 7 dp converted to pixels.
        mBookDetail?.cover?.let { cover ->
            binding?.ivImage?.loadRoundImage(context, cover, ConvertUtils.dp2px(7f))
        }
        // A null or empty name leaves the previous title in place instead of clearing it.
        mBookDetail?.bookName?.let { name ->
            if (name.isNotEmpty()) {
                binding?.tvName?.text = mBookDetail?.bookName
            }
        }
        mBookCatalogAdapter?.setList(mCatalogues)
    }

    fun setCatalogViewAction(action: CatalogViewAction):CatalogView{
        mAction = action
        return this
    }
    interface CatalogViewAction {
        fun  onDetailClick()
        fun onItemClick(catalogue: CataloguesBean)
    }
}
