/*
 * Drives the reading screen for one book: it fetches book details, unlock info, a product, reading
 * tasks and statistics over the network, keeps a three-chapter window (previous, current, next) of
 * laid-out pages in a TextChapterCache, and reports to the view. Chapters are 1-based and map to
 * catalogue index chapter - 1. Pages come from PageLoader when it can supply them; otherwise
 * downloadChapter asks for a zip URL, hands it to BookCacheManager, and a later BookManagerEvent
 * refreshes the window through upTxtChapterCache. Background work runs on RxJava schedulers, and
 * three per-side loading flags stop paging toward a side whose download is still pending.
 */
package com.drabeza.bookread.read;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drabeza.bookread.R;
import com.drabeza.bookread.base.BasePresenterImp;
import com.drabeza.bookread.db.CatalogRepository;
import com.drabeza.bookread.db.ReadHistoryRepository;
import com.drabeza.bookread.db.beans.ReadHistoryBean;
import com.drabeza.bookread.event.BookEvent;
import com.drabeza.bookread.net.NetworkManager;
import com.drabeza.bookread.net.response.ResponseTransformer;
import com.drabeza.bookread.read.bean.BookDetailsBean;
import com.drabeza.bookread.read.bean.BookUnlockBean;
import com.drabeza.bookread.read.bean.ReadStatisticBean;
import com.drabeza.bookread.read.bean.ReadTaskBean;
import com.drabeza.bookread.read.bean.ZipUrlBean;
import com.drabeza.bookread.read.page.PageLoader;
import com.drabeza.bookread.read.page.TextChapterCache;
import com.drabeza.bookread.read.page.TextPage;
import com.drabeza.bookread.read.page.cache.BookCacheManager;
import com.drabeza.bookread.read.page.cache.BookManagerEvent;
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean;
import com.drabeza.bookread.utils.ReadMMKV;
import com.drabeza.bookread.utils.schedulers.SchedulerProvider;
import com.drabeza.core.storage.UserMMKV;
import com.drabeza.core.tracker.AdjustTracker;
import com.drabeza.core.tracker.TrackEvent;
import com.drabeza.core.tracker.TrackerManager;
import com.drabeza.gppay.bean.Price;
import com.drabeza.net.entity.INetErrorException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the reader view, also registered on EventBus (isSupportEventBus returns true) so
 * it receives sticky chapter-download and batch-unlock events on the main thread. Most network
 * calls are added to mCompositeDisposable so they are tied to the presenter's lifetime.
 */
public class ReadBookPresenter extends BasePresenterImp<ReadBookContract.View> implements ReadBookContract.Presenter {
    /**
     * Sliding window of page lists for the chapters around the current one; null until
     * loadChapters first runs, and several methods (getReadHistoryPosition,
     * refreshTxtChapterCache) dereference it without a check.
     */
    private TextChapterCache mTxtChapterCache;
    /**
     * Set by setLoadingState when a chapter on that side is being downloaded, cleared when
     * upTxtChapterCache places its pages or the download fails; while true, loadMorePrevChapter or
     * loadMoreNextChapter returns without moving.
     */
    private boolean isLoadingPrevChapter;
    private boolean isLoadingCurChapter;
    private boolean isLoadingNextChapter;
    /**
     * Book details from the server; its catalogue list is the source of truth for chapter count,
     * free flags and coin or bonus prices, and is mutated in place when chapters unlock.
     */
    public BookDetailsBean mBookDetailsBean;
    /**
     * Latest unlock settings for the book; buildPageList reads it to decide whether an uncached
     * locked chapter should be downloaded.
     */
    private BookUnlockBean mBookUnlockBean;
    public int mBookId;
    /**
     * Only unfinished tasks with task type 2 are kept here, replaced on each getReadTaskList
     * reply.
     */
    private List<ReadTaskBean> mReadTaskList = new ArrayList<>();
    /**
     * Today's reading statistics; getDoneTask finds nothing until this has arrived.
     */
    private ReadStatisticBean mReadStatisticBean;

    /**
     * Product fetched by getReadProduct; stays null until that reply arrives.
     */
    public Price mBookProductBean;

    /**
     * Copied from the details reply; when true every chapter the loaders touch is marked free
     * before its pages are built.
     */
    private boolean currBookIsFree;

    public void setCurrBookIsFree(boolean currBookIsFree) {
        this.currBookIsFree = currBookIsFree;
    }

    public ReadBookPresenter(ReadBookContract.View view, int bookId) {
        super(view);
        mBookId = bookId;
    }

    /**
     * Reads straight from mBookDetailsBean, so it must only be called after loadBookDetail has
     * succeeded.
     */
    public int getVideoUnlockedEnableCount() {
        return mBookDetailsBean.getCountAdUnlocked();
    }

    public void setVideoUnlockedEnableCount(int videoUnlockedEnableCount) {
        mBookDetailsBean.setCountAdUnlocked(videoUnlockedEnableCount);
    }

    public int getVideoAdCount() {
        return mBookDetailsBean.getAdTimesPerday();
    }

