/*
 * Suspends the calling coroutine until the sheet state has finished hiding.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideMyBottomSheet(bottomSheetState: SheetState) {
    bottomSheetState.hide()
}
