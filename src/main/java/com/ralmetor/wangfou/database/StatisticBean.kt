package com.ralmetor.wangfou.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 按钮点击统计：本地存表 statistic，上报后 isConsumed 置为 true
 */
@Entity(tableName = "statistic")
data class StatisticBean(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val pageName: String = "",
    val buttonName: String = "",
    val platform: String = "",
    val userId: Long = 0,
    val isConsumed: Boolean = false
)
