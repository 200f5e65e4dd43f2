/*
 * Room database, version 1, with one StatisticBean table reached through myDao.
 */
package com.ralmetor.wangfou.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [StatisticBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun myDao(): WangfouDao
}
