/*
 * Builds the membership-centre screen in Compose from state held in `App.memberCardOrderModel`.
 * `VipScreenBody` loads the card once and re-fetches the activation code and the user's order on
 * every resume. It stacks the card, the free-trial progress, the activation-code section and the
 * rights list in a scrolling column, and overlays a WeChat pay bar while the order is unpaid. The
 * child composables read the same model holders through `remember`, so a refresh redraws all of
 * them. `showSuccessDialog` is owned by `VipScreenBody` and is raised by `ActivationCodeCompose`
 * after a successful activation.
 */
package com.ralmetor.wangfou.ui.vip

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.WangfouConfig
import com.ralmetor.wangfou.ui.activity.BaseActivity
import com.ralmetor.wangfou.ui.activity.DealHintActivity
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.NormalHintDialog
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.ui.compoments.VerticalSpacer
import com.ralmetor.wangfou.ui.compoments.hideKeyboardOnClick
import com.ralmetor.wangfou.util.getDateOnly
import com.ralmetor.wangfou.util.isVipActivated
import com.ralmetor.wangfou.util.openUrlInApp
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.SignModel
import unnamed.MemberRight
import unnamed.MemberShipCardOrder
import unnamed.memberRights

@Composable
fun VipScreenBody() {
    // Used as the effect key below, so the observer is moved to the new owner if the composition
    // is ever hosted by a different lifecycle owner.
    val lifecycleOwner = LocalLifecycleOwner.current

    // The add and remove are paired in one effect. Without `onDispose` the observer would outlive
    // the screen and keep calling the model on later resumes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // `ON_RESUME` arrives when the screen first starts and again on every return, for
                // example after `DealHintActivity` closes. Code and order status therefore stay
                // current without a manual refresh.
                Lifecycle.Event.ON_RESUME -> {
                    println("VipScreenBody onResume 被触发")
                    App.memberCardOrderModel.getActivationCode()
                    App.memberCardOrderModel.getMyMembershipCardOrderByUserId()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    println("VipScreenBody onPause 被触发")
                }
                else -> { /* 忽略其他事件 */ }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        // 在组件销毁时移除观察者并执行清理
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Precondition: the hosting context must be a `BaseActivity`. Otherwise this cast throws
    // `ClassCastException` on first composition.
    val baseActivity = LocalContext.current as BaseActivity
    val context = LocalContext.current
    // `remember` keeps the same holder object across recompositions. Reading `.value` further down
    // is what ties the pay bar to the payment status.
    val myMembershipCardOrder = remember { App.memberCardOrderModel.myMembershipCardOrder }
    // Keyed on `Unit`, so the card is fetched once each time this screen enters composition, not
    // on every resume.
    LaunchedEffect(Unit) {
        App.memberCardOrderModel.getVipCard()
    }
    // Only `ActivationCodeCompose` sets this to true and only the dialog below clears it.
    val showSuccessDialog = remember { mutableStateOf(false) }
    // Set to true inside the order-creation callback, just before payment is launched.
    val prePaySuccess = remember { App.memberCardOrderModel.prePaySuccess }
    val showHintText = remember { mutableStateOf("") }

    // Children are drawn in order: the scrolling content first, then the bottom pay bar over it,
    // then the dialog on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .hideKeyboardOnClick()
            .background(colorResource(R.color.gray))
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // `remember` is keyed on the activity, so the back lambda is rebuilt only if the
            // hosting activity instance changes.
            TitleBarCompose(
                onBack = remember(baseActivity) {
                    {
                        showHintText.value = ""
                        baseActivity.finish()
                    }
                },
                titleText = "会员中心",
                centerImage = true,
                rightContent = {
                    MyImageCompose(modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = remember(context) {
                            {
                                // Opens the hint page with its buttons hidden. The extra is read
                                // by that activity.
                                val intent = Intent(context, DealHintActivity::class.java).apply {
                                    putExtra("isShowButtons", false)
                                }
                                context.startActivity(intent)
                            }
                        }), res = R.drawable.hint)
                }
            )
            // Item order is fixed: card, trial progress, activation code, spacing, one row per
            // right, then a 100 dp tail. The tail leaves room for the last rows to scroll above
            // the overlaid pay bar.
            LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                item {
                    MemberCardCompose()
                }
                item {
                    FreeTrialCompose()
                }
                item {
                    ActivationCodeCompose(showSuccessDialog)
                }
                item {
                    VerticalSpacer(20.dp)
                }
                // One `MemberRightCompose` row per entry of `memberRights`, in list order.
                items(memberRights) {
                    MemberRightCompose(it)
                }
                item {
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }
        // Hidden once the order reports paid. Because the resume observer refreshes the order,
        // returning to the screen after paying can remove the bar.
        if (!myMembershipCardOrder.value.isOrderPay) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent, // 起始颜色：透明
                            Color.White       // 结束颜色：白色
                        )
                    ))
                    .padding(bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 30.dp)
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colorResource(R.color.theme_color))
                        .clickable(onClick = remember {
                            {
                                // The order is created with the payer id read from the `userId`
                                // preference. No other fields are set here.
                                val memberShipCardOrder = MemberShipCardOrder(payUserId = SPStaticUtils.getLong("userId"))
                                // Payment starts only from the success callback. `prePaySuccess`
                                // is set first, then the response's pre-pay info is handed to
                                // `App.instance.wxPrePay`.
                                App.memberCardOrderModel.createMemberCardOrder(memberShipCardOrder) { createMemberShipCardOrderResponseBean ->
                                    prePaySuccess.value = true
                                    App.instance.wxPrePay(createMemberShipCardOrderResponseBean.prePayInfoBean)
                                }
                            }
                        })
                ) {
                    Text(
                        "微信支付",
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
                }
                // Agreement line shown under the pay button. Only the second text is clickable and
                // it opens the service agreement inside the app.
                Row(modifier = Modifier.wrapContentSize().padding(top = 6.dp)) {
                    Text(
                        "支付视为同意",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        "《忘否会员用户协议》",
                        modifier = Modifier.clickable {
                            val url = "https://app-vendor.example/privacy/service"
                            openUrlInApp(context, url)
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = colorResource(R.color.theme_color)
                    )
                }
            }
        }
        // Dismissing clears the flag, so the dialog stays closed until the next successful
        // activation sets it again.
        if (showSuccessDialog.value) {
            NormalHintDialog(
                title = "支付成功",
                rawText = WangfouConfig.activeSuccessDialogContent,
                textAlign = TextAlign.Start,
                onDismiss = remember {
                    {
                        showSuccessDialog.value = false
                    }
                },
                confirmText = "加油!"
            )
        }
    }
}

