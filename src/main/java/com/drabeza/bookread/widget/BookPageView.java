/*
 * A RecyclerView that shows reading pages in one of two layouts, chosen by page mode: a vertical
 * scroll, or horizontal pages that a PagerSnapHelper settles one at a time. mLastSelectedPosition
 * holds the current page. Scroll callbacks, taps and jumps update it, and OnPageGestureListener
 * hears about page changes, taps in the center third and attempts to move past the first or last
 * page. In scroll mode it can auto-read, scrolling a distance based on elapsed time every 16 ms;
 * it pauses while the speed dialog is open and when the host lifecycle pauses. Each size or
 * page-mode change hands the usable text area to PageLoader.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.drabeza.bookread.read.adapter.BookPageAdapter;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.config.PageConfig;
import com.drabeza.bookread.read.page.PageLoader;
import com.drabeza.bookread.read.page.PageMode;
import com.drabeza.bookread.read.page.PageRender;

/**
 * 阅读页容器：横向翻页（覆盖/仿真）与纵向滚动两种布局，点击左右翻页、中间区域呼出菜单，
 * 纵向模式下支持自动阅读（速度见 PageConfig）。尺寸变化时把可排版区域交给 PageLoader。
 */
public class BookPageView extends RecyclerView implements DefaultLifecycleObserver {
    /**
     * 仿真模式下每页自带的页眉高度（BookPageHeader），排版区域要扣除
     */
    private static final int PAGE_HEADER_HEIGHT_DP = 50;

    /**
     * Defaults to SCROLL; initPageModel or resetLinearLayoutManager changes it and swaps the
     * layout manager to match.
     */
    private int mPageMode = PageMode.SCROLL;
    /**
     * Adapter position of the current page; it is restored when the layout manager is rebuilt and
     * is the base for tap page turns and cannot-scroll reports.
     */
    private int mLastSelectedPosition = 0;
    /**
     * Top of the page under the view center in scroll mode, reapplied on jumps so the reading
     * position stays put; set to 0 wherever a page must align to the top.
     */
    private int mLastSelectedOffset = 0;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    /**
     * Mirrors whether mSnapHelper is attached, so attachSnapHelper skips repeated attach or detach
     * calls.
     */
    private boolean isSnapAttached;
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * Set on each ACTION_DOWN when a child claims the touch; for the rest of that gesture, tap
     * detection and edge-drag checks are skipped.
     */
    private boolean isChildTouch;
    /**
     * Scrollability in each direction when the finger went down; checkCannotScroll uses these so
     * that only a drag starting at an edge counts as blocked.
     */
    private boolean canScrollNextAtDown, canScrollPrevAtDown;

    private boolean isAutoReading;
    private boolean isAutoReadPaused;
    /**
     * Set once auto-read reaches the end and has reported it, so the report fires only once; any
     * vertical scroll or any change of auto-read state clears it.
     */
    private boolean isAutoReadStuck;
    /**
     * Uptime of the previous auto-read frame; each frame scrolls in proportion to the time since.
     */
    private long mLastFrameTime;
    /**
     * Fractional pixels carried between frames, so slow speeds still advance instead of truncating
     * to zero every frame.
     */
    private float mScrollRemainder;
    private ScrollSpeedSetterView mSpeedSetterView;

    @Nullable
    private OnPageGestureListener mOnPageGestureListener;
    @Nullable
    private OnAutoReadStateChangeListener mOnAutoReadStateChangeListener;

