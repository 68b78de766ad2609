/*
 * Holds one shared pair of text paints, one for body text and one for titles, along with the
 * margins and spacings used to lay out reading pages. The instance is built lazily on the first
 * get(), seeded from BookConfig. Setters then update the shared paints in place, so every caller
 * of getTextPaint or getTitlePaint sees the change. All spacing values are derived from the text
 * size, so the order in which the setters are called decides what the getters return.
 */
package com.drabeza.bookread.read.page;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;

/**
 * 绘图工具类
 */
public class PageRender {
    private static final int DEFAULT_MARGIN_WIDTH = 20; // 左右与边缘的距离
    private static final int DEFAULT_MARGIN_HEIGHT = 16;// 上下与边缘的距离

    private static final int EXTRA_TITLE_SIZE = 6;// 额外的标题大小
    // 页面边距
    private int mMarginWidth;
    private int mMarginHeight;

    // 间距
    public int mTextLineSpacing; // 行间距
    public int mTextParaSpacing; // 段间距
    public int mTitleLineSpacing; // 标题行间距
    public int mTitleParaSpacing; // 标题段间距
    public int mTitleChapterSpacing; // 章节标题间距

    private int mTextSize; // 字体大小
    private int mTitleSize; // 标题大小
    private int mTextColor; // 字体颜色

    public TextPaint mTextPaint;
    public TextPaint mTitlePaint;

    private SparseArray<Typeface> mTypefaceArray;

    public static PageRender get() {
        return PageRender.SingleHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first get(), so the instance is created lazily, and JVM
     * class-loading rules guard it.
     */
    private static class SingleHolder {
        private static final PageRender INSTANCE = new PageRender();
    }

    /**
     * initTypeface must run first, because initPaint calls setTextFont, which reads
     * mTypefaceArray.
     */
    private PageRender() {
        initTypeface();
        initPaint();
    }

    /**
     * SYSTEM maps to null, and Paint.setTypeface(null) falls back to the default typeface.
     */
    private void initTypeface() {
        mTypefaceArray = new SparseArray<>(3);
        //1、系统(默认)
        mTypefaceArray.append(TextFont.SYSTEM, null);
        //2、优雅
        Typeface typeface = ResourcesCompat.getFont(Utils.getApp(), R.font.barlow_regular);
        mTypefaceArray.append(TextFont.POPPINS, typeface);
        //3、大气
        typeface = ResourcesCompat.getFont(Utils.getApp(), R.font.brela);
        mTypefaceArray.append(TextFont.ADAMINA, typeface);
    }

    /**
     * The title paint must exist before setPageStyle, which colours both paints, and setTextSize
     * must come before setLineSpacingRatio, which reads mTextSize and mTitleSize.
     */
    private void initPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        setTextFont(BookConfig.get().getTextFont());

        mTitlePaint = new TextPaint();
        mTitlePaint.setAntiAlias(true);
        // The title font is fixed here, and setTextFont only changes mTextPaint.
        mTitlePaint.setTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.barlow_semibold));
        setPageStyle(BookConfig.get().getPageStyle());
        setTextSize(BookConfig.get().getTextSize());
        setLineSpacingRatio(BookConfig.get().getLineSpacingRatio());
        mMarginWidth = ConvertUtils.dp2px(DEFAULT_MARGIN_WIDTH);
        mMarginHeight = ConvertUtils.dp2px(DEFAULT_MARGIN_HEIGHT);
    }

    /**
     * 设置页面样式
     */
    public void setPageStyle(PageStyle pageStyle) {
        // pageStyle.getTextColor() is a colour resource id, resolved here to an ARGB value.
        mTextColor = ContextCompat.getColor(Utils.getApp(), pageStyle.getTextColor());
        mTitlePaint.setColor(mTextColor);
        mTextPaint.setColor(mTextColor);
    }

    /**
     * 设置行间距的距离
     */
    public void setLineSpacingRatio(float lineSpacingRatio) {
        // Spacings are computed from the sizes held at call time, so after setTextSize this must
        // be called again to keep them in step. For example, with mTextSize 48 px and a ratio of
        // 0.5, mTextLineSpacing is 24, mTitleParaSpacing is 72 and mTitleChapterSpacing is 144.
        mTextLineSpacing = (int) (mTextSize * lineSpacingRatio);
        mTitleParaSpacing = (int) (mTextSize * (1 + lineSpacingRatio));

        // With mTitleSize 66 and a ratio of 0.5, this gives (int)(66 × 0.2) = 13, and any ratio
        // below 0.3 makes it negative.
        mTitleLineSpacing = (int) (mTitleSize * (lineSpacingRatio - 0.3));
        mTitleChapterSpacing = mTitleParaSpacing * 2;
    }

    /**
     * 设置文字字体大小
     */

    public void setTextSize(int textSize) {
        // 转换成px
        mTextSize = ConvertUtils.dp2px(textSize);
        // 适配间距
        mTextParaSpacing = mTextSize;

        // For example, 16 dp at density 3 gives 48 px, plus 18 px, for a title size of 66 px.
        mTitleSize = mTextSize + ConvertUtils.dp2px(EXTRA_TITLE_SIZE);

        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    public void setTextFont(@TextFont int textFont) {
        // A code with no entry makes SparseArray.get return null, which selects the default
        // typeface.
        mTextPaint.setTypeface(mTypefaceArray.get(textFont));
    }

    public TextPaint getTextPaint() {
        return mTextPaint;
    }

    public TextPaint getTitlePaint() {
        return mTitlePaint;
    }


    /**
     * 获取文字行间距
     */
    public int getTextLineSpacing() {
        return mTextLineSpacing;
    }

    /**
     * 获取文字段落的间距
     */
    public int getTextParaSpacing() {
        return mTextParaSpacing;
    }

    /**
     * 获取标题行间距
     */
    public int getTitleLineSpacing() {
        return mTitleLineSpacing;
    }

    /**
     * 获取标题段落间距
     */
    public int getTitleParaSpacing() {
        return mTitleParaSpacing;
    }

    public int getTitleChapterSpacing() {
        return mTitleChapterSpacing;
    }

    /**
     * 页面边界高度
     */
    public int getMarginHeight() {
        return mMarginHeight;
    }

    /**
     * 页面边界宽度
     */
    public int getMarginWidth() {
        return mMarginWidth;
    }

    /**
     * 获取文字大小
     */
    public int getTextSize() {
        return mTextSize;
    }

    /**
     * Lets drawing code pick the paint from a single flag.
     */
    public Paint getPaint(boolean isTitle) {
        return isTitle ? mTitlePaint : mTextPaint;
    }
}
