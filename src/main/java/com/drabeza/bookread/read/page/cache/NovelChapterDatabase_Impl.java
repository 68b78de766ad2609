/*
 * Room database implementation for the chapter_download table. It builds the SQLite open helper at
 * schema version 1, creates and drops the table, checks the table's shape after a migration, and
 * hands out one shared ChapterDownloadDao. onOpen records the database handle and starts
 * invalidation tracking before registered callbacks run. clearAllTables empties the table inside a
 * transaction and then compacts the file.
 */
package com.drabeza.bookread.read.page.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drabeza.bookread.read.page.cache.rooms.ChapterDownloadDao;
import com.drabeza.bookread.read.page.cache.rooms.ChapterDownloadDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class NovelChapterDatabase_Impl extends NovelChapterDatabase {
  /**
   * Marked volatile so that a DAO built under the lock in chapterDownloadDao is seen fully built
   * by threads that read this field without the lock.
   */
  private volatile ChapterDownloadDao _chapterDownloadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version; the two strings passed to RoomOpenHelper after the
    // delegate are the expected identity hash and the legacy hash it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags here must match the Column entries in
        // validateMigration exactly, or opening after a migration fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `url` TEXT, `unzipCode` TEXT, `chapter` INTEGER NOT NULL, `name` TEXT, `crc` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row holds the schema hash, and INSERT OR REPLACE overwrites it instead of
        // adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"81e1260c636a237080e7bb9ca822982a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chapter_download`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the invalidation tracker and every callback see the
        // database that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each entry gives a name, SQL type, not-null flag and primary-key position: 1 for id and
        // 0 for the other columns. The map is sized for the seven columns.
        final HashMap<String, TableInfo.Column> _columnsChapterDownload = new HashMap<String, TableInfo.Column>(7);
        _columnsChapterDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChapterDownload.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0));
        _columnsChapterDownload.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsChapterDownload.put("unzipCode", new TableInfo.Column("unzipCode", "TEXT", false, 0));
        _columnsChapterDownload.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0));
        _columnsChapterDownload.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChapterDownload.put("crc", new TableInfo.Column("crc", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterDownload = new TableInfo("chapter_download", _columnsChapterDownload, _foreignKeysChapterDownload, _indicesChapterDownload);
        final TableInfo _existingChapterDownload = TableInfo.read(_db, "chapter_download");
        // Any difference in columns, foreign keys or indices between the expected table and the
        // one found stops the open with an exception that prints both descriptions.
        if (! _infoChapterDownload.equals(_existingChapterDownload)) {
          throw new IllegalStateException("Migration didn't properly handle chapter_download(com.drabeza.bookread.read.page.cache.rooms.ChapterDownLoadBean).\n"
                  + " Expected:\n" + _infoChapterDownload + "\n"
                  + " Found:\n" + _existingChapterDownload);
        }
      }
    }, "81e1260c636a237080e7bb9ca822982a", "5aa941b2842b0c5321b6f2a9be03263d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "chapter_download");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row and vacuuming both block, so a call from the main thread fails
    // immediately.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chapter_download`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint first moves write-ahead log content into the main file. VACUUM then
      // runs only when no transaction is open, because SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChapterDownloadDao chapterDownloadDao() {
    // Double-checked locking: the unlocked read handles the usual case, and the second null check
    // under the lock stops two racing threads from each building a DAO.
    if (_chapterDownloadDao != null) {
      return _chapterDownloadDao;
    } else {
      synchronized(this) {
        if(_chapterDownloadDao == null) {
          _chapterDownloadDao = new ChapterDownloadDao_Impl(this);
        }
        return _chapterDownloadDao;
      }
    }
  }
}
