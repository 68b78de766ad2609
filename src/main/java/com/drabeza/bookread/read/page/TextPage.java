/*
 * Mutable holder for one page of a chapter. It carries the laid-out TextLine list, the book,
 * chapter and position identifiers, the reading progress, the page type and the unlock prices.
 * getContent is derived from whatever line list is current.
 */
package com.drabeza.bookread.read.page;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节中的一页
 */
public class TextPage {
    private int position;
    private String title;
    private int bookId;
    private int chapter;
    /**
     * Starts as an empty list, so getContent returns "" on a fresh page. setLines replaces the
     * list reference instead of copying into it, and getLines returns the live list, so changes
     * made through either show up here.
     */
    private List<TextLine> lines = new ArrayList<>();
    private int titleLines;
    private int height;
    private String progress;
    private double percent;
    private boolean inAds;
    /**
     * New pages default to TextPageType.TXT until setType changes them.
     */
    private int type = TextPageType.TXT;
    private int needBonus;
    private int needCoin;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public List<TextLine> getLines() {
        return lines;
    }

    public void setLines(List<TextLine> lines) {
        this.lines = lines;
    }

    public void setTitleLines(int titleLines) {
        this.titleLines = titleLines;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setInAds(boolean inAds) {
        this.inAds = inAds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    /**
     * 本页的文字
     */
    public String getContent() {
        // Lines are joined with no separator, so lines "ab" and "cd" give "abcd"; any line break
        // has to already be part of a line's text.
        StringBuilder content = new StringBuilder();
        for (TextLine line : lines) {
            content.append(line.getText());
        }
        return content.toString();
    }
}
