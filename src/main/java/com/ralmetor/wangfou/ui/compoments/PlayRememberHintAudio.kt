/*
 * Writes the switch's current value to SharedPreferences under "isPlayRememberHintAudio", and
 * later state changes are not saved automatically.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.SPStaticUtils

internal fun savePlayRememberHintAudio(switchState: MutableState<Boolean>) {
    SPStaticUtils.put("isPlayRememberHintAudio", switchState.value)
}
