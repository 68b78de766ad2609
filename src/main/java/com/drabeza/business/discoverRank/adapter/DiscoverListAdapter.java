/*
 * Shows a paged book list using one row layout. reset clears the list and loadMore appends a page;
 * both record whether more pages remain and redraw every row. Each bind hands the view holder the
 * row's position, the display flags and whether it is the last row. The holder then fills the rank
 * badge, name, intro, genres, score or view count and cover. The last row shows the divider while
 * more pages remain and the end marker once none do.
 */
package com.drabeza.business.discoverRank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabeza.business.R;
import com.drabeza.business.bean.response.DiscoverItemBean;
import com.drabeza.core.utils.StringToListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页分区"查看全部"列表：排行名次、评分或阅读数、分页尾部
 */
public class DiscoverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //显示评分（星星），否则显示阅读数
    private final boolean isShowStar;
    //显示排行名次
    private boolean isShowRankIcon;
    /**
     * Only the last row reads this, to choose between the divider and the end marker.
     */
    private boolean hasMoreData;

    /**
     * Adapter positions index straight into this list, so position 0 is shown as rank 1.
     */
    private final List<DiscoverItemBean> mBookItems = new ArrayList<>();
    //点击事件
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public DiscoverListAdapter(boolean isShowStar) {
        this.isShowStar = isShowStar;
    }

    /**
     * This does not notify the adapter, so only rows bound afterwards change.
     */
    public void setShowRankIcon(boolean showRankIcon) {
        isShowRankIcon = showRankIcon;
    }

    /**
     * Reset reuses the append path, so an empty list still empties the adapter and records
     * hasMoreData.
     */
    public void reset(List<DiscoverItemBean> bookItems, boolean hasMoreData) {
        mBookItems.clear();
        loadMore(bookItems, hasMoreData);
    }

    public void loadMore(List<DiscoverItemBean> bookItems, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mBookItems.addAll(bookItems);
        // A full refresh also rebinds the previous last row, whose divider and end marker depend
        // on the new hasMoreData.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With 20 books, only position 19 is passed as the last row.
        DiscoverItemBean bean = mBookItems.get(position);
        ((ItemViewHolder) holder).bindView(position, bean, isShowStar, isShowRankIcon,
                position == mBookItems.size() - 1, hasMoreData, mOnRecyclerItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mBookItems.size();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvRank;
        private final TextView tvName;
        private final TextView tvIntro;
        private final TextView tvTypes;
        private final TextView tvCount;
        private final ImageView ivCover;
        private final ImageView ivCount;
        private final View mLine;
        private final View mRecyclerEnd;

        ItemViewHolder(View view) {
            super(view);
            tvRank = view.findViewById(R.id.tv_rank);
            tvName = view.findViewById(R.id.tv_name);
            tvIntro = view.findViewById(R.id.tv_intro);
            tvTypes = view.findViewById(R.id.tv_types);
            tvCount = view.findViewById(R.id.tv_count);
            ivCover = view.findViewById(R.id.iv_cover);
            ivCount = view.findViewById(R.id.iv_count);
            mLine = view.findViewById(R.id.line);
            mRecyclerEnd = view.findViewById(R.id.recycler_end);
        }

        void bindView(int position, DiscoverItemBean bean, boolean showStar, boolean showRankIcon,
                      boolean isLast, boolean hasMoreData, OnRecyclerItemClickListener listener) {
            //前 3 名有特殊标识
            if (showRankIcon) {
                // The badge shows position + 1. Positions 0, 1 and 2 get rank_1, rank_2 and
                // rank_3, and position 3 onward shares rank_def.
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText(String.valueOf(position + 1));
                if (position == 0) {
                    tvRank.setBackgroundResource(R.drawable.rank_1);
                } else if (position == 1) {
                    tvRank.setBackgroundResource(R.drawable.rank_2);
                } else if (position == 2) {
                    tvRank.setBackgroundResource(R.drawable.rank_3);
                } else {
                    tvRank.setBackgroundResource(R.drawable.rank_def);
                }
            } else {
                tvRank.setVisibility(View.GONE);
            }
            tvName.setText(bean.getBookName());
            tvIntro.setText(bean.getIntro());
            // The genres are joined with a middle dot, and the line is hidden when the joined text
            // is empty.
            String types = StringToListUtils.listToString(bean.getTypes(), '·');
            tvTypes.setText(types);
            tvTypes.setVisibility(types.isEmpty() ? View.GONE : View.VISIBLE);
            // Both branches set the icon and the text, so a recycled row never keeps the other
            // mode's icon.
            if (showStar) {
                ivCount.setImageResource(R.drawable.star);
                tvCount.setText(bean.getScore());
            } else {
                ivCount.setImageResource(R.drawable.watched);
                tvCount.setText(bean.getWatchCount());
            }
            Glide.with(ivCover.getContext())
                    .load(bean.getCover())
                    .placeholder(R.drawable.def_book_cover)
                    .error(R.drawable.def_book_cover)
                    .into(ivCover);
            // For the last row with more pages left, the divider shows and the end marker is
            // hidden; with no more pages it is the reverse.
            if (isLast) {
                mLine.setVisibility(hasMoreData ? View.VISIBLE : View.GONE);
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else {
                mLine.setVisibility(View.VISIBLE);
                mRecyclerEnd.setVisibility(View.GONE);
            }
            // The click reports the position and bean from this bind, and taps do nothing when no
            // listener is set.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            });
        }
    }

    //----------- 点击事件 Start----------------------
    public interface OnRecyclerItemClickListener {

        void onItemClick(int position, DiscoverItemBean bean);

    }

    /**
     * The listener is read at bind time, so rows already shown keep their old one until they are
     * rebound.
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }
    //----------- 点击事件 End----------------------
}
