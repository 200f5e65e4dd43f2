/*
 * Waits two seconds, then hands the count to the callback, reading it after the delay so the
 * newest value is reported.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun reportSingleReviewCountAfterDelay(
    singleReviewCount: MutableState<Int>,
    updateSingleReviewCount: (Int) -> Unit
) {
    delay(2000) // 延迟 2 秒
    // 执行指定的方法
    println("滑动停止 2 秒后执行：当前进度为 ${singleReviewCount.value}")
    updateSingleReviewCount(singleReviewCount.value)
}
