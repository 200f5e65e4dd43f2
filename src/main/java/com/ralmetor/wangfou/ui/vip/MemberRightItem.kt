/*
 * Renders one member right per lazy-list index by invoking this object with an index into the list
 * it was built with.
 */
package com.ralmetor.wangfou.ui.vip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import unnamed.MemberRight

/**
 * 会员权益列表 item
 */
class MemberRightItem(
    private val items: List<MemberRight>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or List.get throws.
        MemberRightCompose(items[index])
    }
}
