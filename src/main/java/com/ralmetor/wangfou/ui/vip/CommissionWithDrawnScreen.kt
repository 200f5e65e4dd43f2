/*
 * Shows the user's commission withdrawals. On first composition it asks the model reached through
 * App.memberCardOrderModel to load them, then reads that model's withdrawList and shows either an
 * empty-state message or a LazyColumn of WithdrawItem cards. Each card takes its status, time,
 * payer and amounts from a MembershipCardWithdraw. A pending card offers a button that starts
 * preTransferCash. On that call's success callback, the card reports the transfer through
 * mobileTransferSuccess and then launches pollWithdrawTransfer. The screen and its cards share
 * state only through that model.
 */
package com.ralmetor.wangfou.ui.vip

import android.content.Intent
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.LogUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.activity.BaseActivity
import com.ralmetor.wangfou.ui.activity.RankingActivity
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.ui.compoments.hideKeyboardOnClick
import com.ralmetor.wangfou.ui.theme.tvGrayColor
import com.ralmetor.wangfou.util.JustDay
import com.ralmetor.wangfou.util.ossUrl
import kotlinx.coroutines.launch
import unnamed.MembershipCardWithdraw

@Composable
fun CommissionWithDrawnBody(){
    // The cast requires the host to be a BaseActivity, and it fails at runtime otherwise. The
    // activity type is needed for finish() on back and for starting RankingActivity from the title
    // bar.
    val context = LocalContext.current as BaseActivity
    // With a Unit key the load runs once when this composable enters composition, not on each
    // recomposition, so leaving and re-entering the screen reloads the list.
    LaunchedEffect(Unit) {
        App.memberCardOrderModel.withdrawList()
    }
    // This is read on each recomposition, so the list only redraws after the load if this property
    // is observable Compose state.
    val withdrawList = App.memberCardOrderModel.withdrawList
    Box(modifier = Modifier
        .fillMaxSize()
        .hideKeyboardOnClick()
        .background(colorResource(R.color.line_color))
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            TitleBarCompose(onBack = { context.finish() }, title = "提现", showActions = true, actionsUI = {
                Text(text = "排行榜",
                    modifier = Modifier
                        .clickable {
                            context.startActivity(Intent(context, RankingActivity::class.java))
                        })
            })
            // An empty list shows the invitation message instead of the list, and that includes
            // the time before the first load fills it.
            if (withdrawList.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "我在等你的第一笔提现！\n 快去邀请吧",
                        fontSize = 18.sp,
                        color = tvGrayColor,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Rows are built by position with no key, so each item is identified by its
                    // index in the list.
                    items(withdrawList.size){ i->
                        WithdrawItem(withdrawList[i])
                    }
                }
            }
        }
    }
}
/**
 * Draws one withdrawal card. The header row shows the status icon, label and time, plus a transfer
 * button while the item is pending. Below a divider are three columns for payer, order amount and
 * commission. A completed stamp appears once isTransferSuccess() is true.
 */
