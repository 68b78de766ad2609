/*
 * Hosts the reader's overlay menu, made of a top bar, a bottom bar, a settings panel and an
 * add-to-library button, all inflated from one layout. Callbacks from the three sub-menus are
 * relayed to a single MenuAction listener, and night-mode changes are also spread across the
 * sibling menus here. Slide animations drive showing and hiding, and their end listeners flip
 * visibility. show() slides the bars in, close() slides them or the settings panel out, and the
 * bottom-out animation then hides the whole overlay and resets the panels. A released touch that
 * no child consumes closes the menu, and an optional ImmersionBar shows or hides the status bar to
 * match.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.PageStyle;
import com.drabeza.bookread.utils.AntiShake;

public class BookPageMenu extends ConstraintLayout implements View.OnClickListener {
    private Animation mTopInAnimation, mTopOutAnimation, mBottomInAnimation, mBottomOutAnimation;
    public BookTopMenu mTopMenu;
    public BookBottomMenu mBottomMenu;
    public BookSettingMenu mSettingMenu;
    @Nullable
    private MenuAction mMenuAction;
    @Nullable
    private ImmersionBar mImmersionBar;
    public TextView tvAddLibrary;
    private LinearLayout llAddLibrary;
    public AntiShake antiShakeUtils;
    /**
     * Remembers the value from the last show() so the add-to-library button can be restored when
     * the menu reappears after a page-mode change.
     */
    private boolean isInLibrary;

    /**
     * The return type is inferred from the assignment target, so binding an id to the wrong view
     * type fails with a ClassCastException at the call site.
     */
    public <T extends View> T bindId(int id) {
        return findViewById(id);
    }

    public BookPageMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void upNightMode(boolean isNightMode) {
        if (isNightMode) {
            llAddLibrary.setBackgroundResource(R.drawable.add_library_bg_night);
        } else {
            llAddLibrary.setBackgroundResource(R.drawable.add_library_bg);
        }
    }

    /**
     * This is a no-op if the top menu was not found in the layout.
     */
    public void setDownloadState(boolean hasDownload) {
        if (mTopMenu == null) return;
        mTopMenu.setDownloadState(hasDownload);
    }

    public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
        if (mTopMenu == null) return;
        mTopMenu.setBatchUnlockButton(batchUnlockButton);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_book_page_menu, this);
        mTopMenu = bindId(R.id.top_menu);
        mBottomMenu = bindId(R.id.bottom_menu);
        mSettingMenu = bindId(R.id.setting_menu);
        tvAddLibrary = bindId(R.id.tv_add_library);
        llAddLibrary = bindId(R.id.ll_add_lib);
        llAddLibrary.setOnClickListener(this);
        tvAddLibrary.setOnClickListener(this);

        // Applies the starting background from the saved setting; later changes come through the
        // sub-menu callbacks below.
        upNightMode(BookConfig.get().isNightMode());
        // Used in onClick: when check returns true the tap is treated as a repeat and dropped.
        antiShakeUtils = new AntiShake();
        initAnimation(context);
        mTopMenu.setTopMenuAction(new BookTopMenu.TopMenuAction() {
            @Override
            public void goBack() {
                if (mMenuAction != null)
                    mMenuAction.goBack();
            }

            @Override
            public void onMore() {
                if (mMenuAction != null) {
                    mMenuAction.onMore();
                }
            }

            @Override
            public void download() {
                if (mMenuAction != null) {
                    mMenuAction.onDownload();
                }
            }
        });
        mBottomMenu.setBottomMenuAction(new BookBottomMenu.BottomMenuAction() {
            @Override
            public void openChapterList() {
                if (mMenuAction != null)
                    mMenuAction.openChapterList();
            }

            // The bottom menu started this toggle, so only this view, the top menu and the
            // settings menu are updated here before the listener is told.
            @Override
            public void upNightMode(boolean isNightMode) {
                BookPageMenu.this.upNightMode(isNightMode);
                mTopMenu.upNightMode(isNightMode);
                mSettingMenu.upNightMode(isNightMode);
                if (mMenuAction != null)
                    mMenuAction.upNightMode(isNightMode);
            }

            // The bottom bar is swapped for the settings panel at once. The top bar slides out,
            // and its end listener hides both it and the add-to-library button.
            @Override
            public void openSetting() {
                mBottomMenu.setVisibility(GONE);
                mSettingMenu.setVisibility(VISIBLE);
                mTopMenu.startAnimation(mTopOutAnimation);
                mSettingMenu.startAnimation(mBottomInAnimation);
                if (mImmersionBar != null)
                    mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            }
        });

        mSettingMenu.setSettingMenuAction(new BookSettingMenu.SettingMenuAction() {
            @Override
            public void upTextSize(int textSize) {
                if (mMenuAction != null) {
                    mMenuAction.upTextSize(textSize);
                }
            }

            // The settings menu started this change, so the other menus are updated to the new
            // night state and the listener gets the style.
            @Override
            public void upPageStyle(boolean isNightMode, PageStyle style) {
                BookPageMenu.this.upNightMode(isNightMode);
                mTopMenu.upNightMode(isNightMode);
                mBottomMenu.upNightMode(isNightMode);
                if (mMenuAction != null)
                    mMenuAction.upPageStyle(isNightMode, style);
            }

            @Override
            public void upLineSpacingRatio(float lineSpacingRatio) {
                if (mMenuAction != null)
                    mMenuAction.upLineSpacingRatio(lineSpacingRatio);
            }

            @Override
            public void upPageMode(int currentPageMode) {
                if (mMenuAction != null)
                    mMenuAction.upPageMode(currentPageMode);
                // When the guide-tips flag is set, the overlay is made visible again and the top
                // bar slides in. The bottom bar plays its out animation, whose end listener hides
                // the whole overlay once more and restores the default panels.
                if (BookConfig.get().hasHBookGuideTips()) {
                    setVisibility(VISIBLE);
                    setAddToLibrary(isInLibrary);
                    mTopMenu.startAnimation(mTopInAnimation);
                    mBottomMenu.startAnimation(mBottomOutAnimation);
                    if (mImmersionBar != null)
                        mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
                }
            }

            @Override
            public void upTextFont(int textFont) {
                if (mMenuAction != null) {
                    mMenuAction.upTextFont(textFont);
                }
            }

            // close() runs only when a listener is set to start auto-reading.
            @Override
            public void setAutoRead() {
                if (mMenuAction != null) {
                    mMenuAction.setAutoRead();
                    close();
                }
            }
        });
    }

    private void initAnimation(Context context) {
        //top
        mTopInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_top_in);
        mTopOutAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_top_out);
        // When the top bar finishes sliding out, it and the add-to-library button are hidden. The
        // button comes back through setAddToLibrary on the next show.
        mTopOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopMenu.setVisibility(GONE);
                llAddLibrary.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //bottom
        mBottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_in);
        mBottomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_out);
        // close() uses this same animation for both the bottom bar and the settings panel.
        // Whichever one slid out, its end leaves the overlay GONE, with both bars reset to visible
        // inside it and the settings panel hidden, ready for the next show().
        mBottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                mTopMenu.setVisibility(VISIBLE);
                mBottomMenu.setVisibility(VISIBLE);
                mSettingMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void setTopPadding(int padding) {
        mTopMenu.setTopPadding(padding);
    }

    public void setTopMenuTitle(String title) {
        mTopMenu.setTitle(title);
    }

    public void setImmersionBar(@NonNull ImmersionBar immersionBar) {
        mImmersionBar = immersionBar;
    }

    /**
     * The flag is stored so later re-shows can reuse it. Both bars slide in, and the status bar is
     * shown.
     */
    public void show(boolean isInLibrary) {
        this.isInLibrary = isInLibrary;
        setVisibility(VISIBLE);
        setAddToLibrary(isInLibrary);
        mTopMenu.startAnimation(mTopInAnimation);
        mBottomMenu.startAnimation(mBottomInAnimation);
        if (mImmersionBar != null)
            mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    /**
     * Only parts that are currently visible are animated. The bottom bar and the settings panel
     * are never shown together, so at most one of them plays the bottom-out animation.
     */
    public void close() {
        if (mTopMenu.getVisibility() == VISIBLE) {
            mTopMenu.startAnimation(mTopOutAnimation);
        }
        if (mBottomMenu.getVisibility() == VISIBLE) {
            mBottomMenu.startAnimation(mBottomOutAnimation);
        } else if (mSettingMenu.getVisibility() == VISIBLE) {
            mSettingMenu.startAnimation(mBottomOutAnimation);
        }

        if (mImmersionBar != null)
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    /**
     * The button is offered only for books not yet in the library.
     */
    public void setAddToLibrary(boolean isInLibrary) {
        llAddLibrary.setVisibility(isInLibrary ? GONE : VISIBLE);
    }

    /**
     * Returning true consumes every touch that reaches the overlay, so touches do not pass to
     * views behind it while it is shown; a release closes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            close();
        }
        return true;
    }

    /**
     * 设置监听
     */
    public void setMenuAction(@Nullable MenuAction menuAction) {
        mMenuAction = menuAction;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only taps with the text's id start the add action, and repeat taps within the AntiShake
        // window are dropped.
        if (id == R.id.tv_add_library) {
            if (antiShakeUtils.check(v)) {
                return;
            }
            if (mMenuAction != null) {
                mMenuAction.addToLibrary();
            }
        }
    }

    public interface MenuAction {

        void openChapterList();

        void goBack();

        void upNightMode(boolean isNightMode);

        void upPageStyle(boolean isNightMode, PageStyle style);

        void upTextSize(int textSize);

        void upLineSpacingRatio(float lineSpacingRatio);

        void upPageMode(int currentPageMode);

        void onMore();

        void onDownload();

        void setAutoRead();

        void upTextFont(int textFont);

        void addToLibrary();
    }

}
