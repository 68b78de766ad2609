/*
 * Process-wide store for reader settings, reached through get(). Setters write straight to
 * ReadMMKV and getters read back with a default, so values survive restarts; only the page mode is
 * also cached in memory. Night mode has no key of its own: it is inferred from whether the stored
 * page style is BG_NIGHT, and setNightMode switches that style.
 */
package com.drabeza.bookread.read.config;

import com.drabeza.bookread.read.page.PageMode;
import com.drabeza.bookread.read.page.PageStyle;
import com.drabeza.bookread.read.page.TextFont;
import com.drabeza.bookread.utils.ReadMMKV;
import com.drabeza.bookread.utils.SystemUtils;

public class BookConfig {

    private static final String SHARED_BOOK_READ_STATE = "shared_book_read_state";
    private static final String SHARED_H_BOOK_GUIDE_TIPS = "shared_h_book_guide_tips";
    private static final String SHARED_CHAPTER_UNLOCK_GUIDE_TIPS = "shared_chapter_unlock_guide_tips";
    private static final String SHARED_V_BOOK_GUIDE_TIPS = "shared_v_book_guide_tips";
    private static final String SHARED_BOOK_NIGHT_MODE = "shared_book_night_mode";
    private static final String SHARED_BOOK_BRIGHTNESS = "shared_book_brightness";
    private static final String SHARED_BOOK_TEXT_SIZE = "shared_book_text_size";
    private static final String SHARED_BOOK_SPACING_RATIO = "shared_book_spacing_ratio";
    private static final String SHARED_BOOK_TEXT_FONT = "shared_book_text_font";
    private static final String SHARED_BOOK_PAGE_MODE = "shared_book_page_mode";
    private static final String SHARED_BOOK_PAGE_STYLE = "shared_book_page_style";
    private static final String SHARED_BOOK_PAGE_MODE_PRE = "shared_book_page_mode_pre";

    /**
     * 4 acts as a not-yet-loaded marker; getPageMode replaces it with the stored mode.
     */
    private int pageMode = 4;
    private boolean isNight = true;
    private boolean isNightInited = false;

    private BookConfig() {
    }

    public static BookConfig get() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Key is the prefix plus the id, e.g. book 42 uses shared_book_read_state42; unset books read
     * as 0.
     */
    public void setReadState(int bookId, int state) {
        ReadMMKV.INSTANCE.put(SHARED_BOOK_READ_STATE + bookId, state);
    }

    public int getReadState(int bookId) {
        return ReadMMKV.INSTANCE.get(SHARED_BOOK_READ_STATE + bookId, 0);
    }

    public void setVBookGuideTips(boolean state) {
        ReadMMKV.INSTANCE.put(SHARED_V_BOOK_GUIDE_TIPS, state);
    }

    /**
     * Defaults to true, so tips count as pending until a false is saved.
     */
    public boolean hasVBookGuideTips() {
        return ReadMMKV.INSTANCE.get(SHARED_V_BOOK_GUIDE_TIPS, true);
    }

    public void setHBookGuideTips(boolean state) {
        ReadMMKV.INSTANCE.put(SHARED_H_BOOK_GUIDE_TIPS, state);
    }

    public boolean hasHBookGuideTips() {
        return ReadMMKV.INSTANCE.get(SHARED_H_BOOK_GUIDE_TIPS, true);
    }

    public void setChapterUnlockGuideTips(boolean state) {
        ReadMMKV.INSTANCE.put(SHARED_CHAPTER_UNLOCK_GUIDE_TIPS, state);
    }

    public boolean hasChapterUnlockGuideTips() {
        return ReadMMKV.INSTANCE.get(SHARED_CHAPTER_UNLOCK_GUIDE_TIPS, true);
    }

    /**
     * Turning night on stores BG_NIGHT; turning it off resets to BG_0 only when the stored style
     * is night, so a chosen day style is kept.
     */
    public void setNightMode(boolean isNight) {
        this.isNight = isNight;
        if (isNight) {
            setPageStyle(PageStyle.BG_NIGHT);
        } else if (isNightMode()) {
            setPageStyle(PageStyle.BG_0); // 关闭夜间模式：回到默认日间样式
        }
    }

