/*
 * Builds one Room AppDatabase for the process the first time initialize is called, and records
 * that it is ready in a flag that isDatabaseReady reports.
 */
package com.ralmetor.wangfou

import android.content.Context
import androidx.room.Room
import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.database.AppDatabase

/**
 * 数据库：初始化良好判断
 */
object DatabaseInstance {
    lateinit var db: AppDatabase
    var isDbInitialized = false

    fun initialize(context: Context) {
        // Later calls do nothing, so db is never rebuilt once it is set.
        if (!::db.isInitialized) {
            db = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java, "app-database"
            ).fallbackToDestructiveMigration()
                .build()
            isDbInitialized = true
            LogUtils.d("App:数据库准备完毕 ")
        }
    }

    /**
     * 判断数据库是否完全初始化
     *  @return Boolean true:数据库初始化完毕 false:数据库准备中
     */
    fun isDatabaseReady(): Boolean = isDbInitialized
}
