/*
 * Bottom sheet for review settings that writes each choice into state owned by the caller and
 * reports it through the update callbacks. A type pick is stored first by the action's callback
 * and then passed to updateReviewType. Slider moves restart one delayed report job, so only the
 * value where the slider stops is reported. The sound switch persists through
 * savePlayRememberHintAudio. The sheet closes in one of two ways: a system dismiss clears
 * showSheet at once, while 完成 first animates the sheet away.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ReviewType

/**
 * Review settings sheet, shown while showSheet is true: the review type (reported at once), the
 * number of points per review (reported 2 s after the slider stops) and the hint sound switch.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewTypeBottomSheetCompose(
    showSheet: MutableState<Boolean>,
    reviewType: MutableState<Int>,
    singleReviewCount: MutableState<Int>,
    updateReviewType: (Int) -> Unit,
    updateSingleReviewCount: (Int) -> Unit
) {
    // Kept outside the sheet, so a pending count report survives closing it.
    val scope = rememberCoroutineScope()
    // Holds the report job of the latest slider move, so that the next move can cancel it before
    // launching its own.
    val countJob = remember { mutableStateOf<Job?>(null) }
    // Nothing below is composed while the sheet is hidden, so sheetState and playAudio are created
    // anew on each opening. playAudio is read again from SPStaticUtils each time, defaulting to
    // false.
    if (!showSheet.value) return
    val sheetState = rememberModalBottomSheetState()
    val playAudio = remember { mutableStateOf(SPStaticUtils.getBoolean("isPlayRememberHintAudio", false)) }
    // The selection highlight is judged by position (index + 1), not by the ReviewType values
    // these callbacks assign. Reordering this list therefore changes which entry is marked as
    // selected.
    val actions = listOf(
        BottomSheetAction("根据标题回想内容") { reviewType.value = ReviewType.guessTitle.value },
        BottomSheetAction("根据内容回想标题") { reviewType.value = ReviewType.guessContent.value }
    )
    ModalBottomSheet(
        onDismissRequest = { showSheet.value = false },
        sheetState = sheetState,
        containerColor = colorResource(R.color.light_bg)
    ) {
        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
            Text(text = "复习方式", style = MaterialTheme.typography.titleMedium)
            // selected is computed per row from reviewType, so one tap recolours both rows on the
            // next recomposition.
            actions.forEachIndexed { index, action ->
                val selected = reviewType.value == index + 1
                Text(
                    text = action.name,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (selected) colorResource(R.color.theme_color) else Color.White)
                        .clickable {
                            // The callback writes reviewType first, so updateReviewType receives
                            // the value just picked rather than the previous one.
                            action.callback()
                            updateReviewType(reviewType.value)
                        }
                        .padding(15.dp),
                    color = if (selected) Color.White else Color.Black
                )
            }
            VerticalSpacer(20.dp)
            Text(text = "每次复习 ${singleReviewCount.value} 个", style = MaterialTheme.typography.titleMedium)
            // A range of 5 to 50 with 8 steps gives 10 stops spaced 5 apart (5, 10, …, 50). Each
            // change cancels the pending job and launches a new one, so a drag from 10 to 25
            // reports only 25.
            Slider(
                value = singleReviewCount.value.toFloat(),
                onValueChange = {
                    singleReviewCount.value = it.toInt()
                    countJob.value?.cancel()
                    countJob.value = scope.launch { reportSingleReviewCountAfterDelay(singleReviewCount, updateSingleReviewCount) }
                },
                valueRange = 5f..50f,
                steps = 8
            )
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = "复习时播放提示音", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // The local state changes first, so the switch redraws at once; persisting the
                // choice is left to savePlayRememberHintAudio.
                Switch(checked = playAudio.value, onCheckedChange = {
                    playAudio.value = it
                    savePlayRememberHintAudio(playAudio)
                })
            }
            Text(
                text = "完成",
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(R.color.theme_color))
                    .clickable {
                        // showSheet is cleared only after hideMyBottomSheet completes, so the
                        // sheet slides out before it leaves composition. invokeOnCompletion also
                        // runs if the job is cancelled, so the flag is still cleared in that case.
                        scope.launch { hideMyBottomSheet(sheetState) }.invokeOnCompletion { showSheet.value = false }
                    }
                    .padding(15.dp),
                color = Color.White
            )
            Spacer(Modifier.height(20.dp))
        }
    }
}
