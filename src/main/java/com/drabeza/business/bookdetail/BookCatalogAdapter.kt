/*
 * Binds catalogue chapters into item_view_catalog rows, each showing the chapter name, a lock icon
 * and a divider line. Two flags set from outside, light mode and whole-book free, are read only
 * inside convert. Rows already bound keep their old look until they are bound again. The checked
 * chapter is drawn bold in a highlight color, and other rows take a text color chosen by the mode.
 */
package com.drabeza.business.bookdetail

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean
import com.drabeza.business.R

class BookCatalogAdapter(data: MutableList<CataloguesBean>?) : BaseQuickAdapter<CataloguesBean, BaseViewHolder>(
    R.layout.item_view_catalog, data) {
    private var mIsLightMode = false
    private var mIsFree = false

    // 阅读页目录（DrawerLayoutCatalogView）的构造方式
    constructor(context: Context, data: MutableList<CataloguesBean>?) : this(data)

    /**
     * 整本书免费时不显示章节的锁
     */
    fun setIsFree(isFree: Boolean) {
        mIsFree = isFree
    }

    fun setIsLightMode(isLightMode: Boolean) {
        mIsLightMode = isLightMode;
    }

    override fun convert(helper: BaseViewHolder, item: CataloguesBean) {
        var tvCategory = helper.getView<AppCompatTextView>(R.id.tv_category)
        var ivIsFree = helper.getView<AppCompatImageView>(R.id.iv_is_free)
        var vLine = helper.getView<View>(R.id.v_line)

        // Marks the holder as not recyclable, so RecyclerView keeps it out of its reuse pool.
        helper.setIsRecyclable(false)

        if (mIsLightMode) {
            vLine.setBackgroundResource(R.color.color_3D3D3D);
        } else {
            vLine.setBackgroundResource(R.color.color_F3F3F3);
        }

        tvCategory.text = item.name;

        // The lock hides if any of the three free flags is set; for example, a book that is not
        // free with isFreeChapter true gives GONE.
        ivIsFree.visibility = if (mIsFree || item.isFree || item.isFreeChapter) View.GONE else View.VISIBLE

        var paint = tvCategory.paint;

        // Both branches set bold and color, so no state from an earlier bind carries over.
        if (item.isChecked) {
            paint.isFakeBoldText = true;
            tvCategory.setTextColor(ContextCompat.getColor(context, R.color.color_FFD1434C));
        } else {
            paint.isFakeBoldText = false;
            if (mIsLightMode) {
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.color_FF00000A));
            }
        }
    }
}
