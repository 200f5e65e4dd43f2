package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.databinding.DataBindingUtil
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityComposeBinding
import com.ralmetor.wangfou.ui.theme.WangfouTheme

class ComposeActivity : BaseActivity() {
    private lateinit var binding: ActivityComposeBinding

    /**
     * Keys are the values of the pageName extra. They are case-sensitive and mixed in style, so
     * callers must match them exactly.
     */
    val screenMap: Map<String, @Composable () -> Unit> = mapOf(
        "about" to { AboutUsScreen() },
        "feedback" to { FeedbackScreen() },
        "service" to { ServiceDefinitionScreen() },
        "deleteAccount" to { DeleteAccountScreen() },
        "editUserInfo" to { EditUserInfoScreen() },
        "ReviewScreen" to { ReviewScreen() },
        "vipScreen" to { VipScreen() },
        "myInvitationUser" to { MyInvitationUserScreen() },
        "ExamScreen" to { ExamScreen() },
        "CourseScreen" to { CourseScreen() },
        "SignInScreenBody" to { SignInScreenBody() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pageName = intent.getStringExtra("pageName")

        binding = DataBindingUtil.setContentView(this, R.layout.activity_compose)

        binding.compose.setContent {
            WangfouTheme {
                // A missing or unknown pageName matches no key, so only the theme renders, with no
                // screen content.
                screenMap[pageName]?.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()


    }
}
