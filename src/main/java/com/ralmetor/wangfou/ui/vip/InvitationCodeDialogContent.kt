/*
 * Renders the invitation code input, passing through the shared code and inviter user states so
 * edits reach the caller.
 */
package com.ralmetor.wangfou.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import unnamed.User

@Composable
fun InvitationCodeDialogContent(
    invitationCode: MutableState<String>,
    invocationUserInfo: MutableState<User>
) {
    InvitationCodeInputCompose(
        invitationCode = invitationCode,
        invocationUserInfo = invocationUserInfo,
    )
}