/**
 * Shows the user's activation code and a one-tap activate button, but only when the model holds a
 * code whose `consumed` flag is false. A null or consumed code renders nothing. On success, the
 * callback shows a toast, raises the caller's dialog flag, and re-fetches both the order and the
 * code. If the refreshed code comes back consumed, this section hides itself.
 */
@Composable
fun ActivationCodeCompose(showSuccessDialog: MutableState<Boolean>) {
    val activationCodeState = remember { App.memberCardOrderModel.activationCode }
    activationCodeState.value?.let {
        if (!it.consumed) {
            Column(
                modifier = Modifier.padding(top = 20.dp, bottom = 60.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "激活码",
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = Color.Black.copy(0.8f),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .border(1.dp, Color.Gray, RoundedCornerShape(10.dp))
                ) {
                    Text(
                        text = it.activationCode,
                        modifier = Modifier.padding(8.dp),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Color.Black.copy(alpha = 0.5f)
                        )
                    )
                }
                VerticalSpacer(20.dp)
                Box(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colorResource(R.color.theme_color))
                        .clickable(onClick = remember(showSuccessDialog) {
                            {
                                // Reads the state at click time rather than the captured `it`. The
                                // lambda is remembered only on `showSuccessDialog`, so `it` could
                                // belong to an earlier code.
                                val activationCode = activationCodeState.value!!
                                App.memberCardOrderModel.activateVip(
                                    activationCode.activationCode,
                                    activationCode.orderId
                                ) {
                                    ToastUtils.showLong("恭喜，激活成功")
                                    showSuccessDialog.value = true
                                    // Order refresh first, so the card and pay bar update. The
                                    // code is then re-fetched so this section can disappear.
                                    App.memberCardOrderModel.getMyMembershipCardOrderByUserId()
                                    App.memberCardOrderModel.getActivationCode()
                                }
                            }
                        })) {
                    Text(
                        "一键激活",
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
                }
            }
        }
    }

}

/**
 * Shows a "free trial" heading and a usage bar while the membership order is unpaid. The bar's
 * fill is the user's use count divided by the configured free-use count. The result is clamped so
 * some fill is always visible and it never overflows the track.
 */
