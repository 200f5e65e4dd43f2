/*
 * Builds the invite-for-cash screen: a header showing the per-order reward, then either the user's
 * invitation code card with two share posters or, when the user has no code yet, a single apply
 * poster, followed by an income-analysis entry and a rules link. A one-time effect asks
 * App.memberCardOrderModel and ExamModel to load; the body then reads ExamModel's holders through
 * .value during composition. The code card, the posters, the withdraw button and the rules link
 * each start another activity, and the receiver must read each extra under the same key and type.
 * A second composable renders the invitation-code entry shown in a dialog: reaching six characters
 * triggers a lookup in ExamModel, and the entry then displays whatever user that lookup leaves in
 * invocationUserInfo.
 */
package com.ralmetor.wangfou.ui.vip

import android.content.Intent
import android.widget.Toast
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.activity.BaseActivity
import com.ralmetor.wangfou.ui.activity.ComposeActivity
import com.ralmetor.wangfou.ui.activity.DisplayH5Activity
import com.ralmetor.wangfou.ui.activity.DownLineListActivity
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.ShareActivity
import com.ralmetor.wangfou.ui.activity.VideoListActivity
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.NormalHintDialog
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.ui.compoments.VerticalSpacer
import com.ralmetor.wangfou.ui.compoments.hideKeyboardOnClick
import com.ralmetor.wangfou.viewModel.ExamModel
import com.ralmetor.wangfou.viewModel.KnowledgeModel

import unnamed.User

/**
 * Screen body. It must be hosted by a BaseActivity, because the context is cast to one and used
 * both to finish the screen and to start every follow-up activity.
 */
