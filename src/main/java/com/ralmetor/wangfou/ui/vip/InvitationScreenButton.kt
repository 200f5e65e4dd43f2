/*
 * Draws a themed button that hides the invitation-code view, fetches a knowledge set and opens it
 * in an H5 activity. The label depends on whether the inviter user has a nonzero id. The click
 * reads the saved token and stores the fetched set in KnowledgeModel before launching.
 */
package com.ralmetor.wangfou.ui.vip

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.activity.DisplayH5Activity
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import unnamed.KnowledgeSet
import unnamed.User

@Composable
fun InvitationScreenButton(
    invocationUserInfo: MutableState<User>,
    context: Context,
    isShowInvitationCodeCompose: MutableState<Boolean>
) {
    // The activity is started only inside the fetch callback, so if that callback does not run,
    // the dialog is hidden but nothing opens.
    Button(
        onClick = {
            if (invocationUserInfo.value.userId != 0L) {}

            isShowInvitationCodeCompose.value = false


            App.knowledgeSetViewModel.getKnowledgeSetByKnowledgeSetIdWithoutKps("123", { knowledgeSet: KnowledgeSet ->
                val intent = Intent(
                    context, DisplayH5Activity::class.java
                )
                // The same literal id is sent to the fetch and to the activity, so both must
                // change together.
                intent.putExtra("knowledgeSetId", "123")

                intent.putExtra(
                    "token",
                    SPStaticUtils.getString("token")
                )

                intent.putExtra("userName", knowledgeSet.userName)

                intent.putExtra("headImg", knowledgeSet.headImage)

                // 知识集 标题
                intent.putExtra("title", knowledgeSet.title)

                // Assigned before startActivity, so the shared field already holds this set when
                // the activity is launched.
                KnowledgeModel.knowledgeSet = knowledgeSet
                context.startActivity(intent)
            })
        },
        modifier = Modifier
            .wrapContentWidth()
            .padding(top = 40.dp)
            .height(40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.theme_color),
            contentColor = Color.White
        )
    ) {
        // A userId of 0L selects the no-invitation-code, apply-by-exam label; any other id selects
        // the take-the-exam-now label.
        val text: String = if (invocationUserInfo.value.userId == 0L) {
            "没有邀请码,通过考试申请"
        } else {
            "马上通过考试"
        }
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
