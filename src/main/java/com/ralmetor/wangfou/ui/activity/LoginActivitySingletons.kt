package com.ralmetor.wangfou.ui.activity

import androidx.compose.runtime.Composable
import com.ralmetor.wangfou.ui.theme.WangfouTheme

@Suppress("ObjectPropertyName", "ClassName")

internal object LoginActivitySingletons {
  internal val loginScreen: @Composable () -> Unit = {
    LoginScreenBody()
  }
  /**
   * Wraps loginScreen in WangfouTheme; as an object val, the same instance is reused.
   */
  internal val themedLoginScreen: @Composable () -> Unit = {
    WangfouTheme {
      loginScreen()
    }
  }
}
