/*
 * Stores fourteen arguments of a text composable so it can be re-run as a plain (Composer, Int)
 * function. Invoke appends the composer and the current changed flags and passes all of them to
 * restartTextComponent.
 */
package com.ralmetor.wangfou.ui.compoments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Re-invokes the composable with its captured arguments when its scope recomposes.
class TextComponentRestartLambda(
    val firstText: String,
    val secondText: String,
    val firstFlag: Boolean,
    val firstContent: @Composable () -> Unit,
    val secondFlag: Boolean,
    val count: Int,
    val thirdFlag: Boolean,
    val secondContent: @Composable () -> Unit,
    val thirdText: String,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaultMask: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Three Strings and three Booleans sit among these arguments, so a reorder could still
        // compile while sending text or flags to the wrong parameters.
        return restartTextComponent(
            firstText, secondText, firstFlag, firstContent, secondFlag, count, thirdFlag, secondContent,
            thirdText, firstAction, secondAction, changed, changed1, defaultMask, composer, changedFlags
        )
    }
}
