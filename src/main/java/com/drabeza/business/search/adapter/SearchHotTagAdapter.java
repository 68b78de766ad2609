/*
 * Fills a RecyclerView with hot search tags from a list the adapter owns, styling the first two
 * entries differently from the rest. reset replaces the whole list and triggers a full redraw.
 * Each bind restyles the recycled row and reattaches a click listener that passes the row's
 * position and bean to the listener, if one is set. Tag text comes from each bean's name.
 */
package com.drabeza.business.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeza.business.R;
import com.drabeza.business.bean.response.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHotTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy, so later changes to the list given to reset do not affect the adapter until
     * reset is called again.
     */
    private List<SearchHotBean> mHotItems = new ArrayList<>();
    //点击事件
    private OnTagClickListener mOnTagClickListener;

    public void reset(List<SearchHotBean> hotItems) {
        mHotItems.clear();
        mHotItems.addAll(hotItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHotBean bean = mHotItems.get(position);
        ((TagViewHolder) holder).bindView(position, bean);
        // Set again on every bind so the lambda captures the current position and bean, not ones
        // left over from a recycled row.
        holder.itemView.setOnClickListener(v -> {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHotItems.size();
    }

    private static class TagViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivHot;
        /**
         * Resolved once per holder rather than on every bind.
         */
        private int hotTextColor;
        private int normalTextColor;

        public TagViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivHot = view.findViewById(R.id.iv_hot);
            hotTextColor = ContextCompat.getColor(view.getContext(), R.color.text_selector_color);
            normalTextColor = ContextCompat.getColor(view.getContext(), R.color.tab_title_color);
        }

        public void bindView(int position, SearchHotBean bean) {
            // Positions 0 and 1 get the hot style. Both branches set visibility, color and
            // background, because a recycled holder may still carry the other style.
            if (position <= 1) {
                ivHot.setVisibility(View.VISIBLE);
                tvName.setTextColor(hotTextColor);
                itemView.setBackgroundResource(R.drawable.bg_search_tag_hot);
            } else {
                ivHot.setVisibility(View.GONE);
                tvName.setTextColor(normalTextColor);
                itemView.setBackgroundResource(R.drawable.bg_search_tag_normal);
            }
            tvName.setText(bean.getName());
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    //----------- 点击事件 Start----------------------
    public interface OnTagClickListener {
        void onTagClick(int position, SearchHotBean item);
    }
    //----------- 点击事件 End----------------------


}
