/*
 * A chapter-catalog drawer for one book, built from an inflated layout with the cover, title,
 * chapter count, an order toggle and a RecyclerView of chapters. Detail, dismiss and chapter taps
 * go out through CatalogViewAction. Callers push data through setInfo, which copies fields from
 * BookDetailsBean and fills the list. Leading entries are flagged free by index, and one chapter
 * is marked checked: the passed current chapter when it is positive, otherwise the chapter stored
 * in CatalogRepository, loaded asynchronously. Tapping a chapter writes a checked record to the
 * repository before the action is notified.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.drabeza.bookread.R;
import com.drabeza.bookread.db.CatalogRepository;
import com.drabeza.bookread.read.ReadBookActivity;
import com.drabeza.bookread.read.bean.BookDetailsBean;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean;
import com.drabeza.bookread.utils.schedulers.SchedulerProvider;
import com.drabeza.business.bookdetail.BookCatalogAdapter;
import com.drabeza.core.utils.ImageLoaderUtils;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * 书籍详情阅读目录抽屉
 */
public class DrawerLayoutCatalogView extends LinearLayoutCompat implements View.OnClickListener {
    /**
     * Tapping this view dismisses the drawer through onDismissClick; see initView.
     */
    private View root;
    /**
     * Changes only in onClick, together with the in-place reversal of the adapter data, so the
     * icon and the list order stay in step.
     */
    private boolean isReverse = false;
    private Context mContext;
    private BookCatalogAdapter mBookCatalogAdapter;

    private int mBookId;
    private String mBookCover;
    private String mBookName;
    /**
     * Null until setInfo runs. It is the same list object later flagged and handed to the adapter.
     */
    private List<CataloguesBean> mCataloguesData;
    /**
     * Count of leading list entries flagged free. For example, 3 flags indexes 0 to 2.
     */
    private int mFreeChapter;
    private boolean mIsFree;

