/*
 * Keeps a running total of foreground time: onAppForeground marks the start, onAppBackground adds
 * the elapsed span to the stored total, and callers read the total and then clear it.
 */
package com.ralmetor.wangfou.util

import android.os.SystemClock
import com.blankj.utilcode.util.SPStaticUtils

/**
 * 前台使用时长统计（毫秒），跨启动累计在 SP 中，上报后清零
 */
object UsageTracker {
    private const val KEY_TOTAL_USAGE_TIME = "total_usage_time"

    // 本次进入前台的时刻，0 表示不在前台
    private var foregroundStart = 0L

    fun onAppForeground() {
        foregroundStart = SystemClock.elapsedRealtime()
    }

    fun onAppBackground() {
        if (foregroundStart == 0L) return
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so a
        // session from 1000 to 61000 adds 60000 ms.
        val duration = SystemClock.elapsedRealtime() - foregroundStart
        foregroundStart = 0L
        SPStaticUtils.put(KEY_TOTAL_USAGE_TIME, getTotalUsageTime() + duration)
    }

    fun getTotalUsageTime(): Long = SPStaticUtils.getLong(KEY_TOTAL_USAGE_TIME, 0L)

    fun clearUsageTime() {
        SPStaticUtils.remove(KEY_TOTAL_USAGE_TIME)
    }
}
