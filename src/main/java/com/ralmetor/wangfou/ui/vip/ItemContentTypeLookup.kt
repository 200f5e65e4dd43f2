package com.ralmetor.wangfou.ui.vip

/**
 * 当 [contentType] 返回 [Any] 类型的 value 时使用的 content type lookup
 */
private class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
