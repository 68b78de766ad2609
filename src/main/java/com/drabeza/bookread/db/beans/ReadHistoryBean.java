/*
 * Row of the read_history table that records where the user stopped in a book, together with the
 * view type and pinned flag it implements from ViewBean. Because bookId is the primary key, a book
 * has at most one row, and the DAO's REPLACE inserts overwrite it.
 */
package com.drabeza.bookread.db.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.drabeza.bookread.read.bean.ViewBean;

/**
 * 阅读历史（bookshelf/read/history），本地表 read_history，每本书一条
 */
@Entity(tableName = "read_history")
public class ReadHistoryBean implements ViewBean {
    /**
     * id is an ordinary column here, not the key; the DAO finds, updates and deletes rows by
     * bookId only.
     */
    private int id;
    private int mViewType;
    /**
     * 读到的章节
     */
    private int progress;
    /**
     * 章节内的阅读进度
     */
    private double percent;
    private boolean mPinned;
    /**
     * With autoGenerate = false, bookId must be set before insert; two beans both left at 0 would
     * collide on the same row.
     */
    @PrimaryKey(autoGenerate = false)
    private int bookId;
    private String bookName;
    private String cover;
    private long time;
    private int bookType;
    private int chapter;
    private int comicLastChapterPages;
    private int state;
    /**
     * onBookshelf is stored per row, so the table can hold history for books that are on the shelf
     * and books that are not.
     */
    private boolean onBookshelf;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getViewType() {
        return mViewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    @Override
    public boolean isPinned() {
        return mPinned;
    }

    @Override
    public void setPinned(boolean pinned) {
        this.mPinned = pinned;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }
}
