package com.ralmetor.wangfou.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is drawn with Compose, and this activity is passed to SettingPage.
        setContent {
            SettingPage(this)
        }
    }
}
