/*
 * Lists the reading page themes. Each one pairs a background colour resource, a text colour
 * resource and a cover drawable. PageRender.setPageStyle resolves the text colour into both
 * paints, and the other two are read through getters. BG_NIGHT is the only theme with a different
 * text colour.
 */
package com.drabeza.bookread.read.page;

import com.drabeza.bookread.R;

/**
 * 页面样式
 */
public enum PageStyle {
    BG_0(R.color.book_page_bg, R.color.book_page_font, R.drawable.unlock_cover_top_0),
    BG_1(R.color.book_page_bg_1, R.color.book_page_font, R.drawable.unlock_cover_top_1),
    BG_2(R.color.book_page_bg_2, R.color.book_page_font, R.drawable.unlock_cover_top_2),
    BG_3(R.color.book_page_bg_3, R.color.book_page_font, R.drawable.unlock_cover_top_3),
    BG_4(R.color.book_page_bg_4, R.color.book_page_font, R.drawable.unlock_cover_top_4),
    BG_NIGHT(R.color.book_page_bg_night, R.color.book_page_font_night, R.drawable.unlock_cover_top_night),
    ;

    private int coverDrawableRes;
    private int bgResource;
    private int textColor;

    /**
     * The parameter order is background, text colour, cover, which differs from the field
     * declaration order.
     */
    PageStyle(int bgResource, int textColor, int coverDrawableRes) {
        this.bgResource = bgResource;
        this.textColor = textColor;
        this.coverDrawableRes = coverDrawableRes;
    }

    public int getCoverDrawableRes() {
        return coverDrawableRes;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgResource() {
        return bgResource;
    }
}
