/*
 * Hosts many full-screen Compose pages inside one activity and picks the page from the "pageName"
 * extra. The page functions reach the host by casting LocalContext to BaseActivity and keep little
 * state of their own. Requests start from LaunchedEffect blocks or click handlers on shared models
 * such as SignModel, FeedBackModel, KnowledgeModel and App.myStudyModel, and the pages redraw from
 * the state those models expose. Flags such as closeAccountSuccess, feedBackSuccess and
 * completeThisReview live on those shared models, so each dialog that reacts to one of them resets
 * it in its confirm handler.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityComposeBinding
import com.ralmetor.wangfou.ui.compoments.HorizontalSpacer
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.NormalHintDialog
import com.ralmetor.wangfou.ui.compoments.ReviewTypeBottomSheetCompose
import com.ralmetor.wangfou.ui.compoments.ShowWebView
import com.ralmetor.wangfou.ui.compoments.StatefulButton
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.ui.compoments.VerticalSpacer
import com.ralmetor.wangfou.ui.compoments.hideKeyboardOnClick
import com.ralmetor.wangfou.ui.theme.WangfouTheme
import com.ralmetor.wangfou.ui.vip.CommissionWithDrawnBody
import com.ralmetor.wangfou.ui.vip.CourseScreenBody
import com.ralmetor.wangfou.ui.vip.ExamScreenBody
import com.ralmetor.wangfou.ui.vip.VipScreenBody
import com.ralmetor.wangfou.util.MyPictureSelector
import com.ralmetor.wangfou.util.SoundPoolManager
import com.ralmetor.wangfou.util.openUrlInApp
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.FeedBackModel
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import com.ralmetor.wangfou.viewModel.SignModel
import unnamed.BtnState
import unnamed.KnowledgePoint
import unnamed.ReviewState

/**
 * The activity itself holds only the binding that owns the ComposeView; everything shown comes
 * from the screenMap entry chosen in onCreate.
 */
class ComposeActivity : BaseActivity() {
    private lateinit var binding: ActivityComposeBinding

