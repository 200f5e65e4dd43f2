package com.ralmetor.wangfou.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.StatefulButton
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.ui.compoments.VerticalSpacer
import com.ralmetor.wangfou.ui.compoments.hideKeyboardOnClick
import com.ralmetor.wangfou.util.MyPictureSelector
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import com.ralmetor.wangfou.viewModel.SignModel
import unnamed.BtnState

@Composable
fun UserInfoScreenBody() {
    // The hosting activity must be a BaseActivity; any other host makes this cast throw a
    // ClassCastException.
    val activity = LocalContext.current as BaseActivity

    // 进入页面时保存的原始值，用于判断是否有修改
    val savedHeadImage = rememberSaveable { SPStaticUtils.getString("headImage") }
    // These baselines survive recreation, while the editable states below use plain remember and
    // reload from preferences, so unsaved edits reset but the comparison still holds.
    val savedUserName = rememberSaveable { SPStaticUtils.getString("userName") }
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
            Box(modifier = Modifier.wrapContentSize()) {
                // An empty result from ossUrl falls back to the placeholder drawable.
                MyImageCompose(
                    Modifier
                        .size(140.dp)
                        .border(2.dp, colorResource(R.color.theme_color), CircleShape)
                        .clip(CircleShape)
                        .clickable {
                            // Only the first picked file is uploaded; first() throws on an empty
                            // list.
                            MyPictureSelector.openSystemAlbum(activity, { fileList ->
                                KnowledgeModel.uploadImage(fileList.first()) {
                                    // The value passed to this callback replaces the stored image
                                    // value and goes through ossUrl for display.
                                    headImage.value = it
                                }
                            })
                        },
                    model = ossUrl(headImage.value).ifEmpty { R.drawable.noheadimg }
                )
                // Declared after the avatar so it draws on top, pinned to the bottom-end corner.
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
            OutlinedTextField(value = userName.value, onValueChange = {userName.value = it}, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp), label = { Text("用户名") })
            // 把按钮放到最后
            Spacer(Modifier.weight(1f))
            val button = remember { mutableStateOf<BtnState>(BtnState.Normal("更新")) }
            // Enabled only while the name or image differs from its value at entry; reverting an
            // edit disables it again.
            StatefulButton(onClick = {
                SignModel.updateUser(headImage.value,userName.value){
                    // Preferences are written only in the success callback, so the next entry
                    // starts from the new values as its baseline.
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
