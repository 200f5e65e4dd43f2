package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent

/**
 * Hosts the Compose LoginPage as this activity's whole content.
 */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LoginPage()
        }
    }
}
