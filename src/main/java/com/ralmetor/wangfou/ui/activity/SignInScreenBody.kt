/*
 * Renders the sign-in screen and drives login through the shared `SignModel` state. The phone and
 * password fields write straight into `SignModel.account` and `SignModel.password`, while their
 * validation results stay in local state. A valid, changed phone number triggers an avatar lookup.
 * The login button is enabled only when both inputs are valid and non-empty and the agreement box
 * is ticked, and it calls `SignModel.signIn()`. The outcome comes back through
 * `loginSuccessStateFlow` (a non-empty token navigates home) or through the `signInFail` flag (a
 * dialog is shown).
 */
package com.ralmetor.wangfou.ui.activity

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.ui.compoments.NormalHintDialog
import com.ralmetor.wangfou.ui.compoments.PasswordOutlinedTextField
import com.ralmetor.wangfou.ui.compoments.PasswordValidationResult
import com.ralmetor.wangfou.ui.compoments.PhoneNumValidationResult
import com.ralmetor.wangfou.ui.compoments.PhoneOutlinedTextField
import com.ralmetor.wangfou.ui.compoments.StatefulButton
import com.ralmetor.wangfou.ui.compoments.TitleBarCompose
import com.ralmetor.wangfou.ui.compoments.hideKeyboardOnClick
import com.ralmetor.wangfou.util.openUrl
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.SignModel

import unnamed.BtnState
import unnamed.User

@Composable
fun SignInScreenBody() {
    // The cast assumes the screen is hosted in a `BaseActivity`; any other host context throws a
    // `ClassCastException` here.
    val activity = LocalContext.current as BaseActivity
    val imageClicked = remember { mutableStateOf(false) }
    // `remember` holds the `SignModel` state objects themselves, so field edits land in the model
    // that `signIn()` reads, and resetting them there clears the fields.
    val accountState = remember { SignModel.account }
    val passwordState = remember { SignModel.password }
    val agreed = remember { mutableStateOf(false) }
    // The avatar state lives inside `signUpBean`'s head image, so updating it here also changes
    // that bean.
    val imageUrlState = remember { SignModel.signUpBean.value.headImg.value.imageUrl }


    //获取登录结果状态，如果是成功就进入主页
    val loginSuccessState = SignModel.loginSuccessStateFlow.collectAsState()
    // This check runs during composition, not in an effect. The fields and the stored result are
    // reset before `gotoHome`, so a later recomposition does not see the same token and navigate
    // again.
    if (loginSuccessState.value.token.isNotEmpty()) {
        SignModel.account.value = ""
        SignModel.password.value = ""
        SignModel.loginSuccessStateFlow.value = User()
        gotoHome(activity)
    }

    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .hideKeyboardOnClick(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val title by remember { mutableStateOf("登录") }
            TitleBarCompose(onBackClick = {
                activity.finish()
            }, title = title)
            Spacer(Modifier.weight(1f))

            val phoneResult =
                remember { mutableStateOf(PhoneNumValidationResult()) }
            // The avatar is fetched only for a valid, non-empty number that differs from
            // `lastAccount`. `lastAccount` is updated only in `onSuccess`, so a failed lookup is
            // retried on the next recomposition, while a successful one is not repeated for the
            // same number.
            if (phoneResult.value.isValid && accountState.value.isNotEmpty() && accountState.value != SignModel.lastAccount) {
                SignModel.headImage(accountState.value, onSuccess = {
                    imageUrlState.value = ossUrl(it)
                    SignModel.lastAccount = accountState.value
                })
            }
            val passwordResult =
                remember { mutableStateOf(PasswordValidationResult()) }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MyImageCompose(
                    Modifier
                        .width(80.dp)
                        .height(80.dp)
                        .clip(RoundedCornerShape(80.dp))
                        .clickable { imageClicked.value = true }, imageUrlState.value
                )
                Spacer(Modifier.height(40.dp))

                PhoneOutlinedTextField(accountState, phoneResult)
                Spacer(Modifier.height(20.dp))

                PasswordOutlinedTextField(passwordState, passwordResult)
            }
            // With weights of 1f above and 2f below, the free vertical space is split 1:2, placing
            // the avatar and input block about a third of the way down.
            Spacer(Modifier.weight(2f))

            // The checkbox state is owned here because `canSignIn` below depends on it.
            AgreementCompose(agreed)

            val buttonState = remember {
                mutableStateOf(
                    BtnState.Normal(
                        "登录"
                    )
                )
            }
            val modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .height(50.dp)
            // All five conditions must hold. For example, a valid phone number and password with
            // the agreement unticked still leaves the button disabled.
            val canSignIn = phoneResult.value.isValid && accountState.value.isNotEmpty()
                    && passwordResult.value.isValid && passwordState.value.isNotEmpty() && agreed.value
            StatefulButton(onClick = {
                SignModel.signIn()
            }, modifier = modifier, buttonState.value, canSignIn)
            Spacer(Modifier.height(40.dp))
        }

        // Dismissing clears the flag, which removes the dialog.
        if (SignModel.signInFail.value) {
            // The dialog is declared after the `Column` inside the same `Box`, so it draws over
            // the form.
            val msg = SignModel.signInFailInfo.value.msg
            NormalHintDialog(msg = msg, onDismiss = { SignModel.signInFail.value = false })
        }
    }
}

/**
 * Binds the checkbox to state owned by the caller, so ticking it updates the caller's `agreed`
 * value directly.
 */
@Composable
fun AgreementCompose(checked: MutableState<Boolean>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = checked.value, onCheckedChange = { checked.value = it })
        AgreementLinks()
    }
}

/**
 * Lays out the consent sentence as separate `Text` pieces. Only the two bracketed titles are
 * clickable and coloured, and each opens its own page through `openUrl`.
 */
@Composable
fun AgreementLinks() {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "我己经阅读并同意",
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = "《服务协议》",
            modifier = Modifier.clickable {
                openUrl("https://company.example/app/privacy/service")
            },
            color = Color(0xFF0A4DA2),
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = "和",
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = "《隐私协议》",
            modifier = Modifier.clickable {
                openUrl("https://company.example/app/privacy")
            },
            color = Color(0xFF0A4DA2),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