    /**
     * Keys are matched exactly, including case. "about" shows AboutScreenBody, while "About", an
     * unknown key or a missing extra yields null, and the ComposeView then stays empty because the
     * ?.invoke below is skipped.
     */
    val screenMap: Map<String, @Composable () -> Unit> = mapOf(
        "about" to { AboutScreenBody() },
        "feedback" to { FeedBackScreenBody() },
        "service" to { ServiceScreenBody() },
        "deleteAccount" to { DeleteAccountScreenBody() },
        "editUserInfo" to { UserInfoScreenBody() },
        "ReviewScreen" to { ReviewScreenBody() },
        "vipScreen" to { VipScreenBody() },
        "myInvitationUser" to { MyInvitationUserBody() },
        "ExamScreen" to { ExamScreenBody() },
        "CourseScreen" to { CourseScreenBody() },
        "CommissionWithDrawn" to { CommissionWithDrawnBody() },
        "SignInScreenBody" to { SignInScreenBody() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pageName = intent.getStringExtra("pageName")

        // The data-binding layout supplies the ComposeView named compose, which receives the
        // chosen page.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compose)

        binding.compose.setContent {
            // Every page is composed inside WangfouTheme, so the MaterialTheme typography and
            // colour scheme the pages read come from it.
            WangfouTheme {
                screenMap[pageName]?.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()


    }
}

/**
 * Shows the current user's inviter next to a circular avatar, or a single line of text when no
 * inviter is known.
 */
@Composable
fun MyInvitationUserBody() {
    // Load the current user's inviter once when the screen is first composed
    LaunchedEffect(Unit) {
        // The body below reads SignModel.myInviter.value, so what appears depends on what this
        // request stores there.
        SignModel.myUplineRequest(SPStaticUtils.getLong("userId"))
    }
    // The cast holds because ComposeActivity extends BaseActivity; putting this page in an
    // activity of any other kind would throw ClassCastException. The other pages use the same
    // cast.
    val context = LocalContext.current as BaseActivity
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleBarCompose(
            Modifier.background(Color.White),
            { context.finish() },
            "邀请关系"
        )

        // A fixed 100 dp gap under the title bar, the same offset the About page leaves above its
        // logo.
        Spacer(Modifier.height(100.dp))
        // Both fields must be non-empty: an inviter with a name but no head image falls through to
        // the "no inviter yet" text.
        if (SignModel.myInviter.value.userName.isNotEmpty() && SignModel.myInviter.value.headImage.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    SignModel.myInviter.value.userName,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.Black.copy(0.8f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                HorizontalSpacer(6.dp)
                // clip comes before border, so the image is cut to a circle and the 1 dp
                // theme-colour ring is drawn on that circle's edge.
                MyImageCompose(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .border(
                            1.dp,
                            colorResource(R.color.theme_color),
                            CircleShape
                        ),
                    imageUrl = ossUrl(SignModel.myInviter.value.headImage)
                )
            }
        } else {
            Text("还没有邀请人", style = MaterialTheme.typography.bodyMedium)
        }
    }
}

// Lays out the title bar, logo, version, agreement links and copyright lines.
@Composable
fun AboutScreenBody() {
    val activity = LocalContext.current as BaseActivity
    // Read during each composition from the installed package's version name, so no state is
    // needed to hold it.
    var versionName = AppUtils.getAppVersionName()

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitleBarCompose(
            Modifier.background(Color.White),
            { activity.finish() },
            "关于"
        )
        Spacer(Modifier.height(100.dp))
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "",
            modifier = Modifier.size(64.dp)
        )

        Text(
            text = "Version $versionName",
            modifier = Modifier.padding(20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.weight(1f))

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                // Each link is its own clickable Text, so the tap target is only that text and not
                // the whole row.
                Text(
                    modifier = Modifier
                        .clickable {
                            openUrlInApp(context = activity, "https://app.example/privacy")
                        },
                    text = "《忘否隐私协议》",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    modifier = Modifier
                        .clickable {
                            openUrlInApp(
                                context = activity, "https://app.example/privacy/service"
                            )
                        },
                    text = "《忘否服务协议》",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Text(
                modifier = Modifier.clickable {
                    openUrlInApp(context = activity, "https://beian.miit.gov.cn/#/Integrated/index")
                },
                text = "ICP备案号:京ICP备0000000000号-1 >",
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = "示例科技有限公司版权所有",
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = "Copyright @ 2024 示例.All Right Reserved",
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(40.dp))
    }
}

// The ServiceScreenBody screen: a column with a title bar, an image and a text block,
// and the spacers between them.
@Composable
fun ServiceScreenBody() {
    val activity = LocalContext.current as BaseActivity
    Column(
        Modifier
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the only page here that passes showStatusBarSpacer = true to TitleBarCompose.
        TitleBarCompose(Modifier.background(Color.White), leftOnClick = { activity.finish() }, "客服", showStatusBarSpacer = true)


        VerticalSpacer(10.dp)
        MyImageCompose(url = "https://images.example/%E6%88%91%E7%9A%84%E4%BA%8C%E7%BB%B4%E7%A0%81.jpg")

        Text(
            text = "我是该软件开发者，对高质量、可实施的建议提供现金奖励，长期有效 ",
            modifier = Modifier.padding(30.dp)
        )



        VerticalSpacer(20.dp)
        VerticalSpacer(20.dp)
    }
}

/**
 * Account deletion page. The delete button stays disabled until the confirmation box is ticked,
 * and a success flag on SignModel brings up a dialog that restarts the app at InvitationActivity.
 */
@Composable
fun DeleteAccountScreenBody() {
    val activity = LocalContext.current as BaseActivity
    // Plain remember rather than rememberSaveable, so the tick is cleared whenever the activity is
    // recreated, for example on rotation.
    val agreed = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .background(colorResource(R.color.line_color))
            .fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        // The column fills the Box and paints its own background, so the dialog composed after it
        // is the only layer drawn on top.
        Column(
            modifier = Modifier
                .background(colorResource(R.color.line_color))
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleBarCompose(
                modifier = Modifier.background(Color.White),
                finish = { activity.finish() },
                title = "账号注销"
            )
            Spacer(modifier = Modifier.height(40.dp))
            Image(
                painter = painterResource(R.drawable.round_warning),
                contentDescription = "",
                modifier = Modifier.size(64.dp)
            )
            Text(
                text = "注销账号将永久失效且不可恢复，并将放弃以下全部数据，权益资产于服务",
                modifier = Modifier.padding(20.dp),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            // The list of consequences sits in a rounded white card; clip comes before background
            // so the white fill takes the rounded shape.
            Box(
                modifier = Modifier
                    .padding(20.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "1.账号将无法登录\n2.我的复习,我的发布 无法查看和使用\n3.个人资料等内容永久失效",
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.titleSmall,
                    textAlign = TextAlign.Start
                )
            }
            // The weighted spacer takes the remaining height, so the divider, the checkbox row and
            // the button sit at the bottom of the page.
            Spacer(modifier = Modifier.weight(1f))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.line_color))
            )
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(20.dp))
                // Only the checkbox changes agreed; tapping the long confirmation text beside it
                // does not tick the box.
                Checkbox(
                    checked = agreed.value,
                    onCheckedChange = { agreed.value = it },
                    colors = CheckboxDefaults.colors(checkedColor = colorResource(R.color.warning))
                )
                Text(
                    text = "我确认已经阅读并了解以上信息，且自愿放弃账号内全部数据，权益资产于服务",
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 10.dp)
                )
                Spacer(modifier = Modifier.width(20.dp))
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Clicking starts SignModel.deleteAccount; this page watches only closeAccountSuccess,
            // and the dialog appears when that flag becomes true.
            Button(
                onClick = { SignModel.deleteAccount() }, modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(50.dp),
                enabled = agreed.value,
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.warning))
            ) {
                Text(text = "注销账号", style = MaterialTheme.typography.titleLarge)
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
        // remember holds the very object SignModel exposes, so the value read here is the one the
        // model sets after a successful deletion.
        val isSuccess = remember { SignModel.closeAccountSuccess }
        if (isSuccess.value) {
            // The flag is cleared first because it lives on SignModel beyond this page. NEW_TASK
            // combined with CLEAR_TASK then empties the back stack, so Back cannot return to pages
            // of the deleted account.
            NormalHintDialog(content = "账号已经注销成功", sure = {
                SignModel.closeAccountSuccess.value = false
                val intent = Intent(activity, InvitationActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            })
        }
    }
}

