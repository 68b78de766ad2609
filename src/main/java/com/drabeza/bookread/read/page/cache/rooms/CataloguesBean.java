/*
 * Catalogue chapter entry that Room stores in catalogues_bean and that Android can pass between
 * components as a Parcelable. Every field is written to and read from the Parcel in one fixed
 * order, and booleans travel as single bytes.
 */
package com.drabeza.bookread.read.page.cache.rooms;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 目录章节；本地表 catalogues_bean 每本书保存最后选中的一章
 */
@Entity(tableName = "catalogues_bean")
public class CataloguesBean implements Parcelable {
    /**
     * bookId is a primary key that is not generated, so the table holds at most one row per book
     * no matter which chapter is saved.
     */
    @PrimaryKey
    public int bookId;
    public int chapter;
    /**
     * name has no setter; it is set through the public field or by the Parcel constructor.
     */
    public String name;
    private boolean isFree;
    private boolean isChecked;
    private boolean isFreeChapter;
    private int needBonus;
    private int needCoin;
    private String content;
    private int unlockType;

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

    public String getName() {
        return name;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isFreeChapter() {
        return isFreeChapter;
    }

    public void setFreeChapter(boolean freeChapter) {
        isFreeChapter = freeChapter;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public CataloguesBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; reading needCoin before needBonus, for
     * example, would silently swap the two prices.
     */
    protected CataloguesBean(Parcel in) {
        bookId = in.readInt();
        chapter = in.readInt();
        name = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only writes 1 or 0.
        isFree = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        isFreeChapter = in.readByte() != 0;
        needBonus = in.readInt();
        needCoin = in.readInt();
        content = in.readString();
        unlockType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeInt(chapter);
        dest.writeString(name);
        dest.writeByte((byte) (isFree ? 1 : 0));
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isFreeChapter ? 1 : 0));
        dest.writeInt(needBonus);
        dest.writeInt(needCoin);
        dest.writeString(content);
        dest.writeInt(unlockType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild single instances and typed arrays
     * from a Parcel.
     */
    public static final Creator<CataloguesBean> CREATOR = new Creator<CataloguesBean>() {
        @Override
        public CataloguesBean createFromParcel(Parcel in) {
            return new CataloguesBean(in);
        }

        @Override
        public CataloguesBean[] newArray(int size) {
            return new CataloguesBean[size];
        }
    };
}
