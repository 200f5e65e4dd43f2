/*
 * Supplies shared composable lambdas for the order screen: themedOrderScreen draws orderScreen,
 * which calls OrderScreenBody, inside WangfouTheme, and two RowScope labels show short texts.
 */
package com.ralmetor.wangfou.ui.activity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralmetor.wangfou.ui.theme.WangfouTheme

@Suppress("ObjectPropertyName", "ClassName")
@OptIn(ExperimentalFoundationApi::class)

internal object OrderActivitySingletons {
  internal val orderScreen: @Composable () -> Unit = {
    OrderScreenBody()
  }
  /**
   * Wraps orderScreen in WangfouTheme; the instance is shared across calls.
   */
  internal val themedOrderScreen: @Composable () -> Unit = {
    WangfouTheme {
      // It calls the object's own orderScreen, so both vals render the same body.
      orderScreen()
    }
  }
  /**
   * The style is read from MaterialTheme.typography at composition time, so it follows whatever
   * theme encloses the caller.
   */
  internal val cancelOrderLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "取消订单",
        style = MaterialTheme.typography.bodySmall
      )
  }
  internal val payLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "去支付",
        style = MaterialTheme.typography.bodySmall
      )
  }
}