@Composable
fun InvitationScreenBody() {
    // A hard cast, so placing this composable in any other kind of context throws
    // ClassCastException.
    val activity = LocalContext.current as BaseActivity
    val context = LocalContext.current
    // Keyed on Unit, so both loads run once when the screen first enters composition, not on every
    // recomposition; results arrive later through the models' state.
    LaunchedEffect(Unit){
        App.memberCardOrderModel.getVipCard()
        ExamModel.mySaleInfo()
    }
    val mySaleInfo = ExamModel.mySaleInfo
    // Keeps the same holder object as mySaleInfo, taken at first composition. The two names gate
    // different parts of the layout but read the same value.
    val data = remember {
        ExamModel.mySaleInfo
    }
    // Controls the invitation-code dialog at the bottom of the Box; it starts closed.
    val showInput = remember {
        mutableStateOf(false)
    }
    // Entered code is hoisted here so it survives recomposition of the dialog content that edits
    // it.
    val invitationCode = remember {
        mutableStateOf("")
    }
    val invocationUserInfo = ExamModel.invocationUserInfo
    Box(
        modifier = Modifier
            .fillMaxSize()
            .hideKeyboardOnClick()
            .background(colorResource(id = R.color.line_color)),
        contentAlignment = Alignment.TopStart
    ) {

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The withdraw button appears only once the user has an invitation code; it opens
            // ComposeActivity, which picks the page from the pageName extra.
            TitleBarCompose(onCancel = {
                activity.finish()
            }, title = "邀请送现金", showRight=mySaleInfo.value.invitationCode.isNotEmpty(), rightSlot = {
                Button(
                    onClick = {
                        val intent= Intent(activity,ComposeActivity::class.java)
                        intent.putExtra("pageName","CommissionWithDrawn")
                        activity.startActivity(intent)
                    },
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(30.dp),
                    shape = RoundedCornerShape(4.dp),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "提现", style = MaterialTheme.typography.bodyLarge.copy(color = Color.White), modifier = Modifier.padding(horizontal = 15.dp))
                }
            })
            Text(text = "邀请好友加入忘否会员", style = MaterialTheme.typography.headlineLarge, modifier = Modifier.padding(top = 20.dp, bottom = 6.dp))
            // Every text is pinned to the bottom edge, and the smaller ones get 6dp bottom padding
            // so they sit roughly level with the baseline of the much larger reward figure.
            Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier.padding(bottom = 16.dp)){
                Text(text = "你可以获得  ", modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(bottom = 6.dp))
                Text(text = "¥", style = MaterialTheme.typography.titleMedium.copy(color = colorResource(id = R.color.money)), modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(bottom = 6.dp))
                // The reward amount comes straight from the order model's referralReward string,
                // so the text shows whatever that field holds when this composes.
                Text(text =  App.memberCardOrderModel.referralReward,style = MaterialTheme.typography.displayMedium.copy(color = colorResource(id = R.color.money),fontWeight = FontWeight.ExtraBold),modifier = Modifier.align(
                    Alignment.Bottom
                ))
                Text(text = "/单", style = MaterialTheme.typography.titleMedium.copy(color = colorResource(id = R.color.money),fontSize = 18.sp), modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(bottom = 6.dp))
                Text(text = "  现金奖励", modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(bottom = 6.dp))
            }
            // With a code present, weighted spacers above and below the card split the spare
            // vertical space equally, centring the card between the header and the posters.
            if(mySaleInfo.value.invitationCode.isNotEmpty()){
                Spacer(Modifier.weight(1f))
                Column(modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(R.color.copy_invitation_code_bg))
                    .clickable {
                        // Tapping the code card opens the list of users brought in through that
                        // code.
                        activity.startActivity(Intent(activity, DownLineListActivity::class.java))
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    Column (modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 30.dp, end = 30.dp, top = 10.dp, bottom = 4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally){
                        Text(
                            text = mySaleInfo.value.invitationCode,
                            style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold)
                        )
                        Text(
                            text = "点击查看 邀请数据",
                            style = MaterialTheme.typography.bodySmall.copy(color = colorResource(id = R.color.tv6))
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
            }
            Spacer(Modifier.height(20.dp))


            // Chooses between the two share posters (user has a code) and the single apply poster
            // (no code yet). An empty code string counts as having no code.
            if (data.value.invitationCode.isNotEmpty()) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 30.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        MyImageCompose(
                            modifier = Modifier.clickable {
                                // run returns its last expression, and Intent.putExtra returns the
                                // same Intent, so intent is the Intent built here with both extras
                                // set.
                                val intent =
                                    Intent(context, ShareActivity::class.java).run {
                                        putExtra("code",mySaleInfo.value.invitationCode)
                                        // The type extra is a String here ("1" for this poster,
                                        // "2" for the next), so ShareActivity must read it with
                                        // getStringExtra.
                                        putExtra("type","1")
                                    }
                                activity.startActivity(intent)
                            },
                            resId = R.drawable.invitefriendstosaleagent,
                            contentScale = ContentScale.Fit
                        )
                    }
                    VerticalSpacer(height = 20.dp)
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 30.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        MyImageCompose(
                            modifier = Modifier.clickable {
                                val intent =
                                    Intent(context, ShareActivity::class.java).run {
                                        putExtra("code",mySaleInfo.value.invitationCode)
                                        putExtra("type","2")
                                    }
                                activity.startActivity(intent)
                            },
                            resId = R.drawable.invitefriendtovip,
                            contentScale = ContentScale.Fit
                        )
                    }

                }
            } else {

                // Only one weighted spacer in this branch, so all spare height goes above the
                // apply poster and pushes it down toward the lower entries.
                Spacer(Modifier.weight(1f))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 30.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        MyImageCompose(
                            modifier = Modifier.clickable {
                                // The knowledge set is fetched first; the page opens only from the
                                // success callback, so nothing happens if that callback never
                                // runs.
                                App.knowledgeSetViewModel.getKnowledgeSetByKnowledgeSetIdWithoutKps("123", {
                                    val intent = Intent(context, DisplayH5Activity::class.java)
                                    intent.putExtra("knowledgeSetId", "123")
                                    // The session token is read from SharedPreferences at tap time
                                    // and handed over so the web page can authenticate.
                                    intent.putExtra("token", SPStaticUtils.getString("token"))
                                    intent.putExtra("userName", it.userName)
                                    intent.putExtra("headImg", it.headImage)
                                    intent.putExtra("title", it.title)
                                    intent.putExtra("isShowCustomRightView", true)
                                    // The fetched set is stored on KnowledgeModel before the
                                    // activity starts, so the opened screen can read it from
                                    // there.
                                    KnowledgeModel.knowledgeSet = it
                                    context.startActivity(intent)
                                })
                            },
                            resId = R.drawable.applysaleagent,
                            contentScale = ContentScale.Fit
                        )
                    }

                }
            }

            VerticalSpacer(height = 20.dp)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 30.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    MyImageCompose(
                        modifier = Modifier.clickable {
                            val intent = Intent(activity, VideoListActivity::class.java)
                            // Unlike ShareActivity, this type extra is an Int, so
                            // VideoListActivity must read it with getIntExtra.
                            intent.putExtra("type", 2)
                            intent.putExtra("title", "收益分析")
                            activity.startActivity(intent)
                        },
                        resId = R.drawable.income_analysis,
                        contentScale = ContentScale.Fit
                    )
                }

            }
            VerticalSpacer(height = 40.dp)
            Text(
                text = "规则说明",
                style = MaterialTheme.typography.bodySmall.copy(color = colorResource(id = R.color.tv6)),
                modifier = Modifier
                    .padding(10.dp)
                    .clickable {
                        // The rules text opens a web page in H5Activity, passed through the url
                        // extra.
                        val intent = Intent(activity, H5Activity::class.java)
                        intent.putExtra("url", "https://app.example/SharingAgreement")
                        activity.startActivity(intent)
                    })
            VerticalSpacer(height = 20.dp)

        }
        // Drawn after the Column inside the Box, so the dialog lies on top of the whole screen
        // while showInput is true.
        if (showInput.value) {
            NormalHintDialog(
                title = "输入邀请码",
                showCancel = true,
                contentSlot = {
                    InvitationCodeInputCompose(
                        invitationCode = invitationCode,
                        invocationUserInfo = invocationUserInfo
                    )
                },
                showConfirm = true,
                confirmSlot = {
                    Button(
                        onClick = {
                            if (invocationUserInfo.value.userName.isEmpty()) {
                                // Confirm checks only the looked-up user name; an empty name keeps
                                // the dialog open and shows a not-found toast.
                                Toast.makeText(context, "未查询到此人", Toast.LENGTH_SHORT).show()
                            } else {
                                // A found name just closes the dialog; nothing here submits the
                                // code anywhere.
                                showInput.value = false
                            }
                        }
                    ) {
                        Text(text = "提交")
                    }
                },
                onCancelClick = {
                    showInput.value = false
                }
            )
        }
    }
}



