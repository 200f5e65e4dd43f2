/*
 * Renders a button label in the theme's titleMedium style, and as a RowScope extension it can only
 * be called inside row content.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.NormalHintButtonText(btnText: String) {
    Text(
        text = btnText,
        style = MaterialTheme.typography.titleMedium
    )
}
