package com.ralmetor.wangfou.ui.vip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import unnamed.MembershipCardWithdraw

/**
 * Shows the withdrawal at the given index.
 */
@Composable
fun LazyItemScope.CommissionWithDrawnItemContent(
    index: Int,
    items: List<MembershipCardWithdraw>
) {
    // An index outside items throws before anything is drawn.
    WithdrawItem(items[index])
}
