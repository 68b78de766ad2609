/*
 * Room DAO over read_history, keyed by bookId: inserts replace an existing row that has the same
 * bookId, and update, delete and lookup all match on that key. The int and long[] results are
 * Room's affected-row count and inserted row ids.
 */
package com.drabeza.bookread.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drabeza.bookread.db.beans.ReadHistoryBean;

import java.util.List;

@Dao
public interface ReadHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertRecord(ReadHistoryBean... readHistoryBeans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertRecord(List<ReadHistoryBean> list);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateRecord(ReadHistoryBean readHistoryBean);

    @Query("DELETE FROM read_history WHERE bookId=:bookId")
    int delRecord(int bookId);

    /**
     * Returns null when no row has this bookId.
     */
    @Query("SELECT * FROM read_history WHERE bookId=:bookId")
    ReadHistoryBean getRecordByBookId(int bookId);
}
