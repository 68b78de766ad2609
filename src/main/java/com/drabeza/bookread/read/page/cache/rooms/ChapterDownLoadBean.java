/*
 * Holds one row of the chapter_download table, describing a chapter of a book by its url,
 * unzipCode, chapter number, name and crc value.
 */
package com.drabeza.bookread.read.page.cache.rooms;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 书籍章节下载
 */
@Entity(tableName = "chapter_download")
public class ChapterDownLoadBean {
    /**
     * If left at 0, the id is assigned by the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int bookId;
    public String url;
    public String unzipCode;
    public int chapter;
    public String name;
    public long crc;

    @Override
    public String toString() {
        return "ChapterDownLoadBean{" +
                "id=" + id +
                ", bookId=" + bookId +
                ", url='" + url + '\'' +
                ", unzipCode='" + unzipCode + '\'' +
                ", chapter=" + chapter +
                ", name='" + name + '\'' +
                ", crc=" + crc +
                '}';
    }
}
