package com.ralmetor.wangfou.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.NormalHintDialog
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.ui.compoments.VerticalSpacer
import com.ralmetor.wangfou.ui.compoments.hideKeyboardOnClick
import com.ralmetor.wangfou.viewModel.FeedBackModel

// Feedback screen: title bar, input field, image grid and submit button.
@Composable
fun FeedBackScreenBody() {
    // Throws ClassCastException if this screen is hosted by anything other than a BaseActivity.
    val activity: BaseActivity = LocalContext.current as BaseActivity

    val defaultError = remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize()
            .hideKeyboardOnClick(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Captured once without a key, so edits write into the object the model holds at first
        // composition; if uiFeedBack.value is later replaced, this screen keeps the old one until
        // it leaves composition.
        val imageList = remember {
            FeedBackModel.uiFeedBack.value.images
        }
        // Same capture as imageList: typing updates the model's content directly, so the text and
        // the submit button read the same value.
        val feedBackContent = remember {
            FeedBackModel.uiFeedBack.value.content
        }

        TitleBarCompose(
            Modifier.background(color = Color.White),
            onBack = {
                activity.finish()
            },
            title = "意见与反馈",
            showRight = true,
            rightEnabled = true,
            rightTitle = "历史",
            onRightClick = {}
        )
        VerticalSpacer(space = 10.dp)
        BasicTextField(
            value = feedBackContent.value,
            onValueChange = {
                feedBackContent.value = it
            },
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.feedback_image_border),
                    shape = RoundedCornerShape(4.dp)
                )
                .background(
                    color = colorResource(id = R.color.feedback_content)
                ),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 16.sp
            ),
            cursorBrush = SolidColor(Color.Black),
            decorationBox = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder is drawn only while the text is empty, and before it() so
                    // typed text is laid over it.
                    if (feedBackContent.value.isEmpty()) {
                        Text(
                            text = "请描述你遇到的问题和想法",
                            modifier = Modifier.fillMaxSize(),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = colorResource(id = R.color.search_border)
                            )
                        )
                    }
                    // it() is the real input area; without this call the field shows no text or
                    // cursor.
                    it()
                }
            }
        )
        VerticalSpacer(space = 10.dp)
        Text(
            text = "图片(选填，提供图片也许能让我更好的理解您遇到的问题)",
            modifier = Modifier
                .padding(horizontal = 20.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        val lazyGridState = androidx.compose.foundation.lazy.grid.rememberLazyGridState()
        // weight(1f) gives the grid only the space left over, so the submit column below always
        // stays on screen; fillMaxSize alone would push it out.
        LazyVerticalGrid(
            columns = GridCells.Fixed(count = 3),
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            state = lazyGridState,
            contentPadding = PaddingValues(all = 20.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            itemsIndexed(imageList) {
                index,
                imageUrl,
                ->
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the text is required: the button stays disabled while the content is empty,
            // whatever the image list holds.
            Button(
                onClick = {
                    FeedBackModel.feedback()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(50.dp),
                enabled = feedBackContent.value.isNotEmpty(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.theme_color),
                    contentColor = Color.White
                )
            ) {
                Text(
                    text = stringResource(id = R.string.submit),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 16.sp)
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
        }

        // The flag lives in FeedBackModel, not in this screen, so it outlives the activity and
        // must be reset before the dialog can close for good.
        if (FeedBackModel.feedBackSuccess.value) {
            // Confirm resets the flag first, then clears the stored feedback and closes; without
            // the reset, reopening the screen would show this dialog at once.
            NormalHintDialog(
                text = "感谢您花时间反馈,我们将认真考虑并用于改进我们的产品和服务",
                onConfirm = {
                    FeedBackModel.feedBackSuccess.value = false
                    FeedBackModel.uiFeedBack.value.clear()
                    activity.finish()
                }
            )
        }
    }
}
