package com.ralmetor.wangfou.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.ui.compoments.VerticalSpacer

// The ServiceScreenBody screen: a column with a title bar, an image and a text block,
// and the spacers between them.
@Composable
fun ServiceScreenBody() {
    // The cast throws ClassCastException unless this screen is hosted in a BaseActivity, which the
    // back action needs.
    val activity = LocalContext.current as BaseActivity
    Column(
        Modifier
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The left button closes the hosting activity. The status bar spacer keeps the title clear
        // of the system bar.
        TitleBarCompose(Modifier.background(Color.White), leftOnClick = { activity.finish() }, "客服", showStatusBarSpacer = true)


        VerticalSpacer(10.dp)
        MyImageCompose(url = "https://images.example/%E6%88%91%E7%9A%84%E4%BA%8C%E7%BB%B4%E7%A0%81.jpg")

        // The padding adds 30.dp on every side of the text.
        Text(
            text = "我是该软件开发者，对高质量、可实施的建议提供现金奖励，长期有效 ",
            modifier = Modifier.padding(30.dp)
        )



        // These two stacked spacers leave 40.dp below the padded text.
        VerticalSpacer(20.dp)
        VerticalSpacer(20.dp)
    }
}
