/*
 * Declares both sides of the reading screen's presenter pairing. Presenter holds the operations
 * the screen asks for: chapter loading and paging checks, book details and the bookshelf, reading
 * history and read tasks, and unlocking and payment. View receives their results. Presenter's void
 * methods return nothing, so their outcomes can reach the screen only through View callbacks; the
 * int and boolean queries answer directly.
 */
package com.drabeza.bookread.read;

import android.app.Activity;

import com.drabeza.bookread.base.BasePresenter;
import com.drabeza.bookread.base.BaseView;
import com.drabeza.bookread.read.bean.AddBookshelf;
import com.drabeza.bookread.read.bean.BookDetailsBean;
import com.drabeza.bookread.read.bean.ReadTaskBean;
import com.drabeza.bookread.read.page.TextChapterCache;

/**
 * 阅读书籍的契约类 - View，Presenter需要做的实现
 */
public interface ReadBookContract {
    /**
     * Binds the view to this contract's Presenter through BaseView's type parameter; the first
     * three callbacks each hand over a TextChapterCache.
     */
    interface View extends BaseView<Presenter> {
        // 初始章节加载完成
        void onLoadInitialSuccess(TextChapterCache cache);

        // 加载更多完成
        void onLoadMoreSuccess(TextChapterCache cache);

        // 重建完成
        void onRebuildSuccess(TextChapterCache cache);

        /**
         * Receives the book details; loadBookDetail in Presenter is the matching request.
         */
        void onLoadBookDetailSuccess(BookDetailsBean bookDetailsBean);
        /**
         * Receives only the id of the unlocked chapter, not the unlock type passed to the unlock
         * methods.
         */
        void unlockSuccess(int unlockedChapterId);

        /**
         * Receives the AddBookshelf result after addToLibrary.
         */
        void addToLibrarySuccess(AddBookshelf bookshelf);
        /**
         * Carries no value, so the new auto-unlock state is not reported back through this call.
         */
        void switchAutoUnlockSuccess();
        /**
         * Payment outcome: a cancel carries nothing, while a success carries the order id.
         */
        void onGooglePayCancel();
        void onGooglePaySuccess(String orderId);

        /**
         * Receives the ReadTaskBean of a read task that was done.
         */
        void doneReadTask(ReadTaskBean readTaskBean);
    }

    /**
     * Unlock methods take both a chapter and an unlockType, while payOrder needs the calling
     * Activity.
     */
    interface Presenter extends BasePresenter {
        ///////////////////////////////////////////////////////////////////////
        // 章节相关核心方法
        ///////////////////////////////////////////////////////////////////////

        /**
         * 加载初始章节
         * @param chapter 开始的章节
         */
        void loadInitialChapters(int chapter);

        /**
         *  加载上一章节
         */
        void loadMorePrevChapter();

        /**
         *  加载下一章节
         */
        void loadMoreNextChapter();

        /**
         * 重新计算章节
         */
        void rebuildChapters();

        /**
         *  获取当前所在阅读章节
         */
        int getCurChapter();

        ///////////////////////////////////////////////////////////////////////
        // 网络相关方法
        ///////////////////////////////////////////////////////////////////////

        /**
         * 加载小说详情
         * @param chapter 随后加载的章节
         */
        void loadBookDetail(int chapter);

        /**
         * 加入书架
         */
        void addToLibrary();

        /**
         * 阅读任务检查
         * @param time  阅读时长（秒）
         */
        void checkReadTask(int time);

        ///////////////////////////////////////////////////////////////////////
        // 阅读记录相关方法
        ///////////////////////////////////////////////////////////////////////

        /**
         * 保存阅读进度
         * @param chapter 当前章节
         * @param time 阅读时长（秒）
         */
        void saveReadHistory(int chapter, double readPercent, int time, ReadTaskBean readTaskBean);

        /**
         * 加载历史阅读进度
         * @param chapter 随后加载的章节
         */
        void loadReadHistory(int chapter);

        /**
         * 获取历史阅读的信息
         * @return 历史阅读的页号
         */
        int getReadHistoryPosition();

        /**
         * 获取历史阅读的信息
         * @param progress 阅读的实际进度
         * @return 转化后的历史阅读的页号
         */
        int getReadHistoryPosition(double progress);

        /**
         *  判断将要阅读的页是否为下章第一页
         */
        boolean isFirstPageInNextChapter(int pageIndex);

        /**
         *  判断将要阅读的页是否为上一章最后一页
         */
        boolean isLastPageInPrevChapter(int pageIndex);

        /**
         * 当前的章节是否为第一个章节
         */
        boolean isFirstBookChapter();

        /**
         * 当前章节是否为最后一个章节
         */
        boolean isLastBookChapter();
        ///////////////////////////////////////////////////////////////////////
        // 支付相关方法
        ///////////////////////////////////////////////////////////////////////

        /**
         * 金币解锁
         */
        void accountUnlock(int chapter, int unlockType);
        /**
         * 自动解锁
         */
        void autoUnlock(int chapter, int unlockType);

        /**
         * 通过视频广告解锁
         * @param unlockChapter 章节
         * @param unlockType 解锁方式
         */
        void finishVideoAd(int unlockChapter, int unlockType);

        /**
         *  获取购买商品信息
         */
        void getReadProduct();

        /**
         *  获取阅读任务
         */
        void getReadTaskList();

        /**
         *  获取解锁信息
         */
        void getUnlockInfo();

        /**
         *  支付当前章节
         */
        void payOrder(Activity activity);

        /**
         * 是否金币解锁
         */
        boolean isCoinUnlocked();

        /**
         *  切换自动解锁
         */
        void switchAutoUnlock(boolean isSelected);

        /**
         * Sends feedback with a type and description; this variant also carries the chapter and a
         * book detail string.
         */
        void feedbackBookDetail(int type,String desc,int chapter,String bookDetail);

        /**
         * Feedback for a cancelled payment carries only a type and description.
         */
        void feedbackPayCancel(int type,String desc);

        /**
         * 视频广告开始
         */
        void startVideoAd(int chapter, int unlockType);
    }
}
