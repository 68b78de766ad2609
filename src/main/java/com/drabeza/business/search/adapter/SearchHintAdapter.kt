/*
 * Shows search hint suggestions in a RecyclerView and highlights the current keyword inside each
 * hint. reset replaces the keyword and the list together, and clear empties both. Each of these
 * changes rebinds the whole list through notifyDataSetChanged. Binding passes the stored keyword
 * to the view holder, and item clicks are forwarded to an optional listener with the position and
 * the item.
 */
package com.drabeza.business.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.SearchHitModel
import com.drabeza.business.databinding.ItemSearchHintBinding
import com.drabeza.core.utils.SpanTextUtil

import java.util.ArrayList

class SearchHintAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mSearchKeyword: String? = null
    private var mContext: Context = context
    /**
     * reset copies the caller's entries into this list, so later changes to the caller's list do
     * not alter the shown hints.
     */
    private val mHintItems: MutableList<SearchHitModel> =
        ArrayList<SearchHitModel>()

    fun reset(keyword: String, hintItems: List<SearchHitModel>?) {
        // A null list leaves both the keyword and the items unchanged, so the previous hints stay
        // on screen.
        if (hintItems == null) return
        var keyword = keyword
        // A leading hash is stripped so highlighting matches the text after it; for example,
        // "#love" highlights "love".
        if (!TextUtils.isEmpty(keyword) && keyword.startsWith("#")) {
            keyword = keyword.substring(1)
        }
        mSearchKeyword = keyword
        mHintItems.clear()
        mHintItems.addAll(hintItems)
        notifyDataSetChanged()
    }

    fun clear() {
        mSearchKeyword = ""
        mHintItems.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return HintViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_search_hint,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemBean: SearchHitModel = mHintItems[position]
        (holder as HintViewHolder).bindView(mContext, position, itemBean,mSearchKeyword)
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mOnItemClickListener != null) mOnItemClickListener!!.onItemClick(
                    position,
                    itemBean
                )
            }
        })
    }

    override fun getItemCount(): Int {
        return mHintItems.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, itemBean: SearchHitModel)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    private class HintViewHolder(itemView: View) :
        BaseDataBindingHolder<ItemSearchHintBinding>(itemView) {
        fun bindView(context: Context,position: Int, itemBean: SearchHitModel, searchKeyword: String?) {
            if (dataBinding != null) {
                // An empty or null keyword shows the plain hint text. Otherwise SpanTextUtil
                // colours the matching part with color_D1434C.
                if (TextUtils.isEmpty(searchKeyword)) {
                    dataBinding!!.tvHint.text = itemBean.keyWord
                } else {
                    dataBinding!!.tvHint.text =SpanTextUtil.matchHighlightContent(itemBean.keyWord,searchKeyword,ContextCompat.getColor(context,R.color.color_D1434C))
                }
            }
        }
    }
}
