package com.ralmetor.wangfou.ui.activity

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.AppUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.util.openUrlV2

// Lays out the title bar, logo, version, agreement links and copyright lines.
@Composable
fun AboutScreenBody() {
    // The cast throws if this screen is hosted anywhere but directly inside a BaseActivity, such
    // as a plain Activity or a wrapped Context, so it must only be set as content of a
    // BaseActivity.
    val activity = LocalContext.current as BaseActivity
    // This is the same object as activity, kept as a plain Context for the link-opening calls
    // below.
    val context: Context = LocalContext.current
    var versionName = AppUtils.getAppVersionName()

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The back action finishes the hosting activity rather than popping a navigation stack.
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
            // Both agreement links sit on one line, side by side.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                Text(
                    modifier = Modifier
                        .clickable {
                            openUrlV2(context = context, "https://app.example/privacy")
                        },
                    text = "《忘否隐私协议》",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    modifier = Modifier
                        .clickable {
                            openUrlV2(
                                context = context, "https://app.example/privacy/service"
                            )
                        },
                    text = "《忘否服务协议》",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Text(
                modifier = Modifier.clickable {
                    openUrlV2(context = context, "https://beian.miit.gov.cn/#/Integrated/index")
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
        // Keeps the footer 40dp above the bottom edge once the weighted spacer has filled the
        // rest.
        Spacer(Modifier.height(40.dp))
    }
}
