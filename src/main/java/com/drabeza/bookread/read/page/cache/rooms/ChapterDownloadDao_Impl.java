/*
 * Keeps chapter download records in the chapter_download table through Room. The constructor
 * prepares an INSERT OR REPLACE adapter plus two shared delete statements: one removes a single
 * chapter of a book, and the other clears the table. Each write runs in its own transaction that
 * is committed only once its statement succeeds, and each shared statement is released in finally.
 * getAll reads every row back into ChapterDownLoadBean objects by setting their fields directly.
 */
package com.drabeza.bookread.read.page.cache.rooms;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChapterDownloadDao_Impl implements ChapterDownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChapterDownLoadBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChapterDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterDownLoadBean = new EntityInsertionAdapter<ChapterDownLoadBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a bean with id 0 is inserted with NULL rather
        // than 0 as its id; any other id is written as given and, through OR REPLACE, overwrites a
        // conflicting row.
        return "INSERT OR REPLACE INTO `chapter_download`(`id`,`bookId`,`url`,`unzipCode`,`chapter`,`name`,`crc`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterDownLoadBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.bookId);
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.unzipCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.unzipCode);
        }
        stmt.bindLong(5, value.chapter);
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        // crc is bound as an integer, and getAll reads it back with getLong.
        stmt.bindLong(7, value.crc);
      }
    };
    this.__preparedStmtOfDeleteDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chapter_download WHERE bookId = ? AND chapter = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chapter_download";
        return _query;
      }
    };
  }

  @Override
  public long insertChapter(ChapterDownLoadBean chapterDownLoadBean) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      long _result = __insertionAdapterOfChapterDownLoadBean.insertAndReturnId(chapterDownLoadBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertChapter(List<ChapterDownLoadBean> chapterDownLoadBeans) {
    __db.beginTransaction();
    try {
      // Returns one row id per bean, in list order; if any insert throws, the whole batch rolls
      // back.
      long[] _result = __insertionAdapterOfChapterDownLoadBean.insertAndReturnIdsArray(chapterDownLoadBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDownloaded(final int bookId, final int chapter) {
    // Deletes only the rows that match both bookId and chapter.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloaded.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bookId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, chapter);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDownloaded.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, which is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ChapterDownLoadBean> getAll() {
    final String _sql = "SELECT * FROM chapter_download";
    // Takes no bind arguments, so it is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUnzipCode = _cursor.getColumnIndexOrThrow("unzipCode");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCrc = _cursor.getColumnIndexOrThrow("crc");
      // An empty table yields an empty list, not null.
      final List<ChapterDownLoadBean> _result = new ArrayList<ChapterDownLoadBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChapterDownLoadBean _item;
        _item = new ChapterDownLoadBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.unzipCode = _cursor.getString(_cursorIndexOfUnzipCode);
        _item.chapter = _cursor.getInt(_cursorIndexOfChapter);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.crc = _cursor.getLong(_cursorIndexOfCrc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
