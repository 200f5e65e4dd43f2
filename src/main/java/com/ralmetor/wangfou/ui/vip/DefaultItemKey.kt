package com.ralmetor.wangfou.ui.vip

/**
 * 默认的 key lookup，相当于 key: null
 */
private object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * Always returns null for any item, so no key is supplied.
     */
    override fun invoke(item: Any?): Nothing? = null
}
