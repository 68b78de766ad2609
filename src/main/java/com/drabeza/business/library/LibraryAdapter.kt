/*
 * Feeds a RecyclerView with library items followed by one add tile, and drops that tile from the
 * count while edit mode is on. Selection lives in three places kept in step by hand: each item's
 * isSelect flag, the mCheckSize counter and the mLibraryIdSet of library ids. updateList,
 * selectAll, long clicks, checkbox toggles and doAfterDelete each adjust them, and all but
 * updateList report the new count through IBookShelfListener.onCheckChange. Click and long-click
 * listeners are attached when a holder is created, and they find the tapped position by walking up
 * to the enclosing RecyclerView.
 */
package com.drabeza.business.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.business.R
import com.drabeza.business.bean.response.LibraryItem
import com.drabeza.business.main.MainActivity

open class LibraryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private var mContext: Context
    private var mDataList: MutableList<LibraryItem>? = ArrayList()
    private var mIsEditMode = false
    private var mCheckSize = 0
    /**
     * Library ids of the selected items, cleared and refilled together with mCheckSize.
     */
    private var mLibraryIdSet: HashSet<Int>? = HashSet()

    constructor(context: Context){
        mContext = context
    }

    /**
     * Replaces the data and recounts the selection from the incoming isSelect flags, so a list
     * arriving with two flagged items starts at mCheckSize 2.
     */
    fun updateList(list : List<LibraryItem>?){
        mDataList?.clear()
        list?.let { mDataList?.addAll(it) }
        mCheckSize = 0
        mLibraryIdSet?.clear()
        if (list != null) {
            for (i in list.indices) {
                if (list[i].isSelect){
                    mCheckSize++
                    mLibraryIdSet?.add(list[i].libraryId)
                }
            }
        }
        notifyDataSetChanged()
    }



    /**
     * Adds to the end without touching mCheckSize or the id set; a null or empty list triggers no
     * refresh.
     */
    fun appendList(list : List<LibraryItem>?){
        if (list!= null && list.isNotEmpty()){
            mDataList?.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun clear(){
        mDataList?.clear()
        notifyDataSetChanged()
    }

    /**
     * Also changes getItemCount, so turning edit mode on hides the trailing add tile.
     */
    fun setEditMode(editMode: Boolean) {
        mIsEditMode = editMode
        mDataList!!.let {
            for (i in it.indices){
                it[i].isEditMode = editMode
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Marks every item and moves every id into or out of the set; the count jumps straight to the
     * list size or to zero.
     */
    fun selectAll(isSelect: Boolean) {
        mDataList!!.let {
            for (i in it.indices){
                it[i].isSelect = isSelect
                if (!isSelect){
                    mLibraryIdSet!!.remove(it[i].libraryId)
                }else {
                    mLibraryIdSet!!.add(it[i].libraryId)
                }
            }
            mCheckSize = if (isSelect){
                it.size
            } else{
                0
            }
            mListener?.onCheckChange(mCheckSize)
            notifyDataSetChanged()
        }
    }

    fun getCheckSize(): Int {
        return mCheckSize
    }

    fun getCheckedLibraryIds():HashSet<Int>?{
        return mLibraryIdSet
    }

    /**
     * True for an empty list too, since a count of 0 equals a size of 0.
     */
    fun isSelectAll():Boolean{
        return mCheckSize==mDataList!!.size
    }

    fun isEditMode() : Boolean{
        return mIsEditMode
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only book tiles get the long-click listener; the add tile responds to taps only.
        if (viewType == TYPE_NORMAL) {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_lib_book, viewGroup, false)
            //点击
            v.setOnClickListener(onClickListener)
            v.setOnLongClickListener(onLongClickListener)
            return LibNormalViewHolder(mContext!!,v)
        } else {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_lib_book_add, viewGroup, false)
            //点击
            v.setOnClickListener(onClickListener)
            return AddViewHolder(v)
        }
    }

    /**
     * The add tile has no data, so only book positions are bound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val type: Int = getItemViewType(position)
        if (type == TYPE_NORMAL) {
            mDataList?.let {
                val libraryItem = it[position]
                val libNormalViewHolder =
                    viewHolder as LibNormalViewHolder
                libNormalViewHolder.bindView(libraryItem)
            }
        }
    }

    override fun getItemCount() : Int{
        // With 5 items this returns 6 outside edit mode, and position 5 is the add tile per
        // getItemViewType; in edit mode it returns 5.
        return if (isEditMode()) mDataList!!.size else mDataList!!.size + 1
    }

    fun getRealItemCount() : Int{
        return mDataList!!.size
    }

    /**
     * Leaves edit mode, clears every item's edit flag and removes the selected items along with
     * their ids, lowering the count once per removal.
     */
    fun doAfterDelete() {
        mIsEditMode = false
        var i = 0
        var size = mDataList!!.size
        while (i < size) {
            mDataList!![i].isEditMode = false
            if (mDataList!![i].isSelect) {
                mLibraryIdSet!!.remove(mDataList!![i].libraryId)
                // After removeAt the next item shifts into slot i, so i and size step back to look
                // at it again; with items A (selected) and B, removing A puts B at 0 and i returns
                // to 0.
                mDataList!!.removeAt(i)
                i--
                size--
                mCheckSize--
            }
            i++
        }
        mListener?.onCheckChange(mCheckSize)
        notifyDataSetChanged()
    }


    /**
     * The position just past the last item is the add tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mDataList != null && position == mDataList!!.size)
            TYPE_ADD
        else
            TYPE_NORMAL
    }

    fun getOnClickListener(): View.OnClickListener {
        return onClickListener
    }

    /**
     * onCreateViewHolder reads this field as each holder is built, so a new listener reaches only
     * holders created afterwards.
     */
    fun setOnClickListener(listener: View.OnClickListener) {
        onClickListener = listener
    }

    //书籍
    private var mListener: IBookShelfListener? = null

    //长按
    private var onLongClickListener = object : View.OnLongClickListener {
        // Starts a selection by long press: outside edit mode the pressed item is selected, and
        // the listener gets the long click and then the new count.
        override fun onLongClick(v: View): Boolean {
            val viewHolder: RecyclerView.ViewHolder =
                getViewHolder(getParentRecyclerView(v), v)
            val position: Int = viewHolder.adapterPosition
            // Returning true still consumes the press when the holder is no longer bound to a
            // position.
            if (position == RecyclerView.NO_POSITION) {
                return true
            }
            if (isEditMode()){
                return true
            }
            mDataList!![position].isSelect = true
            mCheckSize++
            mLibraryIdSet!!.add(mDataList!![position].libraryId)
            mListener?.let {
                it.onItemLongClick(position, mDataList!![position])
                it.onCheckChange(mCheckSize)
            }
            notifyDataSetChanged()
            return true
        }
    }


    /**
     * Dispatches on the id of the clicked view, which is the root of the inflated item layout
     * because the listener is set on that root.
     */
    private var onClickListener: View.OnClickListener = (object : View.OnClickListener {
        override fun onClick(v: View) {
            val viewHolder: RecyclerView.ViewHolder =
                getViewHolder(getParentRecyclerView(v), v)
            val position: Int = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            when (v.id) {
                R.id.cl_add_shelf -> {
                    val context = mContext
                    // Only a MainActivity context can switch to the discover tab; any other
                    // context ignores the add tap.
                    if (context is MainActivity) {
                        context.scrollToMainTab(context.TAB_DISCOVER_INDEX)
                    }
                }
                R.id.cl_shelf_book -> {
                    val item: LibraryItem = mDataList!![position]
                    // In edit mode a tap toggles selection instead of opening the item.
                    if (isEditMode()) {
                        onCheckChanged(position)
                    } else {
                        mListener?.onItemClick(
                            viewHolder.itemView,
                            position,
                            item
                        )
                    }
                }

                R.id.iv_check -> {
                    onCheckChanged(position)
                }
            }
        }
    })

    /**
     * Flips one item's isSelect flag, moves its count and id the same way, then reports the count.
     */
    private fun onCheckChanged(position: Int) {
        mDataList?.let {
            if (it.isEmpty()) {
                return
            }
            val libraryItem: LibraryItem = it[position]
            libraryItem.isSelect = !libraryItem.isSelect
            if (libraryItem.isSelect) {
                mCheckSize++
                mLibraryIdSet?.add(libraryItem.libraryId)
            }
            else{
                mCheckSize--
                mLibraryIdSet?.remove(libraryItem.libraryId)
            }
            mListener?.onCheckChange(mCheckSize)
            notifyDataSetChanged()
        }
    }



    interface IBookShelfListener {
        fun onItemClick(view: View, position: Int, item: LibraryItem)
        fun onItemLongClick(position: Int, item: LibraryItem)
        fun onCheckChange(size : Int);
    }

    fun getListener(): IBookShelfListener? {
        return mListener
    }

    fun setListener(listener: IBookShelfListener?) {
        this.mListener = listener
    }


    /**
     * Throws through !! when rv is null or the view is not inside one of its items.
     */
    private fun getViewHolder(rv: RecyclerView?, view: View): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (rv != null) {
            viewHolder = rv.findContainingViewHolder(view)
        }
        return viewHolder!!
    }

    /**
     * Climbs the parent chain recursively until it finds a RecyclerView, and returns null once a
     * parent is not a View.
     */
    private fun getParentRecyclerView(view: View?): RecyclerView? {
        return if (view == null) {
            null
        } else {
            val parent: ViewParent? = view.parent
            if (parent is RecyclerView) {
                parent
            } else {
                if (parent is View){
                    getParentRecyclerView(parent)
                } else
                    null
            }
        }
    }


    /**
     * View types returned by getItemViewType.
     */
    companion object{
        const val TYPE_NORMAL = 0
        const val TYPE_ADD = 1
    }

}
