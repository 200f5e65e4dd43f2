package com.ralmetor.wangfou.ui.activity

import androidx.compose.runtime.Composable
import com.ralmetor.wangfou.ui.theme.WangfouTheme

@Suppress("ObjectPropertyName", "ClassName")

internal object SettingActivitySingletons {
  internal val lambda1: @Composable () -> Unit = {
    SettingScreenBody()
  }
  /**
   * Wraps lambda1 in WangfouTheme; as an object val, the same instance is reused.
   */
  internal val lambda2: @Composable () -> Unit = {
    WangfouTheme {
      lambda1()
    }
  }
}
