/*
 * Defines the int codes for the page-turn animations. The IntDef lets tools check annotated int
 * values against these five codes, and the SOURCE retention keeps the annotation out of compiled
 * classes.
 */
package com.drabeza.bookread.read.page;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PageMode.SLIDE, PageMode.SIMULATION, PageMode.SCROLL, PageMode.COVER, PageMode.NONE})
@Retention(RetentionPolicy.SOURCE)
public @interface PageMode {
    // 横向动画
    public static final int SLIDE = 0;
    // 仿真翻页
    public static final int SIMULATION = 1;
    // 滚动
    public static final int SCROLL = 2;
    // 覆盖
    public static final int COVER = 3;
    // 无动画
    public static final int NONE = 4;
}
