/*
 * Declares the three statements the favourites table needs: read all rows, insert or replace one
 * entity, and delete by sId.
 */
package com.caldebex.fotorsdk.editor.feature.goart.collections;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caldebex.fotorsdk.editor.feature.goart.FxV2Entity;

import java.util.List;

/**
 * The favourite GoArt effects (FxV2Entity table); FxV2DaoImpl runs the statements.
 */
@Dao
public interface FxV2Dao {
    @Query("select * from FxV2Entity")
    List<FxV2Entity> getAllFxV2();

    /**
     * The table has no index on sId, so a conflict can arise only on the `key` primary key; delete
     * below removes every row with the given sId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFxV2(FxV2Entity fxV2Entity);

    @Query("DELETE from FxV2Entity where sId=?")
    void delete(String sId);
}
