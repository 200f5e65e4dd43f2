/*
 * Exception that carries an error code, a message, a global-error flag and a Compose state that
 * holds whether a dialog should show.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class CustomException (
    var code: Int =0,
    var msg:String = ""   ,
    var isGlobalError :Boolean = false,
    var isNeedShowDialog : MutableState<Boolean> = mutableStateOf(false)

) : Exception()