@Composable
fun WithdrawItem(membershipCardWithdraw:MembershipCardWithdraw){
    // This scope is tied to this card's composition, so polling launched from it is cancelled when
    // the card leaves composition, for example when scrolled away or when the screen closes.
    val coroutineScope = rememberCoroutineScope()
    Box {
        Column (
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                // The same isTransferSuccess() check picks the icon, the label, whether the button
                // appears, and whether the completed stamp appears.
                MyImageCompose(modifier = Modifier.size(24.dp), resource=if(membershipCardWithdraw.isTransferSuccess()) R.drawable.paid_out  else R.drawable.pending_withdrawal)
                Text(
                    text = if(membershipCardWithdraw.isTransferSuccess())"已发放" else "待提现",
                    modifier=Modifier.padding(horizontal = 6.dp),
                    style = MaterialTheme.typography.titleMedium.copy(color = Color.Black, fontWeight = FontWeight.Bold)
                )
                Text(
                    text = JustDay(membershipCardWithdraw.showTime()),
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray)
                )
                // The weighted spacer takes the leftover width, which pushes the button to the
                // right end of the header row.
                Spacer(modifier = Modifier.weight(1f))
                if (!membershipCardWithdraw.isTransferSuccess()){
                    // The arguments are the payer id, the transfer order id and the commission
                    // amount, followed by a success callback and a cancel-or-failure callback.
                    Button(onClick = { App.memberCardOrderModel.preTransferCash(
                        membershipCardWithdraw.userId,
                        membershipCardWithdraw.transferOrderId,
                        membershipCardWithdraw.commissionAmount, { // 转账成功
                            // The model is told about the success first, and only then does
                            // polling start.
                            App.memberCardOrderModel.mobileTransferSuccess(transferOrderId = membershipCardWithdraw.transferOrderId)
                            coroutineScope.launch {
                                pollWithdrawTransfer(membershipCardWithdraw)
                            }
                        },{// 取消现金转账 或者 转账失败
                            // The failure path only logs, so the card stays pending and the button
                            // remains for another try.
                            LogUtils.d("取消现金转账 或者 转账失败 ")
                        })
                    },
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(30.dp), shape = RoundedCornerShape(4.dp), contentPadding = PaddingValues(0.dp)) {
                        Text(text = "如果您长时间未收到设置\n分成提现金额, 请点击设置")
                    }
                }
            }
            // A 1dp-high Spacer with a background colour acts as the divider line between the
            // header and the amounts.
            Spacer(modifier = Modifier
                .padding(horizontal = 10.dp)
                .height(1.dp)
                .background(colorResource(R.color.line_color))
                .fillMaxWidth())
            // The spacer weights 1, 2, 2, 1 split the leftover width into six shares. Each outer
            // gap gets one sixth and each gap between columns gets two sixths, which keeps the
            // three columns evenly spread.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.weight(1f))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = "付款人" ,
                        style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray))
                    // A fixed 40dp height with bottom alignment puts the avatar row, the order
                    // amount and the large commission figure on one bottom line, even though their
                    // text sizes differ.
                    Row(modifier = Modifier.height(40.dp), verticalAlignment = Alignment.Bottom){
                        MyImageCompose(
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .border(1.dp, colorResource(R.color.theme_color), CircleShape),
                            imagePath = ossUrl(membershipCardWithdraw.userHeaderImage)
                        )
                        Text(text = membershipCardWithdraw.userName)
                    }
                }
                Spacer(modifier = Modifier.weight(2f))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = "订单金额" ,
                        style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray))
                    Row(modifier = Modifier.height(40.dp), verticalAlignment = Alignment.Bottom){
                        Text(text = membershipCardWithdraw.orderPriceHumanPrice() ,
                            style = MaterialTheme.typography.titleMedium.copy(color = Color.Black, fontWeight = FontWeight.Bold)
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(2f))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = "分成金额" ,
                        style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray)
                    )
                    Row(modifier = Modifier.height(40.dp), verticalAlignment = Alignment.Bottom){
                        // The small ¥ is bottom-aligned and lifted by 2dp so it sits near the
                        // baseline of the much larger headlineLarge amount beside it.
                        Text(text = "¥",
                            modifier = Modifier
                                .align(Alignment.Bottom)
                                .padding(bottom = 2.dp),
                            style = MaterialTheme.typography.bodyMedium.copy(color = Color.Black, fontWeight = FontWeight.Bold)
                        )
                        Text(
                            text = membershipCardWithdraw.commissionHumanPrice(), modifier = Modifier.align(Alignment.Bottom),
                            style = MaterialTheme.typography.headlineLarge.copy(color = Color.Black, fontWeight = FontWeight.Bold)
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            // The 128dp completed stamp is pushed to the right by a weighted spacer and only
            // appears for successful transfers.
            if (membershipCardWithdraw.isTransferSuccess()){
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Spacer(modifier = Modifier.weight(1f))
                    MyImageCompose(modifier = Modifier.size(128.dp), resource = R.mipmap.completed)
                }
            }
        }
    }
}
