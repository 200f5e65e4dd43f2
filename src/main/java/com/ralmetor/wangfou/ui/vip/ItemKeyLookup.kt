package com.ralmetor.wangfou.ui.vip

/**
 * 当 [key] 返回 [Any] 类型的 value 时使用的 key lookup
 */
private class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