// Small helpers that read and write the boolean state used by the delete-account screen body.

private fun isAgreedState(state: MutableState<Boolean>): Boolean = state.value

private fun setAgreedState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isConfirmedState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Profile editor: the avatar and the name start from the "headImage" and "userName" preferences,
 * and the update button is enabled only while either differs from the value saved on entry.
 * Example: changing the name from "x" to "y" enables it, and typing "x" back disables it again.
 */
@Composable
fun UserInfoScreenBody() {
    val activity = LocalContext.current as BaseActivity

    // 进入页面时保存的原始值，用于判断是否有修改
    val savedHeadImage = rememberSaveable { SPStaticUtils.getString("headImage") }
    val savedUserName = rememberSaveable { SPStaticUtils.getString("userName") }
    // The editable copies use plain remember, so unlike the saveable originals above they start
    // again from the preferences if the activity is recreated.
    val headImage = remember { mutableStateOf(SPStaticUtils.getString("headImage")) }
    val userName = remember { mutableStateOf(SPStaticUtils.getString("userName")) }

    Box {
        Column(
            Modifier.background(Color.White).fillMaxSize().hideKeyboardOnClick(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleBarCompose(
                Modifier.background(Color.White),
                onBack = { activity.finish() },
                title = "个人信息",
            )
            Spacer(Modifier.height(2.dp))
            VerticalSpacer(47.dp)
            // The box wraps the 140 dp avatar so the small hint icon can be aligned to its
            // bottom-end corner.
            Box(modifier = Modifier.wrapContentSize()) {
                // When ossUrl gives an empty string, the model falls back to the local noheadimg
                // drawable, so MyImageCompose receives either a string or a resource id.
                MyImageCompose(
                    Modifier
                        .size(140.dp)
                        .border(2.dp, colorResource(R.color.theme_color), CircleShape)
                        .clip(CircleShape)
                        .clickable {
                            // Only the first picked file is uploaded. The value the upload
                            // callback returns replaces headImage, which changes the avatar and,
                            // when it differs from the saved value, enables the update button.
                            MyPictureSelector.openSystemAlbum(activity, { fileList ->
                                KnowledgeModel.uploadImage(fileList.first()) {
                                    headImage.value = it
                                }
                            })
                        },
                    model = ossUrl(headImage.value).ifEmpty { R.drawable.noheadimg }
                )
                Image(
                    painter = painterResource(R.drawable.selectimghinticon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(35.dp)
                        .padding(end = 5.dp, bottom = 5.dp)
                        .align(alignment = Alignment.BottomEnd)

                )
            }
            VerticalSpacer(80.dp)
            // Each keystroke updates userName, and that re-evaluates the button's enabled check on
            // the next composition.
            OutlinedTextField(value = userName.value, onValueChange = {userName.value = it}, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp), label = { Text("用户名") })
            // 把按钮放到最后
            Spacer(Modifier.weight(1f))
            // Nothing on this page changes this state, so the button keeps its Normal label
            // throughout.
            val button = remember { mutableStateOf<BtnState>(BtnState.Normal("更新")) }
            // The preferences are written, and the page closed, only inside updateUser's trailing
            // callback. Writing them makes the next visit compare against the new name and avatar.
            StatefulButton(onClick = {
                SignModel.updateUser(headImage.value,userName.value){
                    SPStaticUtils.put("userName", userName.value)
                    SPStaticUtils.put("headImage", headImage.value)
                    activity.finish()
                }
            }, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .height(50.dp), btnState = button.value,
                enabled = savedUserName != userName.value || savedHeadImage != headImage.value )
            VerticalSpacer(30.dp)
        }
    }
}

// ------------------------------复习题界面-------------------------------------------------

private fun reviewScreenBodyKnowledgePoint(state: MutableState<KnowledgePoint>): KnowledgePoint = state.value
private fun reviewScreenBodyFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * A thin progress bar with a percentage label that moves along the filled end. progress is clamped
 * to 0..1 and animates over 400 ms to each new target.
 */
@Composable
fun CustomProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.LightGray,
    progressColor: Color = Color(0xFF4CAF50),
    textColor: Color = Color.Black
) {
    // The filled width and the label both use the animated value, so they move together during the
    // tween instead of jumping to the target.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = tween(400),
        label = "Progress Animation"
    )

    var widthPx by remember { mutableStateOf(0) } // 为后面计算准备的

    // widthPx stays 0 until the first layout pass reports the box width, so the label is skipped
    // on the first frame and appears on the following one.
    Box(
        modifier = modifier
            .height(20.dp)
            .fillMaxWidth()
            .onGloballyPositioned {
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
            // Example: width 1000 px, progress 0.5 and density 2 give paddingPx 64, so offsetX is
            // 500 - 32 = 468. The clamp keeps it within 0..936 so the label stays inside the bar
            // at both ends.
            val offsetX = (animatedProgress * widthPx) - paddingPx / 2
            // toInt truncates, so 0.999 shows as 99% and only a full 1 shows 100%.
            Text(
                text = "${(animatedProgress * 100).toInt()}%",
                modifier = Modifier.offset {
                    IntOffset(
                        offsetX.coerceIn(0f, widthPx - paddingPx).toInt(),
                        0
                    )
                }
            )
        }
    }
}

