/*
 * Renders a quiz screen driven by the shared ExamModel: it loads a paper once, shows the current
 * question with checkable options, and checks the answer when the button is pressed. Ticking a box
 * writes into that option's own isSelected state, which borderColor and isShowErrorFlag read back
 * to style each row. A wrong answer sets the question's isShowCorrect flag to reveal mismatches,
 * and a right one asks ExamModel for the next question. When the hasPassExam flag turns true, a
 * dialog appears whose close clears the flag and ends the activity.
 */
package com.ralmetor.wangfou.ui.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.activity.BaseActivity
import com.ralmetor.wangfou.ui.compoments.HorizontalSpacer
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.NormalHintDialog
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.util.SoundPoolManager
import com.ralmetor.wangfou.viewModel.ExamModel
import unnamed.Option

@Composable
fun ExamScreenBody() {
    // The cast assumes the screen is hosted by a BaseActivity; it is kept so the back arrow and
    // the pass dialog can call finish().
    val ctx = LocalContext.current as BaseActivity
    // Sits before any playErrorAudio or playRightAudio call that the answer button makes.
    SoundPoolManager.init(ctx)
    // Keyed on Unit, so the paper request runs once when this body enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        ExamModel.getPaper(7)
    }
    // hasPassExam holds whatever ExamModel.hasPassExam refers to at first composition, so writes
    // to hasPassExam.value go to that shared object.
    val hasPassExam = remember {
        ExamModel.hasPassExam
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.line_color)), contentAlignment = Alignment.TopStart
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            TitleBarCompose(
                back = {
                    ctx.finish()
                }, title = "满分通过"
            )
            LazyColumn(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.White),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                //题目状态
                item {
                    // answerCount is shown as the question number, e.g. a count of 3 renders as 第
                    // 3 题.
                    QuestionStateItem("第", ExamModel.answerCount.intValue.toString(), R.color.theme_color, "题")
                }
                //题目
                item {
                    Text(
                        modifier = Modifier.padding(bottom = 10.dp, start = 10.dp),
                        text = ExamModel.currentQuestion.value.content,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                //道具
                item {
                    Tools()
                }
                // Each row reads and writes state held on its Option, so selections live in
                // ExamModel's question rather than in this composable.
                itemsIndexed(ExamModel.currentQuestion.value.options) { _, item ->
                    Box(
                        modifier = Modifier.padding(horizontal = 10.dp), contentAlignment = Alignment.TopStart
                    ) {
                        Row(
                            modifier = Modifier
                                .border(1.dp, borderColor(item), RoundedCornerShape(2.dp))
                                .clip(RoundedCornerShape(2.dp))
                                .fillMaxWidth()
                                .padding(horizontal = 6.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(
                                checked = item.isSelected.value,
                                onCheckedChange = { item.isSelected.value = it },
                                modifier = Modifier.size(24.dp)
                            )
                            HorizontalSpacer(4.dp)
                            Text(
                                modifier = Modifier.weight(1f),
                                text = item.content,
                                style = MaterialTheme.typography.titleMedium
                            )
                            // Uses the same mismatch test as the error_border branch of
                            // borderColor, so the error icon and the error border always appear
                            // together.
                            if (isShowErrorFlag(item)) {
                                MyImageCompose(
                                    Modifier
                                        .size(38.dp)
                                        .padding(horizontal = 10.dp), R.drawable.error_icon
                                )
                            }
                        }
                    }
                }
                item {
                    // The answer button is drawn over the list at the bottom of the Box (50dp tall
                    // plus 40dp bottom padding), so this gap lets the last option scroll clear of
                    // it.
                    Spacer(modifier = Modifier.height(120.dp))
                }
            }
        }

        // Declared after the Column inside the Box, so it is layered on top of the list.
        Button(
            onClick = {
                val isWrong = ExamModel.currentQuestion.value.options.any {
                    // An answer counts as right only if the ticked set equals the correct set. For
                    // example, with A correct and B wrong, ticking A and B fails on B, and ticking
                    // only A passes. A question with no options has no mismatch, so it goes
                    // straight to next().
                    it.isSelected.value != it.isCorrect
                }
                if (isWrong) {
                    // The question is not advanced, so the user can change the ticks and press
                    // again while the error marks stay on.
                    ExamModel.currentQuestion.value.isShowCorrect.value = true
                    SoundPoolManager.playErrorAudio()
                } else {
                    ExamModel.next()
                    SoundPoolManager.playRightAudio()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .padding(bottom = 40.dp)
                .height(50.dp)
                .align(Alignment.BottomCenter),
            content = { Text("下一题") })
        if (hasPassExam.value){
            NormalHintDialog(
                title = "提示",
                content = "考试通过", closeEvent = {
                    hasPassExam.value = false
                    ctx.finish()
                }
            )
        }
    }
}

@Composable
fun borderColor(item: Option): Color {
    // After a reveal, colour shows correctness rather than selection: an unticked wrong option
    // matches its isCorrect and gets theme_color, while an unticked correct option gets
    // error_border.
    return if (ExamModel.currentQuestion.value.isShowCorrect.value) {
        if (item.isSelected.value == item.isCorrect) {
            colorResource(R.color.theme_color)
        } else colorResource(R.color.error_border)
    } else {
        // Before a reveal, only the tick decides the border colour.
        if (item.isSelected.value) colorResource(R.color.theme_color)
        else colorResource(R.color.light_bg)
    }
}

@Composable
fun isShowErrorFlag(item: Option): Boolean {
    // True only for options whose tick disagrees with isCorrect, and only after a wrong submission
    // has set isShowCorrect.
    return ExamModel.currentQuestion.value.isShowCorrect.value && item.isSelected.value != item.isCorrect
}

// 题目状态: e.g. 第 3 题, the number in the given colour.
@Composable
fun QuestionStateItem(prefix: String, value: String, color: Int, suffix: String) {
    // Bottom alignment puts the larger, bold number on the same baseline region as the smaller
    // prefix and suffix.
    Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.Bottom) {
        Text(text = prefix, style = MaterialTheme.typography.titleMedium)
        Text(
            text = value, modifier = Modifier.padding(horizontal = 4.dp),
            style = MaterialTheme.typography.titleLarge.copy(color = colorResource(color), fontWeight = FontWeight.Bold)
        )
        Text(text = suffix, style = MaterialTheme.typography.titleMedium)
    }
}

// 道具: the exam offers no tools yet, so the row stays empty.
@Composable
fun Tools() {
    Row(modifier = Modifier.padding(horizontal = 10.dp)) {}
}
