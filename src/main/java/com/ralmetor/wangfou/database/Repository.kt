/*
 * Each suspend method forwards straight to the WangfouDao call of the same name and returns its
 * result.
 */
package com.ralmetor.wangfou.database

class Repository(private val dao: WangfouDao) {

    suspend fun insertLocalStatistic(statisticBean: StatisticBean) = dao.insertLocalStatistic(statisticBean)

    suspend fun getAllUnConsumedStatistic(): List<StatisticBean> = dao.getAllUnConsumedStatistic()

    suspend fun markAsConsumed(ids: List<Long>) = dao.markAsConsumed(ids)
}
