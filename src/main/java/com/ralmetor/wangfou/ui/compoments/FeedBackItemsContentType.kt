/*
 * Maps a grid index to its item's content type by looking the index up in items first.
 */
package com.ralmetor.wangfou.ui.compoments

import unnamed.ReportType

class FeedBackItemsContentType(
    private val contentType: (ReportType) -> Any?,
    private val items: List<ReportType>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
