package com.ralmetor.wangfou.ui.activity

import androidx.compose.runtime.Composable
import com.ralmetor.wangfou.ui.theme.WangfouTheme

@Suppress("ObjectPropertyName", "ClassName")

internal object LoginActivitySingletons {
  internal val lambda1: @Composable () -> Unit = {
    LoginScreenBody()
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
