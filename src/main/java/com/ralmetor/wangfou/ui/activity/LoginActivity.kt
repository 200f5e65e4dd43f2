/*
 * Builds the Compose login screen: a logo, an optional invitation-code field with an inviter
 * preview, and a WeChat login button. Its state lives in SignModel and ExamModel. On first
 * composition it asks SignModel for binding info and whether this device already has a valid
 * inviter, and the field with its hint is shown only when it does not. Login starts through
 * App.instance.weixinLogin. Completion comes back through SignModel.wxLoginState, which an effect
 * watches in order to leave for the home screen.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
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
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.HorizontalSpacer
import com.ralmetor.wangfou.ui.compoments.InvitationCodeOutlinedTextField
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.ExamModel
import com.ralmetor.wangfou.viewModel.SignModel

/**
 * Hosts the Compose LoginScreenBody as this activity's whole content.
 */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LoginActivitySingletons.themedLoginScreen()
        }
    }
}

@Composable
fun LoginScreenBody() {
    // The cast assumes a BaseActivity host such as LoginActivity; any other host throws
    // ClassCastException.
    val activity = LocalContext.current as BaseActivity
    val userInfo = ExamModel.invocationUserInfo
    // remember keeps the holder reference taken on first composition, while the UI below reads
    // .value on each recomposition.
    val hasValidInviterByDeviceId = remember { SignModel.hasValidInviterByDeviceId }
    val invitationCode = remember { SignModel.invitationCode }
    val showUserInfo = remember {SignModel.hasBindingInfo }
    val wxLoginState = SignModel.wxLoginState
    // 只执行一次
    LaunchedEffect(Unit) {
        // Both calls run in this order, and they run again only if the screen leaves and re-enters
        // composition.
        SignModel.getBindingInfo()
        SignModel.hasValidInviterByDeviceId()
    }
    // The effect is keyed on the flag's value, so it reruns each time the flag changes. The flag
    // is reset to false after navigating, so the false run does nothing and a later true is needed
    // to navigate again.
    LaunchedEffect(wxLoginState.value) {
        if(wxLoginState.value){
            gotoHome(activity)
            SignModel.wxLoginState.value = false
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.theme_bg))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The four equal-weight spacers split the leftover height evenly: above the logo,
            // below it, below the 140 dp invitation block, and below the login button.
            Spacer(modifier = Modifier.weight(1f))
            MyImageCompose(
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(16.dp)),
                resId = R.drawable.logo,
            )
            Spacer(modifier = Modifier.weight(1f))
            // The fixed 140 dp height keeps the button in place whether or not the field or the
            // inviter row is shown.
            Column(
                modifier = Modifier
                    .height(140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The code field and its hint, meaning "leave blank if you have none", appear only
                // when the device has no valid inviter yet.
                if(!hasValidInviterByDeviceId.value){
                    InvitationCodeOutlinedTextField(invitationCode, showUserInfo)
                    Text(
                        text = "没有就不用填",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = colorResource(R.color.input_light_text),
                            fontSize = 14.sp
                        )
                    )
                }
                // The inviter row appears only for a code of exactly six characters; a
                // five-character code shows nothing here.
                if(invitationCode.value.isNotEmpty() && invitationCode.value.length == 6){
                    // Nothing in this composable loads the inviter, so the row shows whatever
                    // ExamModel.invocationUserInfo holds when the code reaches six characters.
                    val inviter = userInfo.value
                    Row(
                        modifier = Modifier
                            .height(50.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A non-empty name or avatar path is enough to count as found. With both
                        // empty, the row instead says the person was not found.
                        if(inviter.userName.isNotEmpty() || inviter.headImage.isNotEmpty()){
                            Text(
                                text = "邀请人:   ",
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = colorResource(R.color.input_light_text),
                                    fontSize = 14.sp
                                )
                            )
                            Text(
                                text = inviter.userName,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = Color.Black.copy(alpha = 0.8f),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                            HorizontalSpacer(6.dp)
                            MyImageCompose(
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .border(1.dp, colorResource(R.color.theme_color), CircleShape),
                                url = ossUrl(inviter.headImage)
                            )
                        }else{
                            Text(
                                text = "未查询到此人",
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = colorResource(R.color.input_light_text),
                                    fontSize = 18.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }

            }
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(horizontal = 30.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.theme_color)).clickable {
                        // This only starts the WeChat flow; navigation happens later through the
                        // wxLoginState effect above.
                        App.instance.weixinLogin()
                    }
            ) {
                Text(
                    text = "微信登录",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Opens ComposeActivity and names the composable to show through the "pageName" extra, here
 * SignInScreenBody.
 */
private fun openSignInPage(activity: BaseActivity) {
    val intent = Intent(activity, ComposeActivity::class.java)
    intent.putExtra("pageName", "SignInScreenBody")
    activity.startActivity(intent)
}
