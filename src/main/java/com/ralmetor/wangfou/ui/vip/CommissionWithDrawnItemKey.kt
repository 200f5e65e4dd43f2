package com.ralmetor.wangfou.ui.vip

import unnamed.MembershipCardWithdraw

/**
 * Maps an item index to the key of the item at that index.
 */
class CommissionWithDrawnItemKey(
    private val key: ((item: @JvmSuppressWildcards Any) -> Any),
    private val items: List<MembershipCardWithdraw>
) : (Int) -> Any {

    /**
     * The key comes from the item, not its position; the index must be within items.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
