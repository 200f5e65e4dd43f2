package com.ralmetor.wangfou.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.HorizontalSpacer
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.SignModel

@Composable
fun MyInvitationUserBody() {
    // Load the current user's inviter once when the screen is first composed
    LaunchedEffect(Unit) {
        // The key is read from shared preferences when the effect runs, so a userId saved later is
        // not picked up.
        SignModel.myUplineRequest(SPStaticUtils.getLong("userId"))
    }
    // The cast throws if this screen is hosted by an activity that is not a BaseActivity, so keep
    // it inside one.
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

        Spacer(Modifier.height(100.dp))
        // Both the name and the head image must be non-empty. An inviter with only one of them
        // shows the placeholder text instead.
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
                // The clip comes before the border, so the photo is cut to the circle and the 1dp
                // ring is drawn inside the same 40dp circle.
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
