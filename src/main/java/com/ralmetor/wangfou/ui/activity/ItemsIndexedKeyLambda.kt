package com.ralmetor.wangfou.ui.activity

/** Maps a grid index to the key computed from the index and its item. */
class ItemsIndexedKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
    /**
     * An out-of-range index throws. Keys must stay unique within the grid.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
