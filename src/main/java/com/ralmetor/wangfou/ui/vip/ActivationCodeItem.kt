/*
 * Lets a lazy list show the activation code input by invoking this object; the shared
 * success-dialog state is passed on unchanged to ActivationCodeCompose.
 */
package com.ralmetor.wangfou.ui.vip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 激活码输入区域 item
 */
class ActivationCodeItem(
    private val showSuccessDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // 在 compose 中调用激活码输入组件
        ActivationCodeCompose(showSuccessDialog)
    }
}
