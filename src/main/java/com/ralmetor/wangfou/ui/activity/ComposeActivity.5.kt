package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.NormalHintDialog
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.viewModel.SignModel

@Composable
fun DeleteAccountScreenBody() {
    // The cast throws a ClassCastException unless this screen is hosted in a BaseActivity.
    val activity = LocalContext.current as BaseActivity
    // Plain remember is lost when the activity is recreated, so the box starts unchecked again.
    val agreed = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .background(colorResource(R.color.line_color))
            .fillMaxSize(), contentAlignment = Alignment.Center
    ) {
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
            // The weighted spacer takes all free height, which pins the checkbox row and button to
            // the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // This 1dp spacer draws a divider line above the confirmation row.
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
            // The button stays disabled until the checkbox is ticked. Each tap calls
            // deleteAccount() again, since nothing here blocks repeat taps while a request is
            // running.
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
        // Holds the same flag object that SignModel owns, so reading .value here follows changes
        // made by SignModel.deleteAccount().
        val isSuccess = remember { SignModel.closeAccountSuccess }
        if (isSuccess.value) {
            // The flag is cleared first because it lives in SignModel, not in this screen.
            // Otherwise the dialog would show again the next time this screen opens. NEW_TASK with
            // CLEAR_TASK removes every activity in the task, this one included, so Back cannot
            // return to the deleted account.
            NormalHintDialog(content = "账号已经注销成功", sure = {
                SignModel.closeAccountSuccess.value = false
                val intent = Intent(activity, InvitationActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            })
        }
    }
}
