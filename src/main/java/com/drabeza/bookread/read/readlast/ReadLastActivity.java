/*
 * Shows the end-of-book screen. start() packs the book details into the intent, and onCreate reads
 * them back, fills the header views, then requests recommendations for the book id. The
 * recommendation title is set visible only when a non-empty list arrives, and the list is then
 * handed to the adapter. Both exits, returning to the library or tapping a recommended book, first
 * navigate, then post a BookFinishEvent with the book id and close this screen.
 */
package com.drabeza.bookread.read.readlast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabeza.bookread.R;
import com.drabeza.bookread.net.NetworkManager;
import com.drabeza.bookread.net.response.ResponseTransformer;
import com.drabeza.bookread.read.bean.BookDetailsBean;
import com.drabeza.bookread.read.event.BookFinishEvent;
import com.drabeza.bookread.utils.RxUtils;
import com.drabeza.bookread.utils.schedulers.SchedulerProvider;
import com.drabeza.bookread.widget.SimpleTitleView;
import com.drabeza.business.bean.response.RecommendItem;
import com.drabeza.core.utils.ImageLoaderUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 读完最后一章：本书状态（完结/连载）与推荐书籍（book/after/recommend）。
 * 打开推荐书或回到书架时结束阅读页（BookFinishEvent）。
 */
public class ReadLastActivity extends AppCompatActivity {
    /**
     * Intent extra key shared by start() and onCreate.
     */
    private static final String KEY_BOOK_DETAIL = "book_detail";
    /**
     * 书籍状态：已完结
     */
    private static final int STATE_FINISHED = 2;

    private BookDetailsBean mBookDetailsBean;
    private RecommendAdapter mRecommendAdapter;
    private View mRecommendTitle;

    public static void start(Context context, BookDetailsBean bookDetailsBean) {
        Intent intent = new Intent(context, ReadLastActivity.class);
        // The cast selects the Parcelable overload of putExtra; it throws ClassCastException if
        // the bean is not Parcelable.
        intent.putExtra(KEY_BOOK_DETAIL, (Parcelable) bookDetailsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_last);
        // Reads the extra that start() writes; opened without it, this stays null and initView
        // fails on the first getter.
        mBookDetailsBean = getIntent().getParcelableExtra(KEY_BOOK_DETAIL);
        initView();
        loadRecommend();
    }

    private void initView() {
        SimpleTitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(mBookDetailsBean.getBookName());

        ImageView ivCover = findViewById(R.id.iv_cover);
        ImageLoaderUtils.loadRoundImage(this, ivCover, String.valueOf(mBookDetailsBean.getCover()), ConvertUtils.dp2px(7));
        TextView tvBookName = findViewById(R.id.tv_book_name);
        tvBookName.setText(mBookDetailsBean.getBookName());
        TextView tvState = findViewById(R.id.tv_state);
        tvState.setText(mBookDetailsBean.getStateName());
        TextView tvTips = findViewById(R.id.tv_tips);
        // State 2 shows the finished tips; every other state shows the serial tips.
        tvTips.setText(mBookDetailsBean.getState() == STATE_FINISHED
                ? R.string.read_last_finished_tips : R.string.read_last_serial_tips);

        findViewById(R.id.tv_back_library).setOnClickListener(v -> {
            // Navigation is requested before finishReading closes this screen.
            ARouter.getInstance().build("/app/main").navigation(this);
            finishReading();
        });

        mRecommendTitle = findViewById(R.id.tv_recommend_title);
        RecyclerView rvRecommend = findViewById(R.id.rv_recommend);
        mRecommendAdapter = new RecommendAdapter();
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendItem item = mRecommendAdapter.getItem(position);
            ARouter.getInstance().build("/book/bookdetail")
                    .withString("book_id", String.valueOf(item.getBookId()))
                    .navigation(this);
            finishReading();
        });
        rvRecommend.setAdapter(mRecommendAdapter);
    }

    private void loadRecommend() {
        // autoDisposeBindLife ties the subscription to this activity's lifecycle, and errors are
        // routed to RxUtils::accept.
        NetworkManager.getInstance().getApiInterface()
                .getRecommend(String.valueOf(mBookDetailsBean.getBookId()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(recommend -> {
                    // A null or empty item list leaves the title and the list untouched.
                    if (recommend.getItems() != null && !recommend.getItems().isEmpty()) {
                        mRecommendTitle.setVisibility(View.VISIBLE);
                        mRecommendAdapter.setList(recommend.getItems());
                    }
                }, RxUtils::accept);
    }

    /**
     * 离开本书：关闭阅读页与本页
     */
    private void finishReading() {
        // The event is posted before finish so that its receivers learn which book id was left.
        EventBus.getDefault().post(new BookFinishEvent(mBookDetailsBean.getBookId()));
        finish();
    }

    private static class RecommendAdapter extends BaseQuickAdapter<RecommendItem, BaseViewHolder> {

        RecommendAdapter() {
            // Starts with an empty list, which loadRecommend replaces through setList.
            super(R.layout.item_read_last_recommend, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RecommendItem item) {
            ImageView ivImage = holder.getView(R.id.iv_image);
            // The corner radius is 7dp converted to pixels, and String.valueOf turns a null cover
            // into the text "null".
            ImageLoaderUtils.loadRoundImage(getContext(), ivImage, String.valueOf(item.getCover()), ConvertUtils.dp2px(7));
            holder.setText(R.id.tv_name, item.getBookName());
        }
    }
}
