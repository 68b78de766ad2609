/*
 * Declares the Room access to the download_book table, which is keyed in every lookup by bookId.
 * It provides inserts and updates that replace conflicting rows, deletes for one book or for all
 * rows, and a per-book row count. It can fetch a single row, or list the rows in a given state
 * with the newest updateTime first, either in pages of 20 or all at once.
 */
package com.drabeza.bookread.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drabeza.bookread.db.beans.DownloadBean;

import java.util.List;

/**
 * @see com.drabeza.bookread.db.beans.DownloadBean
 */
@Dao
public interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertDownloadBean(DownloadBean bean);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateDownloadBook(DownloadBean downloadBook);

    @Query("DELETE FROM download_book WHERE bookId=:bookId")
    int deleteDownloadBook(int bookId);
    
    @Query("SELECT COUNT(*) FROM download_book WHERE bookId=:bookId")
    int downloadBookCount(int bookId);

    @Query("DELETE FROM download_book")
    void deleteAll();

    @Query("SELECT * FROM download_book WHERE bookId=:bookId")
    DownloadBean getDownloadBookByBookId(int bookId);

    /**
     * start is a row offset, not a page number: start 40 skips 40 matching rows and returns up to
     * the next 20.
     */
    @Query("SELECT * FROM download_book WHERE state=:type ORDER BY updateTime DESC LIMIT 20 OFFSET :start")
    List<DownloadBean> getDownloadBookList(int type, int start);

    @Query("SELECT * FROM download_book WHERE state=:type ORDER BY updateTime DESC")
    List<DownloadBean> getDownloadAllBookList(int type);


}
