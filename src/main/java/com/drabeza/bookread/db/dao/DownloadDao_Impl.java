/*
 * Implements DownloadDao over a RoomDatabase by pairing each method with prepared SQL on the
 * download_book table. The constructor builds the insert and update adapters and two shared delete
 * statements once. The write methods then run these inside a transaction. The read methods bind
 * arguments to a pooled query, walk the cursor and copy each row's eight columns into a new
 * DownloadBean. Each delete releases its shared statement, and each read closes its cursor and
 * releases its query, in a finally block.
 */
package com.drabeza.bookread.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabeza.bookread.db.beans.DownloadBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Database that every statement is bound to and whose transactions wrap every write.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eight DownloadBean columns into an INSERT OR REPLACE and is reused for each insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadBook;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The adapters and shared statements all hold the database passed in, so reads and writes
   * through this DAO go to that one database.
   */
  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadBean = new EntityInsertionAdapter<DownloadBean>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind positions below: bookId 1, cover 2, stateName 3, name 4,
        // count 5, state 6, allCount 7, updateTime 8. With OR REPLACE, a row that clashes on a
        // unique column is removed and this one is stored in its place rather than failing.
        return "INSERT OR REPLACE INTO `download_book`(`bookId`,`cover`,`stateName`,`name`,`count`,`state`,`allCount`,`updateTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadBean value) {
        stmt.bindLong(1, value.getBookId());
        // Nullable text gets an explicit NULL instead of a null passed to bindString; stateName
        // and name repeat the same check.
        if (value.getCover() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCover());
        }
        if (value.getStateName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStateName());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getCount());
        stmt.bindLong(6, value.getState());
        stmt.bindLong(7, value.getAllCount());
        stmt.bindLong(8, value.getUpdateTime());
      }
    };
    this.__updateAdapterOfDownloadBean = new EntityDeletionOrUpdateAdapter<DownloadBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key is a ninth parameter after the eight SET values.
        return "UPDATE OR REPLACE `download_book` SET `bookId` = ?,`cover` = ?,`stateName` = ?,`name` = ?,`count` = ?,`state` = ?,`allCount` = ?,`updateTime` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadBean value) {
        stmt.bindLong(1, value.getBookId());
        if (value.getCover() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCover());
        }
        if (value.getStateName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStateName());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getCount());
        stmt.bindLong(6, value.getState());
        stmt.bindLong(7, value.getAllCount());
        stmt.bindLong(8, value.getUpdateTime());
        // bookId is bound both as the new value (1) and as the key (9), so a bean only ever
        // updates the row with its own bookId and cannot move a row to another bookId.
        stmt.bindLong(9, value.getBookId());
      }
    };
    // Shared so that repeated deletes reuse one compiled statement; every acquire must be matched
    // by a release.
    this.__preparedStmtOfDeleteDownloadBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_book WHERE bookId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_book";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite row ID of the stored row; when OR REPLACE removed an older clashing row,
   * this is the ID of the new one.
   */
  @Override
  public long insertDownloadBean(DownloadBean bean) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDownloadBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows that matched the bean's bookId; it is 0 when no such row exists,
   * and in that case nothing is written.
   */
  @Override
  public int updateDownloadBook(DownloadBean downloadBook) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfDownloadBean.handle(downloadBook);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDownloadBook(int bookId) {
    // The statement is released in finally after endTransaction, so it is returned even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadBook.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bookId);
      // executeUpdateDelete returns the rows removed, which is 0 when bookId has no row.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDownloadBook.release(_stmt);
    }
  }

  /**
   * Reads run outside a transaction. COUNT(*) always yields one row, so the else branch returning
   * 0 only guards an empty cursor.
   */
  @Override
  public int downloadBookCount(int bookId) {
    final String _sql = "SELECT COUNT(*) FROM download_book WHERE bookId=?";
    // The 1 is the number of ? placeholders the pooled query must hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empties download_book in one statement and discards the count of removed rows.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns null when no row has this bookId; if several rows match, only the first one the cursor
   * yields is used.
   */
  @Override
  public DownloadBean getDownloadBookByBookId(int bookId) {
    final String _sql = "SELECT * FROM download_book WHERE bookId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are looked up by name once, before any row is read; getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("stateName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfAllCount = _cursor.getColumnIndexOrThrow("allCount");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final DownloadBean _result;
      if(_cursor.moveToFirst()) {
        _result = new DownloadBean();
        _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setStateName(_cursor.getString(_cursorIndexOfStateName));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setCount(_cursor.getInt(_cursorIndexOfCount));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
        _result.setAllCount(_cursor.getInt(_cursorIndexOfAllCount));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds type to the state filter and start to OFFSET. For example, start 0 gives matching rows 1
   * to 20 and start 20 gives rows 21 to 40. A start past the last match gives an empty list, not
   * null.
   */
  @Override
  public List<DownloadBean> getDownloadBookList(int type, int start) {
    final String _sql = "SELECT * FROM download_book WHERE state=? ORDER BY updateTime DESC LIMIT 20 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("stateName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfAllCount = _cursor.getColumnIndexOrThrow("allCount");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      // getCount pre-sizes the list; because of LIMIT 20 it never exceeds 20.
      final List<DownloadBean> _result = new ArrayList<DownloadBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row including the
      // first; an empty cursor skips the loop.
      while(_cursor.moveToNext()) {
        final DownloadBean _item;
        _item = new DownloadBean();
        _item.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setStateName(_cursor.getString(_cursorIndexOfStateName));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setAllCount(_cursor.getInt(_cursorIndexOfAllCount));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as the paged list but has no LIMIT, so every row in the given state
   * is loaded in one call.
   */
  @Override
  public List<DownloadBean> getDownloadAllBookList(int type) {
    final String _sql = "SELECT * FROM download_book WHERE state=? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("stateName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfAllCount = _cursor.getColumnIndexOrThrow("allCount");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final List<DownloadBean> _result = new ArrayList<DownloadBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadBean _item;
        _item = new DownloadBean();
        _item.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setStateName(_cursor.getString(_cursorIndexOfStateName));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setAllCount(_cursor.getInt(_cursorIndexOfAllCount));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
