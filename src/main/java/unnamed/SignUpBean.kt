/*
 * Holds the sign-up form fields as Compose state so edits recompose the UI, turns the phone and
 * code into a request object, and resets every field back to its default.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class SignUpBean(
    var headImg: MutableState<UploadImageData> = mutableStateOf(UploadImageData()),
    var phoneNum: MutableState<String> = mutableStateOf(""),
    var opt: MutableState<String> = mutableStateOf(""),
    var checked: MutableState<Boolean> = mutableStateOf(false)
) {


    /**
     * Copies only the phone and code, so the head image and checkbox stay behind.
     */
    fun toSignUpParamBean(): SignUpParamBean {
        return SignUpParamBean(phoneNum.value, opt.value)
    }

    fun clearSignUpData() {
        headImg.value = UploadImageData()
        phoneNum.value = ""
        opt.value = ""
        checked.value = false
    }

}
