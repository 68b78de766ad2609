/*
 * Persists reading-history records in the read_history table through Room. The constructor builds
 * an INSERT OR REPLACE adapter and an update adapter over all fourteen columns, plus one shared
 * delete statement; the update and the delete key on bookId rather than id. Each write runs inside
 * a transaction that is committed only after its statement succeeds, and the shared statement is
 * released in finally. getRecordByBookId maps the first matching row back to a ReadHistoryBean, or
 * returns null when no row matches.
 */
package com.drabeza.bookread.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabeza.bookread.db.beans.ReadHistoryBean;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ReadHistoryDao_Impl implements ReadHistoryDao {
  private final RoomDatabase __db;

  /**
   * Inserts replace any row that conflicts with the new one instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReadHistoryBean;

  /**
   * Rewrites every column, including id, of the rows whose bookId equals the bean's bookId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReadHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDelRecord;

  public ReadHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadHistoryBean = new EntityInsertionAdapter<ReadHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `read_history`(`id`,`mViewType`,`progress`,`percent`,`mPinned`,`bookId`,`bookName`,`cover`,`time`,`bookType`,`chapter`,`comicLastChapterPages`,`state`,`onBookshelf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistoryBean value) {
        // Positions follow the INSERT column list; viewType is written to the mViewType column and
        // pinned to mPinned.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewType());
        stmt.bindLong(3, value.getProgress());
        // percent is bound as a double, and getRecordByBookId reads it back with getDouble.
        stmt.bindDouble(4, value.getPercent());
        final int _tmp;
        // true is stored as 1 and false as 0.
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getBookId());
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCover());
        }
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getBookType());
        stmt.bindLong(11, value.getChapter());
        stmt.bindLong(12, value.getComicLastChapterPages());
        stmt.bindLong(13, value.getState());
        final int _tmp_1;
        _tmp_1 = value.isOnBookshelf() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
      }
    };
    this.__updateAdapterOfReadHistoryBean = new EntityDeletionOrUpdateAdapter<ReadHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on bookId, so the row is found by book rather than by its id.
        return "UPDATE OR REPLACE `read_history` SET `id` = ?,`mViewType` = ?,`progress` = ?,`percent` = ?,`mPinned` = ?,`bookId` = ?,`bookName` = ?,`cover` = ?,`time` = ?,`bookType` = ?,`chapter` = ?,`comicLastChapterPages` = ?,`state` = ?,`onBookshelf` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewType());
        stmt.bindLong(3, value.getProgress());
        stmt.bindDouble(4, value.getPercent());
        final int _tmp;
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getBookId());
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCover());
        }
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getBookType());
        stmt.bindLong(11, value.getChapter());
        stmt.bindLong(12, value.getComicLastChapterPages());
        stmt.bindLong(13, value.getState());
        final int _tmp_1;
        _tmp_1 = value.isOnBookshelf() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // Position 15 fills the WHERE bookId and carries the same value as position 6.
        stmt.bindLong(15, value.getBookId());
      }
    };
    this.__preparedStmtOfDelRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM read_history WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertRecord(ReadHistoryBean... readHistoryBeans) {
    // A batch is all-or-nothing: without setTransactionSuccessful, endTransaction rolls back every
    // inserted row.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfReadHistoryBean.insertAndReturnIdsArray(readHistoryBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertRecord(List<ReadHistoryBean> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfReadHistoryBean.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRecord(ReadHistoryBean readHistoryBean) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, which is 0 when no row has this bookId.
      _total += __updateAdapterOfReadHistoryBean.handle(readHistoryBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delRecord(int bookId) {
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelRecord.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bookId);
      // Returns the number of rows deleted; this is every row with the given bookId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelRecord.release(_stmt);
    }
  }

  @Override
  public ReadHistoryBean getRecordByBookId(int bookId) {
    // The query has no LIMIT; only the first returned row is used below.
    final String _sql = "SELECT * FROM read_history WHERE bookId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMViewType = _cursor.getColumnIndexOrThrow("mViewType");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfMPinned = _cursor.getColumnIndexOrThrow("mPinned");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfComicLastChapterPages = _cursor.getColumnIndexOrThrow("comicLastChapterPages");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfOnBookshelf = _cursor.getColumnIndexOrThrow("onBookshelf");
      final ReadHistoryBean _result;
      // Only the first row is mapped, and any further rows with the same bookId are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ReadHistoryBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setViewType(_cursor.getInt(_cursorIndexOfMViewType));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _result.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMPinned);
        // Any non-zero stored value reads back as true.
        _result.setPinned(_tmp != 0);
        _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _result.setBookName(_cursor.getString(_cursorIndexOfBookName));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setBookType(_cursor.getInt(_cursorIndexOfBookType));
        _result.setChapter(_cursor.getInt(_cursorIndexOfChapter));
        _result.setComicLastChapterPages(_cursor.getInt(_cursorIndexOfComicLastChapterPages));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnBookshelf);
        _result.setOnBookshelf(_tmp_1 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally returns the pooled query even if a getter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