    public BookPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only single taps reach onTap; the detector is fed from dispatchTouchEvent, not from
        // onTouchEvent.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        // With no item animator, page content changed through the adapter updates in place without
        // change animations.
        setItemAnimator(null);
        setHasFixedSize(true);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // In paged modes the current page is read from the snapped view once scrolling
                // stops, not from each intermediate scroll step.
                if (newState == SCROLL_STATE_IDLE && mPageMode != PageMode.SCROLL) {
                    View snapView = mSnapHelper.findSnapView(getLayoutManager());
                    if (snapView != null) {
                        dispatchPageSelected(getChildAdapterPosition(snapView));
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mPageMode == PageMode.SCROLL) {
                    // In scroll mode the page crossing the view center is the current one. Its top
                    // is saved so a later jump keeps the same offset; a page whose top sits at
                    // -300 px is restored at -300 px.
                    View centerView = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
                    if (centerView != null) {
                        mLastSelectedOffset = centerView.getTop();
                        dispatchPageSelected(getChildAdapterPosition(centerView));
                    }
                    // Real vertical movement re-arms the single end-reached report of auto-read.
                    if (dy != 0) {
                        isAutoReadStuck = false;
                    }
                }
            }
        });
    }

    // ======================== 翻页模式 ========================

    public void initPageModel(int pageMode) {
        // Same as resetLinearLayoutManager.
        resetLinearLayoutManager(pageMode);
    }

    public int getPageMode() {
        return mPageMode;
    }

    /**
     * 按 BookConfig 中的翻页模式重设布局
     */
    public void reSetPageModel() {
        // Reads the mode stored in BookConfig, so a mode changed elsewhere applies only once this
        // is called.
        initPageModel(BookConfig.get().getPageMode());
    }

    /**
     * 横向翻页（覆盖/仿真）与滚动（纵向）模式
     */
    public void resetLinearLayoutManager(int pageMode) {
        mPageMode = pageMode;
        boolean isScroll = pageMode == PageMode.SCROLL;
        // Each call creates a new LinearLayoutManager: vertical for SCROLL and horizontal for the
        // paged modes. The snap helper is attached only in paged modes, so a fling lands on
        // exactly one page.
        setLayoutManager(new LinearLayoutManager(getContext(),
                isScroll ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        attachSnapHelper(!isScroll);
        if (!isScroll) {
            // Auto-read only scrolls vertically, so leaving scroll mode stops it and notifies its
            // listener.
            setAutoRead(false);
        }
        // The saved offset belongs to the old layout, so the current page comes back top-aligned
        // in the new one.
        mLastSelectedOffset = 0;
        scrollToPositionWithOffset(mLastSelectedPosition);
        // 仿真模式的页眉占用排版区域：尺寸不变时也按新模式交给 PageLoader
        if (getWidth() > 0) {
            // Calling onSizeChanged with unchanged sizes recomputes the display height, because
            // SIMULATION subtracts a header that the other modes do not. This is skipped while the
            // width is still 0, before the first layout.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    /**
     * 仿真模式：整页横向翻动，每页自带页眉
     */
    public void resetSimulationManager(int pageMode) {
        // Delegates to resetLinearLayoutManager; simulation also uses a horizontal
        // LinearLayoutManager here.
        resetLinearLayoutManager(pageMode);
    }

    /**
     * 章节数据刷新前，结束进行中的翻页
     */
    public void resetSimulationStatus() {
        if (mPageMode != PageMode.SCROLL) {
            // Only paged modes stop the scroll in progress; in scroll mode it keeps going.
            stopScroll();
        }
    }

    private void attachSnapHelper(boolean attach) {
        if (attach == isSnapAttached) {
            return;
        }
        // Passing null detaches the helper from this view.
        mSnapHelper.attachToRecyclerView(attach ? this : null);
        isSnapAttached = attach;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height given to PageLoader is the view height minus the renderer's margin, and in
        // SIMULATION also minus the 50 dp header. Example: h=2000, margin 200, and a 150 px header
        // (50 dp at 3x density) give 1650.
        int displayHeight = h - PageRender.get().getMarginHeight();
        if (mPageMode == PageMode.SIMULATION) {
            displayHeight -= ConvertUtils.dp2px(PAGE_HEADER_HEIGHT_DP);
        }
        PageLoader.get().setPageDisplaySize(w, displayHeight);
    }

    // ======================== 位置 ========================

    public int getLastSelectedPosition() {
        return mLastSelectedPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        // Outside jumps land top-aligned, unlike direct calls to scrollToPositionWithOffset, which
        // reuse the saved offset.
        mLastSelectedOffset = 0;
        scrollToPositionWithOffset(position);
    }

    /**
     * 跳到指定页；滚动模式下保持当前页在屏幕中的偏移
     */
    public void scrollToPositionWithOffset(int position) {
        // Negative positions clamp to the first page.
        if (position < 0) {
            position = 0;
        }
        // The position is recorded before scrolling, so the later idle or scroll callback sees no
        // change and dispatchPageSelected does not report this jump.
        mLastSelectedPosition = position;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Only scroll mode keeps an offset; paged modes align the page to the start.
            int offset = mPageMode == PageMode.SCROLL ? mLastSelectedOffset : 0;
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            // Falls back to the plain RecyclerView jump when some other layout manager is set.
            super.scrollToPosition(position);
        }
    }

    /**
     * 让指定页完整显示（滚动模式下页顶对齐）
     */
    public void scrollToPositionFullVisible(int position) {
        mLastSelectedOffset = 0;
        // The scroll in progress is stopped first, so it cannot carry the view on past the target
        // after the jump.
        stopScroll();
        scrollToPositionWithOffset(position);
    }

    private void dispatchPageSelected(int position) {
        // Ignores views with no adapter position and the page that is already current.
        if (position == NO_POSITION || position == mLastSelectedPosition) {
            return;
        }
        // Direction is relative to the previous current page; a jump of several pages is still
        // reported as one change.
        boolean isNext = position > mLastSelectedPosition;
        mLastSelectedPosition = position;
        if (mOnPageGestureListener != null) {
            mOnPageGestureListener.onPageSelected(position, isNext);
        }
    }

    // ======================== 手势 ========================

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            // Each new gesture decides again whether a child owns it, and samples the edges before
            // the list moves.
            isChildTouch = isChildInterceptTouch(ev);
            canScrollNextAtDown = canScrollToward(1);
            canScrollPrevAtDown = canScrollToward(-1);
        }
        // Events owned by a child never reach the tap detector, so tapping its buttons neither
        // turns pages nor opens the menu.
        if (!isChildTouch) {
            mGestureDetector.onTouchEvent(ev);
        }
        // While auto-reading, lifting the finger is not checked for edge drags; the frame loop
        // reports the end itself.
        if (action == MotionEvent.ACTION_UP && !isChildTouch && !isAutoReading) {
            checkCannotScroll(ev.getX() - mDownX, ev.getY() - mDownY);
        }
        // The event is always passed on, so normal scrolling and child clicks keep working
        // alongside the tap detector.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 解锁页上的按钮等由子 View 自己处理
     */
    private boolean isChildInterceptTouch(MotionEvent ev) {
        // Only a BookPageAdapter.BaseViewHolder can claim the touch, and its holder decides from
        // the event.
        View child = findChildViewUnder(ev.getX(), ev.getY());
        if (child == null) {
            return false;
        }
        ViewHolder holder = getChildViewHolder(child);
        return holder instanceof BookPageAdapter.BaseViewHolder
                && ((BookPageAdapter.BaseViewHolder) holder).isInterceptTouchEvent(ev);
    }

    private void onTap(float x, float y) {
        // While auto-reading, a tap anywhere opens the speed setter instead of turning the page.
        if (isAutoReading) {
            showSpeedSetter();
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The view is split into thirds and the middle cell opens the menu. On 1080x1920, a tap at
        // (540,960) falls inside 360..720 and 640..1280.
        boolean inCenterX = x > w / 3f && x < w * 2 / 3f;
        boolean inCenterY = y > h / 3f && y < h * 2 / 3f;
        if (inCenterX && inCenterY) {
            if (mOnPageGestureListener != null) {
                mOnPageGestureListener.onCenterRectClick();
            }
            return;
        }
        // In scroll mode only the center tap is handled; other taps do nothing.
        if (mPageMode == PageMode.SCROLL) {
            return;
        }
        // The left third, and the top cell of the middle column, go back; everything else goes
        // forward. On 1080x1920, (540,300) goes back because it is in the middle column with y at
        // or below 640, while (900,300) goes forward.
        boolean isNext = !(x <= w / 3f || (inCenterX && y <= h / 3f));
        turnPage(isNext);
    }

    /**
     * 点击翻页（无动画）
     */
    private void turnPage(boolean isNext) {
        Adapter<?> adapter = getAdapter();
        // With no adapter the count is 0, so every tap reports that it cannot turn.
        int count = adapter == null ? 0 : adapter.getItemCount();
        int target = mLastSelectedPosition + (isNext ? 1 : -1);
        // A target outside 0..count-1 means the first or last page: nothing moves, and the
        // listener gets the current page and the direction.
        if (target < 0 || target >= count) {
            if (mOnPageGestureListener != null) {
                mOnPageGestureListener.onPageCannotScroll(mLastSelectedPosition, isNext);
            }
            return;
        }
        stopScroll();
        // scrollToPositionWithOffset records the target first, so no onPageSelected follows;
        // onNextPage is the only report of a tap turn.
        scrollToPositionWithOffset(target);
        if (mOnPageGestureListener != null) {
            mOnPageGestureListener.onNextPage(target, isNext);
        }
    }

    private boolean canScrollToward(int direction) {
        // Direction 1 means next (down or right) and -1 means previous, on the axis of the current
        // mode.
        return mPageMode == PageMode.SCROLL ? canScrollVertically(direction) : canScrollHorizontally(direction);
    }

    /**
     * 已在首页/末页时继续向前/向后拖动
     */
    private void checkCannotScroll(float dx, float dy) {
        if (mOnPageGestureListener == null) {
            return;
        }
        // 沿翻页方向的拖动距离，负值表示向后（下一页）
        float drag = mPageMode == PageMode.SCROLL ? dy : dx;
        float cross = mPageMode == PageMode.SCROLL ? dx : dy;
        // A drag counts only if it goes past the touch slop and runs mostly along the page axis.
        // Example: dx=-80, dy=20 in a paged mode with a slop of 24 counts as a drag toward the
        // next page.
        if (Math.abs(drag) <= mTouchSlop || Math.abs(drag) < Math.abs(cross)) {
            return;
        }
        // This reports only when the list was already at that edge when the finger went down.
        if (drag < 0 && !canScrollNextAtDown) {
            mOnPageGestureListener.onPageCannotScroll(mLastSelectedPosition, true);
        } else if (drag > 0 && !canScrollPrevAtDown) {
            mOnPageGestureListener.onPageCannotScroll(mLastSelectedPosition, false);
        }
    }

    // ======================== 自动阅读 ========================

    public boolean isAutoReading() {
        return isAutoReading;
    }

    public void setAutoRead(boolean autoRead) {
        // A repeat call with the same value does nothing, and the listener is not called.
        if (isAutoReading == autoRead) {
            return;
        }
        isAutoReading = autoRead;
        // Every switch clears the pause and end flags and cancels any queued frame, so the loop
        // starts fresh each time.
        isAutoReadPaused = false;
        isAutoReadStuck = false;
        removeCallbacks(mAutoReadRunnable);
        if (autoRead) {
            startAutoRead();
        } else if (mSpeedSetterView != null && mSpeedSetterView.isShowing()) {
            mSpeedSetterView.dismiss();
        }
        if (mOnAutoReadStateChangeListener != null) {
            mOnAutoReadStateChangeListener.onAutoReadStateChange(autoRead);
        }
    }

    private void startAutoRead() {
        // Removing the callback first keeps only one frame queued. Restarting the clock keeps time
        // spent paused from turning into one big jump.
        removeCallbacks(mAutoReadRunnable);
        mLastFrameTime = SystemClock.uptimeMillis();
        mScrollRemainder = 0;
        post(mAutoReadRunnable);
    }

    private final Runnable mAutoReadRunnable = new Runnable() {
        @Override
        public void run() {
            // A frame still queued after a stop or pause ends here without posting another.
            if (!isAutoReading || isAutoReadPaused) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // 速度：每秒 speed*2 dp
            float pxPerSecond = ConvertUtils.dp2px(PageConfig.instance().getSpeed() * 2);
            // Example: speed 30 gives 60 dp/s, which is 180 px/s at 3x density. A 16 ms frame adds
            // 2.88 px: it scrolls 2 and carries 0.88.
            mScrollRemainder += pxPerSecond * (now - mLastFrameTime) / 1000f;
            mLastFrameTime = now;
            int dy = (int) mScrollRemainder;
            // Below one whole pixel nothing scrolls; the remainder keeps growing until it reaches
            // one.
            if (dy > 0) {
                mScrollRemainder -= dy;
                if (canScrollVertically(1)) {
                    scrollBy(0, dy);
                } else if (!isAutoReadStuck) {
                    isAutoReadStuck = true;
                    if (mOnPageGestureListener != null) {
                        mOnPageGestureListener.onPageCannotScroll(mLastSelectedPosition, true);
                    }
                }
            }
            if (isAutoReading && !isAutoReadPaused) {
                // Roughly one frame at 60 Hz; the distance comes from the real elapsed time, not
                // from this delay.
                postDelayed(this, 16);
            }
        }
    };

    private void pauseAutoRead() {
        // isAutoReading stays set so that resumeAutoRead can restart the run; only the queued
        // frame is dropped.
        isAutoReadPaused = true;
        removeCallbacks(mAutoReadRunnable);
    }

    private void resumeAutoRead() {
        // Only a paused run resumes; a run that was turned off stays off.
        if (isAutoReading && isAutoReadPaused) {
            isAutoReadPaused = false;
            startAutoRead();
        }
    }

    private void showSpeedSetter() {
        // The dialog is created once and reused, along with the listeners attached here.
        if (mSpeedSetterView == null) {
            mSpeedSetterView = new ScrollSpeedSetterView(getContext());
            mSpeedSetterView.setActionListener(new ScrollSpeedSetterView.OnActionListener() {
                @Override
                public void onConfirm(int speed) {
                    // Speed is stored in PageConfig, which the frame loop reads on every frame, so
                    // the new value applies once scrolling resumes.
                    PageConfig.instance().setSpeed(speed);
                }

                @Override
                public void onExit() {
                    // Exit turns auto-read off, and setAutoRead also dismisses the dialog.
                    setAutoRead(false);
                }
            });
            // Every dismissal calls resume, but resumeAutoRead does nothing once auto-read is off.
            mSpeedSetterView.setOnDismissListener(dialog -> resumeAutoRead());
        }
        // Auto-read pauses before the dialog shows, so the page does not move underneath it.
        pauseAutoRead();
        mSpeedSetterView.show(PageConfig.instance().getSpeed());
    }

    // ======================== 生命周期 ========================

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // 速度设置框仍显示时保持暂停，关闭时再继续
        if (mSpeedSetterView == null || !mSpeedSetterView.isShowing()) {
            resumeAutoRead();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (isAutoReading) {
            // Marks the run as paused so onResume can restart it; nothing happens when auto-read
            // is off.
            pauseAutoRead();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Drops the pending frame and closes the dialog; the auto-read flags stay as they are.
        removeCallbacks(mAutoReadRunnable);
        if (mSpeedSetterView != null && mSpeedSetterView.isShowing()) {
            mSpeedSetterView.dismiss();
        }
    }

    // ======================== 监听 ========================

    public void setOnPageGestureListener(@Nullable OnPageGestureListener listener) {
        // Null is allowed; every call site checks for it.
        mOnPageGestureListener = listener;
    }

    public void setOnAutoReadStateChangeListener(@Nullable OnAutoReadStateChangeListener listener) {
        mOnAutoReadStateChangeListener = listener;
    }

    /**
     * Callbacks for touches and scrolling; every position passed is an adapter position.
     */
    public interface OnPageGestureListener {
        /**
         * 点击屏幕中间区域
         */
        void onCenterRectClick();

        /**
         * 滑动/滚动后当前页变化
         */
        void onPageSelected(int position, boolean isNext);

        /**
         * 已到第一页/最后一页，无法继续翻
         */
        void onPageCannotScroll(int position, boolean isNext);

        /**
         * 点击翻页
         */
        void onNextPage(int position, boolean isNext);
    }

    public interface OnAutoReadStateChangeListener {
        /**
         * Called after each real change of auto-read state, including the stop caused by leaving
         * scroll mode.
         */
        void onAutoReadStateChange(boolean isAutoReading);
    }
}
