/*
 * Plain data holder for one message, stored by Room in the message_bean table; it also implements
 * ViewBean.
 */
package com.drabeza.bookread.db.beans;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.drabeza.bookread.read.bean.ViewBean;

/**
 * 消息（notify/list），本地表 message_bean
 */
@Entity(tableName = "message_bean")
public class MessageBean implements ViewBean {
    /**
     * The id is a primary key with no auto-generation, so the caller must supply it, and two beans
     * with the same id address the same row.
     */
    @PrimaryKey
    private int id;
    private String notifyTitle;
    private String notifyContent;
    private long notifyTime;
    private String link;
    private String cover;
    private int messageType;
    private boolean hasRead;
    private boolean isSelected;
    @Ignore
    private int pushMessageType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPushMessageType() {
        return pushMessageType;
    }

    public void setPushMessageType(int pushMessageType) {
        this.pushMessageType = pushMessageType;
    }
}
