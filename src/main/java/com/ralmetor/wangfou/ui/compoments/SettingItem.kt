/*
 * Rows of the settings page: a generic row that shows a name and forwards its tap, and a centred
 * red logout row that does its work itself. On tap, the logout row records a local statistic,
 * signs out through SignModel and starts LoginActivity in a fresh task, in that order.
 */
package com.ralmetor.wangfou.ui.compoments

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.activity.LoginActivity
import com.ralmetor.wangfou.viewModel.SignModel

/**
 * 设置页的一行：左侧名称，hasArrow 时右侧显示箭头，整行可点
 */
@Composable
fun SettingItem(name: String, hasArrow: Boolean = false, onClick: () -> Unit) {
    // SpaceBetween puts the name at the start and the arrow at the end; without an arrow, the name
    // alone sits at the start. The 52 dp height matches the logout row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(Color.White)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = colorResource(R.color.text_color),
                fontSize = 16.sp
            )
        )
        if (hasArrow) {
            // contentDescription is null, so accessibility services skip the arrow and read only
            // the name.
            Image(
                painter = painterResource(R.drawable.black_right_arrow),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/**
 * 退出登录：清除本地用户后回到登录页，任务栈一并清空，返回键回不到已退出的账号
 */
@Composable
fun LogoutCompose() {
    // Read during composition, because LocalContext is only available inside a composable, while
    // the click lambda runs later.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(Color.White)
            .clickable {
                // The statistic is recorded before logout and navigation run.
                App.statisticModel.statisticLocal("SettingActivity", "退出登录")
                SignModel.logout()
                val intent = Intent(context, LoginActivity::class.java)
                // CLEAR_TASK takes effect only together with NEW_TASK, and NEW_TASK also lets
                // startActivity work from a context that is not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "退出登录",
            style = MaterialTheme.typography.bodyLarge.copy(
                color = Color.Red,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
