/*
 * Room access to the AigcMessage table, whose rows pair a taskId with a messageType.
 */
package com.caldebex.fotor.aigc.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AigcDao {
    /**
     * A row that clashes on the table's key is overwritten instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(msg: AigcMessage)

    @Query("SELECT * FROM AigcMessage")
    fun getAll(): List<AigcMessage>

    /**
     * Gives 0 when no row has that type.
     */
    @Query("SELECT COUNT(*) FROM AigcMessage WHERE messageType = :type")
    fun countByType(type: Int): Int

    @Query("DELETE FROM AigcMessage WHERE messageType = :type")
    fun deleteByType(type: Int)

    @Query("DELETE FROM AigcMessage WHERE taskId = :taskId")
    fun deleteByTaskId(taskId: String)

    @Query("DELETE FROM AigcMessage")
    fun deleteAll()
}
