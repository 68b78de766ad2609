/*
 * Opens the reading app's SQLite database and hands out one data-access object for each of its
 * four tables: reading history, downloaded books, chapter catalogue entries and messages.
 * createOpenHelper gives RoomOpenHelper a delegate at schema version 10 that can create, drop and
 * check those tables, and the configured open-helper factory then opens the database under the
 * configured name. When the database opens, it is stored on this instance and the invalidation
 * tracker starts watching the same four tables that createInvalidationTracker lists. Every DAO is
 * built lazily with this instance, so all of them share one helper and its transactions.
 */
package com.drabeza.bookread.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drabeza.bookread.db.dao.CatalogBeanDao;
import com.drabeza.bookread.db.dao.CatalogBeanDao_Impl;
import com.drabeza.bookread.db.dao.DownloadDao;
import com.drabeza.bookread.db.dao.DownloadDao_Impl;
import com.drabeza.bookread.db.dao.MessageDao;
import com.drabeza.bookread.db.dao.MessageDao_Impl;
import com.drabeza.bookread.db.dao.ReadHistoryDao;
import com.drabeza.bookread.db.dao.ReadHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class NovelsEDatabase_Impl extends NovelsEDatabase {
  /**
   * The four DAO fields are volatile for the double-checked locking in the accessors below, so a
   * thread that reads a non-null value also sees a fully built DAO.
   */
  private volatile DownloadDao _downloadDao;

  private volatile ReadHistoryDao _readHistoryDao;

  private volatile CatalogBeanDao _catalogBeanDao;

  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash is the schema identity written into room_master_table, and RoomOpenHelper
    // compares the stored value against it on later opens. The second is another hash the helper
    // also accepts. A stored value matching neither makes the open fail, so the string must stay
    // identical to the one inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // read_history is keyed by bookId rather than id, so it holds at most one row per book.
        // Boolean-like fields are INTEGER NOT NULL, and only the TEXT columns may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_history` (`id` INTEGER NOT NULL, `mViewType` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `percent` REAL NOT NULL, `mPinned` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT, `cover` TEXT, `time` INTEGER NOT NULL, `bookType` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `comicLastChapterPages` INTEGER NOT NULL, `state` INTEGER NOT NULL, `onBookshelf` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_book` (`bookId` INTEGER NOT NULL, `cover` TEXT, `stateName` TEXT, `name` TEXT, `count` INTEGER NOT NULL, `state` INTEGER NOT NULL, `allCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catalogues_bean` (`bookId` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `name` TEXT, `isFree` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isFreeChapter` INTEGER NOT NULL, `needBonus` INTEGER NOT NULL, `needCoin` INTEGER NOT NULL, `content` TEXT, `unlockType` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_bean` (`id` INTEGER NOT NULL, `notifyTitle` TEXT, `notifyContent` TEXT, `notifyTime` INTEGER NOT NULL, `link` TEXT, `cover` TEXT, `messageType` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single fixed row holding the identity hash. INSERT OR REPLACE
        // rewrites that row instead of failing when it already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3339481863145aadced827b5887ec7b5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `read_history`");
        _db.execSQL("DROP TABLE IF EXISTS `download_book`");
        _db.execSQL("DROP TABLE IF EXISTS `catalogues_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `message_bean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. The callbacks run only after
        // createAllTables, so they see complete tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts and before the callbacks run, because both
        // may query through this instance.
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
        // The initial capacity of 14 equals the number of read_history columns put below.
        final HashMap<String, TableInfo.Column> _columnsReadHistory = new HashMap<String, TableInfo.Column>(14);
        _columnsReadHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsReadHistory.put("mViewType", new TableInfo.Column("mViewType", "INTEGER", true, 0));
        _columnsReadHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsReadHistory.put("percent", new TableInfo.Column("percent", "REAL", true, 0));
        _columnsReadHistory.put("mPinned", new TableInfo.Column("mPinned", "INTEGER", true, 0));
        _columnsReadHistory.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1));
        _columnsReadHistory.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsReadHistory.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsReadHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsReadHistory.put("bookType", new TableInfo.Column("bookType", "INTEGER", true, 0));
        _columnsReadHistory.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0));
        _columnsReadHistory.put("comicLastChapterPages", new TableInfo.Column("comicLastChapterPages", "INTEGER", true, 0));
        _columnsReadHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsReadHistory.put("onBookshelf", new TableInfo.Column("onBookshelf", "INTEGER", true, 0));
        // The sets of foreign keys and indices are empty, so a migration that adds an index or
        // foreign key to this table also fails the equality check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadHistory = new TableInfo("read_history", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
        final TableInfo _existingReadHistory = TableInfo.read(_db, "read_history");
        if (! _infoReadHistory.equals(_existingReadHistory)) {
          throw new IllegalStateException("Migration didn't properly handle read_history(com.drabeza.bookread.db.beans.ReadHistoryBean).\n"
                  + " Expected:\n" + _infoReadHistory + "\n"
                  + " Found:\n" + _existingReadHistory);
        }
        // download_book is checked the same way: 8 columns, keyed by bookId, with no foreign keys
        // or indices.
        final HashMap<String, TableInfo.Column> _columnsDownloadBook = new HashMap<String, TableInfo.Column>(8);
        _columnsDownloadBook.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1));
        _columnsDownloadBook.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsDownloadBook.put("stateName", new TableInfo.Column("stateName", "TEXT", false, 0));
        _columnsDownloadBook.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDownloadBook.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsDownloadBook.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDownloadBook.put("allCount", new TableInfo.Column("allCount", "INTEGER", true, 0));
        _columnsDownloadBook.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadBook = new TableInfo("download_book", _columnsDownloadBook, _foreignKeysDownloadBook, _indicesDownloadBook);
        final TableInfo _existingDownloadBook = TableInfo.read(_db, "download_book");
        if (! _infoDownloadBook.equals(_existingDownloadBook)) {
          throw new IllegalStateException("Migration didn't properly handle download_book(com.drabeza.bookread.db.beans.DownloadBean).\n"
                  + " Expected:\n" + _infoDownloadBook + "\n"
                  + " Found:\n" + _existingDownloadBook);
        }
        // catalogues_bean: 10 columns, with bookId as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsCataloguesBean = new HashMap<String, TableInfo.Column>(10);
        _columnsCataloguesBean.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1));
        _columnsCataloguesBean.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0));
        _columnsCataloguesBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCataloguesBean.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0));
        _columnsCataloguesBean.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0));
        _columnsCataloguesBean.put("isFreeChapter", new TableInfo.Column("isFreeChapter", "INTEGER", true, 0));
        _columnsCataloguesBean.put("needBonus", new TableInfo.Column("needBonus", "INTEGER", true, 0));
        _columnsCataloguesBean.put("needCoin", new TableInfo.Column("needCoin", "INTEGER", true, 0));
        _columnsCataloguesBean.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsCataloguesBean.put("unlockType", new TableInfo.Column("unlockType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCataloguesBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCataloguesBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCataloguesBean = new TableInfo("catalogues_bean", _columnsCataloguesBean, _foreignKeysCataloguesBean, _indicesCataloguesBean);
        final TableInfo _existingCataloguesBean = TableInfo.read(_db, "catalogues_bean");
        if (! _infoCataloguesBean.equals(_existingCataloguesBean)) {
          throw new IllegalStateException("Migration didn't properly handle catalogues_bean(com.drabeza.bookread.read.page.cache.rooms.CataloguesBean).\n"
                  + " Expected:\n" + _infoCataloguesBean + "\n"
                  + " Found:\n" + _existingCataloguesBean);
        }
        // message_bean is the only table keyed by id; it has 9 columns.
        final HashMap<String, TableInfo.Column> _columnsMessageBean = new HashMap<String, TableInfo.Column>(9);
        _columnsMessageBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessageBean.put("notifyTitle", new TableInfo.Column("notifyTitle", "TEXT", false, 0));
        _columnsMessageBean.put("notifyContent", new TableInfo.Column("notifyContent", "TEXT", false, 0));
        _columnsMessageBean.put("notifyTime", new TableInfo.Column("notifyTime", "INTEGER", true, 0));
        _columnsMessageBean.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsMessageBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsMessageBean.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsMessageBean.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0));
        _columnsMessageBean.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageBean = new TableInfo("message_bean", _columnsMessageBean, _foreignKeysMessageBean, _indicesMessageBean);
        final TableInfo _existingMessageBean = TableInfo.read(_db, "message_bean");
        if (! _infoMessageBean.equals(_existingMessageBean)) {
          throw new IllegalStateException("Migration didn't properly handle message_bean(com.drabeza.bookread.db.beans.MessageBean).\n"
                  + " Expected:\n" + _infoMessageBean + "\n"
                  + " Found:\n" + _existingMessageBean);
        }
      }
    }, "3339481863145aadced827b5887ec7b5", "15d0803af77a6fefd9a990d01b58caff");
    // A null configuration.name makes SupportSQLiteOpenHelper open an in-memory database instead
    // of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the table names in createAllTables. The tracker only notifies
    // observers about writes to the tables listed here.
    return new InvalidationTracker(this, "read_history","download_book","catalogues_bean","message_bean");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `read_history`");
      _db.execSQL("DELETE FROM `download_book`");
      _db.execSQL("DELETE FROM `catalogues_bean`");
      _db.execSQL("DELETE FROM `message_bean`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so a failed delete still closes the transaction and rolls
      // it back. The WAL checkpoint moves the deletions into the main file before VACUUM compacts
      // it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, and an outer caller's transaction may still be
      // open here. In that case compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    // The fast path reads the volatile field without locking. The check is repeated under the lock
    // so that two racing threads create only one DAO. The other three accessors follow the same
    // pattern.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public ReadHistoryDao readHistoryDao() {
    if (_readHistoryDao != null) {
      return _readHistoryDao;
    } else {
      synchronized(this) {
        if(_readHistoryDao == null) {
          _readHistoryDao = new ReadHistoryDao_Impl(this);
        }
        return _readHistoryDao;
      }
    }
  }

  @Override
  public CatalogBeanDao catalogBeanDao() {
    if (_catalogBeanDao != null) {
      return _catalogBeanDao;
    } else {
      synchronized(this) {
        if(_catalogBeanDao == null) {
          _catalogBeanDao = new CatalogBeanDao_Impl(this);
        }
        return _catalogBeanDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
