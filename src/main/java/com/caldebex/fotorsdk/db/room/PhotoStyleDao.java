package com.caldebex.fotorsdk.db.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caldebex.fotorsdk.api.pojo.HdrPhoto;
import com.caldebex.fotorsdk.api.pojo.Style;

import java.util.List;

/** The HDR album's photos and the user's own face-swap styles; implemented by PhotoStyleDao_Impl. */
@Dao
public interface PhotoStyleDao {
    /** Every HDR photo, oldest first. */
    @Query("SELECT * FROM HdrPhoto ORDER BY id")
    List<HdrPhoto> getAll();

    @Insert
    void insert(HdrPhoto photo);

    @Query("DELETE FROM HdrPhoto WHERE path = :path")
    void delete(String path);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStyle(Style style);

    @Query("SELECT * FROM Style")
    List<Style> queryAllStyles();

    @Query("DELETE FROM Style WHERE id = :id")
    void deleteStyleById(String id);
}
