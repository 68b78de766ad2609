/*
 * Room database exposing four DAOs through one lazily built process-wide instance stored in the
 * file "novels-english-db".
 */
package com.drabeza.bookread.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.drabeza.bookread.db.dao.CatalogBeanDao;
import com.drabeza.bookread.db.dao.DownloadDao;
import com.drabeza.bookread.db.dao.MessageDao;
import com.drabeza.bookread.db.dao.ReadHistoryDao;

/**
 * NovelsE数据库
 */
public abstract class NovelsEDatabase extends RoomDatabase {

  private static NovelsEDatabase INSTANCE;

  /**
   * synchronized makes concurrent first calls build only one instance.
   */
  public static synchronized NovelsEDatabase getInstance() {
    if (INSTANCE == null) {
      // Main-thread queries let repositories call DAOs synchronously; destructive fallback drops
      // and recreates tables when the schema version changes without a migration, losing stored
      // data.
      INSTANCE = Room.databaseBuilder(Utils.getApp(), NovelsEDatabase.class, "novels-english-db")
              .allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }
    return INSTANCE;
  }

  public abstract CatalogBeanDao catalogBeanDao();

  public abstract MessageDao messageDao();

  public abstract DownloadDao downloadDao();

  public abstract ReadHistoryDao readHistoryDao();
}
