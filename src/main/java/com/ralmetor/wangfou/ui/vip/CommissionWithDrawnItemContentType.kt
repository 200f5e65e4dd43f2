package com.ralmetor.wangfou.ui.vip

import unnamed.MembershipCardWithdraw

/**
 * Maps an item index to the content type of the item at that index.
 */
class CommissionWithDrawnItemContentType(
    private val contentType: ((item: @JvmSuppressWildcards Any) -> Any?),
    private val items: List<MembershipCardWithdraw>
) : (Int) -> Any? {

    /**
     * The type follows the item itself; an index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
