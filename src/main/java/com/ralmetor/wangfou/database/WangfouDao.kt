/*
 * Room DAO for locally queued statistic rows. Callers insert rows, read those still at isConsumed
 * = 0, then pass their ids to markAsConsumed so later reads skip them.
 */
package com.ralmetor.wangfou.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WangfouDao {
    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocalStatistic(statisticBean: StatisticBean)

    @Query("SELECT * FROM statistic WHERE isConsumed = 0")
    suspend fun getAllUnConsumedStatistic(): List<StatisticBean>

    @Query("UPDATE statistic SET isConsumed = 1 WHERE id IN (:ids)")
    suspend fun markAsConsumed(ids: List<Long>)
}
