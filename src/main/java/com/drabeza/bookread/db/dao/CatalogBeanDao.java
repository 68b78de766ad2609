/*
 * Declares the Room access for the catalogues_bean table: batch inserts that replace clashing
 * rows, an update of one row, a delete of every row for a book and a lookup by book id.
 */
package com.drabeza.bookread.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean;

import java.util.List;

@Dao
public interface CatalogBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertCatalogues(CataloguesBean... cataloguesBeans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertCatalogues(List<CataloguesBean> list);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateCatalogues(CataloguesBean cataloguesBeans);

    /**
     * Returns how many rows were removed, 0 when the book had none.
     */
    @Query("DELETE FROM catalogues_bean WHERE bookId=:bookId")
    int delCatalogues(int bookId);

    @Query("SELECT * FROM catalogues_bean WHERE bookId=:bookId")
    CataloguesBean getCataloguesByBookId(int bookId);


}
