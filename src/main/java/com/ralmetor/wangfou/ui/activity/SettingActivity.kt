/*
 * Builds the settings screen in Compose. It has a title bar, entries that open ComposeActivity
 * pages by a pageName extra or an H5Activity page by URL, and a logout block at the bottom. Each
 * entry logs a local statistic before it starts its activity. SettingScreenBody finds its activity
 * through LocalContext and uses it to finish on back and to start the other screens.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.LogoutCompose
import com.ralmetor.wangfou.ui.compoments.SettingItem
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.viewModel.SignModel
import com.ralmetor.wangfou.viewModel.webUrl

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is drawn with Compose, and this activity is passed to SettingScreenBody.
        setContent {
            SettingActivitySingletons.themedSettingScreen()
        }
    }
}

@Composable
fun SettingScreenBody() {
    val bindingMobile by remember { SignModel.bindPhoneNumber }
    // The cast assumes the composition is hosted directly in a BaseActivity; any other context,
    // such as a wrapper, makes it throw ClassCastException.
    val activity = (LocalContext.current) as BaseActivity


    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.line_color))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBarCompose(Modifier.background(Color.White), onBackClick = {
            activity.finish()
        }, title = "设置")
        Spacer(modifier = Modifier.height(10.dp))
        Spacer(modifier = Modifier.height(10.dp))

        SettingItem(name = "关于忘否", hasArrow = true) {
            App.statisticModel.statisticLocal("SettingActivity","关于忘否")
            // The ComposeActivity entries differ only in the pageName extra: about here, then
            // service and deleteAccount below.
            val intent = Intent(activity, ComposeActivity::class.java)
            intent.putExtra("pageName", "about")
            activity.startActivity(intent)

        }
        SettingItem(name = "客服", hasArrow = true) {
            App.statisticModel.statisticLocal("SettingActivity","客服")
            val intent = Intent(activity, ComposeActivity::class.java)
            intent.putExtra("pageName", "service")
            activity.startActivity(intent)

        }

        // The recruitment entry only shows once more than three days have passed since this timestamp
        val timeStamp = "1777298049714"
        val longTimeStamp = timeStamp.toLongOrNull()
        // The window is 3*24*60*60*1000 = 259,200,000 ms, which fits in an Int before it is
        // widened against the Long difference. If the string fails to parse, 0 is used, and the
        // entry then shows whenever the clock is more than three days past the epoch.
        if(System.currentTimeMillis() - (longTimeStamp?:0) > 3*24*60*60*1000)
        {
            SettingItem(name = "招聘", hasArrow = true) {
                App.statisticModel.statisticLocal("SettingActivity","招聘")
                val intent = Intent(activity, H5Activity::class.java)
                // The recruitment page opens in H5Activity, which receives the full address
                // through the url extra.
                intent.putExtra("url",  "${webUrl}/wangfou/job")
                activity.startActivity(intent)
            }
        }


        Spacer(modifier = Modifier.height(10.dp))
        // Unlike the navigation entries above, account deletion has no arrow, but it still opens a
        // ComposeActivity page.
        SettingItem(name = "注销账号") {
            App.statisticModel.statisticLocal("SettingActivity","注销账号")
            val intent = Intent(activity, ComposeActivity::class.java)
            intent.putExtra("pageName", "deleteAccount")
            activity.startActivity(intent)

        }
        Spacer(modifier = Modifier.height(40.dp))
        LogoutCompose()

    }
}