// Feedback screen: title bar, input field, image grid and submit button.
@Composable
fun FeedBackScreenBody() {
    val activity: BaseActivity = LocalContext.current as BaseActivity

    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize()
            .hideKeyboardOnClick(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Captured once from FeedBackModel.uiFeedBack.value when the page first composes; if
        // uiFeedBack is later given a new value, this page keeps using the earlier objects.
        val imageList = remember {
            FeedBackModel.uiFeedBack.value.images
        }
        // Typing writes into this holder taken from the model rather than into local state, so the
        // submit button and the placeholder both follow it.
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
                    if (feedBackContent.value.isEmpty()) {
                        Text(
                            text = "请描述你遇到的问题和想法",
                            modifier = Modifier.fillMaxSize(),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = colorResource(id = R.color.search_border)
                            )
                        )
                    }
                    // Draws the inner editor. A decoration box must call it exactly once, and
                    // calling it after the placeholder Text places the typed text in the same
                    // padded box.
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
        val lazyGridState = rememberLazyGridState()
        // Three fixed columns. weight(1f) gives the grid the height left between the label and the
        // submit area, and the grid scrolls inside that height.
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
            // FeedBackImageCell(imageList) returns a function that is then invoked with this grid
            // item scope and the index, so each cell gets the whole list plus its own position.
            itemsIndexed(imageList) {
                index,
                _,
                ->
                FeedBackImageCell(imageList)(this, index)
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
            // Submitting needs text only; images are optional, so an empty grid does not block the
            // button.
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

        // The success flag is reset and clear() is called on the draft before the page finishes,
        // so reopening the page does not show this dialog at once.
        if (FeedBackModel.feedBackSuccess.value) {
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

/**
 * Runs one review session driven by App.myStudyModel. The current item's reviewState chooses
 * between showing the content with a Next button and asking the user to recall it with two answer
 * boxes. App.displayModel.currentReviewItem supplies the set id, the title and the settings.
 */
@Composable
fun ReviewScreenBody() {
    // Runs once when the page enters composition and asks for page 1 with singleReviewCount items
    // of the current set. Recreating the activity starts a new composition, so the request runs
    // again.
    LaunchedEffect(Unit) {
        // Review dates are initialised from whatever list the callback returns.
        App.myStudyModel.getMyNeedReviewStudyKnowledgePoints(App.displayModel.currentReviewItem.value.knowledgeSetId,
            1,
            App.displayModel.currentReviewItem.value.singleReviewCount,
            onSuccess = { knowledgePoints ->
                App.myStudyModel.initReviewDates(knowledgePoints)
            println("knowledgePoints.size:" + knowledgePoints.size)})
    }
    val context = LocalContext.current as BaseActivity
    // Delegating to the model's State objects means each read below is tracked, so a new current
    // item or the completion flag redraws the page.
    val thisRememberReviewItem by remember {
        App.myStudyModel.thisReviewItem
    }
    val thisCompleteReview by remember {
        App.myStudyModel.completeThisReview
    }
    val rememberThisButtonHintCount = remember {
        App.displayModel.rememberThisButtonHintCount
    }

    // Local copies of reviewType and singleReviewCount, taken on first composition. The bottom
    // sheet edits these copies, and the layout below switches on reviewTypeState.
    val reviewTypeState = remember {
        mutableStateOf(App.displayModel.currentReviewItem.value.reviewType)
    }
    val singleReviewCountState = remember {
        mutableStateOf(App.displayModel.currentReviewItem.value.singleReviewCount)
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
                   App.myStudyModel.exitReview()
                    context.finish()
                },
                title = App.displayModel.currentReviewItem.value.title,
                showRightAction = true,
                rightActionCompose = {
                    Image(
                        painter = painterResource(R.drawable.setting),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Only sets the flag; ReviewTypeBottomSheetCompose at the end of
                                // the outer Box reads it and opens.
                                showBottomReviewTypeSheet.value = true
                            }
                    )
                }
            )
            // 进度条
            if (App.myStudyModel.reviewList.isNotEmpty() &&
                App.myStudyModel.items.isNotEmpty()){
                // Both lists must be non-empty, which also avoids dividing by zero. Example: a
                // reviewList of size 3 against items of size 10 gives 1 - 3/10 = 0.7, shown as
                // 70%.
                CustomProgressBar(
                    progress = 1f-
                            (App.myStudyModel.reviewList.size * 1f)/App.myStudyModel.items.size)
            }

            // 显示单一标题的情况
            if (reviewTypeState.value == 1) {
                // Type 1 keeps the title on screen in both states. UnKnow shows the content below
                // it, and Review replaces the content with a prompt to recall it from the title.
                Text(
                    text = thisRememberReviewItem.title,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .heightIn(min = 40.dp)
                    ,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.displaySmall.copy(textAlign = TextAlign.Center),
                )
                // The content area takes the remaining height and scrolls, so long content does
                // not push the buttons off the screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(state = rememberScrollState())
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Any reviewState other than UnKnow and Review leaves this column empty.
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
                // Any other type shows the content in both states. Only UnKnow adds the title
                // above it, while Review puts a prompt there instead, so the user recalls the
                // title from the content.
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
                // UnKnow shows a single Next button and Review shows the two answer boxes; any
                // other state shows no buttons at all.
                if (thisRememberReviewItem.reviewState.value == ReviewState.UnKnow) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 前几次显示操作提示
                        if (rememberThisButtonHintCount.value < 3) {
                            // Example: with a count of 2 the hint shows. Pressing Next raises the
                            // count to 3 and stores 3 in the "rememberThisButtonHint" preference,
                            // and the hint is hidden at the next composition.
                            Text(
                                text = "请记住本次内容后，再点击下一个",
                                style = MaterialTheme.typography.bodySmall.copy(color = colorResource(R.color.light_text))
                            )
                        }
                        Button(
                            onClick = {
                                rememberThisButtonHintCount.value = rememberThisButtonHintCount.value + 1
                                SPStaticUtils.put("rememberThisButtonHint", rememberThisButtonHintCount.value)
                                App.myStudyModel.next()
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
                    // Read from preferences once when this branch enters composition, with false
                    // as the default. A change to the preference made elsewhere is seen only after
                    // the branch leaves composition and comes back.
                    val isPlayRememberHintAudio = remember {
                        mutableStateOf(SPStaticUtils.getBoolean("isPlayRememberHintAudio", false))
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Weights 2:1:2 share the free width, so the two 100 dp boxes sit centred
                        // with a gap half as wide as each side margin.
                        Spacer(modifier = Modifier.weight(2f))
                        // Each answer box is a fixed 100 dp square. clip comes before background
                        // and clickable, so both the white fill and the touch ripple follow the 10
                        // dp rounded corners.
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(100.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color.White)
                                .clickable {
                                    // The answer goes to the model first; the sound is only a cue
                                    // and plays only when the preference is on. The right-hand box
                                    // mirrors this with know() and the right-answer sound.
                                    App.myStudyModel.unKnow()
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
                                    App.myStudyModel.know()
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
            // The finish call comes first. completeThisReview lives on the shared App.myStudyModel,
            // so if it were not reset to false, the dialog would appear again as soon as the next
            // review screen opens.
            NormalHintDialog(
                "提示",
                "本次内容已经复习完毕",
                showCancel = false,
                confirmText = "确定",
                onConfirm = {
                    context.finish()
                    App.myStudyModel.completeThisReview.value = false
                    App.myStudyModel.exitReview()
                }
            )
        }
        // Receives the show flag and the local copies. The first callback passes a new review type
        // for the current set to updateReviewType, and the second passes a new per-session count
        // to updateSingleReviewCount.
        ReviewTypeBottomSheetCompose(
            showBottomReviewTypeSheet,
            reviewTypeState,
            singleReviewCountState,
            { reviewType ->
                App.myStudyModel.updateReviewType(App.displayModel.currentReviewItem.value.knowledgeSetId, reviewType)
            },
            { count ->
                App.myStudyModel.updateSingleReviewCount(App.displayModel.currentReviewItem.value.knowledgeSetId, count)
                // The count is also written into currentReviewItem, which the LaunchedEffect above
                // reads, so any later fetch that reads it uses the new number. The list already
                // loaded is not fetched again here.
                App.displayModel.currentReviewItem.value.singleReviewCount = count
            }
        )
    }
}
