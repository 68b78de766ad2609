/*
 * Shows stored MessageBean rows in a RecyclerView, followed by an end marker row once no further
 * page is expected. addAll and reset load pages, remove drops rows by id, and the reset methods
 * rewrite the read and selection flags on the beans themselves. resetListMode switches between
 * normal mode, where a tap goes to onItemClick, and delete mode, where a tap flips isSelected and
 * reports onCheckChanged. selectedIds and isSelectedAll read those flags back.
 */
package com.drabeza.business.message.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.bookread.db.beans.MessageBean
import com.drabeza.business.R
import com.drabeza.core.exts.loadRoundImage
import com.drabeza.core.utils.TimeUtils

/**
 * 收件箱消息列表（本地数据库中的消息），普通模式点击打开消息，编辑模式点击勾选
 *
 * @param messageType 0: 通知; 1: 消息
 */
class MessageAdapter(messageType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_END = 1
    }

    /**
     * Holds the beans that were passed in, not copies, so flag changes made here are visible to
     * any other holder of the same objects.
     */
    private val mData = mutableListOf<MessageBean>()
    private var mHasMore = false
    private var mIsDelMode = false
    private var mOnItemClickListener: OnItemClickListener? = null

    /** 编辑模式下勾选的消息id */
    val selectedIds: List<Int>
        get() = mData.filter { it.isSelected }.map { it.id }

    /**
     * An empty list counts as not all selected, because all alone would be true when there are no
     * items.
     */
    val isSelectedAll: Boolean
        get() = mData.isNotEmpty() && mData.all { it.isSelected }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    /** 加载更多 */
    fun addAll(list: List<MessageBean>, hasMore: Boolean) {
        mData.addAll(list)
        mHasMore = hasMore
        notifyDataSetChanged()
    }

    /** 刷新 */
    fun reset(list: List<MessageBean>, hasMore: Boolean) {
        mData.clear()
        mData.addAll(list)
        mHasMore = hasMore
        notifyDataSetChanged()
    }

    /** 取消所有勾选 */
    fun resetCheckStatus() {
        resetSelectedAll(false)
    }

    fun resetListMode(isDelMode: Boolean) {
        mIsDelMode = isDelMode
        notifyDataSetChanged()
    }

    fun resetHasRead(hasRead: Boolean) {
        mData.forEach { it.isHasRead = hasRead }
        notifyDataSetChanged()
    }

    fun resetSelectedAll(selected: Boolean) {
        mData.forEach { it.isSelected = selected }
        notifyDataSetChanged()
    }

    fun remove(ids: List<Int>) {
        // Rows whose id appears in ids are dropped. Ids with no matching row are ignored, and
        // duplicate ids change nothing.
        mData.removeAll { ids.contains(it.id) }
        notifyDataSetChanged()
    }

    /** 没有更多时在列表底部显示结束标识 */
    private fun showEnd() = !mHasMore && mData.isNotEmpty()

    /**
     * One extra slot holds the end row. With 5 beans and mHasMore false the count is 6 and
     * position 5 gets TYPE_END. With no beans the count stays 0, so an empty list shows no end
     * row.
     */
    override fun getItemCount(): Int = mData.size + if (showEnd()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < mData.size) TYPE_ITEM else TYPE_END

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_END) {
            object : RecyclerView.ViewHolder(
                inflater.inflate(R.layout.layout_common_recycler_end, parent, false)
            ) {}
        } else {
            MessageHolder(inflater.inflate(R.layout.item_message, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The end row has nothing to bind.
        if (holder !is MessageHolder) return
        val item = mData[position]
        holder.ivCheck.visibility = if (mIsDelMode) View.VISIBLE else View.GONE
        holder.ivCheck.setImageResource(if (item.isSelected) R.drawable.check_in else R.drawable.check_off)
        // INVISIBLE keeps the unread dot's space, so read and unread rows are laid out alike.
        holder.vUnread.visibility = if (item.isHasRead) View.INVISIBLE else View.VISIBLE
        holder.tvTitle.text = item.notifyTitle
        holder.tvContent.text = item.notifyContent
        holder.tvTime.text = TimeUtils.format(item.notifyTime, "dd/MM/yyyy HH:mm")
        if (TextUtils.isEmpty(item.cover)) {
            holder.ivCover.visibility = View.GONE
        } else {
            holder.ivCover.visibility = View.VISIBLE
            holder.ivCover.loadRoundImage(holder.ivCover.context, item.cover, ConvertUtils.dp2px(4f))
        }
        holder.itemView.setOnClickListener {
            // The position is read at click time instead of being captured in onBindViewHolder,
            // because earlier removals or inserts can shift it. NO_POSITION means the row is no
            // longer tied to the data, so the click is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val bean = mData[pos]
            if (mIsDelMode) {
                bean.isSelected = !bean.isSelected
                // Only this row is redrawn, so its check icon follows the new flag. The listener
                // receives the flag after the flip.
                notifyItemChanged(pos)
                mOnItemClickListener?.onCheckChanged(pos, bean.isSelected, bean)
            } else {
                mOnItemClickListener?.onItemClick(pos, bean)
            }
        }
    }

    private class MessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is forced non-null, so an item_message layout missing any of these ids fails
         * when the holder is created, not when it is bound.
         */
        val ivCheck: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_check)!!
        val ivCover: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_cover)!!
        val vUnread: View = itemView.findViewById<View>(R.id.v_unread)!!
        val tvTitle: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_title)!!
        val tvContent: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_content)!!
        val tvTime: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_time)!!
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: MessageBean?)

        fun onCheckChanged(position: Int, isSelected: Boolean, item: MessageBean?)
    }
}
