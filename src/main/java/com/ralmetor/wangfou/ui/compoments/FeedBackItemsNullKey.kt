/*
 * A key function that ignores its input and returns null for every item.
 */
package com.ralmetor.wangfou.ui.compoments

object FeedBackItemsNullKey : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
