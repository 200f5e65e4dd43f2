/*
 * Input fields for phone number, password and invitation code, whose text and validation state
 * live in MutableState owned by the caller, so the caller reads both the typed value and its
 * verdict. The phone and password fields recompute their result on every edit with the two private
 * helpers below. The phone field also validates once when it first appears. The invitation code
 * field validates nothing itself: once six characters are typed it starts a lookup in ExamModel,
 * and the outcome lands in ExamModel.invocationUserInfo.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.RegexUtils
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.viewModel.ExamModel
import unnamed.User

/**
 * Empty input is invalid but is built without a message argument, so whatever default the result
 * type carries applies. A match with RegexUtils.isMobileSimple is valid with an empty message.
 * Anything else, such as a string one digit short, is invalid and carries the format message.
 */
private fun phoneResultOf(phone: String) = when {
    phone.isEmpty() -> PhoneNumValidationResult(false, phone)
    RegexUtils.isMobileSimple(phone) -> PhoneNumValidationResult(true, phone, "")
    else -> PhoneNumValidationResult(false, phone, "手机号格式不正确")
}

/**
 * Any non-empty password counts as valid; no length or character rule is checked here. Empty input
 * yields an invalid result built without a message argument.
 */
private fun passwordResultOf(password: String) =
    if (password.isEmpty()) PasswordValidationResult(false, password) else PasswordValidationResult(true, password, "")

/**
 * Phone number field; every change (and the number already filled in) is validated into result.
 */
@Composable
fun PhoneOutlinedTextField(phone: MutableState<String>, result: MutableState<PhoneNumValidationResult>) {
    // Keyed on Unit, so it runs once when the field enters composition and not on each
    // recomposition; a number that was already filled in gets a result before the user touches the
    // field.
    LaunchedEffect(Unit) { result.value = phoneResultOf(phone.value) }
    // The error outline needs both an invalid result and a non-empty value, so an empty field is
    // not drawn red. The supporting text, by contrast, follows isValid alone.
    OutlinedTextField(
        value = phone.value,
        onValueChange = {
            phone.value = it
            result.value = phoneResultOf(it)
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
        label = { Text("手机号") },
        isError = !result.value.isValid && phone.value.isNotEmpty(),
        supportingText = { if (!result.value.isValid) Text(result.value.errorMessage) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        singleLine = true
    )
}

/**
 * Password field, hidden until the eye icon is tapped; every change is validated into result.
 */
@Composable
fun PasswordOutlinedTextField(password: MutableState<String>, result: MutableState<PasswordValidationResult>) {
    // Remembered locally, so visibility goes back to hidden whenever the field leaves composition.
    // It switches only the visual transformation and the icon; the stored text is unchanged.
    val visible = remember { mutableStateOf(false) }
    OutlinedTextField(
        value = password.value,
        onValueChange = {
            password.value = it
            result.value = passwordResultOf(it)
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
        label = { Text("密码") },
        isError = !result.value.isValid,
        supportingText = { if (!result.value.isValid) Text(result.value.errorMessage) },
        trailingIcon = {
            MyImageCompose(
                Modifier.size(24.dp).clickable { visible.value = !visible.value },
                if (visible.value) R.drawable.open_eye else R.drawable.close_eye
            )
        },
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true
    )
}

/**
 * Invitation code field (at most 6 characters). A full code is looked up, which fills
 * ExamModel.invocationUserInfo (an empty User when no one has it). A code that came with the
 * binding info (showUserInfo) is shown read-only.
 */
@Composable
fun InvitationCodeOutlinedTextField(invitationCode: MutableState<String>, showUserInfo: MutableState<Boolean>) {
    // readOnly follows showUserInfo, so while it is true, typing does not reach onValueChange and
    // the code cannot be edited.
    OutlinedTextField(
        value = invitationCode.value,
        onValueChange = {
            if (it.length <= 6) {
                // Reached only when the new text has at most six characters. A longer edit, such
                // as pasting seven characters, is dropped whole and the field keeps its previous
                // value.
                invitationCode.value = it
                if (it.length == 6) {
                    // Fires each time the text becomes exactly six characters, including after
                    // deleting one character and retyping it. Only the failure branch is set here:
                    // it resets the info to an empty User, so details from an earlier code do not
                    // linger.
                    ExamModel.getUserByInvitationCode(it, onFailure = { ExamModel.invocationUserInfo.value = User() })
                }
            }
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
        readOnly = showUserInfo.value,
        label = { Text("邀请码") },
        singleLine = true
    )
}
