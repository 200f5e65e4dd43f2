/*
 * Fetches a user's studies and knowledge points through apiService and runs a local spaced-review
 * session over them. Every network call runs in viewModelScope, logs any exception and calls its
 * callback only on success. For the session, initReviewDates merges fetched points into items and
 * sortList rebuilds reviewList, which holds the points that are due. The last element of
 * reviewList becomes thisReviewItem, and know, unKnow and next then change its level, report to
 * the server and re-sort. completeThisReview turns true once nothing is due, and exitReview
 * empties both lists.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.util.convertToMillis
import com.ralmetor.wangfou.util.formatMillisToDateTime
import com.ralmetor.wangfou.util.getCurrentTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.KnowledgePoint
import unnamed.KnowledgeSet
import unnamed.PageInfo
import unnamed.RememberState
import unnamed.ResponseCode
import unnamed.ReviewState
import unnamed.levelMap
import kotlin.math.abs

class MyStudyModel : BaseViewModel() {
    /**
     * Points from items that are due within five minutes, sorted ascending. The UI shows the last
     * element, so that element is the current review item.
     */
    val reviewList = mutableStateListOf<KnowledgePoint>()
    /**
     * Set from reviewList.last(), so it is the same object held in items, and level or nextReview
     * changes made through it also change items.
     */
    val thisReviewItem = mutableStateOf(KnowledgePoint())
    /**
     * Set to true by know and next when reviewList is empty, and reset to false by
     * initReviewDates.
     */
    val completeThisReview = mutableStateOf(false)
    /**
     * 60000 as a Float, so memoryRetention turns elapsed milliseconds into fractional minutes.
     */
    private val MINUTE = (1000 * 60).toFloat()

    // items 用于总体的记录
    var items = mutableListOf<KnowledgePoint>()

    fun updateMyStudyList(item: KnowledgeSet) {
        // Only isShowPull is recomputed here, and the set is changed in place.
        configKnowledgeSet(item)
        viewModelScope.launch {

        }
    }

    fun getMyNeedReviewStudyKnowledgePoints(
        knowledgeSetId: String,
        pageNum: Int,
        pageSize: Int,
        onSuccess: (List<KnowledgePoint>) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.getMyNeedReviewStudyKnowledgePoints(
                        knowledgeSetId,
                        pageNum,
                        pageSize
                    )
                // The server time is turned into milliseconds here, because sortList and
                // memoryRetention compare nextReview with getCurrentTimeMillis.
                response.data.forEach {
                    it.nextReview = convertToMillis(it.nextReviewTime)
                }
                onSuccess(response.data)
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    fun getMyStudyWithKnowledgePoints(
        knowledgeSetId: Long,
        onSuccess: (KnowledgeSet) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.getMyStudyWithKnowledgePoints(
                        knowledgeSetId
                    )

                // The callback is dispatched on Dispatchers.Main so that callers can touch UI
                // state.
                withContext(Dispatchers.Main) {
                    onSuccess(response.data)
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    fun getMyStudyKnowledgePoints(
        studyId: Long,
        pageNum: Int = 1,
        pageSize: Int = KnowledgeModel.knowledgePointsPageSize,
        onSuccess: (List<KnowledgePoint>) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.getMyStudyKnowledgePoints(
                        studyId,
                        pageNum,
                        pageSize
                    )
                // The page is appended to the shared KnowledgeModel.knowledgePoints list, not
                // swapped in, so that list grows with every page loaded.
                KnowledgeModel.knowledgePoints.addAll(response.data)
                onSuccess(response.data)
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    /**
     * 获取知识库列表
     *
     * @param pageInfo 分页信息，包括页码(pageNum)和每页大小(pageSize)
     */
    fun myStudies(pageInfo: PageInfo, onSuccess: (List<KnowledgeSet>) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.myStudies(
                    pageInfo.pageNum,
                    pageInfo.pageSize
                )
                // Other codes end the call silently, and onSuccess is not invoked.
                if (response.code == ResponseCode.SUCCESS.code) { // 确保响应成功
                    response.data.forEach {
                        it.isShowMore = true
                    }
                    response.data.forEach {
                        configKnowledgeSet(it)
                    }
                    onSuccess(response.data)
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    fun configKnowledgeSet(knowledgeSet: KnowledgeSet) {
        // isShowPull is true only when isBehind is exactly 1, and any other value gives false.
        knowledgeSet.isShowPull = knowledgeSet.isBehind == 1
    }

    fun syncData(knowledgeSetId: String, onSuccess: (KnowledgeSet) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.syncData(
                        knowledgeSetId
                    )
                // A non-success code is ignored without logging.
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    /**
     * thisReviewItem and completeThisReview keep their values; initReviewDates resets
     * completeThisReview at the next start.
     */
    fun exitReview() {
        items.clear()
        reviewList.clear()
    }

    /**
     * 将新项合并到items（按knowledgePointId去重）后重新排序
     */
    fun initReviewDates(newItems: List<KnowledgePoint>) {
        // An empty batch returns early, so completeThisReview and the current item stay as they
        // were.
        if (newItems.isEmpty()) return
        // Existing items come first, and distinctBy keeps the first occurrence, so an item already
        // present keeps its local level and nextReview when it is fetched again.
        val distinctItems = (this.items + newItems).distinctBy { it.knowledgePointId }
        this.items.clear()
        this.items.addAll(distinctItems)
        sortList()
        // When none of the items is due within the next five minutes, the current item stays, as
        // for an empty batch.
        if (this.reviewList.isNotEmpty()) {
            // 每次添加过后都取出已经排好序的reviewList中的最后一项
            this.thisReviewItem.value = this.reviewList.last()
        }
        // Reset even when nothing is due; the flag only turns true again after know or next.
        completeThisReview.value = false
    }

    /**
     * The remember report is sent first with the current item's id. The level then rises and
     * nextReview moves forward, so after sortList the item usually falls out of the five-minute
     * window and a new last element is chosen.
     */
    fun know() {
        knowCall()
        toNextLevel()
        sortList()
        if (this.reviewList.isNotEmpty()) {
            // 每次添加过后都取出已经排好序的reviewList中的最后一项
            this.thisReviewItem.value = this.reviewList.last()
        } else {
            completeThisReview.value = true
        }
    }

    /**
     * The current item is only marked and reported as forgotten, without re-sorting. A call to
     * next is needed to demote the item and move on.
     */
    fun unKnow() {
        thisReviewItem.value.reviewState.value = ReviewState.UnKnow
        unKnowCall()
    }

    /**
     * Demotes the current item before re-sorting; the reduced interval may keep it due, so it can
     * come back.
     */
    fun next() {
        toPreLevel()
        sortList()
        if (reviewList.size > 0) {
            // 每次添加过后都取出已经排好序的reviewList中的最后一项
            this.thisReviewItem.value = this.reviewList.last()
        } else {
            completeThisReview.value = true
        }
    }

    private fun toNextLevel() {
        // 更新level
        thisReviewItem.value.level = (thisReviewItem.value.level + 1).coerceAtMost(levelMap.size - 1)
        // 获取等级对应的间隔时间
        thisReviewItem.value.nextReview =
            getCurrentTimeMillis() + levelMap[thisReviewItem.value.level]!!.milliSeconds
        thisReviewItem.value.memoryRate = 100f
        thisReviewItem.value.updateTimeLong = getCurrentTimeMillis()
    }

    private fun toPreLevel() {
        // 更新level
        val newLevel = (thisReviewItem.value.level - 1).coerceAtLeast(0)
        thisReviewItem.value.level = newLevel
        // 获取等级对应的间隔时间
        thisReviewItem.value.nextReview =
            getCurrentTimeMillis() + levelMap[if (newLevel == 0) 0 else 1]!!.milliSeconds
        thisReviewItem.value.memoryRate = 100f
        thisReviewItem.value.updateTimeLong = getCurrentTimeMillis()
        // Reverses the UnKnow state that unKnow sets.
        thisReviewItem.value.reviewState.value = ReviewState.Review
    }

    private fun knowCall() {
        // Sends the point's id, while items are de-duplicated by knowledgePointId.
        reviewKnowledgePoints(
            RememberState.REMEMBER.getState(), thisReviewItem.value.id
        )
    }

    private fun unKnowCall() {
        reviewKnowledgePoints(
            RememberState.FORGET.getState(), thisReviewItem.value.id
        )
    }

    // 按照记忆保留率、下次回顾时间和level排序
    private fun sortList() {
        items.forEach {
            // memoryRate is recomputed for every item, not only for the due ones, before
            // filtering.
            it.memoryRate = memoryRetention(it.nextReview, it.level)
        }
        reviewList.clear()
        // Overdue items are always kept, and items due less than 300000 ms from now are kept as
        // well.
        reviewList.addAll(
            items.filter {
                // 选取距离复习时间+5分钟内的
                it.nextReview < getCurrentTimeMillis() + 5 * 60 * 1000
            }
        )
        // The sort is ascending, so the last element has the highest memoryRate. Ties go to the
        // latest nextReview and then to the highest level.
        reviewList.sortWith(
            compareBy<KnowledgePoint> { it.memoryRate }
                .thenBy { it.nextReview }
                .thenBy { it.level })
        LogUtils.d("\n check reviewList : size = ${reviewList.map {
            "\n nextReview: ${formatMillisToDateTime(it.nextReview)},\t level: ${it.level},\t memoryRate: ${it.memoryRate}," + "\t\t name:${it.title}" + "\t"
        }.size} \n ${reviewList.map {
            "\n nextReview: ${formatMillisToDateTime(it.nextReview)},\t level: ${it.level},\t memoryRate: ${it.memoryRate}," + "\t\t name:${it.title}" + "\t"
        }}")
        LogUtils.d("\n check items :size = ${items.map {
            "\n nextReview: ${formatMillisToDateTime(it.nextReview)},\t level: ${it.level},\t memoryRate: ${it.memoryRate.toInt()},\t\t name:${it.title}" + "\t"
        }.size} \n ${items.map {
            "\n nextReview: ${formatMillisToDateTime(it.nextReview)},\t level: ${it.level},\t memoryRate: ${it.memoryRate.toInt()},\t\t name:${it.title}" + "\t"
        }}")
    }

    private fun reviewKnowledgePoints(
        rememberState: Int,
        myStudyKnowledgePointId: Long,
        complete: () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.updateMyStudyKnowledgePoint(rememberState, myStudyKnowledgePointId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("reviewKnowledgePoints successful: ")
                } else {
                    LogUtils.e("reviewKnowledgePoints  failed.")
                }
                // complete runs whenever the request returns, whether or not the code was success,
                // but not when it throws.
                complete()
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    fun memoryRetention(nextReviewTime: Long, level: Int): Float {
        // The distance is absolute, so 30 minutes before or after the due time both give 30. The
        // value goes into the level's coefficients as c / (a * t + b) + d, and the !! lookup
        // throws for a level missing from levelMap.
        return (abs(getCurrentTimeMillis() - nextReviewTime) / MINUTE).let {
            with(levelMap[level]!!) {
                c / (a * it + b) + d
            }
        }
    }

    fun updateReviewType(knowledgeSetId: String, reviewType: Int) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.updateReviewType(knowledgeSetId, reviewType)
                // The outcome is only logged, and no callback is offered.
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("reviewKnowledgePoints successful: ")
                } else {
                    LogUtils.e("reviewKnowledgePoints  failed.")
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    fun updateSingleReviewCount(knowledgeSetId: String, singleReviewCount: Int) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.updateSingleReviewCount(knowledgeSetId, singleReviewCount)
                // As with updateReviewType, the result is only logged.
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("updateSingleReviewCount successful: ")
                } else {
                    LogUtils.e("updateSingleReviewCount  failed.")
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    fun syncMyStudy(knowledgeSetId: String, studyId: Long, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.syncMyStudy(knowledgeSetId, studyId)
                // onSuccess takes no data and is called only for a success code.
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("syncMyStudy successful: ")
                    onSuccess.invoke()
                } else {
                    LogUtils.e("syncMyStudy  failed.")
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    fun getMyStudy(knowledgeSetId: String, studyId: Long, onSuccess: (KnowledgeSet) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response =
                    apiService.getMyStudy(knowledgeSetId, studyId)
                // The returned set is passed on only for a success code, and other codes are
                // logged.
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("getMyStudy successful: ")
                    onSuccess.invoke(response.data)
                } else {
                    LogUtils.e("getMyStudy  failed.")
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

}
