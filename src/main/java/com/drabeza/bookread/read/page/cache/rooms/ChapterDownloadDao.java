/*
 * Declares Room access to the chapter_download table. It offers single and batch inserts that
 * replace conflicting rows, a read of every row, a delete of the row for one bookId and chapter
 * pair, and a delete that clears the table.
 */
package com.drabeza.bookread.read.page.cache.rooms;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;


import java.util.List;

@Dao
public interface ChapterDownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertChapter(ChapterDownLoadBean chapterDownLoadBean);

    /**
     * Returns one row ID per element, in the same order as the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertChapter(List<ChapterDownLoadBean> chapterDownLoadBeans);

    /**
     * @return 获取开启下载任务的书籍章节
     */
    @Query("SELECT * FROM chapter_download")
    List<ChapterDownLoadBean> getAll();

    /**
     * 删除下载中的某一章记录
     *
     * @param bookId
     * @param chapter
     */
    @Query("DELETE FROM chapter_download WHERE bookId = :bookId AND chapter = :chapter")
    public void deleteDownloaded(final int bookId, final int chapter);

    /**
     * Returns the number of rows removed, which is 0 when the table is already empty.
     */
    @Query("DELETE FROM chapter_download")
    public int deleteAll();

}
