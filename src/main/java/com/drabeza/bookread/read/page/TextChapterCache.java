/*
 * Holds the paginated pages of the previous, current and next chapters, plus the current chapter
 * index and the total chapter count. The setters simply replace references. The size helpers treat
 * a missing chapter as having zero pages, so callers can ask for counts before every chapter is
 * loaded.
 */
package com.drabeza.bookread.read.page;

import java.util.List;

/**
 * 实现章节缓存的管理
 */
public class TextChapterCache {
    protected List<TextPage> prevTxtChapter;
    protected List<TextPage> curTxtChapter;
    protected List<TextPage> nextTxtChapter;

    /**
     * This starts at 1, not 0, until setAllChapterSize is called.
     */
    public int allChapterSize = 1;
    protected int curChapter;// 当前章节

    public TextChapterCache() {
    }

    public List<TextPage> getPrevTxtChapter() {
        return prevTxtChapter;
    }

    public void setPrevTxtChapter(List<TextPage> prevTxtChapter) {
        this.prevTxtChapter = prevTxtChapter;
    }

    public List<TextPage> getCurTxtChapter() {
        return curTxtChapter;
    }

    public void setCurTxtChapter(List<TextPage> curTxtChapter) {
        this.curTxtChapter = curTxtChapter;
    }

    public List<TextPage> getNextTxtChapter() {
        return nextTxtChapter;
    }

    public void setNextTxtChapter(List<TextPage> nextTxtChapter) {
        this.nextTxtChapter = nextTxtChapter;
    }

    public int getAllChapterSize() {
        return allChapterSize;
    }

    public void setAllChapterSize(int allChapterSize) {
        this.allChapterSize = allChapterSize;
    }

    public int getCurChapter() {
        return curChapter;
    }

    public void setCurChapter(int curChapter) {
        this.curChapter = curChapter;
    }

    //  ===============判断该章节的内容是否存在===============

    public int getCurChapterPageSize() {
        // A chapter that is not yet set counts as zero pages rather than failing.
        if (curTxtChapter == null) {
            return 0;
        }
        return curTxtChapter.size();
    }

    public int getPrevChapterPageSize() {
        if (prevTxtChapter == null) {
            return 0;
        }
        return prevTxtChapter.size();
    }

    public int getNextChapterPageSize() {
        if (nextTxtChapter == null) {
            return 0;
        }
        return nextTxtChapter.size();
    }

    /**
     * This is the total across all three windows. For example, if prev is null, cur has 5 pages
     * and next has 3, the result is 8.
     */
    public int getChapterPageSize() {
        return getCurChapterPageSize() + getPrevChapterPageSize() + getNextChapterPageSize();
    }

    /**
     * True only for a loaded current chapter with at least one page.
     */
    public boolean isCurChapterNotEmpty() {
        return getCurChapterPageSize() > 0;
    }

    /**
     * True only when all three lists are set, and empty lists still count as set.
     */
    public boolean isNotNull() {
        return !(prevTxtChapter == null || curTxtChapter == null || nextTxtChapter == null);
    }

    @Override
    public String toString() {
        return "TextChapterCache{" +
                "prevTxtChapter=" + prevTxtChapter +
                ", curTxtChapter=" + curTxtChapter +
                ", nextTxtChapter=" + nextTxtChapter +
                '}';
    }
}