@Composable
fun FreeTrialCompose() {
    val myMembershipCardOrder = remember { App.memberCardOrderModel.myMembershipCardOrder }
    if (!myMembershipCardOrder.value.isOrderPay) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),   // 添加内边距
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "免费试用中...",
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.titleLarge.copy(
                    color = Color.Black.copy(0.8f),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            )
            // 固定高度的进度条
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.LightGray),
                contentAlignment = Alignment.CenterStart // 左对齐填充
            ) {
                // Worked values: with a free count of 10, 3 uses give 0.3. 0 uses give 0, raised
                // to 0.05. 15 uses give 1.5, cut to 1. A free count of 0 or less skips the
                // division and also ends at 0.05.
                val useCount = App.knowledgeSetViewModel.useCount
                val progress =
                    (if (WangfouConfig.freeUseCount <= 0) 0f
                    else useCount.value.toFloat() / WangfouConfig.freeUseCount).coerceIn(0.05f, 1f) // 避免除以零，并限制在 0.05-1 之间

                // The inner bar takes the clamped fraction of the track width. With the track's
                // start alignment, it fills from the left.
                Box(
                    Modifier
                        .fillMaxWidth(progress) // 宽度由进度比例决定
                        .height(6.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.theme_color)) // 或其他表示进度的颜色
                )
            }

            VerticalSpacer(20.dp) // 增加与下一项的间距
        }
    }

}

/**
 * Draws the yearly membership card. The background image appears only once the order is paid. An
 * "未激活" label shows unless the order is valid and the activation code is consumed. The lower row
 * shows either the avatar and expiry date, when `isVipActivated` accepts the expiry time, or the
 * card's yearly price.
 */
@Composable
fun MemberCardCompose() {
    val vipCard = remember { App.memberCardOrderModel.vipCard }
    val myMembershipCardOrder = remember { App.memberCardOrderModel.myMembershipCardOrder }
    val activationCodeState = remember {App.memberCardOrderModel.activationCode}
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(vertical = 16.dp)
            .border(3.dp, colorResource(R.color.member_card_unavailable_border), RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.member_card_unavailable_bg))
    ) {
        if (myMembershipCardOrder.value.isOrderPay) {
            // 背景图片（可选）
            MyImageCompose(
                modifier = Modifier.fillMaxSize(),
                res = R.drawable.vip_bg,
            )
        }
        Column(modifier = Modifier
            .fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.padding( start = 20.dp, top = 20.dp, end = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("会员年卡",
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 24.sp,
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                // `consumed != true` also holds when no code is loaded (null). For example, a
                // valid order with a null code still shows the inactive label.
                if (!myMembershipCardOrder.value.isOrderValid || activationCodeState.value?.consumed != true) {
                    Text("未激活",
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = Color.Gray,
                            fontSize = 32.sp,
                        )
                    )
                }

            }

            // This spacer and the one at the end share the leftover height equally, which centres
            // the avatar or price row between the header and the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // The choice of row rests on the expiry time alone, not on `isOrderPay`. A paid order
            // whose expiry check fails still shows the price.
            if (isVipActivated(myMembershipCardOrder.value.vipExpireTime)) {
                Row(
                    modifier = Modifier.padding(start = 20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    MyImageCompose(modifier = Modifier.size(60.dp),
                        imgUrl = ossUrl(SignModel.user.value.headImage)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The date part of the expiry time, followed by the "到期" suffix.
                    Text(getDateOnly(myMembershipCardOrder.value.vipExpireTime) + "到期",
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(end = 20.dp, bottom = 10.dp),
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = colorResource(R.color.gray_text),
                            fontSize = 16.sp,
                        )
                    )
                }
            } else {
                Row(
                    modifier = Modifier.padding(start = 20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text("¥",
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(bottom = 10.dp),
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = colorResource(R.color.member_card_price),
                            fontSize = 24.sp,
                        )
                    )
                    // The amount comes from the card loaded by `getVipCard`. The currency sign and
                    // the per-year suffix are separate texts aligned to the same bottom line.
                    Text(vipCard.value.finalPriceHumanPrice(),
                        modifier = Modifier.align(Alignment.Bottom),
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = colorResource(R.color.member_card_price),
                            fontSize = 64.sp,
                        )
                    )
                    Text("/年",
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(bottom = 10.dp),
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontSize = 24.sp
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Draws one membership-right row: an 80 dp icon from the entry's image resource, followed by its
 * title and a lighter description, on a rounded tinted background.
 */
@Composable
fun MemberRightCompose(memberRight: MemberRight) {
    Row(modifier = Modifier
        .padding(bottom = 6.dp)
        .clip(RoundedCornerShape(10.dp))
        .border(3.dp, colorResource(R.color.vip_item_bg), RoundedCornerShape(10.dp))
        .fillMaxWidth()
        .background(colorResource(R.color.vip_item_bg)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 10 dp padding sits inside the 80 dp size, so the drawn icon is 60 dp square.
        MyImageCompose(modifier = Modifier
            .size(80.dp)
            .padding(10.dp),
            res = memberRight.img
        )
        Column {
            Spacer(modifier = Modifier.weight(1f))
            // The title is the bold, darker line. The content below uses the same weight but a
            // smaller size and lower alpha.
            Text(memberRight.title,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = Color.Black.copy(alpha = 0.8f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(memberRight.content,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = Color.Black.copy(alpha = 0.5f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
