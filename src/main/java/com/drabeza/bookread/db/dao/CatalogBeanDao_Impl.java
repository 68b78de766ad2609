/*
 * Implements CatalogBeanDao over a RoomDatabase, turning each CataloguesBean into the ten columns
 * of catalogues_bean and back. The constructor prepares three reusable statement holders on the
 * given database, one each for insert, update and delete. Each write method wraps its call in a
 * transaction that is committed only if no exception escapes. The lookup reads through a cursor
 * without a transaction. Booleans are stored as 1 or 0, and null strings as SQL NULL.
 */
package com.drabeza.bookread.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean;

import java.util.List;

@SuppressWarnings("unchecked")
public final class CatalogBeanDao_Impl implements CatalogBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCataloguesBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCataloguesBean;

  private final SharedSQLiteStatement __preparedStmtOfDelCatalogues;

  public CatalogBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes any row that clashes on a unique key before inserting, so a
    // chapter that already exists is overwritten instead of failing.
    this.__insertionAdapterOfCataloguesBean = new EntityInsertionAdapter<CataloguesBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `catalogues_bean`(`bookId`,`chapter`,`name`,`isFree`,`isChecked`,`isFreeChapter`,`needBonus`,`needCoin`,`content`,`unlockType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CataloguesBean value) {
        // Placeholder indexes are 1-based and follow the column order in the query; a mismatch
        // would store values in the wrong columns without any error.
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.chapter);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        // Booleans become 1 or 0, the form read back in getCataloguesByBookId, where any nonzero
        // value counts as true.
        stmt.bindLong(4, value.isFree() ? 1L : 0L);
        stmt.bindLong(5, value.isChecked() ? 1L : 0L);
        stmt.bindLong(6, value.isFreeChapter() ? 1L : 0L);
        stmt.bindLong(7, value.getNeedBonus());
        stmt.bindLong(8, value.getNeedCoin());
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        stmt.bindLong(10, value.getUnlockType());
      }
    };
    this.__updateAdapterOfCataloguesBean = new EntityDeletionOrUpdateAdapter<CataloguesBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `catalogues_bean` SET `bookId` = ?,`chapter` = ?,`name` = ?,`isFree` = ?,`isChecked` = ?,`isFreeChapter` = ?,`needBonus` = ?,`needCoin` = ?,`content` = ?,`unlockType` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CataloguesBean value) {
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.chapter);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.isFree() ? 1L : 0L);
        stmt.bindLong(5, value.isChecked() ? 1L : 0L);
        stmt.bindLong(6, value.isFreeChapter() ? 1L : 0L);
        stmt.bindLong(7, value.getNeedBonus());
        stmt.bindLong(8, value.getNeedCoin());
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        stmt.bindLong(10, value.getUnlockType());
        // The row is matched by bookId alone, so the bean's bookId is bound twice: once as the new
        // value and again here for the WHERE clause.
        stmt.bindLong(11, value.bookId);
      }
    };
    this.__preparedStmtOfDelCatalogues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM catalogues_bean WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertCatalogues(CataloguesBean... cataloguesBeans) {
    // If insertAndReturnIdsArray throws, setTransactionSuccessful is skipped and endTransaction
    // rolls back every row of the batch; on success the result holds one row id per bean, in input
    // order.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCataloguesBean.insertAndReturnIdsArray(cataloguesBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertCatalogues(List<CataloguesBean> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCataloguesBean.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCatalogues(CataloguesBean cataloguesBeans) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, 0 when no row has this bookId.
      _total += __updateAdapterOfCataloguesBean.handle(cataloguesBeans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delCatalogues(int bookId) {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse it even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelCatalogues.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bookId);
      // Returns how many rows were deleted, for example 0 for a book with no stored catalogue.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelCatalogues.release(_stmt);
    }
  }

  @Override
  public CataloguesBean getCataloguesByBookId(int bookId) {
    final String _sql = "SELECT * FROM catalogues_bean WHERE bookId=?";
    // Taken from a pool sized for one bound argument; the release in the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name; a missing column throws instead of reading
      // the wrong field.
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFree = _cursor.getColumnIndexOrThrow("isFree");
      final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfFreeChapter = _cursor.getColumnIndexOrThrow("isFreeChapter");
      final int _cursorIndexOfNeedBonus = _cursor.getColumnIndexOrThrow("needBonus");
      final int _cursorIndexOfNeedCoin = _cursor.getColumnIndexOrThrow("needCoin");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnlockType = _cursor.getColumnIndexOrThrow("unlockType");
      final CataloguesBean _result;
      // Only the first matching row is read, and with no row the method returns null rather than
      // an empty bean.
      if(_cursor.moveToFirst()) {
        _result = new CataloguesBean();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.chapter = _cursor.getInt(_cursorIndexOfChapter);
        _result.name = _cursor.getString(_cursorIndexOfName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFree);
        _result.setFree(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecked);
        _result.setChecked(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFreeChapter);
        _result.setFreeChapter(_tmp_2 != 0);
        _result.setNeedBonus(_cursor.getInt(_cursorIndexOfNeedBonus));
        _result.setNeedCoin(_cursor.getInt(_cursorIndexOfNeedCoin));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setUnlockType(_cursor.getInt(_cursorIndexOfUnlockType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
