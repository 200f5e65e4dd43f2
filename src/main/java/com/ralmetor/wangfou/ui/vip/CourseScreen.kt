/*
 * Shows the knowledge points in KnowledgeModel.knowledgePoints as swipeable full-screen pages,
 * each a bold title over HTML content. A launched effect watches the list size and, while the list
 * holds at least one page, requests the next page from the normal or review source, chosen by
 * KnowledgeModel.normalDisplayScreenApiType. The pager reads its page count from that same shared
 * list, so appended points become new pages. Leaving the screen finishes the activity and clears
 * the list.
 */
package com.ralmetor.wangfou.ui.vip

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.ui.activity.BaseActivity
import com.ralmetor.wangfou.ui.compoments.ShowWebView
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.viewModel.ExamModel
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import kotlinx.coroutines.launch
import unnamed.DisplayScreenApiType
import unnamed.KnowledgePoint

//球馆今日课程
@Composable
fun CourseScreenBody() {
    val activity = LocalContext.current as BaseActivity

    // 记录当前页码
    val pageNum = remember { mutableStateOf(1) }

    // 预加载逻辑
    LaunchedEffect(KnowledgeModel.knowledgePoints.size) {
        // Keyed on the list size, this runs again after each append. With a page size of 20 and 20
        // points loaded, it asks for page 2, and then for page 3 once that page arrives. In the
        // normal case a fetch that adds nothing leaves the size unchanged, so the effect does not
        // fire again.
        if (KnowledgeModel.knowledgePoints.size >= KnowledgeModel.knowledgePointsPageSize) {
            pageNum.value += 1
            if(KnowledgeModel.normalDisplayScreenApiType == DisplayScreenApiType.NormalDisplayScreen) {
                KnowledgeModel.getKnowledgePoints(App.displayModel.currentReviewItem.value.knowledgeSetId, pageNum.value, KnowledgeModel.knowledgePointsPageSize, onSuccess = { KnowledgeModel.knowledgePoints.addAll(it) })
            }else if(KnowledgeModel.normalDisplayScreenApiType == DisplayScreenApiType.MyReviewDisplayScreen) {
                // Review mode passes the studyId of the current item instead of its
                // knowledgeSetId, and no success callback is given here.
                App.myStudyModel.getMyStudyKnowledgePoints( App.displayModel.currentReviewItem.value.studyId, pageNum.value, KnowledgeModel.knowledgePointsPageSize)
            }
        }
    }

    // Read as state below, so the VIP entrance in the title bar hides once the exam is passed.
    val hasPassExam = remember{ ExamModel.hasPassExam }
    //当前选中的显示样式
    val displayStyles = App.displayModel.displayStyles

    val selectedStyle = remember {
        // Yields the first style whose selected flag is true, or null if none is, and recomputes
        // only when one of those flags changes.
        derivedStateOf { displayStyles.find { it.selected.value } }
    }

    //屏幕上显示的知识点
    val pagerItems = KnowledgeModel.knowledgePoints
    val coroutineScope = rememberCoroutineScope()

    val currentItemIndex = remember { mutableStateOf(0) }


    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            TitleBarCompose(
                title = "学会之后答题",
                backAction = {
                    activity.finish()
                    coroutineScope.launch {
                        launchBackAction()
                    }
                },
                hasVipEntrance = !hasPassExam.value,
                rightContent = { }
            )


            // The page-count lambda reads the shared list on each call, so pages appended by the
            // preloading appear without a new pager state. The start page comes from
            // currentItemIndex.
            val pagerState = rememberPagerState(currentItemIndex.value) { pagerItems.size }

            val currentPage = pagerState.currentPage

            LaunchedEffect(currentPage) {
                // Mirrors the pager's current page into currentItemIndex whenever it changes.
                currentItemIndex.value = pagerState.currentPage
            }

            // Changing the selected style fades the pager over 400 ms. Both sides use the same
            // pagerState, so the current page is kept.
            Crossfade(
                targetState = selectedStyle.value,
                modifier = Modifier.weight(1f).background(Color.White),
                animationSpec = tween(400)
            ){ bean ->

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    userScrollEnabled = true
                ) { page ->

                    courseScreenPage(pagerItems, page)
                }
            }

        }
    }
}

// One page of the course: the point's title and its HTML content, scrolling when long.
@Composable
fun courseScreenPage(items: List<KnowledgePoint>, page: Int) {
    // page comes from the pager, whose count is items.size, so it stays in range as long as the
    // list does not shrink while it is shown.
    val item = items[page]
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Text(
            text = item.title,
            modifier = Modifier.padding(20.dp).fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.displaySmall.copy(textAlign = TextAlign.Center),
        )
        ShowWebView(modifier = Modifier.fillMaxSize(), htmlString = item.content, backgroundColor = Color.Transparent)
    }
}

// Leaving the course empties the shared point list, so the next screen that fills it starts clean.
private fun launchBackAction() {
    KnowledgeModel.knowledgePoints.clear()
}
