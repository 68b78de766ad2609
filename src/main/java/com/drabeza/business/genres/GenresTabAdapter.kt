/*
 * Lists category tags as tabs with one selected row tracked by position. reset and the two setters
 * change the selection, each redrawing every row; binding highlights that row, marks the first two
 * with the hot icon and passes clicks with position and item to the optional listener.
 */
package com.drabeza.business.genres

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.business.R
import com.drabeza.business.bean.response.CategoryTagItem

class GenresTabAdapter(context: Context) : RecyclerView.Adapter<GenresTabAdapter.ItemViewHolder>() {

    private var mContext: Context? = context

    private var mItems: MutableList<CategoryTagItem>? = ArrayList()

    /**
     * Defaults to the first row, and is also the fallback when no cid matches.
     */
    private var mSelectedPosition = 0

    /**
     * Ten dp converted to pixels once, used as the first row's top margin.
     */
    private var mMargin = ConvertUtils.dp2px(10f)

    private var mOnItemClickListener: OnItemClickListener? = null

    fun reset(genresId: Int, items: List<CategoryTagItem>?) {
        mItems?.clear()
        // items must not be null here, or the !! throws after the old items are already cleared.
        mItems?.addAll(items!!)
        // Computed after the new items are in, since the cid lookup scans mItems.
        mSelectedPosition = getSelectedPosition(genresId)
        notifyDataSetChanged()
    }

    fun setSelectedGenresId(genresId: Int) {
        setSelectedPosition(getSelectedPosition(genresId))
    }

    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Linear scan returning the first row whose cid matches; with cids 5, 8, 9, genresId 8 gives 1
     * and 7 gives 0.
     */
    private fun getSelectedPosition(genresId: Int): Int {
        mItems?.indices!!.let {
            for (position in it) {
                if (mItems!![position].cid == genresId) {
                    return position
                }
            }
        }
        return 0
    }

    fun getSelectedPosition(): Int {
        return mSelectedPosition
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_genres, viewGroup, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val itemBean = mItems!![position]
        mContext?.let {
            viewHolder.bindView(it, itemBean, position, mSelectedPosition)
        }
        viewHolder.itemView.setOnClickListener {
            mOnItemClickListener?.let {
                it.onItemClick(position, itemBean)
            }
        }
        val layoutParams = viewHolder.itemView.layoutParams
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Only the first row gets the top margin; others reset it to 0 because recycled holders
        // keep old layout params.
        if (position <= 0) {
            params.topMargin = mMargin
        } else {
            params.topMargin = 0
        }
    }

    override fun getItemCount(): Int {
        var i = 0
        mItems?.let {
            i = it.size
        }
        return i
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivHot: ImageView = itemView.findViewById(R.id.iv_hot)!!
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)!!

        fun bindView(
            context: Context,
            bookItem: CategoryTagItem,
            position: Int,
            selectedPosition: Int
        ) {
            // The first two rows show the hot icon; INVISIBLE keeps the icon's space in the
            // layout.
            if (position <= 1) {
                ivHot.visibility = View.VISIBLE
            } else {
                ivHot.visibility = View.INVISIBLE
            }
            tvName.text = bookItem.name
            if (selectedPosition == position) {
                itemView.setBackgroundResource(R.drawable.shape_tab_true)
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_FFD1434C));

            } else {
                // Resource 0 clears the highlight a recycled row may still carry from being
                // selected.
                itemView.setBackgroundResource(0)
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_FF888888));
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: CategoryTagItem)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        mOnItemClickListener = itemClickListener
    }
}
