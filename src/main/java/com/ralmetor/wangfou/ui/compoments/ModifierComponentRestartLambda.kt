/*
 * Holds a snapshot of a composable's arguments so it can be called again later as a plain
 * (Composer, Int) function. The constructor captures eighteen values. Invoke adds the composer and
 * the fresh changed flags and hands everything to restartModifierComponent.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Re-invokes the composable with its captured arguments when its scope recomposes.
class ModifierComponentRestartLambda(
    val modifier: Modifier,
    val firstAction: () -> Unit,
    val firstText: String,
    val firstFlag: Boolean,
    val secondAction: () -> Unit,
    val count: Int,
    val secondFlag: Boolean,
    val thirdFlag: Boolean,
    val firstContent: @Composable () -> Unit,
    val fourthFlag: Boolean,
    val fifthFlag: Boolean,
    val secondText: String,
    val thirdAction: () -> Unit,
    val sixthFlag: Boolean,
    val secondContent: @Composable () -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaultMask: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Arguments go in declaration order, and many of them are Booleans. A reordered field can
        // still compile here but silently feed the wrong parameter.
        return restartModifierComponent(
            modifier, firstAction, firstText, firstFlag, secondAction, count, secondFlag, thirdFlag, firstContent,
            fourthFlag, fifthFlag, secondText, thirdAction, sixthFlag, secondContent, changed, changed1, defaultMask,
            composer, changedFlags
        )
    }
}