    public boolean isNightMode() {
        return getPageStyle() == PageStyle.BG_NIGHT;
    }

    public void setBrightness(int brightness) {
        ReadMMKV.INSTANCE.put(SHARED_BOOK_BRIGHTNESS, brightness);
    }

    /**
     * With nothing stored, falls back to the current system brightness, read on every call.
     */
    public int getBrightness() {
        return ReadMMKV.INSTANCE.get(SHARED_BOOK_BRIGHTNESS, SystemUtils.getSystemBrightness());
    }

    public void setTextSize(int textSize) {
        ReadMMKV.INSTANCE.put(SHARED_BOOK_TEXT_SIZE, textSize);
    }

    /**
     * Unset defaults: text size 15, spacing ratio 0.6, Poppins font.
     */
    public int getTextSize() {
        return ReadMMKV.INSTANCE.get(SHARED_BOOK_TEXT_SIZE, 15);
    }

    public void setLineSpacingRatio(float ratio) {
        ReadMMKV.INSTANCE.put(SHARED_BOOK_SPACING_RATIO, ratio);
    }

    public float getLineSpacingRatio() {
        return ReadMMKV.INSTANCE.get(SHARED_BOOK_SPACING_RATIO, 0.6f);
    }

    public void setTextFont(int font) {
        ReadMMKV.INSTANCE.put(SHARED_BOOK_TEXT_FONT, font);
    }

    public int getTextFont() {
        return ReadMMKV.INSTANCE.get(SHARED_BOOK_TEXT_FONT, TextFont.POPPINS);
    }

    /**
     * Writes both store and cache, so getPageMode never returns a stale value.
     */
    public void setPageMode(int pageMode) {
        ReadMMKV.INSTANCE.put(SHARED_BOOK_PAGE_MODE, pageMode);
        this.pageMode = pageMode;
    }

    public int getPageMode() {
        // Reads the store only while the cache holds the marker; if the stored mode is itself 4,
        // this re-reads on every call.
        if (this.pageMode == 4) {
            this.pageMode = ReadMMKV.INSTANCE.get(SHARED_BOOK_PAGE_MODE, PageMode.SCROLL);
        }
        return this.pageMode;
    }

    public void setPageModePre(int pageMode) {
        ReadMMKV.INSTANCE.put(SHARED_BOOK_PAGE_MODE_PRE, pageMode);
    }

    /**
     * Separate key from the current mode, never cached; defaults to SCROLL.
     */
    public int getPageModePre() {
        return ReadMMKV.INSTANCE.get(SHARED_BOOK_PAGE_MODE_PRE, PageMode.SCROLL);
    }

    /**
     * Persists the enum ordinal, so reordering PageStyle constants changes what saved values mean.
     */
    public void setPageStyle(PageStyle pageStyle) {
        ReadMMKV.INSTANCE.put(SHARED_BOOK_PAGE_STYLE, pageStyle.ordinal());
    }

    public PageStyle getPageStyle() {
        int pageStyle = ReadMMKV.INSTANCE.get(SHARED_BOOK_PAGE_STYLE, PageStyle.BG_0.ordinal());

        // A stored ordinal outside PageStyle.values() throws ArrayIndexOutOfBoundsException here.
        return PageStyle.values()[pageStyle];
    }

    /**
     * True overrides the stored style with BG_NIGHT; false returns whatever is stored.
     */
    public PageStyle getPageStyle(boolean isNight) {
        if (isNight) {
            return PageStyle.BG_NIGHT;
        } else {
            return getPageStyle();
        }
    }

    public int getPageBgResource(boolean isNight) {
        if (isNight) {
            return PageStyle.BG_NIGHT.getBgResource();
        }
        return getPageStyle().getBgResource();
    }

    /**
     * isNightMode is true only when the stored style is BG_NIGHT, so this yields the stored
     * style's background either way.
     */
    public int getPageBgResource() {
        return getPageBgResource(isNightMode());
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once, on first get(), without explicit locking.
     */
    private static class SingleHolder {
        private static final BookConfig INSTANCE = new BookConfig();
    }
}
