package com.ralmetor.wangfou.ui.activity

import androidx.compose.runtime.Composable
import com.ralmetor.wangfou.ui.theme.WangfouTheme

@Suppress("ObjectPropertyName", "ClassName")

internal object SettingActivitySingletons {
  internal val settingScreen: @Composable () -> Unit = {
    SettingScreenBody()
  }
  /**
   * Wraps settingScreen in WangfouTheme; as an object val, the same instance is reused.
   */
  internal val themedSettingScreen: @Composable () -> Unit = {
    WangfouTheme {
      settingScreen()
    }
  }
}