    @Override
    public void getUnlockInfo() {
        // Stores the unlock settings and also persists the auto-unlock flag under a per-book key,
        // for example "is_auto_unlock_42" for book 42, so it survives the presenter.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getUnlockInfo(mBookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bookUnlockBean -> {
                    mBookUnlockBean = bookUnlockBean;
                    if (bookUnlockBean != null) {
                        ReadMMKV.INSTANCE.put("is_auto_unlock_" + mBookId, bookUnlockBean.isAutoUnlock());
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getReadProduct() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getReadProduct()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bookProductBean -> {
                    mBookProductBean = bookProductBean;
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getReadTaskList() {
        // Fetches the task list and keeps only the entries still to be earned; a statistics
        // request follows only when at least one such task exists, because getDoneTask needs both.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getReadTaskList()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(readTaskCommonBean -> {
                    if (readTaskCommonBean == null || readTaskCommonBean.items == null) {
                        return;
                    }
                    mReadTaskList.clear();
                    for (ReadTaskBean readTaskBean : readTaskCommonBean.items) {
                        // Filters on not done and task type 2; other types never enter
                        // mReadTaskList.
                        if (!readTaskBean.isDone() && readTaskBean.getTaskType() == 2) {
                            mReadTaskList.add(readTaskBean);
                        }
                    }
                    if (mReadTaskList.size() > 0) {
                        getReadStatistic();
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    private void getReadStatistic() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getReadStatistic()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(readStatisticBean -> {
                    mReadStatisticBean = readStatisticBean;
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void checkReadTask(int time) {
        // A zero or negative session time can never complete a task, so the lookup is skipped.
        if (time <= 0) {
            return;
        }
        // The task is marked done locally before the server knows; uploadRemoteReadHistory or
        // doneReadTask sets it back to not done if the report fails, so a later check can match it
        // again.
        ReadTaskBean doneTask = getDoneTask(time);
        if (doneTask != null) {
            doneTask.setDone(true);
            mView.doneReadTask(doneTask);
        }
    }

    /**
     * Reports a completed task, sending the guest flag from the "is_visitor_login" setting and the
     * task's read type. Any reply code other than 0 or 200, or an error, resets the task's done
     * flag.
     */
    private void doneReadTask(ReadTaskBean task) {
        boolean isVisitorLogin = ReadMMKV.INSTANCE.get("is_visitor_login", false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isGuest", isVisitorLogin);
        jsonObject.addProperty("taskType", task.getReadType());
        NetworkManager.getInstance().getApiInterface()
                .doneReadTask(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0 || response.getCode() == 200) {
                    } else {
                        task.setDone(false);
                    }
                }, throwable -> {
                    task.setDone(false);
                    throwable.printStackTrace();
                });

    }

    /**
     * Returns the first unfinished task whose needTime is reached by today's read time plus this
     * session's time. Example: today 600, time 120, needTime 600 gives 720 >= 600, so the task is
     * returned and tracked with the label "Read 10 mins_task" (600 / 60).
     */
    private ReadTaskBean getDoneTask(int time) {
        if (mReadStatisticBean == null || mReadTaskList == null) {
            return null;
        }
        for (ReadTaskBean readTaskBean : mReadTaskList) {
            if (readTaskBean.isDone()) {
                continue;
            }
            if (mReadStatisticBean.getTodayReadTime() + time >= readTaskBean.getNeedTime()) {
                TrackerManager.track("EarnBonus_Click",
                        "Read " + readTaskBean.getNeedTime() / 60 + " mins" + "_task");

                return readTaskBean;
            }
        }
        return null;
    }

    @Override
    public void saveReadHistory(int chapter, double readPercent, int time, ReadTaskBean readTaskBean) {

        // Order matters: the catalogue row is marked checked first, then the remote upload (whose
        // success may complete a task), then the local history row is written.
        setCatalogueChecked(chapter, true);

        uploadRemoteReadHistory(chapter, readPercent, time, readTaskBean);

        insertLocalReadHistory(chapter, readPercent, time);
    }

    @Override
    public void loadBookDetail(int chapter) {
        // Loads the book details, then the chapter window. A progress below 1 is raised to chapter
        // 1 and saved at once, so history always points at a real chapter.
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .bookDetail(String.valueOf(mBookId))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bookDetailsBean -> {
                    if (bookDetailsBean != null) {
                        // Must be set before loadInitialChapters, since loadChapters uses it to
                        // mark chapters free.
                        currBookIsFree = bookDetailsBean.getIsFree();
                        int progress = bookDetailsBean.getProgress();
                        if (progress < 1) {
                            bookDetailsBean.setProgress(1);
                            saveReadHistory(bookDetailsBean.getProgress(), bookDetailsBean.getPercent(), 0, null);
                        }
                        mBookDetailsBean = bookDetailsBean;
                        mView.onLoadBookDetailSuccess(mBookDetailsBean);
                        loadInitialChapters(chapter);
                    }


                }, throwable -> {
                    // On failure it falls back to the locally stored history; if no details were
                    // loaded earlier, loadChapters returns false and only the error view shows.
                    loadReadHistory(chapter);
                    mView.showEmptyErrorView("", "1");
                    throwable.printStackTrace();
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadReadHistory(int chapter) {
        // Reads the stored history off the main thread and copies its percent and chapter into the
        // details when they exist. The chapter window is loaded whether the lookup succeeds or
        // fails.
        Observable.fromCallable(() -> ReadHistoryRepository.getInstance().getHistory(mBookId))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(readHistoryBean -> {
                    if (mBookDetailsBean != null) {
                        mBookDetailsBean.setPercent(readHistoryBean.getPercent());
                        mBookDetailsBean.setProgress(readHistoryBean.getProgress());
                    }
                    loadInitialChapters(chapter);

                }, throwable -> {
                    loadInitialChapters(chapter);
                });
    }

    /**
     * Sends chapter, percent and read time; only a reply code of 0 or 200 goes on to report the
     * attached task as done, otherwise the task's done flag is reset.
     */
    private void uploadRemoteReadHistory(int chapter, double percent, int time, ReadTaskBean readTaskBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);
        jsonObject.addProperty("chapter", chapter);
        jsonObject.addProperty("percent", percent);
        jsonObject.addProperty("readTime", time);
        NetworkManager.getInstance().getApiInterface()
                .uploadReadHistory(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        if (readTaskBean != null) {
                            doneReadTask(readTaskBean);
                        }
                    } else {
                        if (readTaskBean != null) {
                            readTaskBean.setDone(false);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (readTaskBean != null) {
                        readTaskBean.setDone(false);
                    }
                });
    }

    /**
     * Writes a local history row including the read time; its subscription is not added to the
     * composite disposable.
     */
    private void insertLocalReadHistory(int chapter, double percent, int time) {
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setBookId(mBookId);
        readHistoryBean.setPercent(percent);
        readHistoryBean.setProgress(chapter);
        readHistoryBean.setTime(time);
        ReadHistoryRepository.getInstance().insertHistory(readHistoryBean)
                .subscribe(integer -> LogUtils.i("insertReadHistory success"), Throwable::printStackTrace);
    }

    /**
     * Same as insertLocalReadHistory but updates the existing row and leaves the read time unset;
     * its subscription is tracked through addDisposable.
     */
    private void updateLocalReadHistory(int chapter, double percent) {
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setBookId(mBookId);
        readHistoryBean.setPercent(percent);
        readHistoryBean.setProgress(chapter);
        addDisposable(ReadHistoryRepository.getInstance().updateHistory(readHistoryBean)
                .subscribe(integer -> LogUtils.i("updateReadHistory success"), Throwable::printStackTrace));
    }

    @Override
    public void loadInitialChapters(int chapter) {
        LogUtils.d("yu loadInitialChapters curChapter :: " + chapter);
        // Builds the window off the main thread; the view is told only when the current chapter
        // already has pages, so a chapter that has to be downloaded first reaches the view later
        // through refreshTxtChapterCache.
        Disposable disposable = Observable.fromCallable(() -> loadChapters(chapter))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(isSuccess -> {
                    if (isSuccess && isValidTxtChapters()) {
                        mView.onLoadInitialSuccess(mTxtChapterCache);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.showEmptyErrorView("", "1");
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 在子线程中调用
     */
    private synchronized boolean loadChapters(int curChapter) {
        // Returns true once the current chapter was handled, even when it was only queued for
        // download; isValidTxtChapters then decides whether anything is shown.
        if (mBookDetailsBean == null) {
            return false;
        }
        boolean hasLoadCurChapter = false;
        List<CataloguesBean> cataloguesList = mBookDetailsBean.getCatalogues();
        // A chapter past the end fails here; a chapter below 1 makes get throw, which
        // loadInitialChapters' error handler turns into the empty-error view.
        if (cataloguesList == null || cataloguesList.size() == 0 ||
                curChapter > cataloguesList.size()) {
            return false;
        }
        // A fresh cache replaces the old window entirely, so any in-flight download result is
        // placed relative to this new current chapter.
        mTxtChapterCache = new TextChapterCache();
        mTxtChapterCache.setCurChapter(curChapter);
        mTxtChapterCache.setAllChapterSize(cataloguesList.size());
        // 加载当前章节
        CataloguesBean txtChapter = cataloguesList.get(curChapter - 1);
        if (currBookIsFree) {
            txtChapter.setFree(currBookIsFree);
        }
        // A null result means the chapter must be fetched; downloadChapter sets the matching
        // loading flag and the pages arrive later.
        List<TextPage> chapterContent = buildPageList(txtChapter);
        if (chapterContent != null) {
            mTxtChapterCache.setCurTxtChapter(chapterContent);
        } else {
            downloadChapter(txtChapter, DownloadType.CURRENT);
        }
        hasLoadCurChapter = true;
        // 上一章
        if (curChapter == 1) {
            // 表示第一章没有上一章了
            mTxtChapterCache.setPrevTxtChapter(new ArrayList<>());
        } else {
            // Index curChapter - 2 is the previous chapter; for example chapter 5 reads index 3
            // (chapter 4).
            txtChapter = cataloguesList.get(curChapter - 2);
            if (currBookIsFree) {
                txtChapter.setFree(currBookIsFree);
            }
            chapterContent = buildPageList(txtChapter);
            if (chapterContent != null) {
                // 已下载
                mTxtChapterCache.setPrevTxtChapter(chapterContent);
            } else {
                downloadChapter(txtChapter, DownloadType.PREV);
            }
        }
        // 下一张
        if (curChapter == cataloguesList.size()) {
            // 表示最后一章没有下一章了
            mTxtChapterCache.setNextTxtChapter(new ArrayList<>());
        } else {
            // Index curChapter is the next chapter because of 1-based numbering; for example
            // chapter 5 reads index 5 (chapter 6).
            txtChapter = cataloguesList.get(curChapter);
            if (currBookIsFree) {
                txtChapter.setFree(currBookIsFree);
            }
            chapterContent = buildPageList(txtChapter);
            if (chapterContent != null) {
                mTxtChapterCache.setNextTxtChapter(chapterContent);
            } else {
                downloadChapter(txtChapter, DownloadType.NEXT);
            }
        }
        return hasLoadCurChapter;
    }

    /**
     * Returns pages when the chapter is cached. For an uncached chapter it returns null, which
     * makes the caller download it, when the chapter is free, the user is VIP, unlock info has not
     * arrived or auto-unlock is on. Only a locked, uncached chapter with auto-unlock off is handed
     * straight to PageLoader without downloading.
     */
    private List<TextPage> buildPageList(CataloguesBean txtChapter) {
        if (PageLoader.get().isChapterCached(mBookId, txtChapter)) {
            return PageLoader.get().loadPageList(mBookId, txtChapter);
        } else {
            if (txtChapter.isFree()) {
                return null;
            }
            if (UserMMKV.INSTANCE.isVIP()) {
                return null;
            }
            if (mBookUnlockBean == null) {
                return null;
            }
            if (mBookUnlockBean.isAutoUnlock()) {
                return null;
            }
            return PageLoader.get().loadPageList(mBookId, txtChapter);
        }
    }

    @Override
    public void rebuildChapters() {
        if (mTxtChapterCache == null) {
            return;
        }
        // Re-reads all three chapters around the current one from PageLoader; errors are dropped
        // silently.
        Disposable disposable = Observable.fromCallable(() -> rebuildLocalChapters(mTxtChapterCache.getCurChapter()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(isSuccess -> {
                    if (isSuccess && isValidTxtChapters()) {
                        mView.onRebuildSuccess(mTxtChapterCache);
                    }
                }, throwable -> {
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 在子线程中调用
     */
    private synchronized boolean rebuildLocalChapters(int curChapter) {
        boolean hasLoadCurChapter = false;
        if (mTxtChapterCache == null || mBookDetailsBean == null) {
            return false;
        }
        List<CataloguesBean> cataloguesList = mBookDetailsBean.getCatalogues();
        if (cataloguesList == null || cataloguesList.size() == 0 ||
                curChapter > cataloguesList.size()) {
            return false;
        }
        CataloguesBean txtChapter;
        // 加载当前章节
        txtChapter = cataloguesList.get(curChapter - 1);
        if (currBookIsFree) {
            txtChapter.setFree(currBookIsFree);
        }
        hasLoadCurChapter = true;
        // hasLoadCurChapter is already true, so success depends only on isValidTxtChapters finding
        // a non-empty current chapter.
        mTxtChapterCache.setCurTxtChapter(PageLoader.get().loadPageList(mBookId, txtChapter));
        // 上一章
        if (curChapter == 1) {
            // 表示第一章没有上一章了
            mTxtChapterCache.setPrevTxtChapter(new ArrayList<>());
        } else {
            txtChapter = cataloguesList.get(curChapter - 2);
            mTxtChapterCache.setPrevTxtChapter(PageLoader.get().loadPageList(mBookId, txtChapter));
        }
        // 下一张
        if (curChapter == cataloguesList.size()) {
            // 表示最后一章没有下一章了
            mTxtChapterCache.setNextTxtChapter(new ArrayList<>());
        } else {
            txtChapter = cataloguesList.get(curChapter);
            if (currBookIsFree) {
                txtChapter.setFree(currBookIsFree);
            }
            mTxtChapterCache.setNextTxtChapter(PageLoader.get().loadPageList(mBookId, txtChapter));
        }
        return hasLoadCurChapter;
    }

    /**
     * Clears all three flags so paging is no longer blocked by downloads that will not complete.
     */
    public void resetLoadingState() {
        isLoadingPrevChapter = false;
        isLoadingCurChapter = false;
        isLoadingNextChapter = false;
    }

    @Override
    public void loadMorePrevChapter() {
        if (mTxtChapterCache == null) {
            return;
        }
        int curChapter = mTxtChapterCache.getCurChapter();
        // Nothing to do at chapter 1 or while a previous-side download is pending.
        if (isLoadingPrevChapter || curChapter <= 1) {
            return;
        }
        // Moving from chapter 2 to 1 needs no new content: the window shifts right and the empty
        // list marks that no chapter precedes chapter 1.
        if (curChapter == 2) {
            mTxtChapterCache.setNextTxtChapter(mTxtChapterCache.getCurTxtChapter());
            mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getPrevTxtChapter());
            mTxtChapterCache.setPrevTxtChapter(new ArrayList<>());
            mTxtChapterCache.setCurChapter(curChapter - 1);
            mView.onLoadMoreSuccess(mTxtChapterCache);
            return;
        }
        // The capture of curChapter happens now; the worker shifts the window only if chapter
        // curChapter - 2 is available.
        Disposable disposable = Observable.fromCallable(() -> loadMorePrevChapter(curChapter))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(isSuccess -> {
                    if (isSuccess && isValidTxtChapters()) {
                        mView.onLoadMoreSuccess(mTxtChapterCache);
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void loadMoreNextChapter() {
        if (mTxtChapterCache == null) {
            return;
        }
        int curChapter = mTxtChapterCache.getCurChapter();
        if (isLoadingNextChapter || curChapter >= mTxtChapterCache.getAllChapterSize()) {
            return;
        }
        // Moving from the second-last to the last chapter: the window shifts left and an empty
        // next list marks the end of the book.
        if (curChapter == (mTxtChapterCache.getAllChapterSize() - 1)) {
            mTxtChapterCache.setPrevTxtChapter(mTxtChapterCache.getCurTxtChapter());
            mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getNextTxtChapter());
            mTxtChapterCache.setNextTxtChapter(new ArrayList<>());
            mTxtChapterCache.setCurChapter(curChapter + 1);
            mView.onLoadMoreSuccess(mTxtChapterCache);
            return;
        }
        Disposable disposable = Observable.fromCallable(() -> loadMoreNextChapter(curChapter))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(isSuccess -> {
                    if (isSuccess && isValidTxtChapters()) {
                        mView.onLoadMoreSuccess(mTxtChapterCache);
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Loads chapter curChapter - 2 (index curChapter - 3) as the new previous. Example: at 5 it
     * reads chapter 3, and on success the window becomes prev 3, cur 4, next 5. If pages are
     * missing it starts a download and returns false without shifting.
     */
    private boolean loadMorePrevChapter(int curChapter) {
        if (mTxtChapterCache == null) {
            return false;
        }
        List<CataloguesBean> cataloguesList = mBookDetailsBean.getCatalogues();

        if (cataloguesList != null && cataloguesList.size() > curChapter - 3) {
            CataloguesBean txtChapter = cataloguesList.get(curChapter - 3);
            if (currBookIsFree) {
                txtChapter.setFree(currBookIsFree);
            }
            List<TextPage> prevChapterContent = buildPageList(txtChapter);
            if (prevChapterContent != null) {
                mTxtChapterCache.setNextTxtChapter(mTxtChapterCache.getCurTxtChapter());
                mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getPrevTxtChapter());
                mTxtChapterCache.setPrevTxtChapter(prevChapterContent);
                mTxtChapterCache.setCurChapter(curChapter - 1);
                return true;
            } else {
                downloadChapter(txtChapter, DownloadType.PREV);
            }
        }

        return false;
    }

    /**
     * Loads chapter curChapter + 2 (index curChapter + 1) as the new next. Example: at 5 with 10
     * chapters it reads chapter 7 and the window becomes prev 5, cur 6, next 7. The bound size >
     * curChapter + 1 fails only near the end, which loadMoreNextChapter handles first.
     */
    private boolean loadMoreNextChapter(int curChapter) {
        if (mTxtChapterCache == null) {
            return false;
        }
        List<CataloguesBean> cataloguesList = mBookDetailsBean.getCatalogues();
        if (cataloguesList != null && cataloguesList.size() > curChapter + 1) {
            CataloguesBean txtChapter = cataloguesList.get(curChapter + 1);
            if (currBookIsFree) {
                txtChapter.setFree(currBookIsFree);
            }
            List<TextPage> nextChapterContent = buildPageList(txtChapter);
            if (nextChapterContent != null) {
                mTxtChapterCache.setPrevTxtChapter(mTxtChapterCache.getCurTxtChapter());
                mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getNextTxtChapter());
                mTxtChapterCache.setNextTxtChapter(nextChapterContent);
                mTxtChapterCache.setCurChapter(curChapter + 1);
                return true;
            } else {
                downloadChapter(txtChapter, DownloadType.NEXT);
            }
        }
        return false;
    }

    /**
     * Source-only int constants naming the window slot a download fills; the values equal the
     * chapter offset from the current one.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadType {
        int PREV = -1;
        int CURRENT = 0;
        int NEXT = 1;
    }

    /**
     * Requests a zip URL for the chapter and runs both subscription and callbacks on the io
     * scheduler. The loading flag for the slot stays set after a successful hand-off to
     * BookCacheManager; it is cleared when upTxtChapterCache places the pages or here on any
     * failure.
     */
    public void downloadChapter(CataloguesBean target, int type) {
        setLoadingState(type, true);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getZipUrl(mBookId, target.getChapter())
                .observeOn(SchedulerProvider.getInstance().io())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    // Codes 5003024 and 5003022, as reply or as INetErrorException, both skip the
                    // download and reload the chapter through refreshTxtChapterCache.
                    if (response.getCode() == 5003024) {
                        refreshTxtChapterCache(target.getChapter());
                    } else if (response.getCode() == 5003022) {
                        refreshTxtChapterCache(target.getChapter());
                    } else if (response.getCode() == 0 || response.getCode() == 200) {
                        ZipUrlBean data = response.getData();
                        if (data != null) {
                            // The "book_read" tag is the one onBookEvent matches to refresh the
                            // window for this book.
                            BookCacheManager.instance.handleNextTask(String.valueOf(mBookId), data, "book_read");
                            // A paid chapter that was handed off is deducted from the local
                            // balance and marked free so it is not charged again.
                            if (!target.isFree()) {
                                upAccountBalance(target.getChapter());
                                target.setFree(true);
                            }
                        } else {
                            setLoadingState(type, false);
                        }
                    } else {
                        setLoadingState(type, false);
                    }
                }, throwable -> {
                    if (throwable instanceof INetErrorException) {
                        INetErrorException netErrorException = (INetErrorException) throwable;
                        if (netErrorException.getCode() == 5003024) {
                            refreshTxtChapterCache(target.getChapter());
                        } else if (netErrorException.getCode() == 5003022) {
                            refreshTxtChapterCache(target.getChapter());
                        } else {
                            setLoadingState(type, false);
                        }
                    } else {
                        setLoadingState(type, false);
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Writes a catalogue row marking the chapter as checked (true from saveReadHistory); the
     * subscription is not tracked and only logs its outcome.
     */
    public void setCatalogueChecked(int chapter, boolean isChecked) {
        CataloguesBean cataloguesBean = new CataloguesBean();
        cataloguesBean.setBookId(mBookId);
        cataloguesBean.setChapter(chapter);
        cataloguesBean.setChecked(isChecked);

        LogUtils.d("setCatalogueChecked cataloguesBean ::" + new Gson().toJson(cataloguesBean));

        CatalogRepository.getInstance().insertCatalogues(cataloguesBean)
                .subscribe(success -> LogUtils.i("insertReadHistory success" + new Gson().toJson(success)),
                        throwable -> LogUtils.e("setCatalogueChecked throwable ::" + throwable.getMessage()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookManagerEvent event) {
        // A finished single-chapter download for this book refreshes the slot it belongs to.
        if (event.bookId.equals(String.valueOf(mBookId)) && "book_read".equals(event.type)) {
            refreshTxtChapterCache(event.chapter);
        }

        if (event.bookId.equals(String.valueOf(mBookId)) && "book_batch_download".equals(event.type)) {

            // A batch download near the current chapter rebuilds the whole window; for example at
            // chapter 5, chapters 3 to 7 trigger it.
            if (Math.abs(event.chapter - getCurChapter()) <= 2) {
                rebuildChapters();
            }

            // When the batch contains the current chapter itself, the current slot is also
            // refreshed so the view gets onLoadInitialSuccess.
            if (event.chapter == getCurChapter()) {
                refreshTxtChapterCache(getCurChapter());
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookUnlockEvent(BookEvent.ChapterBatchUnlock chapterBatchUnlock) {
        // Ignored until details exist, because the unlocked range is applied to the details'
        // catalogue list.
        if (mBookDetailsBean == null) {
            return;
        }
        if (mBookId == chapterBatchUnlock.bookId) {
            int type = chapterBatchUnlock.getType();
            int chapterStart = chapterBatchUnlock.getChapterStart();
            int chapterEnd = chapterBatchUnlock.getChapterEnd();
            setChapterBatchUnlocked(chapterStart, chapterEnd, type);
        }
    }

    private void refreshTxtChapterCache(int chapter) {
        // The current chapter is captured before the async reload so the callback choice compares
        // against the window the event arrived for.
        int currentChapter = mTxtChapterCache.getCurChapter();

        Disposable disposable = Observable.fromCallable(() -> upTxtChapterCache(chapter))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(isSuccess -> {
                    // A chapter two away means upTxtChapterCache shifted the window, so the view
                    // receives a load-more update; any other offset is treated as a fresh window.
                    if (chapter == (currentChapter - 2)) {
                        if (isSuccess && isValidTxtChapters()) {
                            mView.onLoadMoreSuccess(mTxtChapterCache);
                        }
                    } else if (chapter == (currentChapter + 2)) {
                        if (isSuccess && isValidTxtChapters()) {
                            mView.onLoadMoreSuccess(mTxtChapterCache);
                        }
                    } else {
                        if (isSuccess && isValidTxtChapters()) {
                            mView.onLoadInitialSuccess(mTxtChapterCache);
                        }
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }


    /**
     * Loads the chapter and places it by its offset from the current chapter; it returns true
     * whenever pages were found, even for offsets beyond two that change nothing. Example: with
     * chapter 5 current, chapter 3 shifts the window to prev 3, cur 4, next 5, and chapter 7
     * shifts it to prev 5, cur 6, next 7.
     */
    public synchronized boolean upTxtChapterCache(int chapter) {
        if (mTxtChapterCache == null || mBookDetailsBean == null) {
            return false;
        }
        List<CataloguesBean> cataloguesList = mBookDetailsBean.getCatalogues();
        // Rejects chapters past the end: with 10 chapters, chapter 11 gives 10 <= 10 and returns
        // false.
        if (cataloguesList == null || cataloguesList.size() <= chapter - 1) {
            return false;
        }
        CataloguesBean txtChapter = cataloguesList.get(chapter - 1);
        if (currBookIsFree) {
            txtChapter.setFree(currBookIsFree);
        }
        List<TextPage> chapterContent = PageLoader.get().loadPageList(mBookId, txtChapter);
        // Empty content is treated as not yet available and leaves the loading flag set.
        if (chapterContent != null && !chapterContent.isEmpty()) {
            // 加载当前章节
            int currentChapter = mTxtChapterCache.getCurChapter();
            if (chapter == currentChapter) {
                mTxtChapterCache.setCurTxtChapter(chapterContent);
                isLoadingCurChapter = false;
            } else if (chapter == (currentChapter - 1)) { // 上一章
                mTxtChapterCache.setPrevTxtChapter(chapterContent);
                isLoadingPrevChapter = false;
            } else if (chapter == (currentChapter + 1)) { // 下一张
                mTxtChapterCache.setNextTxtChapter(chapterContent);
                isLoadingNextChapter = false;
            } else if (chapter == (currentChapter - 2)) {
                mTxtChapterCache.setNextTxtChapter(mTxtChapterCache.getCurTxtChapter());
                mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getPrevTxtChapter());
                mTxtChapterCache.setPrevTxtChapter(chapterContent);
                mTxtChapterCache.setCurChapter(chapter + 1);
                isLoadingPrevChapter = false;
            } else if (chapter == (currentChapter + 2)) {
                mTxtChapterCache.setPrevTxtChapter(mTxtChapterCache.getCurTxtChapter());
                mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getNextTxtChapter());
                mTxtChapterCache.setNextTxtChapter(chapterContent);
                mTxtChapterCache.setCurChapter(chapter - 1);
                isLoadingNextChapter = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Any value other than PREV or NEXT updates the current-chapter flag.
     */
    private void setLoadingState(@DownloadType int downloadType, boolean isLoading) {
        if (DownloadType.PREV == downloadType) {
            isLoadingPrevChapter = isLoading;
        } else if (DownloadType.NEXT == downloadType) {
            isLoadingNextChapter = isLoading;
        } else {
            isLoadingCurChapter = isLoading;
        }
    }

    /**
     * 获取当前章节序号
     */
    @Override
    public int getCurChapter() {
        // Defaults to chapter 1 before the window exists.
        if (mTxtChapterCache == null) {
            return 1;
        }
        return mTxtChapterCache.getCurChapter();
    }

    /**
     * Returns true when the 1-based chapter is still locked (not free); out-of-range chapters or
     * missing details return false.
     */
    public boolean isUnlockChapter(int cataloguePosition) {
        if (mBookDetailsBean == null) {
            return false;
        }
        List<CataloguesBean> cataloguesList = mBookDetailsBean.getCatalogues();
        if (cataloguesList != null && cataloguesList.size() > cataloguePosition - 1) {
            return !cataloguesList.get(cataloguePosition - 1).isFree();
        }
        return false;
    }

    @Override
    public int getReadHistoryPosition() {
        if (mBookDetailsBean == null) {
            return 0;
        }
        return getReadHistoryPosition(mBookDetailsBean.getPercent());
    }

    @Override
    public int getReadHistoryPosition(double percent) {
        int pages = mTxtChapterCache.getPrevChapterPageSize();
        if (percent > 0) {
            int curChapterPageSize = pages + (int) (mTxtChapterCache.getCurChapterPageSize() * percent);
            curChapterPageSize -= 1;
            if (curChapterPageSize < 0) {
                curChapterPageSize = 0;
            }
            pages = curChapterPageSize;
        }
        return pages;
    }

    @Override
    public boolean isFirstPageInNextChapter(int pagePos) {
        // The first page after the current chapter sits at previous size plus current size; with
        // 12 and 20 that is position 32.
        return pagePos == mTxtChapterCache.getPrevChapterPageSize() + mTxtChapterCache.getCurChapterPageSize();
    }

    @Override
    public boolean isLastPageInPrevChapter(int pagePos) {
        // With 12 previous pages, position 11 is the last of them.
        return pagePos == mTxtChapterCache.getPrevChapterPageSize() - 1;
    }

    @Override
    public boolean isFirstBookChapter() {
        // getCurChapter returns 1 even before the window exists, so this reports true in that
        // case.
        try {
            if (getCurChapter() == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean isLastBookChapter() {
        // Without a window getCurChapter returns 1 and the size lookup throws, which is caught and
        // yields false.
        try {
            if (getCurChapter() == mTxtChapterCache.getAllChapterSize()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean isCoinUnlocked() {
        if (mBookDetailsBean == null) {
            return false;
        }
        return mBookDetailsBean.isCoinUnlocked();
    }

    public int getAllChapterSize() {
        if (mTxtChapterCache == null) {
            return 0;
        }
        return mTxtChapterCache.getAllChapterSize();
    }

    public boolean isValidTxtChapters() {
        if (mTxtChapterCache == null) return false;
        // A window counts as valid only when the cache reports its parts as non-null and the
        // current chapter has at least one page; every load path checks this before notifying the
        // view.
        return mTxtChapterCache.isNotNull() && mTxtChapterCache.isCurChapterNotEmpty();
    }

    @Override
    public void startVideoAd(int chapter, int unlockType) {
        // Reports the start of a video ad for the chapter and unlock type; no presenter state
        // changes on the reply.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .videoStart(mBookId, chapter, unlockType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() != 0) {
                        response.getCode();
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void finishVideoAd(int unlockChapter, int unlockType) {
        LogUtils.d("yu finishVideoAd ::" + unlockChapter);
        // After the server confirms the video, the remaining ad-unlock count is copied into the
        // details and the chapter is marked free before the view is told, so the reader can
        // rebuild it as unlocked.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .videoFinish(mBookId, unlockChapter, unlockType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(videoRewardBean -> {
                    LogUtils.d("yu finishVideoAd videoRewardBean chapter ::" + unlockChapter);
                    setVideoUnlockedEnableCount(videoRewardBean.getCountAdUnlocked());
                    setChapterUnlocked(unlockChapter, unlockType);
                    mView.unlockSuccess(unlockChapter);
                    mView.showMessage(R.string.unlock_success);
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(R.string.unlock_failed);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void accountUnlock(int curChapter, int unlockType) {
        mView.showLoadingDialog();
        // On code 0 or 200 the local balance for the unlock type is reduced, then the chapter is
        // marked free and the view notified; on an error only INetErrorException messages are
        // shown.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .accountUnlock(mBookId, curChapter, unlockType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        LogUtils.d("jie accountUnlock chapter ::" + curChapter);
                        upAccountBalance(unlockType, curChapter);
                        setChapterUnlocked(curChapter, unlockType);
                        mView.unlockSuccess(curChapter);
                        mView.showMessage(R.string.unlock_success);
                    } else {
                        mView.hideEmptyErrorView();
                        mView.showMessage(R.string.unlock_failed);
                    }
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    if (throwable instanceof INetErrorException) {
                        INetErrorException netError = (INetErrorException) throwable;
                        mView.showMessage(netError.getMsg());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void switchAutoUnlock(boolean isAutoUnlock) {
        // The local unlock settings are updated only after the server accepts the change.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .switchAutoUnlock(mBookId, isAutoUnlock ? 1 : 0)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.hideEmptyErrorView();
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        if (mBookUnlockBean != null) {
                            mBookUnlockBean.setAutoUnlock(isAutoUnlock);
                        }
                        mView.switchAutoUnlockSuccess();
                    } else {
                        mView.hideEmptyErrorView();
                        mView.showMessage(response.getMsg(), response.getCode());
                    }
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void autoUnlock(int curChapter, int unlockType) {
        mView.showLoadingDialog();
        // Turns auto-unlock on and, only if that succeeds, chains into accountUnlock for the
        // requested chapter.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .switchAutoUnlock(mBookId, 1)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.hideEmptyErrorView();
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        if (mBookUnlockBean != null) {
                            mBookUnlockBean.setAutoUnlock(true);
                        }
                        mView.switchAutoUnlockSuccess();
                        accountUnlock(curChapter, unlockType);
                    } else {
                        mView.hideEmptyErrorView();
                        mView.showMessage(response.getMsg(), response.getCode());
                    }
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void payOrder(Activity activity) {
        // Only sets the IPA place flag to false, and only once a product has been loaded.
        if (mBookProductBean != null) {
            TrackEvent.setIPAPlace(false);
        }
    }

    public Price getPayProduct() {
        return mBookProductBean;
    }

    @Override
    public void feedbackPayCancel(int type, String desc) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", desc);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .feedbackPayCancel(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.showMessage(R.string.feedback_has_been_submitted);
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void feedbackBookDetail(int type, String desc, int chapter, String bookDetail) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);
        jsonObject.addProperty("chapter", chapter);
        jsonObject.addProperty("bookDetail", bookDetail);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", desc);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .feedbackBookDetail(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.showMessage(R.string.thank_you_for_your_feedback);
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void addToLibrary() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .addToShelf(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        mView.addToLibrarySuccess(response.getData());
                    } else {
                        mView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Marks the 1-based inclusive range as free; for example 3 to 5 updates indices 2, 3 and 4.
     * Type 0 sets the coin-unlocked flag, any other type clears it, and the flag is set even when
     * the range check then rejects the range.
     */
    private void setChapterBatchUnlocked(int chapterStart, int chapterEnd, int type) {
        if (mBookDetailsBean == null) {
            return;
        }
        mBookDetailsBean.setCoinUnlocked(type == 0);
        List<CataloguesBean> catalogues = mBookDetailsBean.getCatalogues();
        if (chapterStart <= 0 || catalogues.size() < chapterEnd) {
            return;
        }
        for (int i = chapterStart; i <= chapterEnd; i++) {
            catalogues.get(i - 1).setFree(true);
        }
    }

    /**
     * Marks one 1-based chapter free; the coin-unlocked flag follows the unlock type as in
     * setChapterBatchUnlocked.
     */
    private void setChapterUnlocked(int chapter, int type) {
        if (mBookDetailsBean == null) {
            return;
        }
        mBookDetailsBean.setCoinUnlocked(type == 0);
        List<CataloguesBean> catalogues = mBookDetailsBean.getCatalogues();
        if (catalogues != null && catalogues.size() >= chapter) {
            CataloguesBean txtChapter = catalogues.get(chapter - 1);
            LogUtils.d("yu setChapterUnlocked txtChapter ::" + txtChapter.getName());
            txtChapter.setFree(true);
        }
    }

    /**
     * Mirrors the server's deduction in the locally stored balances: type 0 spends the chapter's
     * coin price, any other type its bonus price, and nothing changes if the balance is too small.
     * Example: 50 coins and a 30-coin chapter leaves 20.
     */
    private void upAccountBalance(int unlockType, int curChapter) {
        CataloguesBean txtChapter = getTxtChapter(curChapter);
        if (txtChapter == null) {
            return;
        }
        if (unlockType == 0) {
            AdjustTracker.track(TrackEvent.FIRST_CONSUMPTION_COINS);
            int coinBalance = ReadMMKV.INSTANCE.get("balance_coin", 0);
            int needCoin = txtChapter.getNeedCoin();
            if (coinBalance >= needCoin) {
                int balance = coinBalance - needCoin;
                Log.e("nino", "coinCost更新后余额：" + balance);
                ReadMMKV.INSTANCE.put("balance_coin", balance);
            }
        } else {
            int bonusBalance = ReadMMKV.INSTANCE.get("balance_bonus", 0);
            int needBonus = txtChapter.getNeedBonus();
            if (bonusBalance >= needBonus) {
                int balance = bonusBalance - needBonus;
                Log.e("nino", "bonusCost更新后余额：" + balance);
                ReadMMKV.INSTANCE.put("balance_bonus", balance);
            }
        }
    }

    /**
     * Used after a download hand-off, when the unlock type is unknown: it charges coins if they
     * cover the price and otherwise falls back to bonus.
     */
    public void upAccountBalance(int curChapter) {
        CataloguesBean txtChapter = getTxtChapter(curChapter);
        if (txtChapter == null) {
            return;
        }
        int coinBalance = ReadMMKV.INSTANCE.get("balance_coin", 0);
        int bonusBalance = ReadMMKV.INSTANCE.get("balance_bonus", 0);

        int needCoin = txtChapter.getNeedCoin();
        int needBonus = txtChapter.getNeedBonus();
        if (coinBalance >= needCoin) {
            int balance = coinBalance - needCoin;
            Log.e("nino", "coinCost更新后余额：" + balance);
            ReadMMKV.INSTANCE.put("balance_coin", balance);
        } else if (bonusBalance >= needBonus) {
            int balance = coinBalance - needCoin;
            Log.e("nino", "coinCost更新后余额：" + balance);
            ReadMMKV.INSTANCE.put("balance_bonus", bonusBalance - needBonus);
        }
    }

    /**
     * Returns the catalogue entry for a 1-based chapter, or null without details or when out of
     * range; as a side effect it marks the entry free when the whole book is free.
     */
    private CataloguesBean getTxtChapter(int curChapter) {
        if (mBookDetailsBean != null) {
            List<CataloguesBean> cataloguesList = mBookDetailsBean.getCatalogues();
            if (cataloguesList != null && cataloguesList.size() >= curChapter) {
                if (currBookIsFree) {
                    cataloguesList.get(curChapter - 1).setFree(true);
                }
                return cataloguesList.get(curChapter - 1);
            }
        }
        return null;
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }
}