/**
 * True only when the code has exactly six characters and the looked-up user has both a non-empty
 * name and a non-empty head image. For example "12345" fails on length, and "123456" with a user
 * whose headImage is empty also fails.
 */
fun btnEnable(invitationCode: MutableState<String>,invocationUserInfo: MutableState<User>): Boolean{
    return invitationCode.value.isNotEmpty()&&invitationCode.value.length==6&&invocationUserInfo.value.userName.isNotEmpty()&&invocationUserInfo.value.headImage.isNotEmpty()
}
/**
 * Invitation-code entry: a numeric text field bound to invitationCode, plus a result row that
 * reflects invocationUserInfo once six characters are typed. The lookup itself is fired from
 * onValueChange.
 */
@Composable
fun InvitationCodeInputCompose(
    invitationCode: MutableState<String>,
    invocationUserInfo: MutableState<User>
) {
    // heightIn with a single argument sets only a minimum height of 80dp; the content may grow
    // taller.
    Box(modifier = Modifier.heightIn(80.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "如果是他人邀请你,请输入对方的邀请码",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorResource(id = R.color.input_light_text),
                    fontSize = 14.sp
                )
            )
            VerticalSpacer(height = 40.dp)
            BasicTextField(
                value = invitationCode.value,
                onValueChange = {
                    invitationCode.value = it
                    if (invitationCode.value.length == 6) {
                        // The lookup fires on each edit that leaves the text exactly six
                        // characters long, so deleting one character and retyping it queries
                        // again. Typing beyond six stops further lookups, and the length is not
                        // capped here. The number keyboard does not block pasted non-digits.
                        ExamModel.getUserByInvitationCode(invitationCode.value)
                    }
                },
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                cursorBrush = SolidColor(colorResource(id = R.color.theme_color)),
                modifier = Modifier
                    .height(40.dp)
                    .wrapContentHeight(align = Alignment.CenterVertically),
            ) {
                // Decoration box: the placeholder and the real field share one centred Box, so the
                // hint sits where the typed text will appear.
                Box(
                    modifier = Modifier.height(40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The placeholder shows only while the field is empty and disappears on the
                    // first character.
                    if (invitationCode.value.isEmpty()) {
                        Text(
                            text = "填写邀请码",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Gray,
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }

                    // Calling the inner text field lambda draws the editable text and cursor;
                    // without this call the field would not appear.
                    it.invoke()
                }
            }

            // The result row appears only at exactly six characters, matching the length that
            // triggers the lookup.
            if (invitationCode.value.isNotEmpty() && invitationCode.value.length == 6) {
                Row(
                    modifier = Modifier.height(50.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val user = invocationUserInfo.value
                    // Either a name or a head image is enough to show the inviter row, a looser
                    // test than btnEnable or the confirm button, both of which require the name.
                    if (user.userName.isNotEmpty() || user.headImage.isNotEmpty()) {
                        Text(
                            text = "邀请人:   ",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = colorResource(id = R.color.input_light_text),
                                fontSize = 18.sp
                            )
                        )
                        Text(
                            text = user.userName,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black.copy(alpha = 0.8f),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // Head image shown as a 40dp circle with a theme-coloured 1dp ring. The
                        // clip is applied before the border, so the ring follows the circle.
                        MyImageCompose(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape)
                                .border(
                                    1.dp,
                                    colorResource(id = R.color.theme_color),
                                    CircleShape
                                ),
                            resId = user.headImage
                        )
                    } else {
                        // This also shows before the lookup has filled in a user, because the row
                        // tests only the current value of invocationUserInfo.
                        Text(
                            text = "未查询到此人",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = colorResource(id = R.color.input_light_text),
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
    }

}
