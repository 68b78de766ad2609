/*
 * Shows book search results as a flat list, styling each row by how it matched the current
 * keyword. reset replaces the results and stores the keyword and the has-more flag, addAll appends
 * a page, and clear empties everything. An empty keyword shows rows plainly. A keyword starting
 * with '#' shows the matching type or tag in the accent color, and any other keyword is
 * highlighted inside the name and types. The last row shows either a divider or an end-of-list
 * marker, chosen by hasMoreData.
 */
package com.drabeza.business.search.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.drabeza.business.R;
import com.drabeza.business.bean.response.SearchBookBean;
import com.drabeza.business.bean.response.SearchBookTag;
import com.drabeza.business.search.dialog.SearchType;
import com.drabeza.core.utils.SpanTextUtil;
import com.drabeza.core.utils.StringToListUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The keyword is shared by every row and controls which of the three display modes each row
     * uses.
     */
    private String mSearchKeyword;
    private int mSearchType;
    /**
     * Only the last row reads this, to choose between the divider and the end marker.
     */
    private boolean hasMoreData;

    private List<SearchBookBean> mBookItems = new ArrayList<>();
    //点击事件
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * A null or empty list is ignored completely: the keyword, type and flag stay as they were and
     * nothing is redrawn. Use clear to show no results.
     */
    public void reset(String searchKeyword, int searchType, List<SearchBookBean> bookItems, boolean hasMoreData) {
        if (CollectionUtils.isNotEmpty(bookItems)) {
            this.hasMoreData = hasMoreData;
            mSearchKeyword = searchKeyword;
            mSearchType = searchType;
            mBookItems.clear();
            mBookItems.addAll(bookItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page under the keyword from the last reset. The full redraw is needed so
     * the previous last row switches from its end-of-list state back to a divider.
     */
    public void addAll(List<SearchBookBean> bookItems, boolean hasMoreData) {
        if (CollectionUtils.isNotEmpty(bookItems)) {
            this.hasMoreData = hasMoreData;
            mBookItems.addAll(bookItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Resets the type to SearchType.ALL and the keyword to empty, which puts rows into plain
     * display mode. hasMoreData is left as it was.
     */
    public void clear() {
        mSearchType = SearchType.ALL;
        mSearchKeyword = "";
        mBookItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchBookBean bean = mBookItems.get(position);
        ((IndexViewHolder) holder).bindView(position, bean, mSearchKeyword, position == mBookItems.size() - 1, hasMoreData, mOnRecyclerItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mBookItems.size();
    }

    private static class IndexViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvIntro;
        private TextView tvState;
        private TextView tvTypes;
        private TextView tvCount;
        private ImageView ivCover;
        private ImageView ivCount;
        private View mLine;
        private View mRecyclerEnd;

        public IndexViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvIntro = view.findViewById(R.id.tv_intro);
            tvState = view.findViewById(R.id.tv_state);
            tvTypes = view.findViewById(R.id.tv_types);
            tvCount = view.findViewById(R.id.tv_count);
            ivCover = view.findViewById(R.id.iv_cover);
            ivCount = view.findViewById(R.id.iv_count);
            mLine = view.findViewById(R.id.line);
            mRecyclerEnd = view.findViewById(R.id.recycler_end);
        }


        public void bindView(int position, SearchBookBean bean, String mSearchKeyword, boolean isLast, boolean hasMoreData, OnRecyclerItemClickListener listener) {
            //显示完整的type
            String showTypeStr = StringToListUtils.listToString(bean.getTypes(), '·');
            if (TextUtils.isEmpty(mSearchKeyword)) {
                //显示完整的
                tvName.setText(bean.getBookName());
                tvTypes.setText(showTypeStr);
                tvTypes.setTextColor(Color.parseColor("#818181"));
                tvTypes.setVisibility(TextUtils.isEmpty(showTypeStr) ? View.GONE : View.VISIBLE);
            } else {
                // A '#' prefix marks a tag search. The '#' is stripped before matching, so "#abc"
                // matches on "abc". The types view stays visible even if the fallback text is
                // empty.
                if (mSearchKeyword.startsWith("#")) {
                    tvName.setText(bean.getBookName());
                    String matchType = matchType(bean, mSearchKeyword.substring(1), showTypeStr);
                    tvTypes.setText(matchType);
                    tvTypes.setTextColor(ContextCompat.getColor(tvTypes.getContext(), R.color.color_D1434C));
                    tvTypes.setVisibility(View.VISIBLE);
                } else {
                    //需要高亮显示的
                    tvName.setText(SpanTextUtil.matchHighlightContent(bean.getBookName(), mSearchKeyword, ContextCompat.getColor(tvTypes.getContext(), R.color.color_D1434C)));
                    tvTypes.setText(SpanTextUtil.matchHighlightContent(showTypeStr, mSearchKeyword, ContextCompat.getColor(tvTypes.getContext(), R.color.color_D1434C)));
                    tvTypes.setTextColor(Color.parseColor("#818181"));
                    tvTypes.setVisibility(TextUtils.isEmpty(showTypeStr) ? View.GONE : View.VISIBLE);
                }
            }
            tvIntro.setText(bean.getIntro());
            tvState.setText(bean.getStateName());
            tvCount.setText(bean.getScore());
            Glide.with(ivCover.getContext())
                    .load(bean.getCover())
                    .placeholder(R.drawable.def_book_cover)
                    .error(R.drawable.def_book_cover)
                    .into(ivCover);
            // On the last row, more pages show the divider, and no more pages replace the divider
            // with the end marker. All other rows always show the divider.
            if (isLast) {
                mLine.setVisibility(hasMoreData ? View.VISIBLE : View.GONE);
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else {
                mLine.setVisibility(View.VISIBLE);
                mRecyclerEnd.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            });
        }

        /**
         * Returns the first type containing the keyword, then the first non-empty tag name
         * containing it, and otherwise the full joined type string. Matching is a case-sensitive
         * substring check. For example, types ["ab","cd"] with keyword "c" give "cd".
         */
        private String matchType(SearchBookBean item, String mSearchKeyword, String showTypeStr) {
            for (String type : item.getTypes()) {
                if (type.contains(mSearchKeyword)) {
                    return type;
                }
            }
            for (SearchBookTag tag : item.getTags()) {
                String tagName = tag.getTagName();
                if (!TextUtils.isEmpty(tagName) && tagName.contains(mSearchKeyword)) {
                    return tagName;
                }
            }
            return showTypeStr;
        }
    }


    //----------- 点击事件 Start----------------------
    public interface OnRecyclerItemClickListener {

        /**
         * position is the index in the result list, since this adapter has no header row.
         */
        void onItemClick(int position, SearchBookBean item);

    }

    /**
     * Binding reads the listener, so set it before results arrive or rebind for the new one to
     * take effect.
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }
    //----------- 点击事件 End----------------------


}
