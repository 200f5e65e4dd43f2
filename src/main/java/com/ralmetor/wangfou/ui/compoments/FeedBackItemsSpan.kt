/*
 * Lets a per-item span rule answer index-based span queries. Each call fetches items[index] and
 * passes it to span, together with the unchanged span scope.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import unnamed.ReportType

class FeedBackItemsSpan(
    private val span: (LazyGridItemSpanScope, ReportType) -> GridItemSpan,
    private val items: List<ReportType>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span.invoke(scope, items[index])
}
