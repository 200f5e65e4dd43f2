package com.ralmetor.wangfou.ui.activity

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import unnamed.KnowledgePoint

// ------------------------------复习题界面-------------------------------------------------

private fun reviewScreenBodyKnowledgePoint(state: MutableState<KnowledgePoint>): KnowledgePoint = state.value
private fun reviewScreenBodyFlag(state: MutableState<Boolean>): Boolean = state.value

@Composable
fun CustomProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.LightGray,
    progressColor: Color = Color(0xFF4CAF50),
    textColor: Color = Color.Black
) {
    // Out-of-range progress is clamped to 0..1 before the 400ms animation.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = tween(400),
        label = "Progress Animation"
    )

    var widthPx by remember { mutableStateOf(0) } // 为后面计算准备的

    Box(
        modifier = modifier
            .height(20.dp)
            .fillMaxWidth()
            .onGloballyPositioned {
                // The width stays 0 until the first layout pass, so the label only appears after
                // this triggers a recomposition.
                widthPx = it.size.width
            }
    ) {
        // 背景
        Box(
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth()
                .background(backgroundColor, RoundedCornerShape(2.dp))
        )

        // 进度条
        Box(
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth(animatedProgress)
                .background(progressColor, RoundedCornerShape(2.dp))
        )

        // 进度文字（水平跟随 progressColor 的中间）
        if (widthPx > 0) { // 防止初始化崩溃或者 NaN
            val paddingPx = with(LocalDensity.current) { 32.dp.toPx() } // 可选偏移
            // Centres a 32dp slot on the progress tip. For example, at 0.5 progress, 400px width
            // and density 2: 200 - 64/2 = 168px.
            val offsetX = (animatedProgress * widthPx) - paddingPx / 2
            // toInt truncates, so 0.999 shows as 99%.
            Text(
                text = "${(animatedProgress * 100).toInt()}%",
                modifier = Modifier.offset {
                    // The clamp range needs the measured width to be at least 32dp, or coerceIn
                    // gets a max below its min and throws. The upper bound stops the label from
                    // running past the right edge.
                    IntOffset(
                        offsetX.coerceIn(0f, widthPx - paddingPx).toInt(),
                        0
                    )
                }
            )
        }
    }
}
