/*
 * Hosts the book reader: it wires the page view, menu, catalog drawer, unlock views and pay dialog
 * to a ReadBookPresenter, then reacts to the View callbacks that presenter drives. Startup reads
 * the book id and chapter from the intent, asks the presenter for unlock info, products, tasks and
 * book detail, and receives loaded chapters through onLoadInitialSuccess, onRebuildSuccess and
 * onLoadMoreSuccess. Each of those rebuilds the adapter from the previous, current and next
 * chapter pages and scrolls to a position. Page-turn callbacks share the mutable state
 * mLastVisiblePosition, mStartChapter, page-slide counters and read timers, which drive
 * interstitial ad gating, reading-time tasks and the history saved on pause.
 */
package com.drabeza.bookread.read;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.anythink.core.api.ATAdInfo;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.drabeza.bookread.R;
import com.drabeza.bookread.ReadConfig;
import com.drabeza.bookread.base.BaseMvpActivity;
import com.drabeza.bookread.net.NetworkManager;
import com.drabeza.bookread.net.response.ResponseTransformer;
import com.drabeza.bookread.read.adapter.BookPageAdapter;
import com.drabeza.bookread.read.bean.AddBookshelf;
import com.drabeza.bookread.read.bean.BookDetailsBean;
import com.drabeza.bookread.read.bean.ReadTaskBean;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.event.AddToLibraryEvent;
import com.drabeza.bookread.read.event.BookFinishEvent;
import com.drabeza.bookread.read.page.PageMode;
import com.drabeza.bookread.read.page.PageRender;
import com.drabeza.bookread.read.page.PageStyle;
import com.drabeza.bookread.read.page.TextChapterCache;
import com.drabeza.bookread.read.page.TextPage;
import com.drabeza.bookread.read.page.TextPageType;
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean;
import com.drabeza.bookread.read.readlast.ReadLastActivity;
import com.drabeza.bookread.topon.ATSimpleInterstitialListener;
import com.drabeza.bookread.topon.ATSimpleRewardVideoListener;
import com.drabeza.bookread.topon.TopOnAdManager;
import com.drabeza.bookread.utils.ReadMMKV;
import com.drabeza.bookread.utils.RxUtils;
import com.drabeza.bookread.utils.schedulers.SchedulerProvider;
import com.drabeza.bookread.widget.BookFeedbackDialog;
import com.drabeza.bookread.widget.BookGuideView;
import com.drabeza.bookread.widget.BookMoreDialog;
import com.drabeza.bookread.widget.BookPageHeader;
import com.drabeza.bookread.widget.BookPageMenu;
import com.drabeza.bookread.widget.BookPageView;
import com.drabeza.bookread.widget.ChapterUnlockView;
import com.drabeza.bookread.widget.DrawerLayoutCatalogView;
import com.drabeza.bookread.widget.EmptyErrorView;
import com.drabeza.bookread.widget.GooglePayDialog;
import com.drabeza.bookread.widget.MyCustomDialog;
import com.drabeza.bookread.widget.PayFeedbackDialog;
import com.drabeza.bookread.widget.PaySuccessDialog;
import com.drabeza.bookread.widget.XShare;
import com.drabeza.core.exts.router.NovelSchemeRouter;
import com.drabeza.core.storage.InitConfigMMKV;
import com.drabeza.core.storage.UserMMKV;
import com.drabeza.core.tracker.AdjustTracker;
import com.drabeza.core.tracker.TrackEvent;
import com.drabeza.core.tracker.TrackerManager;
import com.drabeza.core.utils.NavigationUtils;
import com.drabeza.core.utils.UIUtil;
import com.drabeza.gppay.GPHelper;
import com.drabeza.gppay.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the View side of ReadBookContract; mPresenter is set by initPresenter and used from
 * initWork on, so view setup depends on the presenter already existing.
 */
public class ReadBookActivity extends BaseMvpActivity<ReadBookPresenter> implements ReadBookContract.View {

    DrawerLayout mDrawerLayout;
    DrawerLayoutCatalogView mCatalogView;
    EmptyErrorView emptyErrorView;
    private MyCustomDialog mAddLibraryDialog;
    private GooglePayDialog mGooglePayDialog;
    private LoadingDialog mLoadingDlg;
    private BookMoreDialog bookMoreDialog;

    /**
     * isInterShow gates all interstitial logic and is only set in onLoadBookDetailSuccess, so no
     * interstitial is tried before book detail arrives; it stays false for VIP users.
     */
    private boolean isInterShow, curBookFree;
    /**
     * Number of page turns that must pass between interstitials, read from InitConfigMMKV when
     * book detail loads.
     */
    private int interAdGap;
    /**
     * Minimum seconds between interstitials, compared against mStartTime in epoch seconds.
     */
    private int interAdGapSeconds;
    public View mPageBackground;
    public BookPageHeader mPageHeader;
    public BookPageView mPageView;
    public BookPageMenu mPageMenu;
    public BookGuideView mBookGuideView;
    /**
     * mStartChapter follows the chapter of the page last shown, so onRestart and the progress
     * check in onLoadInitialSuccess reopen at that chapter; mLastVisiblePosition is the adapter
     * index of that page and starts at 0.
     */
    private int mStartChapter, mLastVisiblePosition = 0;
    /**
     * Remembers which chapter a reward video was started for, because onReward only gets the ad
     * info and must report this chapter to the presenter.
     */
    private int mUnlockChapter;
    private BookPageAdapter mBookPageAdapter;
    /**
     * mStartTime is in epoch seconds and marks the last ad shown or the last counter reset;
     * mLastPageStartTime is in milliseconds and marks when the previously shown page began being
     * read.
     */
    private long mStartTime, mLastPageStartTime;
    /**
     * Total whole seconds accumulated by addReadDuration and sent to the presenter for read-task
     * checks and history saving.
     */
    private int mReadDuration;//阅读时长
    /**
     * Page turns counted since the last reset; reset to 0 on entering the first paid chapter or on
     * a catalog jump past chapter 5.
     */
    private int mPageSlideCount = 0;
    /**
     * Value of mPageSlideCount when the last interstitial was actually shown, so the difference
     * gives turns since that ad.
     */
    private int mLastAdShowCount = 0;
    /**
     * Created lazily on first use and reused for every later ad show.
     */
    private ATSimpleInterstitialListener mInterListener;
    private ATSimpleRewardVideoListener mRewardAdListener;

