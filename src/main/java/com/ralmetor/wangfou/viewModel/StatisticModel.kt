/*
 * Records user interaction statistics in two ways: statisticLocal queues a StatisticBean in the
 * local repository, while statistic sends a single bean straight to the API. reportStatisticData
 * later uploads all unconsumed local beans as one batch, at most once per day. The shared
 * preference "last_statistic_report_time" drives that limit. It advances only when nothing is
 * queued or the batch succeeds, so a failed upload is retried on a later call. Every method
 * launches on viewModelScope and returns at once.
 */
package com.ralmetor.wangfou.viewModel

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.database.Repository
import com.ralmetor.wangfou.database.StatisticBean

import kotlinx.coroutines.launch

import unnamed.ResponseCode

class StatisticModel(val repository: Repository) : BaseViewModel() {

    fun statistic(statisticBean: StatisticBean) {
        viewModelScope.launch {
            try {
                val res = apiService.statistic(statisticBean)
                if (res.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("统计")
                }
            }catch (e:Exception){

            }
        }
    }

    /**
     * The bean carries the page and button names, the fixed platform tag "Android" and the userId
     * saved in preferences by StoreService.insertUser.
     */
    fun statisticLocal(pageName: String,buttonName:String) {
        viewModelScope.launch {
            val statisticBean = StatisticBean(
                0,
                pageName,
                buttonName,
                "Android",
                SPStaticUtils.getLong("userId")
            )
            repository.insertLocalStatistic(statisticBean)
        }
    }
    fun reportStatisticData() {
        viewModelScope.launch {
            // 1. 检查上次上报时间，距离上次不足一天直接返回
            val lastReportTime = SPStaticUtils.getLong("last_statistic_report_time", 0L)
            val now = System.currentTimeMillis()
            // 86,400,000 ms. For example, a last report at 10:00 yesterday and a call at 09:00
            // today differ by 23 hours, so the call returns early; with the default of 0, the
            // first call always proceeds.
            val oneDayMillis = 24 * 60 * 60 * 1000L
            if (now - lastReportTime <= oneDayMillis) {
                // 距离上次上报不足一天，直接退出
                return@launch
            }

            val statisticBeans = repository.getAllUnConsumedStatistic()

            if (statisticBeans.isEmpty()) {
                // 没有数据也更新最后上报时间，避免反复请求
                SPStaticUtils.put("last_statistic_report_time", now)
                return@launch
            }

            try {
                val resp = apiService.statisticBatch(statisticBeans)
                if (resp.code == ResponseCode.SUCCESS.code) {
                    // Ids come from the same list that was sent, so rows inserted after the read
                    // stay unconsumed for the next report.
                    val ids = statisticBeans.map { it.id }
                    repository.markAsConsumed(ids)
                    // 更新最后一次上报时间
                    SPStaticUtils.put("last_statistic_report_time", now)
                    LogUtils.d("统计上报成功，共 ${statisticBeans.size} 条")
                } else {
                    LogUtils.w("统计上报失败，code: ${resp.code}")
                }

            } catch (e: Exception) {
                LogUtils.e("统计上报异常", e)
            }
        }
    }

}
