package com.ralmetor.wangfou.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.NormalHintDialog
import com.ralmetor.wangfou.ui.compoments.ReviewTypeBottomSheetCompose
import com.ralmetor.wangfou.ui.compoments.ShowWebView
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.util.SoundPoolManager
import unnamed.KnowledgeSet
import unnamed.ReviewState

@Composable
fun ReviewScreenBody() {
    // Keyed on Unit, so the points load once each time this screen enters composition. Changing
    // the review type or count in the sheet does not reload them here.
    LaunchedEffect(Unit) {
        // Each cast throws ClassCastException unless currentReviewItem holds a KnowledgeSet.
        // Review dates are initialised from whatever list the callback returns.
        App.myStudyMode.getMyNeedReviewStudyKnowledgePoints((App.displayModel.currentReviewItem.value as KnowledgeSet).knowledgeSetId,
            1,
            (App.displayModel.currentReviewItem.value as KnowledgeSet).singleReviewCount,
            callback = { knowledgePoints ->
                App.myStudyMode.initReviewDates(knowledgePoints)
            println("knowledgePoints.size:" + knowledgePoints.size)})
    }
    // Throws unless the host is a BaseActivity. finish() is called on it from the title bar and
    // from the completion dialog.
    val context = LocalContext.current as BaseActivity
    // remember keeps the model's own State object, and the by-delegate reads its value. The screen
    // recomposes whenever the model swaps the current item.
    val thisRememberReviewItem by remember {
        App.myStudyMode.thisReviewItem
    }
    val thisCompleteReview by remember {
        App.myStudyMode.completeThisReview
    }
    // This is the shared model state, not a local copy. Increments made here are seen anywhere
    // else it is read.
    val rememberThisButtonHintCount = remember {
        App.displayModel.rememberThisButtonHintCount
    }

    // Seeded once from the current KnowledgeSet. After that, only the bottom sheet changes it.
    val reviewTypeState = remember {
        mutableStateOf((App.displayModel.currentReviewItem.value as KnowledgeSet).reviewType)
    }
    val singleReviewCountState = remember {
        mutableStateOf((App.displayModel.currentReviewItem.value as KnowledgeSet).singleReviewCount)
    }
    // 控制底部 ReviewType 选择弹窗
    val showBottomReviewTypeSheet = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.light_bg)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题栏
            TitleBarCompose(
                leftAction = {
                   App.myStudyMode.exitReview()
                    context.finish()
                },
                title = (App.displayModel.currentReviewItem.value as KnowledgeSet).title,
                showRightAction = true,
                rightActionCompose = {
                    Image(
                        painter = painterResource(R.drawable.setting),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // The same flag is passed to ReviewTypeBottomSheetCompose below.
                                showBottomReviewTypeSheet.value = true
                            }
                    )
                }
            )
            // 进度条
            if (App.myStudyMode.reviewList.isNotEmpty() &&
                App.myStudyMode.items.isNotEmpty()){
                // Fraction already done, shown only when both lists are non-empty so the division
                // never uses a zero size. Example: 10 items with 4 still in reviewList gives 1 -
                // 4/10 = 0.6.
                CustomProgressBar(
                    progress = 1f-
                            (App.myStudyMode.reviewList.size * 1f)/App.myStudyMode.items.size)
            }

            // 显示单一标题的情况
            if (reviewTypeState.value == 1) {
                Text(
                    text = thisRememberReviewItem.title,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .heightIn(min = 40.dp)
                    ,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.displaySmall.copy(textAlign = TextAlign.Center),
                )
                // weight(1f) lets the content take the remaining height so the bottom buttons stay
                // pinned. verticalScroll lets long content scroll within it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(state = rememberScrollState())
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // In single-title mode the title is always shown. The content appears only in
                    // UnKnow, while Review shows just the recall prompt.
                    if (thisRememberReviewItem.reviewState.value == ReviewState.UnKnow) {
                        ShowWebView(
                            modifier = Modifier.fillMaxSize(),
                            htmlString = thisRememberReviewItem.content,
                            backgroundColor = colorResource(R.color.transparent),
                        )
                    } else if (thisRememberReviewItem.reviewState.value == ReviewState.Review) {
                        Text(
                            text = "根据标题回想内容",
                            modifier = Modifier
                                .padding(20.dp)
                                .weight(1f),
                            color = colorResource(R.color.gray_text),
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                }
                // 显示内容和标题的情况
            } else {
                // In every reviewType other than 1, the title is hidden in Review and only the
                // content is shown.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(state = rememberScrollState())
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (thisRememberReviewItem.reviewState.value == ReviewState.UnKnow) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 100.dp)
                            ,
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = thisRememberReviewItem.title,
                                modifier = Modifier
                                    .padding(20.dp)
                                    .heightIn(min = 40.dp)
                                    .fillMaxWidth()
                                ,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.displaySmall.copy(textAlign = TextAlign.Center),
                            )
                        }
                        ShowWebView(
                            modifier = Modifier.fillMaxSize(),
                            htmlString = thisRememberReviewItem.content,
                            backgroundColor = colorResource(R.color.transparent),
                        )
                    } else if (thisRememberReviewItem.reviewState.value == ReviewState.Review) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 100.dp)
                            ,
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = "根据内容回想标题",
                                modifier = Modifier
                                    .padding(20.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                ,
                                color = colorResource(R.color.gray_text),
                                style = MaterialTheme.typography.titleLarge.copy(textAlign = TextAlign.Center)
                            )
                        }
                        ShowWebView(
                            modifier = Modifier.fillMaxSize(),
                            htmlString = thisRememberReviewItem.content,
                            backgroundColor = colorResource(R.color.transparent),
                        )

                    }
                }
            }
            // 底部按钮区域
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                if (thisRememberReviewItem.reviewState.value == ReviewState.UnKnow) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 前几次显示操作提示
                        if (rememberThisButtonHintCount.value < 3) {
                            Text(
                                text = "请记住本次内容后，再点击下一个",
                                style = MaterialTheme.typography.bodySmall.copy(color = colorResource(R.color.light_text))
                            )
                        }
                        // The count is incremented and saved under "rememberThisButtonHint" before
                        // moving on, so it survives a restart.
                        Button(
                            onClick = {
                                rememberThisButtonHintCount.value = rememberThisButtonHintCount.value + 1
                                SPStaticUtils.put("rememberThisButtonHint", rememberThisButtonHintCount.value)
                                App.myStudyMode.next()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 30.dp)
                                .height(50.dp)
                        ) {
                            Text(text = "下一个")
                        }
                    }
                } else if (thisRememberReviewItem.reviewState.value == ReviewState.Review) {
                    // This is read from preferences when the Review branch enters composition.
                    // Because the remember sits inside the branch, the value is read again each
                    // time the item switches back to Review.
                    val isPlayRememberHintAudio = remember {
                        mutableStateOf(SPStaticUtils.getBoolean("isPlayRememberHintAudio", false))
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Spacer weights of 2, 1 and 2 split the space left around the two 100dp
                        // boxes. This centres the pair with a smaller gap between them than at the
                        // edges.
                        Spacer(modifier = Modifier.weight(2f))
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(100.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color.White)
                                .clickable {
                                    // The state change comes first. The sound is only feedback and
                                    // does not affect the result.
                                    App.myStudyMode.unKnow()
                                    if (isPlayRememberHintAudio.value) {
                                        SoundPoolManager.playErrorAudio()
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "不认识",
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge.copy(color = colorResource(R.color.forget_btn))
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(100.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color.White)
                                .clickable {
                                    // Same order as the other button: update the model, then play
                                    // the sound if it is enabled.
                                    App.myStudyMode.know()
                                    if (isPlayRememberHintAudio.value) {
                                        SoundPoolManager.playRightAudio()
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "我认识",
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge.copy(color = colorResource(R.color.theme_color))
                            )
                        }
                        Spacer(modifier = Modifier.weight(2f))
                    }
                }
            }
        }
        // 复习完成对话框
        if (thisCompleteReview) {
            // The finish call comes first. completeThisReview lives on the shared App.myStudyMode,
            // so if it were not reset to false, the dialog would appear again as soon as the next
            // review screen opens.
            NormalHintDialog(
                "提示",
                "本次内容已经复习完毕",
                showCancel = false,
                confirmText = "确定",
                onConfirm = {
                    context.finish()
                    App.myStudyMode.completeThisReview.value = false
                    App.myStudyMode.exitReview()
                }
            )
        }
        ReviewTypeBottomSheetCompose(
            showBottomReviewTypeSheet,
            reviewTypeState,
            singleReviewCountState,
            { reviewType ->
                App.myStudyMode.updateReviewType((App.displayModel.currentReviewItem.value as KnowledgeSet).knowledgeSetId, reviewType)
            },
            { count ->
                App.myStudyMode.updateSingleReviewCount((App.displayModel.currentReviewItem.value as KnowledgeSet).knowledgeSetId, count)
                (App.displayModel.currentReviewItem.value as KnowledgeSet).singleReviewCount = count
            }
        )
    }
}
