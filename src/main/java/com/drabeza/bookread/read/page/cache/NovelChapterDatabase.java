/*
 * A Room database of ChapterDownLoadBean rows, reached through one lazily built, process-wide
 * instance whose DAO accessor Room implements.
 */
package com.drabeza.bookread.read.page.cache;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.drabeza.bookread.read.page.cache.rooms.ChapterDownLoadBean;
import com.drabeza.bookread.read.page.cache.rooms.ChapterDownloadDao;

@Database(entities = {ChapterDownLoadBean.class}, version = 1)
public abstract class NovelChapterDatabase extends RoomDatabase {

    private static volatile NovelChapterDatabase sInstance;

    public abstract ChapterDownloadDao chapterDownloadDao();

    public static NovelChapterDatabase getInstance() {
        if (sInstance == null) {
            synchronized (NovelChapterDatabase.class) {
                // Rechecked under the lock so two threads that both saw null build only once;
                // volatile publishes the finished instance.
                if (sInstance == null) {
                    // Version mismatches without a migration drop and recreate the tables, losing
                    // stored rows.
                    sInstance = Room.databaseBuilder(Utils.getApp(), NovelChapterDatabase.class, "inovels-chapter-download-db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;

    }
}
