/*
 * Holds one row of the download_book table: a book's id, cover, name, a numeric state with its
 * display name, how many items have been downloaded out of a total, and an update time. It also
 * implements ViewBean, so the same object can sit in a list with a view type and a pinned flag.
 * Those two live only in memory and are never written to the table.
 */
package com.drabeza.bookread.db.beans;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.drabeza.bookread.read.bean.ViewBean;

/**
 * 书籍下载表
 */
@Entity(tableName = "download_book")
public class DownloadBean implements ViewBean {
    @PrimaryKey(autoGenerate = false)
    private int bookId;
    private String cover;
    /**
     * Kept apart from state and set on its own; nothing here keeps the two in step.
     */
    private String stateName;
    private String name;
    /**
     * 已下载
     */
    private int count;

    private int state;
    private int allCount;
    /**
     * Ignored fields are not columns, so after a load they hold the Java defaults, 0 and false,
     * until set.
     */
    @Ignore
    private int mViewType;
    @Ignore
    private boolean mPinned;
    private long updateTime;


    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCover() {
        return cover;
    }

    public String getStateName() {
        return stateName;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getViewType() {
        return mViewType;
    }

    @Override
    public void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    @Override
    public boolean isPinned() {
        return mPinned;
    }

    @Override
    public void setPinned(boolean mPinned) {
        this.mPinned = mPinned;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
