/*
 * Turns a per-item key function into an index-based one by keying items[index].
 */
package com.ralmetor.wangfou.ui.compoments

import unnamed.ReportType

class FeedBackItemsKey(
    private val key: (ReportType) -> Any,
    private val items: List<ReportType>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
