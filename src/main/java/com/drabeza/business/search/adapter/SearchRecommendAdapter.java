/*
 * Shows the search screen's list: a single header row followed by one row per discover item. The
 * header is either a wrapping grid of hot-search tags or an empty-result panel with a report
 * button, and the isEmptyResult flag decides which. reset loads both lists and turns the flag off,
 * while setEmptyResult flips it and redraws only the header. The three row kinds forward their
 * clicks to one listener, which is read when each row is bound.
 */
package com.drabeza.business.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.drabeza.business.R;
import com.drabeza.business.bean.response.DiscoverItemBean;
import com.drabeza.business.bean.response.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //控制显示无数据还是热门推荐
    private boolean isEmptyResult = false;

    /**
     * Row 0 is TYPE_HOT or TYPE_EMPTY depending on the flag, and every later row is TYPE_INDEX.
     */
    private static final int TYPE_HOT = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_INDEX = 2;

    /**
     * Both lists are only cleared and refilled in place; the field references are never replaced.
     */
    private List<SearchHotBean> mHotItems = new ArrayList<>();
    private List<DiscoverItemBean> mDiscoverItems = new ArrayList<>();
    //点击事件
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * If either argument is null, nothing changes and no redraw happens. An empty list keeps that
     * list's previous contents: reset(newTags, emptyList) updates the tags but keeps the old
     * discover rows. The empty flag is always cleared.
     */
    public void reset(List<SearchHotBean> hotItems, List<DiscoverItemBean> discoverItems) {
        if (hotItems != null && discoverItems != null) {
            if (CollectionUtils.isNotEmpty(hotItems)) {
                mHotItems.clear();
                mHotItems.addAll(hotItems);
            }
            if (CollectionUtils.isNotEmpty(discoverItems)) {
                mDiscoverItems.clear();
                mDiscoverItems.addAll(discoverItems);
            }
            isEmptyResult = false;
            notifyDataSetChanged();
        }
    }

    public void setEmptyResult(boolean emptyResult) {
        isEmptyResult = emptyResult;
        // Only row 0 depends on the flag, so notifying position 0 makes RecyclerView ask for its
        // view type again and rebuild it with the other layout.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 maps to HOT or EMPTY, and position 3 maps to INDEX, which shows
        // mDiscoverItems[2].
        if (position == 0) {
            return isEmptyResult ? TYPE_EMPTY : TYPE_HOT;
        } else {
            return TYPE_INDEX;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
            return new HotTagViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend, parent, false);
            return new IndexViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, and the casts below depend on it matching the
        // type the holder was created with.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_HOT) {
            ((HotTagViewHolder) holder).bindView(mHotItems, mOnRecyclerItemClickListener);
        } else if (itemViewType == TYPE_EMPTY) {
            ((EmptyViewHolder) holder).bindView(mOnRecyclerItemClickListener);
        } else {
            // Subtract one to skip the header row.
            DiscoverItemBean bean = mDiscoverItems.get(position - 1);
            ((IndexViewHolder) holder).bindView(position, bean, mOnRecyclerItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so the count is at least 1 and the header is shown even
        // when both lists are empty.
        return mDiscoverItems.size() + 1;
    }

    private static class HotTagViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mHotTagRecycler;
        private SearchHotTagAdapter mHotAdapter;

        public HotTagViewHolder(View itemView) {
            super(itemView);
            mHotTagRecycler = itemView.findViewById(R.id.hot_recycler_view);
            // Row direction with wrapping lets tags of different widths flow left to right and
            // spill onto new lines.
            mHotTagRecycler.setLayoutManager(new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW, FlexWrap.WRAP));
        }

        public void bindView(List<SearchHotBean> hotItems, OnRecyclerItemClickListener listener) {
            // The nested adapter and its click bridge are created once per holder, so the bridge
            // keeps the listener passed on the first bind. Later binds only refresh the tags.
            if (mHotAdapter == null) {
                mHotAdapter = new SearchHotTagAdapter();
                mHotTagRecycler.setAdapter(mHotAdapter);
                mHotAdapter.setOnTagClickListener((position, item) -> {
                    if (listener != null) {
                        listener.onTagClick(item);
                    }
                });
            }
            mHotAdapter.reset(hotItems);
        }
    }


    private static class IndexViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvIntro;
        private TextView tvState;
        private TextView tvTypes;
        private TextView tvCount;
        private ImageView ivCover;
        private ImageView ivCount;
        private TextView tvTitle;

        public IndexViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvName = view.findViewById(R.id.tv_name);
            tvIntro = view.findViewById(R.id.tv_intro);
            tvState = view.findViewById(R.id.tv_state);
            tvTypes = view.findViewById(R.id.tv_types);
            tvCount = view.findViewById(R.id.tv_count);
            ivCover = view.findViewById(R.id.iv_cover);
            ivCount = view.findViewById(R.id.iv_count);
        }


        public void bindView(int position, DiscoverItemBean bean, OnRecyclerItemClickListener listener) {
            tvName.setText(bean.getBookName());
            tvIntro.setText(bean.getIntro());
            tvState.setText(bean.getStateName());
            // Only the first type is shown. A null or empty types list throws here, and the row
            // falls back to blank text.
            try {
                tvTypes.setText(bean.getTypes().get(0));
            } catch (Exception e) {
                tvTypes.setText("");
            }

            tvCount.setText(bean.getScore());
            Glide.with(ivCover.getContext())
                    .load(bean.getCover())
                    .placeholder(R.drawable.def_book_cover)
                    .error(R.drawable.def_book_cover)
                    .into(ivCover);
            ViewGroup.MarginLayoutParams coverParams = (ViewGroup.MarginLayoutParams) ivCover.getLayoutParams();
            // Position 1 is the first discover row, because position 0 is the header. That row
            // shows the section title with no top margin, and later rows hide the title and sit
            // 15dp lower.
            if (position <= 1) {
                coverParams.topMargin = 0;
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                coverParams.topMargin = ConvertUtils.dp2px(15);
                tvTitle.setVisibility(View.GONE);
            }
            // The listener gets the adapter position, which includes the header, so the first
            // discover item is reported as 1, not 0.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            });
        }

    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private View llReport;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            llReport = itemView.findViewById(R.id.ll_report);
        }
        /**
         * Only the report area is clickable; it forwards to onEmptyReportClick.
         */
        public void bindView(OnRecyclerItemClickListener listener){
            llReport.setOnClickListener(v ->{
                if (listener != null) {
                    listener.onEmptyReportClick();
                }
            });
        }
    }

    /**
     * The listener is read during binding, so rows already bound keep the previous one until they
     * are rebound.
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    //----------- 点击事件 Start----------------------
    public interface OnRecyclerItemClickListener {
        void onTagClick(SearchHotBean item);

        /**
         * position is the adapter position, one more than the index into the discover list.
         */
        void onItemClick(int position, DiscoverItemBean item);

        void onEmptyReportClick();
    }
    //----------- 点击事件 End----------------------


}
