package com.ralmetor.wangfou.ui.activity

/** Content type for a grid index; always null. */
class ItemsIndexedContentTypeLambda(
    private val items: List<Any>,
) : Function1<Int, Any?> {
    /**
     * Indexing still runs, so an out-of-range index throws before null is returned.
     */
    override fun invoke(index: Int): Any? =
        items[index].let {
            null
        }
}