    /**
     * Binds the layout views; initWork calls it first because every later init step dereferences
     * these fields.
     */
    private void initIds() {
        mDrawerLayout = findViewById(R.id.dl_drawer_layout);
        mCatalogView = findViewById(R.id.dl_drawer_layout_catalog_view);
        emptyErrorView = findViewById(R.id.empty_error_view);
        mBookGuideView = findViewById(R.id.book_guide_view);

        mPageBackground = findViewById(R.id.background);
        mPageHeader = findViewById(R.id.page_header);
        mPageView = findViewById(R.id.page_view);
        mPageMenu = findViewById(R.id.page_menu);
    }

    @Override
    protected void onResume() {
        // The 500 ms timer is bound to the activity lifecycle through autoDispose, so the bar
        // hiding is dropped if the activity goes away first; errors are ignored.
        super.onResume();
        //延迟隐藏状态栏
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(aLong -> mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init(), throwable -> {
                });
        //如果检测出任务被取消 切换到原始状态
        if (GPHelper.INSTANCE.getMPayState() == -1) {
            // The state is reset to 0 before showing the cancel feedback, so a later resume does
            // not show the feedback dialog again for the same cancelled payment.
            GPHelper.INSTANCE.setMPayState(0);
            onGooglePayCancel();
        }
        // Refreshed on every resume as well as in initWork, so the menu's batch unlock button
        // reflects changes made on other screens.
        getBatchUnlockButton();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads book detail at mStartChapter, which page callbacks keep pointing at the last
        // page's chapter, so returning to the reader refreshes unlock and bookshelf state at the
        // current chapter.
        mPresenter.loadBookDetail(mStartChapter);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_read_book);
    }

    @Override
    protected ReadBookPresenter initPresenter() {
        // A missing extra defaults to 1 and values below 1 are clamped, so 0 or -3 both become
        // chapter 1; a missing book id becomes -1 and is passed on unchanged.
        mStartChapter = getIntent().getIntExtra("book_chapter", 1);
        mStartChapter = mStartChapter < 1 ? 1 : mStartChapter;
        int bookId = getIntent().getIntExtra("book_id", -1);
        return new ReadBookPresenter(ReadBookActivity.this, bookId);
    }

    @Override
    protected void initWork() {
        initIds();
        // Menu and guide overlays are padded by the status bar height because the status bar is
        // hidden and shown over the page.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        mPageMenu.setTopPadding(statusBarHeight);
        mBookGuideView.setTopPadding(statusBarHeight);
        //---初始化章节目录---
        initCatalog();
        //--PageView Adapter 设置--
        initAdapter();
        //---初始化阅读器----
        initPageView();
        //--初始化Menu对象--
        initPageMenu();
        //---初始化 GP支付-----
        initGooglePayDialog();
        //---初始化 批量解锁-----
        getBatchUnlockButton();
        //--获取自动解锁状态--
        showLoadingDialog();
        // showLoadingDialog here shows the empty/error view in its loading type; the presenter
        // calls below run in parallel and their results arrive through the View callbacks.
        mPresenter.getUnlockInfo();
        //----获取读书价格商品信息-----
        mPresenter.getReadProduct();
        //---获取任务列表信息---
        mPresenter.getReadTaskList();
        //----加载初始章节页面-----
        mPresenter.loadBookDetail(mStartChapter);
        //Lifecycle 监听时间监听
        mLifecycleRegistry.addObserver(mPageView);
        //Adjust 开始阅读
        AdjustTracker.track(TrackEvent.READING_START);
    }

    private void initAdapter() {
        mBookPageAdapter = new BookPageAdapter();
    }

    private void initCatalog() {
        // The drawer starts locked closed so an edge swipe cannot open it; it opens only through
        // openChapterList, is unlocked while open so it can be swiped shut, and is locked again
        // when closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // A clickable drawer view consumes touches, so taps inside the catalog do not fall
                // through to the page view beneath it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        mCatalogView.setCatalogViewAction(new DrawerLayoutCatalogView.CatalogViewAction() {
            @Override
            public void onItemClick(final CataloguesBean chapterItem) {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                if (chapterItem != null) {
                    // Chapter numbers below 1 from the catalog are clamped to 1, as with the
                    // intent extra.
                    mStartChapter = chapterItem.chapter;
                    mStartChapter = mStartChapter < 1 ? 1 : mStartChapter;

                    if (mPresenter != null) {
                        showLoadingDialog();
                        // Example: reading chapter 3 and jumping to chapter 12 zeroes the turn
                        // counters, so the first interstitial again waits for interAdGap turns;
                        // jumping from chapter 7 to 12 keeps the counters.
                        if (mPresenter.getCurChapter() <= 5 && mStartChapter > 5) {
                            mPageSlideCount = mLastAdShowCount = 0;
                        }
                        mPresenter.loadInitialChapters(mStartChapter);
                    }
                }
            }

            @Override
            public void onDetailClick() {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                // The book id is forwarded as a string, with -1 when the intent had none, and the
                // reader is closed so back from the detail screen does not return here.
                ARouter.getInstance().build("/book/bookdetail")
                        .withString("book_id", String.valueOf(getIntent().getIntExtra("book_id", -1)))
                        .navigation(ReadBookActivity.this);
                finish();
            }

            @Override
            public void onDismissClick() {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
            }
        });
    }

    private void initGooglePayDialog() {
        if (mGooglePayDialog == null) {
            // The dialog is built once per activity and keeps the book id and menu action; only
            // the dismiss listener below is set on every call.
            mGooglePayDialog = new GooglePayDialog(ReadBookActivity.this, mPresenter.mBookId);
            mGooglePayDialog.setPayMenuAction(new GooglePayDialog.PayMenuAction() {
                @Override
                public void onPayConfirm(int unlockChapter, boolean isAutoPay) {
                    if (mPresenter != null) {
                        // A purchase runs through GPHelper with the presenter's current pay
                        // product; its listener shows a blocking dialog while billing is checked
                        // and refreshes the balance on success.
                        GPHelper.INSTANCE.startPayGP(ReadBookActivity.this, mPresenter.getPayProduct(), new GPHelper.PaymentListener() {
                            @Override
                            public void requestPayOrderId(String reason) {
                            }

                            @Override
                            public void paySuccess() {
                                // Closes the billing-check dialog opened by checkBill, then the
                                // pay dialog, before the profile request replaces them with the
                                // loading view.
                                if (null != mLoadingDlg && mLoadingDlg.isShowing()) {
                                    mLoadingDlg.dismiss();
                                }
                                if (mGooglePayDialog.isShowing()) {
                                    mGooglePayDialog.dismiss();
                                }
                                showLoadingDialog();
                                NetworkManager.getInstance().getApiInterface().requestProfile()
                                        .compose(RxUtils.applySchedulers())
                                        .as(RxUtils.autoDisposeBindLife(ReadBookActivity.this))
                                        .subscribe(response -> {
                                                    hideLoadingDialog();
                                                    if (response.getCode() == 0) {
                                                        // The new bonus and coin balances are stored locally
                                                        // before onGooglePaySuccess unlocks the chapter; a
                                                        // non-zero response code only hides the loading
                                                        // view.
                                                        ReadMMKV.INSTANCE.put("balance_bonus", response.getData().getBonus());
                                                        ReadMMKV.INSTANCE.put("balance_coin", response.getData().getCoin());
                                                        onGooglePaySuccess("");
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        hideLoadingDialog();
                                                    }
                                                }
                                        );
                            }

                            @Override
                            public void startCheckBilling() {
                                checkBill();
                            }

                            @Override
                            public void startedGPError(Throwable reason) {
                            }
                        }, true);
                    }
                }

                @Override
                public void onAutoUnlock(boolean isAutoUnlock) {
                    // Redraws the pages so unlock views pick up the changed auto-unlock choice.
                    if (mBookPageAdapter != null) {
                        mBookPageAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Re-hides the status bar whenever the pay dialog closes, since showing the dialog can
        // bring the bar back.
        mGooglePayDialog.setOnDismissListener(dialog -> mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init());
    }

    /**
     * Shows a blocking loading dialog while billing is checked; it cannot be cancelled by back or
     * by touching outside, and in this activity only paySuccess dismisses it.
     */
    private void checkBill() {
        if (null == mLoadingDlg) {
            mLoadingDlg = new LoadingDialog(this);
            mLoadingDlg.setDialogLayout(R.layout.layout_loading);
            mLoadingDlg.setDialogCancelable(false);
            mLoadingDlg.setCancelable(false);
            mLoadingDlg.setCanceledOnTouchOutside(false);
            mLoadingDlg.getWindow().setGravity(Gravity.CENTER);
        }
        if (!mLoadingDlg.isShowing()) {
            mLoadingDlg.show();
        }
    }

    private void initPageMenu() {
        // The menu receives the immersion bar so it can show and hide system bars itself while it
        // is open.
        mPageMenu.setImmersionBar(mImmersionBar);
        mPageMenu.setMenuAction(new BookPageMenu.MenuAction() {
            @Override
            public void goBack() {
                ReadBookActivity.this.finish();
            }

            @Override
            public void onDownload() {
            }

            @Override
            public void onMore() {
                showBookMoreDialog();
            }

            @Override
            public void addToLibrary() {
                mPresenter.addToLibrary();
                TrackerManager.track("reading_click", "addBook");
            }

            @Override
            public void openChapterList() {
                BookDetailsBean bookDetailsBean = mPresenter.mBookDetailsBean;
                if (bookDetailsBean != null) {
                    // The catalog is filled with the current night mode, detail, catalogue list
                    // and current chapter before opening; nothing opens until book detail has
                    // loaded.
                    mCatalogView.setInfo(BookConfig.get().isNightMode(), bookDetailsBean, bookDetailsBean.getCatalogues(), mPresenter.getCurChapter());
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }

            @Override
            public void upNightMode(boolean isNightMode) {
                // Night mode and page style only change colours and backgrounds, so redrawing the
                // existing pages is enough and no re-pagination is needed.
                upPageViewStyle(isNightMode);
                mBookPageAdapter.notifyDataSetChanged();
            }

            @Override
            public void upTextSize(int textSize) {
                // Text size, line spacing and font change how text fits on a page, so after
                // updating PageRender the presenter rebuilds the loaded chapters.
                PageRender.get().setTextSize(textSize);
                mPresenter.rebuildChapters();
            }

            @Override
            public void upPageStyle(boolean isNightMode, @NonNull PageStyle pageStyle) {
                upPageViewStyle(isNightMode);
                mBookPageAdapter.notifyDataSetChanged();
            }

            @Override
            public void upLineSpacingRatio(float lineSpacingRatio) {
                PageRender.get().setLineSpacingRatio(lineSpacingRatio);
                mPresenter.rebuildChapters();
            }

            @Override
            public void upPageMode(int pageMode) {
                mPageView.getLastSelectedPosition();
                // The header is hidden in SIMULATION mode and shown in every other mode;
                // SIMULATION gets its own layout manager, all other modes a linear one.
                mPageHeader.setVisibility(PageMode.SIMULATION == pageMode ? View.GONE : View.VISIBLE);
                if (PageMode.SIMULATION != pageMode) {
                    mPageView.resetLinearLayoutManager(pageMode);
                } else {
                    mPageView.resetSimulationManager(pageMode);
                }
                mPresenter.rebuildChapters();
                mPageView.getLastSelectedPosition();
                // The horizontal guide is offered for every mode except SCROLL, and only while
                // BookConfig still reports the tip as pending.
                if (PageMode.SCROLL != pageMode && BookConfig.get().hasHBookGuideTips()) {
                    mBookGuideView.show(pageMode);
                }
            }

            @Override
            public void upTextFont(int textFont) {
                PageRender.get().setTextFont(textFont);
                mPresenter.rebuildChapters();
            }

            @Override
            public void setAutoRead() {
                // The current mode is saved as PageModePre before switching, so when auto reading
                // stops the listeners can restore the mode the reader had chosen.
                BookConfig.get().setPageModePre(BookConfig.get().getPageMode());
                //如果当前不是自动阅读所用的模式，则切换到这个模式
                if (mPageView.getPageMode() != PageMode.SCROLL) {
                    BookConfig.get().setPageMode(PageMode.SCROLL);
                    mPageView.reSetPageModel();
                    mPresenter.rebuildChapters();
                }
                mPageView.setAutoRead(true);
            }
        });
    }

    private void showBookMoreDialog() {
        if (bookMoreDialog == null) {
            // isFeedbackEnable is evaluated only when the dialog is built, which is why dismissal
            // discards it.
            bookMoreDialog = new BookMoreDialog(ReadBookActivity.this, mPresenter.mBookId, true, isFeedbackEnable());
            // 反馈是否可用随当前页变化：关闭后下次按当前页重建
            bookMoreDialog.setOnDismissListener(dialog -> bookMoreDialog = null);
            bookMoreDialog.setMenuAction(new BookMoreDialog.MenuAction() {
                @Override
                public void onShare() {
                    showBookShareDialog();
                }

                @Override
                public void onFeedback() {
                    showBookFeedbackDialog();
                }

                @Override
                public void onAutoUnlock(boolean newState) {
                    // The more-menu toggle always applies to the current chapter with unlock type
                    // 0, whatever newState is.
                    mPresenter.autoUnlock(mPresenter.getCurChapter(), 0);
                }
            });
        }
        bookMoreDialog.show();
    }

    /**
     * Feedback is allowed when the page last shown is a text page, or in SCROLL mode when the page
     * before it is a text page and the last page exists. Example: SCROLL mode, position 4, page 3
     * is TXT and page 4 is an unlock page gives true; outside SCROLL mode the same pages give
     * false.
     */
    private boolean isFeedbackEnable() {
        if (mPageView == null) {
            return false;
        }
        TextPage prevPage = null;
        TextPage currentPage = null;
        boolean isFeedbackEnable = false;
        if (PageMode.SCROLL == mPageView.getPageMode()) {
            if (mLastVisiblePosition > 0) {
                prevPage = mBookPageAdapter.getItem(mLastVisiblePosition - 1);
                if (prevPage != null && prevPage.getType() == TextPageType.TXT) {
                    isFeedbackEnable = true;
                }
            }
        }
        if (mLastVisiblePosition >= 0) {
            currentPage = mBookPageAdapter.getItem(mLastVisiblePosition);
            if (currentPage != null && (isFeedbackEnable || currentPage.getType() == TextPageType.TXT)) {
                isFeedbackEnable = true;
            }
        }
        return isFeedbackEnable;
    }

    private void showBookShareDialog() {
        if (mPresenter.mBookDetailsBean != null) {
            new XShare.Builder(this)
                    .setShareInfo(mPresenter.mBookDetailsBean)
                    .create()
                    .show();
        }
    }

    private void showBookFeedbackDialog() {
        BookFeedbackDialog bookFeedbackDialog = new BookFeedbackDialog(this, BookConfig.get().isNightMode());
        bookFeedbackDialog.setMenuAction((feedbackReason, feedbackDescription) -> {
            String content = "";
            // 拼接阅读内容
            if (PageMode.SCROLL == mPageView.getPageMode() && mLastVisiblePosition > 0) {
                content = mBookPageAdapter.getItem(mLastVisiblePosition - 1).getContent();
            }
            if (mLastVisiblePosition >= 0) {
                TextPage currentPage = mBookPageAdapter.getItem(mLastVisiblePosition);
                if (currentPage != null) {
                    // The reported chapter is taken from the current page, not from the previous
                    // page whose text may be included.
                    mPresenter.feedbackBookDetail(feedbackReason, feedbackDescription,
                            currentPage.getChapter(), content + " " + currentPage.getContent());
                }
            }
        });
        bookFeedbackDialog.show();
    }

    private void initPageView() {
        int pageMode = BookConfig.get().getPageMode();
        // Background and page mode come from the saved BookConfig so the reader opens in the
        // user's last style.
        mPageBackground.setBackgroundResource(BookConfig.get().getPageStyle().getBgResource());
        mPageView.initPageModel(pageMode);
        mPageHeader.setVisibility(PageMode.SIMULATION == pageMode ? View.GONE : View.VISIBLE);
        // Dialogs opened from the header re-hide the status bar when they close.
        mPageHeader.setOnDialogDismissListener(dialog -> mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init());
        mPageView.setOnPageGestureListener(new BookPageView.OnPageGestureListener() {

            @Override
            public void onCenterRectClick() {
                mPageMenu.show(mPresenter.mBookDetailsBean.isOnBookshelf());
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                if (mPageView == null) {
                    return;
                }

                // Auto reading stops on an unlock page, the page is scrolled fully into view so
                // its buttons are usable, and the page mode saved in setAutoRead is restored if it
                // differs.
                if (mBookPageAdapter.isUnlockType(position) && mPageView.isAutoReading()) {
                    mPageView.setAutoRead(false);
                    mPageView.scrollToPositionFullVisible(position);
                    if (BookConfig.get().getPageMode() != BookConfig.get().getPageModePre()) {
                        BookConfig.get().setPageMode(BookConfig.get().getPageModePre());
                        if (BookConfig.get().getPageMode() == PageMode.SIMULATION) {
                            mPageView.resetSimulationManager(BookConfig.get().getPageMode());
                        } else {
                            mPageView.resetLinearLayoutManager(BookConfig.get().getPageMode());
                        }
                    }
                }

                // This reads the new page's chapter directly, so position must be a valid adapter
                // index here.
                mStartChapter = mBookPageAdapter.getItem(position).getChapter();
                mPageSlideCount++;
                // Must run before mLastVisiblePosition is overwritten, because it times the page
                // being left.
                addReadDuration(mLastVisiblePosition);
                mLastVisiblePosition = position;
                refreshPageHeader(position);

                if (isNext) {
                    // Crossing into the next chapter asks the presenter to load further ahead,
                    // keeping a neighbouring chapter ready.
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        AdjustTracker.trackChapterProgress();
                        mPresenter.loadMoreNextChapter();
                        // Example: with 10 free chapters, entering chapter 11 zeroes the turn
                        // counters and restarts the ad clock, so paid reading starts a fresh
                        // interstitial count.
                        if (mPresenter.getCurChapter() == mPresenter.mBookDetailsBean.getFreeChapter() + 1) {
                            mPageSlideCount = mLastAdShowCount = 0;
                            mStartTime = System.currentTimeMillis() / 1000;
                        }
                    }
                } else {
                    if (mPresenter.isLastPageInPrevChapter(position)) {
                        AdjustTracker.trackChapterProgress();
                        mPresenter.loadMorePrevChapter();
                    }
                }

                // Interstitials are only tried past the free chapters, when the book was not
                // unlocked with coins and the flag allows them.
                if (isInterShow && !mPresenter.isCoinUnlocked() && mPresenter.getCurChapter() > mPresenter.mBookDetailsBean.getFreeChapter()) {
                    int curTime = (int) (System.currentTimeMillis() / 1000);
                    boolean canShowAd;
                    // Example with interAdGap 5 and interAdGapSeconds 60: the fifth turn after a
                    // reset shows an ad regardless of time; after an ad at turn 5, turn 10 needs
                    // at least 60 s since that ad, otherwise later turns keep retrying until both
                    // limits are met.
                    if (mPageSlideCount == interAdGap) {
                        canShowAd = true;
                    } else {
                        //只要两个条件同时满足
                        //广告请求间隔 interAdGap <= 用户翻页次数；广告请求间隔 adGapSeconds <= 用户翻页停留时长 ；
                        canShowAd = mPageSlideCount - mLastAdShowCount >= interAdGap && curTime - mStartTime >= interAdGapSeconds;
                    }
                    if (canShowAd) {
                        boolean adShow = showInterstitialAd();
                        // Counters move only when the manager really showed an ad, so a failed
                        // show leaves the next turn eligible again.
                        if (adShow) {
                            mStartTime = curTime;
                            mLastAdShowCount = mPageSlideCount;
                        }
                    }
                }
            }

            @Override
            public void onPageCannotScroll(int position, boolean isNext) {
                if (isNext) {
                    // Reaching the end of the last chapter ends auto reading, restores the saved
                    // page mode if it was not SCROLL, and opens ReadLastActivity with the book
                    // detail.
                    if (mPresenter.isLastBookChapter()) {
                        if (mPageView.isAutoReading()) {
                            mPageView.setAutoRead(false);
                            if (BookConfig.get().getPageModePre() != PageMode.SCROLL) {
                                BookConfig.get().setPageMode(BookConfig.get().getPageModePre());
                                mPageView.reSetPageModel();
                                mPresenter.rebuildChapters();
                            }
                        }
                        ReadLastActivity.start(ReadBookActivity.this, mPresenter.mBookDetailsBean);
                    } else {
                        // Past the end of a non-final chapter that is not blocked by an unlock
                        // page, the error view is shown in type "1", whose retry button loads more
                        // chapters.
                        if (!mBookPageAdapter.isUnlockType(position)) {
                            showEmptyErrorView("", "1");
                        }
                    }
                } else {
                    if (mPresenter.isFirstBookChapter()) {
                        UIUtil.showShortToast(R.string.txt_had_first_page);
                    }
                }
            }

            @Override
            public void onNextPage(int position, boolean isNext) {
                if (mPageView == null) {
                    return;
                }

                mPageSlideCount++;
                addReadDuration(mLastVisiblePosition);
                mLastVisiblePosition = position;
                mStartChapter = mBookPageAdapter.getItem(position).getChapter();
                refreshPageHeader(position);

                if (isNext) {
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        AdjustTracker.trackChapterProgress();
                        mPresenter.loadMoreNextChapter();
                        if (mPresenter.getCurChapter() == mPresenter.mBookDetailsBean.getFreeChapter() + 1) {
                            mPageSlideCount = mLastAdShowCount = 0;
                            mStartTime = System.currentTimeMillis() / 1000;
                        }
                    }
                } else {
                    if (mPresenter.isLastPageInPrevChapter(position)) {
                        AdjustTracker.trackChapterProgress();
                        mPresenter.loadMorePrevChapter();
                    }
                }

                if (isInterShow && !mPresenter.isCoinUnlocked() && mPresenter.getCurChapter() > mPresenter.mBookDetailsBean.getFreeChapter()) {
                    int curTime = (int) (System.currentTimeMillis() / 1000);
                    boolean canShowAd;
                    if (mPageSlideCount == interAdGap) {
                        canShowAd = true;
                    } else {
                        //只要两个条件同时满足
                        //广告请求间隔 interAdGap <= 用户翻页次数；广告请求间隔 adGapSeconds <= 用户翻页停留时长 ；
                        canShowAd = mPageSlideCount - mLastAdShowCount >= interAdGap && curTime - mStartTime >= interAdGapSeconds;
                    }
                    if (canShowAd) {
                        boolean adShow = showInterstitialAd();
                        if (adShow) {
                            mStartTime = curTime;
                            mLastAdShowCount = mPageSlideCount;
                        }
                    }
                }
            }
        });

        // When auto reading ends by any path, the mode saved in PageModePre is restored and the
        // chapters re-paginated, unless that mode was SCROLL, which needs no change.
        mPageView.setOnAutoReadStateChangeListener(isAutoReading -> {
            if (!isAutoReading) {
                if (BookConfig.get().getPageModePre() != PageMode.SCROLL) {
                    BookConfig.get().setPageMode(BookConfig.get().getPageModePre());
                    mPageView.reSetPageModel();
                    mPresenter.rebuildChapters();
                }
            }
        });
        // 排版区域（BookPageView.onSizeChanged）变化后，已加载的章节按新尺寸重排
        mPageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a change in width or height triggers a rebuild; a move that keeps the same size
            // is ignored. The presenter's loading state is reset first so the rebuild is not
            // skipped by an earlier in-flight load.
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                mPresenter.resetLoadingState();
                mPresenter.rebuildChapters();
            }
        });

        mBookPageAdapter.setChapterUnLockAction(new ChapterUnlockView.ChapterUnLockAction() {

            @Override
            public void onPurchase(int unlockChapter) {
                // The pay dialog opens only when it is not already showing, with the chapter to
                // unlock and the presenter's current product.
                if (mGooglePayDialog != null && !mGooglePayDialog.isShowing()) {
                    mGooglePayDialog.show(unlockChapter, mPresenter.mBookProductBean);
                }
            }

            @Override
            public void onVideoUnlock(int chapter) {
                // The chapter is stored before the ad is shown because the reward callback reports
                // it later; a false return means no ad was ready, and the user is told it is still
                // loading.
                mUnlockChapter = chapter;
                LogUtils.d("yu onVideoUnlock chapter :: " + chapter);
                mPresenter.startVideoAd(chapter, 1);
                if (!showRewardAd()) {
                    UIUtil.showShortToast(R.string.ad_is_loading);
                }
            }

            @Override
            public void onAccountUnlock(int unlockChapter, int unlockType, boolean isAutoUnlock) {
                if (mPresenter != null) {
                    // The unlock view decides whether this unlock also turns on auto unlock; both
                    // presenter paths receive the same chapter and type.
                    if (isAutoUnlock) {
                        mPresenter.autoUnlock(unlockChapter, unlockType);
                    } else {
                        mPresenter.accountUnlock(unlockChapter, unlockType);
                    }
                }
            }

            @Override
            public void onAutoUnlock(int unlockChapter, int unlockType) {
                mBookPageAdapter.notifyDataSetChanged();
            }
        });

        mPageView.setAdapter(mBookPageAdapter);
    }

    /**
     * Returns whether TopOnAdManager showed an interstitial; callers use that result to decide
     * whether to restart the ad counters. Closing the ad is tracked as "request".
     */
    private boolean showInterstitialAd() {
        if (mInterListener == null) {
            mInterListener = new ATSimpleInterstitialListener() {
                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    super.onInterstitialAdShow(entity);
                    TrackerManager.track("ads_int_reading", "display");
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    super.onInterstitialAdClicked(entity);
                    TrackerManager.track("ads_int_reading", "click");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    super.onInterstitialAdClose(entity);
                    TrackerManager.track("ads_int_reading", "request");
                }
            };
        }
        return TopOnAdManager.get().showInterstitialAd(this, mInterListener);
    }

    /**
     * Returns whether a reward video was shown; on reward the presenter is told to finish the
     * video unlock for mUnlockChapter, set by onVideoUnlock just before.
     */
    private boolean showRewardAd() {
        if (mRewardAdListener == null) {
            mRewardAdListener = new ATSimpleRewardVideoListener() {

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                    super.onRewardedVideoAdPlayStart(adInfo);
                    TrackerManager.track("ads_rv_unlock", "display");
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                    super.onRewardedVideoAdPlayClicked(adInfo);
                    TrackerManager.track("ads_rv_unlock", "click");
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                    super.onRewardedVideoAdClosed(adInfo);
                    TrackerManager.track("ads_rv_unlock", "request");
                }

                @Override
                public void onReward(ATAdInfo adInfo) {
                    if (mPresenter != null) {
                        LogUtils.d("yu onReward mUnlockChapter :: " + mUnlockChapter);
                        mPresenter.finishVideoAd(mUnlockChapter, 1);
                    }
                }
            };
        }
        return TopOnAdManager.get().showRewardAd(this, mRewardAdListener);
    }

    private void upPageViewStyle(boolean isNightMode) {
        // Status bar text is forced light on every style change before the new page style is
        // applied to the renderer, header and catalog.
        mImmersionBar.statusBarDarkFont(false).init();
        PageStyle pageStyle = BookConfig.get().getPageStyle(isNightMode);
        mPageBackground.setBackgroundResource(pageStyle.getBgResource());
        PageRender.get().setPageStyle(pageStyle);
        mPageHeader.upPageStyle(isNightMode, pageStyle);
        mCatalogView.nightModelChange(isNightMode);
        mCatalogView.updateCatalogList();
    }

    /**
     * Adds the time spent on the page at lastVisiblePosition. Example: page shown at 10 000 ms and
     * left at 25 500 ms adds 15 s; a 500 ms or 200 s stay adds nothing. The first call starts from
     * 0, so its huge interval is skipped.
     */
    private void addReadDuration(int lastVisiblePosition) {
        TextPage lastPage = mBookPageAdapter.getItem(lastVisiblePosition);
        // Returning here leaves mLastPageStartTime unchanged, so the next measured interval also
        // spans the time spent on the unlock page.
        if (lastPage == null || lastPage.getType() == TextPageType.UNLOCK) {
            return;
        }
        long currentMillis = System.currentTimeMillis();
        long tempTime = currentMillis - mLastPageStartTime;
        if (tempTime > 1000 && tempTime < 180 * 1000) {
            mReadDuration += tempTime / 1000;
            // Every counted interval passes the running total to the presenter so it can check
            // read-time tasks.
            mPresenter.checkReadTask(mReadDuration);
        }
        mLastPageStartTime = currentMillis;
    }

    private void refreshPageHeader(int position) {
        // mLastVisiblePosition is updated even when the position has no page, before the null
        // check.
        mLastVisiblePosition = position;
        TextPage textPage = mBookPageAdapter.getItem(position);
        if (null == textPage) {
            return;
        }
        mStartChapter = textPage.getChapter();
        String chapterName = textPage.getTitle();
        if (mPageHeader != null) {
            if (!TextUtils.isEmpty(chapterName)) {
                mPageHeader.setTitle(chapterName);
            }
            String percentContent = textPage.getProgress();
            if (!TextUtils.isEmpty(percentContent)) {
                mPageHeader.setProgress(percentContent);
            }
            // 设置书币随机奖励标签是否可见
            if (textPage.getType() == TextPageType.UNLOCK) {//添加隐藏书币模块
                mPageHeader.setCoinVisibility(View.GONE);
                mPageHeader.setProgressVisible(View.GONE);
            } else {
                mPageHeader.setProgressVisible(View.VISIBLE);
                mPageHeader.setCoinVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadBookDetailSuccess(@NonNull BookDetailsBean bookDetailsBean) {
        curBookFree = bookDetailsBean.getIsFree();
        // VIP readers never see interstitials; for others the stored flag defaults to true and is
        // switched off for coin-unlocked books, and both ad limits are refreshed from the init
        // config.
        if (UserMMKV.INSTANCE.isVIP()) {
            isInterShow = false;
        } else {
            isInterShow = ReadMMKV.INSTANCE.get("interShow", true);
            isInterShow = isInterShow && !mPresenter.isCoinUnlocked();
            interAdGap = InitConfigMMKV.INSTANCE.getInterAdGap();
            LogUtils.d("onLoadBookDetailSuccess interAdGap ::" + interAdGap);
            interAdGapSeconds = InitConfigMMKV.INSTANCE.getAdGapSeconds();
            LogUtils.d("onLoadBookDetailSuccess interAdGapSeconds ::" + interAdGapSeconds);
        }
        // While the vertical guide tip is pending, the guide and menu are shown together;
        // otherwise the status bar is hidden for full-screen reading.
        if (BookConfig.get().hasVBookGuideTips()) {
            mBookGuideView.show(BookConfig.get().getPageMode());
            mPageMenu.show(bookDetailsBean.isOnBookshelf());
        } else {
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    @Override
    public void onLoadInitialSuccess(@NonNull TextChapterCache textChapterCache) {
        hideEmptyErrorView();
        if (mPageView == null || !textChapterCache.isNotNull()) {
            return;
        }
        // Starting a chapter load restarts the interstitial time window.
        mStartTime = (int) (System.currentTimeMillis() / 1000);
        refreshTxtChapters(textChapterCache);
        if (mPresenter.mBookDetailsBean == null) {
            return;
        }

        // If the saved progress is in the chapter being opened, the presenter's saved position is
        // used; otherwise the reader lands on the first page of the current chapter. Example: a
        // previous chapter of 12 pages puts that page at index 12, because the list is previous,
        // current, then next pages.
        if (mPresenter.mBookDetailsBean.getProgress() == mStartChapter) {
            int currentPosition = mPresenter.getReadHistoryPosition();
            LogUtils.d("yu other onLoadInitialSuccess position :: " + currentPosition);
            mPageView.scrollToPosition(currentPosition);
            refreshPageHeader(currentPosition);
        } else {
            int prevChapterPageSize = textChapterCache.getPrevChapterPageSize();
            LogUtils.d("yu onLoadInitialSuccess position :: " + prevChapterPageSize);
            mPageView.scrollToPosition(prevChapterPageSize);
            refreshPageHeader(prevChapterPageSize);
        }
        if (mPageMenu != null) {
            mPageMenu.setTopMenuTitle(mPresenter.mBookDetailsBean.getBookName());
        }
    }

    @Override
    public void onRebuildSuccess(@NonNull TextChapterCache textChapterCache) {
        hideEmptyErrorView();
        if (mPageView == null || !textChapterCache.isNotNull()) {
            return;
        }
        // The page shown must be captured before refreshTxtChapters replaces the list, so its
        // reading percent can be mapped into the new pagination.
        TextPage currentTextPage = mBookPageAdapter.getItem(mLastVisiblePosition);
        // This happens when chapters were loaded before the view had a size and nothing was
        // displayed yet.
        if (currentTextPage == null) { // 尚未显示过（章节在有尺寸前已加载）：按初次加载定位
            onLoadInitialSuccess(textChapterCache);
            return;
        }
        refreshTxtChapters(textChapterCache);
        if (currentTextPage != null) {
            // The presenter maps the old page's percent to an index in the rebuilt pages, so a
            // text size change keeps the reader at about the same place.
            mLastVisiblePosition = mPresenter.getReadHistoryPosition(currentTextPage.getPercent());
        }
        mPageView.scrollToPositionWithOffset(mLastVisiblePosition);
        refreshPageHeader(mLastVisiblePosition);
    }

    @Override
    public void onLoadMoreSuccess(@NonNull TextChapterCache textChapterCache) {
        hideEmptyErrorView();
        if (mPageView == null || !textChapterCache.isNotNull()) {
            return;
        }
        // When a chapter is added at either end the window shifts; the shown page is found again
        // by equality in the new list so the view stays on it.
        TextPage currentTextPage = mBookPageAdapter.getItem(mLastVisiblePosition);
        // The simulation page state is reset before the list changes so it does not keep showing
        // pages from the old list.
        mPageView.resetSimulationStatus();
        refreshTxtChapters(textChapterCache);
        if (currentTextPage != null) {
            int currentPageIndex = getItemPosition(currentTextPage);
            mPageView.scrollToPositionWithOffset(currentPageIndex);
            refreshPageHeader(currentPageIndex);
        }
    }

    @Override
    public void unlockSuccess(int chapter) {
        if (mPresenter != null) {
            LogUtils.d("yu unlockSuccess chapter :: " + chapter);
            showLoadingDialog();
            // The unlocked chapter is reloaded from scratch so its text replaces the unlock page.
            mPresenter.loadInitialChapters(chapter);
        }
    }

    @Override
    public void onGooglePaySuccess(String tradeOrdNum) {
        mGooglePayDialog.dismiss();
        showPaySuccessDialog();
        if (mPresenter == null) {
            return;
        }

        // The chapter and auto-unlock choice come from the pay dialog that started the purchase,
        // and the unlock uses type 0; products are then reloaded so prices reflect the new
        // balance.
        int payChapter = mGooglePayDialog.getUnlockChapter();
        if (mGooglePayDialog.isAutoUnlock()) {
            mPresenter.autoUnlock(payChapter, 0);
        } else {
            mPresenter.accountUnlock(payChapter, 0);
        }
        mPresenter.getReadProduct();
    }

    @Override
    public void onGooglePayCancel() {
        showPayFeedbackDialog();
    }

    private void showPaySuccessDialog() {
        new PaySuccessDialog(this, BookConfig.get().isNightMode(),
                R.string.you_have_successfully_purchased_coins).show();
    }

    private void showPayFeedbackDialog() {
        PayFeedbackDialog payFeedbackDialog = new PayFeedbackDialog(this);
        payFeedbackDialog.setMenuAction((feedbackReason, feedbackDescription) -> {
            if (mPresenter != null) {
                mPresenter.feedbackPayCancel(feedbackReason, feedbackDescription);
            }
        });
        payFeedbackDialog.show();
    }

    @Override
    public void switchAutoUnlockSuccess() {
        // The pay dialog's toggle is switched on and pages redrawn so unlock views show the new
        // state.
        mGooglePayDialog.upAutoUnlock(true);
        mBookPageAdapter.notifyDataSetChanged();
    }

    @Override
    public void addToLibrarySuccess(AddBookshelf addBookshelf) {
        mPageMenu.setAddToLibrary(true);
        if (mPresenter != null && mPresenter.mBookDetailsBean != null) {
            mPresenter.mBookDetailsBean.setOnBookshelf(true);
            // The event reaches every subscriber, this activity included, whose
            // onAddToLibraryEvent sets the same flag again.
            EventBus.getDefault().post(new AddToLibraryEvent(mPresenter.mBookDetailsBean.getBookId(), true));
        }
        showMessage(R.string.add_library_success);
    }

    public void showAddLibraryDialog(int coin) {
        if (mAddLibraryDialog == null) {
            // The dialog is built on the first call and reused afterwards; the right button opens
            // the welfare page on the web host with the navigation bar hidden.
            mAddLibraryDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.added_to_library_award_n_bonus, coin))
                    .setText(R.id.tv_left, getResources().getString(R.string.ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.check))
                    .setViewClick(R.id.tv_left, (dialog, v) -> {

                    })
                    .setViewClick(R.id.tv_understand, (dialog, v) -> {
                        String url = ReadConfig.getWebHost() + "#/welfare?hideNav=1";
                        NovelSchemeRouter.INSTANCE.navigation(ReadBookActivity.this, url);
                    })
                    .setWidth(305)
                    .setHeight(0)
                    .build();
        }
        UIUtil.showDialogSafely(mAddLibraryDialog);
    }


    /**
     * Concatenates previous, current and next chapter pages in that order, so the current chapter
     * starts at an index equal to the previous chapter's page count. The adapter also gets the
     * video unlock counts and coin state it needs to draw unlock pages.
     */
    public void refreshTxtChapters(@NonNull TextChapterCache textChapterCache) {
        List<TextPage> textPageList = new ArrayList<>();
        List<TextPage> prevPageList = textChapterCache.getPrevTxtChapter();
        textPageList.addAll(prevPageList);
        List<TextPage> curPageList = textChapterCache.getCurTxtChapter();
        textPageList.addAll(curPageList);
        List<TextPage> nextPageList = textChapterCache.getNextTxtChapter();
        textPageList.addAll(nextPageList);
        mBookPageAdapter.reset(false, mPresenter.getVideoUnlockedEnableCount(),
                mPresenter.getVideoAdCount(), mPresenter.isCoinUnlocked(), textPageList);
    }

    /**
     * Linear search by equals; when the page is absent it returns 0, so the caller scrolls to the
     * first page in the list.
     */
    public int getItemPosition(@NonNull TextPage textPage) {
        List<TextPage> textPageList = mBookPageAdapter.getItems();
        for (int i = 0; i < textPageList.size(); i++) {
            if (textPage.equals(textPageList.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean isSupportEventBus() {
        // Opts this activity into EventBus delivery, which the @Subscribe handlers below rely on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToLibraryEvent(AddToLibraryEvent event) {
        // Only events for this book apply; the bookshelf flag then decides what the menu shows
        // next time it opens.
        if (mPresenter != null && mPresenter.mBookDetailsBean != null &&
                mPresenter.mBookDetailsBean.getBookId() == event.mBookId) {
            mPresenter.mBookDetailsBean.setOnBookshelf(event.isOnLibrary);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookFinishEvent(BookFinishEvent event) {
        // Another screen can close this reader by posting a finish event for the same book id.
        if (mPresenter != null && mPresenter.mBookDetailsBean != null &&
                mPresenter.mBookDetailsBean.getBookId() == event.mBookId) {
            finish();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The loading state reuses the empty/error view in type "2" instead of a separate dialog.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibilityGone();
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyErrorView(String emptyText, String type) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(emptyText, type);
        // The retry listener is replaced on every call; retry loads the next chapter when the
        // presenter already has valid chapters, otherwise reloads the current chapter from
        // scratch.
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            showLoadingDialog();
            if (mPresenter.isValidTxtChapters()) {
                mPresenter.loadMoreNextChapter();
            } else {
                mPresenter.loadInitialChapters(mPresenter.getCurChapter());
            }
        });
    }

    @Override
    public void doneReadTask(ReadTaskBean readTaskBean) {
        // The tracked label shows the task's time in minutes, for example 600 seconds gives 10;
        // history is then saved with the task so the presenter can report it.
        TrackerManager.track("EarnBonus_Click", getString(R.string.read_time_min, readTaskBean.getNeedTime() / 60));
        saveReadHistory(readTaskBean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPageView != null) {
            // Stops any running scroll before the position is saved, so the saved page matches
            // what stays on screen.
            mPageView.stopScroll();
        }
        // Saved on every pause with no task, so the last page is kept even if the process is later
        // killed.
        saveReadHistory(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clearing callbacks stops views and dialogs from calling back into a destroyed
            // activity; any exception during cleanup is ignored.
            removeAllPageListeners();
        } catch (Exception e) {
        }
    }

    private void saveReadHistory(ReadTaskBean readTaskBean) {
        if (mPresenter == null || mPageView == null) {
            return;
        }
        if (mLastVisiblePosition >= 0) {
            // Saves the chapter and in-chapter percent of the last shown page plus the total
            // reading seconds; nothing is saved when that index has no page.
            TextPage textPage = mBookPageAdapter.getItem(mLastVisiblePosition);
            if (textPage != null) {
                mPresenter.saveReadHistory(textPage.getChapter(), textPage.getPercent(), mReadDuration, readTaskBean);
            }
        }
    }

    private void getBatchUnlockButton() {
        // Called from initWork and every onResume; a null result keeps the current button, and
        // errors go to RxUtils::accept.
        NetworkManager.getInstance().getApiInterface()
                .getBatchUnlockButton(mPresenter.mBookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .as(RxUtils.autoDisposeBindLife(ReadBookActivity.this))
                .subscribe(batchUnlockButton -> {
                    if (batchUnlockButton != null) {
                        mPageMenu.setBatchUnlockButton(batchUnlockButton);
                    }
                }, RxUtils::accept);
    }

    public static void start(Context context, int bookId, int chapter) {
        // The extra keys must match those read in initPresenter; the chapter is clamped to at
        // least 1 there, not here.
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapter);
        NavigationUtils.goActivity(context, ReadBookActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStateChange(String event) {
        if (TextUtils.equals(event, "BOOK_BATCH_DOWNLOADED")) {
            mPageMenu.setDownloadState(false);
        } else if (TextUtils.equals(event, "BOOK_BATCH_DOWNLOADING")) {
            mPageMenu.setDownloadState(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNovelModify(Object event) {
        if (TextUtils.equals(event.toString(), "BOOK_AUTO_UNLOCK_CHANGE")) {
            mPresenter.getUnlockInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // An open catalog drawer is closed instead of leaving the reader; with no drawer layout,
        // back does nothing.
        if (mDrawerLayout == null || mDrawerLayout.isDrawerOpen(mCatalogView)) {
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawers();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Detaches every callback set on views, dialogs and the adapter, so none of them can reach
     * this activity or its presenter after destruction.
     */
    private void removeAllPageListeners() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
        if (mCatalogView != null) {
            mCatalogView.onDestroyView();
        }
        if (bookMoreDialog != null) {
            bookMoreDialog.setMenuAction(null);
        }
        if (mPageMenu != null) {
            mPageMenu.setMenuAction(null);
        }
        if (mPageView != null) {
            mPageView.setOnPageGestureListener(null);
        }
        if (mBookPageAdapter != null) {
            mBookPageAdapter.setChapterUnLockAction(null);
        }
    }
}
