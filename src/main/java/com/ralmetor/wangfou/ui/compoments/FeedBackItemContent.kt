/*
 * Renders one feedback choice in a lazy grid. The grid calls invoke with an index, which picks a
 * ReportType from items and draws its typeName in a white rounded cell. Tapping the cell passes
 * the item to onFeedBackItemClick. It then closes the bottom sheet through the SheetState and show
 * flag the caller shares with it.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.ReportType

@OptIn(ExperimentalMaterial3Api::class)
class FeedBackItemContent(
    private val items: List<ReportType>,
    private val onFeedBackItemClick: (ReportType) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val show: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // items[index] throws for an index outside 0 until items.size, so the grid's item count
        // must match items.
        val feedBackItem: ReportType = items[index]
        // Reports the chosen item, then hides the sheet and clears the show flag once hiding ends.
        val onClick: () -> Unit = remember(onFeedBackItemClick, feedBackItem, coroutineScope, bottomSheetState, show) {
            {
                onFeedBackItemClick(feedBackItem)
                // The callback runs before hiding starts. invokeOnCompletion also fires when hide
                // is cancelled or throws, so show still drops to false in those cases.
                coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                    show.value = false
                }
            }
        }
        // Clipping comes before background and clickable, so the white fill and the touch ripple
        // both follow the 10dp corners. Width is not set here, so the grid cell decides it.
        Box(
            modifier = Modifier
                .height(50.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                text = feedBackItem.typeName,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