    /**
     * 绑定单个资源ID
     */
    private <T extends View> T bindView(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * Both constructors inflate and wire the view at once, so setters can be called as soon as it
     * is constructed.
     */
    public DrawerLayoutCatalogView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DrawerLayoutCatalogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public interface CatalogViewAction {
        void onItemClick(CataloguesBean item);

        void onDismissClick();

        void onDetailClick();
    }

    private CatalogViewAction mAction;

    public DrawerLayoutCatalogView setCatalogViewAction(CatalogViewAction action) {
        mAction = action;
        return this;
    }

    AppCompatImageView ivImage;
    AppCompatTextView tvName;
    AppCompatTextView tvDetail;
    AppCompatTextView tvMenuChaptersTotal;
    AppCompatImageView ivListOrder;
    RecyclerView rvRangeMenu;
    LinearLayoutCompat clContent;
    View vLine;

    /**
     * Must run after the layout is inflated into this view. Clicks on tvDetail and ivListOrder are
     * routed to onClick.
     */
    private void initIDs() {
        ivImage = bindView(R.id.ivImage);
        tvName = bindView(R.id.tvName);
        tvDetail = bindView(R.id.tvDetail);
        tvDetail.setOnClickListener(this);
        tvMenuChaptersTotal = bindView(R.id.tvMenuChaptersTotal);
        ivListOrder = bindView(R.id.ivListOrder);
        ivListOrder.setOnClickListener(this);
        rvRangeMenu = bindView(R.id.rvRangeMenu);
        clContent = bindView(R.id.clContent);
        vLine = bindView(R.id.vLine);
        root = bindView(R.id.root);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvDetail) {
            if (mAction != null) {
                mAction.onDetailClick();
            }
        } else if (id == R.id.ivListOrder) {//反转
            // Flips the flag and swaps the icon so it shows the new order.
            if (isReverse) {
                isReverse = false;
                ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_order_menu_down));
            } else {
                isReverse = true;
                ivListOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_order_menu_up));
            }
            // Reverses the adapter's own data in place rather than rebuilding it, so later
            // item-click positions index the reversed order. Scrolling to 0 brings the new first
            // entry into view.
            Collections.reverse(mBookCatalogAdapter.getData());
            mBookCatalogAdapter.notifyDataSetChanged();
            rvRangeMenu.scrollToPosition(0);
        }
    }

    /**
     * Only the background and the title and count colors differ between modes; the detail color
     * uses the same resource in both.
     */
    public void nightModelChange(boolean isNight) {
        int catalogColor;
        int detailColor;
        if (isNight) {
            clContent.setBackgroundResource(R.drawable.draw_layout_bg_night);
            catalogColor = ContextCompat.getColor(getContext(), R.color.light_text_color);
            detailColor = ContextCompat.getColor(getContext(), R.color.tv_catalog_total);
        } else {
            clContent.setBackgroundResource(R.drawable.draw_layout_bg_light);
            catalogColor = ContextCompat.getColor(getContext(), R.color.book_page_font);
            detailColor = ContextCompat.getColor(getContext(), R.color.tv_catalog_total);
        }
        tvMenuChaptersTotal.setTextColor(catalogColor);
        tvName.setTextColor(catalogColor);
        tvDetail.setTextColor(detailColor);
    }

    /**
     * 刷新目录
     */
    public void updateCatalogList() {
        // Only redraws. It does not recompute free or checked flags.
        mBookCatalogAdapter.notifyDataSetChanged();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_start_draw_layout, this);
        initIDs();

        // Inflated with attachToRoot false, so the view is added only as the adapter's footer.
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.layout_common_recycler_end, (ViewGroup) view, false);
        // Applies the stored night setting at construction; setInfo may restyle later.
        nightModelChange(BookConfig.get().isNightMode());
        // mCataloguesData is still null at this point; the real list arrives later through setList
        // in setCataloguesData.
        mBookCatalogAdapter = new BookCatalogAdapter(mContext, mCataloguesData);
        mBookCatalogAdapter.addFooterView(bottomView);
        rvRangeMenu.setAdapter(mBookCatalogAdapter);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.onDismissClick();
                }
            }
        });
    }

    /**
     * Passing -1 makes getCatalogues take the checked chapter from the repository. Outside
     * ReadBookActivity the drawer is then forced to day styling.
     */
    public void setInfo(boolean isNight, BookDetailsBean detailsBean, List<CataloguesBean> list) {
        setInfo(isNight, detailsBean, list, -1);
        if (!(getContext() instanceof ReadBookActivity)) {
            nightModelChange(false);
        }

    }

    /**
     * When positive, the entry with this chapter number is checked directly. Otherwise the saved
     * chapter is looked up.
     */
    private int mCurChapter;

    /**
     * detailsBean is dereferenced at once, so it must not be null.
     */
    public void setInfo(boolean isNight, BookDetailsBean detailsBean, List<CataloguesBean> list, int curChapter) {
        mBookId = detailsBean.getBookId();
        mBookCover = detailsBean.getCover();
        mBookName = detailsBean.getBookName();
        mCataloguesData = list;
        mFreeChapter = detailsBean.getFreeChapter();
        mCurChapter = curChapter;
        mIsFree = detailsBean.getIsFree();//是否免费
        setCataloguesData(isNight);
    }

    private void setCataloguesData(boolean isNight) {
        // The cover loads on every call, even when the list is empty.
        ImageLoaderUtils.loadRoundImage(getContext(), ivImage, mBookCover, 7);
        if (mBookName != null) {
            tvName.setText(mBookName);
        }
        // With a null or empty list, the adapter, count text and item listener keep whatever an
        // earlier call set.
        if (mCataloguesData != null && mCataloguesData.size() > 0) {
            mBookCatalogAdapter.setIsFree(mIsFree);//是否免费对目录列表相关UI显示有影响
            mBookCatalogAdapter.setList(getCatalogues(mFreeChapter, mCataloguesData));
            // The count is the list size, not the free count. For example, 120 entries show "120 "
            // followed by the chapters string.
            tvMenuChaptersTotal.setText(mCataloguesData.size() + " " + mContext.getString(R.string.txt_chapters));
            // The item is read from the adapter by position, so it matches the order currently
            // displayed.
            mBookCatalogAdapter.setOnItemClickListener((adapter, view, position) -> {
                CataloguesBean dataCatalog = mBookCatalogAdapter.getItem(position);
                if (dataCatalog != null) {
                    // Persists the tapped chapter as checked for this book before the caller is
                    // told.
                    setCatalogueChecked(dataCatalog.chapter, true);
                    if (mAction != null) {
                        mAction.onItemClick(dataCatalog);
                    }
                }
            });
        }
    }

    /**
     * 主动设置当前选择目录
     *
     * @param chapter   当前需要选择的章节
     * @param isChecked 控制是否选中状态
     */
    private void setCatalogueChecked(int chapter, boolean isChecked) {
        // The record carries only the book id, chapter and checked flag.
        CataloguesBean data = new CataloguesBean();
        data.setBookId(mBookId);
        data.setChapter(chapter);
        data.setChecked(isChecked);
        // The insert is subscribed with no callback to the caller. Success is only logged, and
        // errors are printed.
        CatalogRepository.getInstance().insertCatalogues(data)//插入新目录或更新目录
                .subscribe(catalogueBean -> LogUtils.i("insertReadHistory success"),
                        error -> {
                            error.printStackTrace();
                        });
    }

    /**
     * 目录位置异步获取
     */
    public List<CataloguesBean> getCatalogues(int freeChapter, List<CataloguesBean> cataloguesDataList) {
        // Flags by list index, not chapter number. For example, with freeChapter 3 and 5 entries,
        // indexes 0 to 2 are free and 3 to 4 are not. A value of 0 or less flags none.
        for (int i = 0; i < cataloguesDataList.size(); i++) {
            if (i < freeChapter) {
                cataloguesDataList.get(i).setFreeChapter(true);
            } else {
                cataloguesDataList.get(i).setFreeChapter(false);
            }
        }
        // Synchronous path: only the entry whose chapter equals mCurChapter is checked. If none
        // matches, every entry is unchecked.
        if (mCurChapter > 0) {
            for (int i = 0; i < cataloguesDataList.size(); i++) {
                if (cataloguesDataList.get(i).chapter == mCurChapter) {
                    cataloguesDataList.get(i).setChecked(true);
                } else {
                    cataloguesDataList.get(i).setChecked(false);
                }
            }
            // The list is mutated in place and redrawn.
            mBookCatalogAdapter.notifyDataSetChanged();
        } else {
            // Asynchronous path: the lookup result arrives after this method has returned. The
            // list is then already in the adapter, so it is mutated and redrawn later. In RxJava
            // 2, a null from getCatalog goes to the error handler.
            Observable.fromCallable(() -> CatalogRepository.getInstance().getCatalog(mBookId))
                    .compose(SchedulerProvider.getInstance().applySchedulers())//统一线程处理
                    .subscribe(savedCatalog -> {
                        // Compares against mBookId at callback time, so a record for another book
                        // id leaves the flags untouched.
                        if (savedCatalog.getBookId() == mBookId) {
                            for (int i = 0; i < cataloguesDataList.size(); i++) {
                                if (cataloguesDataList.get(i).chapter == savedCatalog.getChapter()) {
                                    cataloguesDataList.get(i).setChecked(true);
                                } else {
                                    cataloguesDataList.get(i).setChecked(false);
                                }
                            }
                            mBookCatalogAdapter.notifyDataSetChanged();
                        }
                    }, error -> {
                        error.printStackTrace();
                    });
        }
        // Returns the same list it was given, now flagged.
        return cataloguesDataList;
    }

    public void onDestroyView() {
    }

}
