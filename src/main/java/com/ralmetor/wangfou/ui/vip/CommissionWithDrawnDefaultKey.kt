package com.ralmetor.wangfou.ui.vip

/**
 * Returns null for every item.
 */
object CommissionWithDrawnDefaultKey : (Any?) -> Any? {
    /**
     * Every item gets the same null, so no item is told apart by it.
     */
    override fun invoke(item: Any?): Any? = null
}
