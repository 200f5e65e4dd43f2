/*
 * Sealed set of button states that share a text label; only Loading carries a progress value, a
 * flag for showing it, and its color.
 */
package unnamed

import androidx.compose.ui.graphics.Color

sealed class BtnState(open var text:String = "") {
    class Normal(
        override var text: String = "",
    ):BtnState(text)

    class Success(
        override var text: String = "",
    ):BtnState(text)

    class Loading(
        override var text: String = "",
        val progress:Float = 0f,
        val hasProgress:Boolean = false,
        val progressColor:Color = Color.White
    ):BtnState(text)
}
