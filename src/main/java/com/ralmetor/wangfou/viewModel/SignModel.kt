/*
 * Keeps app-wide sign-in, account and invitation state as a single object whose Compose states
 * screens read and write directly. Most network methods launch a coroutine in viewModelScope, call
 * apiService, compare the response code with ResponseCode.SUCCESS.code, then set state and call
 * the caller's callbacks; most catch exceptions and log them. Simple flags live in
 * SharedPreferences through SPStaticUtils, while the signed-in user is kept by StoreService.
 * Password and WeChat login both end in loginSuccess, and logout resets the user, inviter,
 * membership order and page state that the other flows fill.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.util.ossUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseResponse
import unnamed.BindingInfo
import unnamed.CustomException
import unnamed.LineUser
import unnamed.MemberShipCardOrder
import unnamed.ReportType
import unnamed.ResponseCode
import unnamed.SignUpBean
import unnamed.UploadImageData
import unnamed.User

object SignModel:BaseViewModel() {

    /**
     * Starts from the value stored under "currentPage", or 0 if none is stored; writing this state
     * does not write that key back.
     */
    val currentPage: MutableState<Int> = mutableStateOf(SPStaticUtils.getInt("currentPage", 0))

    val customException: MutableState<CustomException> = mutableStateOf(CustomException())
    val user: MutableState<User> = mutableStateOf(User())

    /**
     * 是否同意隐私协议
     */
    @JvmName("isAgreePrivacyStored")
    fun isAgreePrivacy():Boolean {
        return SPStaticUtils.getBoolean("isAgreePrivacy", false)
    }

    val isAgreePrivacy = mutableStateOf(false)

    fun hasToken(){
        SPStaticUtils.getString("token", "")
    }

    /**
     * Writes only the stored flag; the isAgreePrivacy Compose state is not changed here.
     */
    fun agreePrivacy() {
        SPStaticUtils.put("isAgreePrivacy", true)
    }

    fun logout() {
        // Clears the stored user, the in-memory user, membership order and inviter and returns to page 0.
        StoreService.deleteUser()
        user.value = User()
        App.memberCardOrderModel.myMembershipCardOrder.value = MemberShipCardOrder()
        myInviter.value = LineUser()
        currentPage.value = 0
    }

    /**
     * Logs the time before and after the call so the log shows how long the round trip took; an
     * exception is logged with a time stamp and otherwise ignored.
     */
    fun ping() {
        viewModelScope.launch {
            try {
                LogUtils.d("ping:${TimeUtils.getNowString()}")
                val response: BaseResponse = apiService.ping()
                LogUtils.d("ping:${TimeUtils.getNowString()}")
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("ping")
                }
            }catch (e: Exception){
                LogUtils.e("ping : error")
                LogUtils.d("ping:${TimeUtils.getNowString()}")
            }
        }
    }

    /**
     * Deletes before inserting so the store holds only the new user, and calls onLoginSuccess only
     * after both store calls return, inside the same coroutine. The in-memory user state is not
     * set here.
     */
    fun loginSuccess(user: User, onLoginSuccess:() -> Unit){
        viewModelScope.launch {
            StoreService.deleteUser()
            StoreService.insertUser(user)
            onLoginSuccess()
        }
    }

    /**
     * Stores the token against the current in-memory userId; any failure is swallowed with no log
     * or callback.
     */
    fun updateToken(newToken:String){
        viewModelScope.launch {
            try {
                StoreService.updateToken(newToken, user.value.userId)
            }catch (_: Exception){

            }
        }
    }

    /**
     * 签到
     */
    val signCurrentPage: MutableState<Int> = mutableStateOf(5)
    /**
     * The sign-up head image starts as a placeholder URL; both the image URL and the bitmap sit in
     * nested states inside signUpBean.
     */
    val signUpBean = mutableStateOf(SignUpBean(headImg = mutableStateOf(UploadImageData(imageUrl = mutableStateOf("https://cdn.example/app_logo.png")))))
    /**
     * A counter that the head-image updaters raise by one on each change, so anything reading it
     * is notified too.
     */
    val driveUiNum = mutableStateOf(1)
    val signInHeadImage: MutableState<String> = mutableStateOf("https://cdn.example/head_img_placeHolder.webp")
    val loginSuccessStateFlow = MutableStateFlow(User())

    private fun updateHeadImageBitmap(bitmap: ImageBitmap){
        signUpBean.value.headImg.value.imageBitmap.value = bitmap
        driveUiNum.value += 1
    }

    private fun updateHeadImageUrl(url: String){
        // The raw path goes through ossUrl before it is stored.
        signUpBean.value.headImg.value.imageUrl.value = ossUrl(url)
        driveUiNum.value += 1
    }

    val signInFail: MutableState<Boolean> = mutableStateOf(false)
    val signInFailInfo: MutableState<CustomException> = mutableStateOf(CustomException())

    val onItemFilterStateChanged = mutableStateOf(0L)

    /**
     * Sends the current account and password states. After a successful login lastAccount is
     * cleared and the user is published on loginSuccessStateFlow once storage is done.
     */
    fun signIn(onSuccess: ()->Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.signIn(account.value, password.value)
                if (response.code == ResponseCode.SUCCESS.code) {
                    // On code 200 the data is the signed-in user; any other code, or any exception,
                    // shows the failure dialog.
                    loginSuccess(response.data) {
                        loginSuccessStateFlow.value = response.data
                        lastAccount = ""
                    }
                } else {
                    signInFailInfo.value = CustomException(response.code, response.msg)
                    signInFail.value = true
                }
            }catch (_:Exception){
                signInFailInfo.value = CustomException(ResponseCode.UNKNOWN_ERROR.code, ResponseCode.UNKNOWN_ERROR.message)
                signInFail.value = true
            }
        }
    }

    val account: MutableState<String> = mutableStateOf("")
    val password: MutableState<String> = mutableStateOf("")

    val signUpSuccess: MutableState<Boolean> = mutableStateOf(false)
    val signUpFail: MutableState<Boolean> = mutableStateOf(false)
    val signUpFailInfo: MutableState<CustomException> = mutableStateOf(CustomException())

    /**
     * On success the response msg is handed to onSuccess; a non-success code calls onError, but an
     * exception is only logged and neither callback runs.
     */
    fun headImage(phoneNumber: String, onSuccess:(String)->Unit, onError:()->Unit = {}) {
        viewModelScope.launch {
            try {
                val response: BaseResponse = apiService.headImage(phoneNumber)
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.msg)
                }else{
                    onError()
                }
            }catch (e: Exception){
                LogUtils.d(e.toString())
            }
        }
    }

    var lastAccount = ""
    var prePhoneNumber = ""

    /**
     * A null response or a non-success code leaves everything as it was; on success the local
     * session is cleared through logout before closeAccountSuccess turns true.
     */
    fun deleteAccount(){
        viewModelScope.launch {
            try {
                val response: BaseResponse? = apiService.deleteAccount()
                if (response != null && response.code == ResponseCode.SUCCESS.code){
                    logout()
                    closeAccountSuccess.value = true
                }
            }catch (e: Exception){
                LogUtils.d(e.toString())
            }
        }
    }

    val closeAccountSuccess = mutableStateOf(false)

    var allReportTypes = listOf<ReportType>()

    /**
     * Caches the list in allReportTypes as well as passing it to onSuccess; on failure the
     * previous cache stays.
     */
    fun getAllReportTypes(onSuccess: (List<ReportType>)->Unit = {}){
        viewModelScope.launch {
            try {
                val response = apiService.getAllReportTypes()
                if (response.code == ResponseCode.SUCCESS.code){
                    allReportTypes = response.data
                    onSuccess(response.data)
                }
            }catch (e: Exception){
                LogUtils.d(e.toString())
            }
        }
    }

    fun tokenStates(tokenStates: (BaseResponse)->Unit = {},
                    onError: (Throwable)->Unit,){
        viewModelScope.launch {
            try {
                val response: BaseResponse = apiService.isTokenExpired()
                // Every code goes to the caller, which tells valid, expired and about-to-expire
                // apart; failures are logged and handed to onError.
                tokenStates.invoke(response)
            }catch (e: Exception){
                LogUtils.d(e.toString())
                onError(e)
            }
        }
    }

    /**
     * Builds a fresh User and fills only the arguments that are not empty, so an empty headImage
     * or userName leaves that field at its User() default in the request. success runs only on a
     * success code.
     */
    fun updateUser(headImage: String = "", userName: String = "",
                   success: ()->Unit = {}){
        viewModelScope.launch {
            val user = User()
            try {
                if (headImage.isNotEmpty()) {
                    user.headImage = headImage
                }
                if (userName.isNotEmpty()) {
                    user.userName = userName
                }
                val response: BaseResponse = apiService.updateUser(user = user)
                if (response.code == ResponseCode.SUCCESS.code){
                    success()
                }
            }catch (e: Exception){
                LogUtils.e(e.toString())
            }
        }
    }

    fun launchStatistic(){
        try {
            viewModelScope.launch {
            }
        }catch (e: Exception){
            LogUtils.e(e.toString())
        }

    }

    /**
     * The response is not checked: onSuccess runs whenever the call returns without throwing.
     */
    fun launchV1(usageTime: Long,
                 onSuccess: () -> Unit = {}){
        viewModelScope.launch {
            try {
                apiService.launchV1(usageTime)
                onSuccess()
            }catch (e: Exception){
                LogUtils.e(e.toString())
            }
        }
    }

    val wxLoginState = mutableStateOf(false)

    /**
     * onSuccess is called before the user is stored, while wxLoginState turns true only after
     * loginSuccess has stored the user. A non-success code and an exception both call onError.
     */
    fun loginWithWX(code: String, onSuccess: () -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            try {
                // The inviter's userId and this device's id go with the code.
                val response = apiService.loginWithWX(code, ExamModel.invocationUserInfo.value.userId, DeviceUtils.getUniqueDeviceId())
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess()
                    loginSuccess(response.data) {
                        wxLoginState.value = true
                    }
                } else {
                    onError()
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
                onError()
            }
        }
    }

    val hasValidInviterByDeviceId = mutableStateOf(false)

    /**
     * A function and a state share this name. On success the callback gets the flag before the
     * state is updated; on failure neither changes.
     */
    fun hasValidInviterByDeviceId(onSuccess: (Boolean)->Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.hasValidInviterByDeviceId(DeviceUtils.getUniqueDeviceId())
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data.hasValidInviterByDeviceId)
                    hasValidInviterByDeviceId.value = response.data.hasValidInviterByDeviceId
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    val bindPhoneNumber = mutableStateOf("")

    /**
     * The bound phone number comes back in the msg field; a null response keeps the old value.
     */
    fun queryBindPhoneNumber() {
        viewModelScope.launch {
            try {
                val response: BaseResponse? = apiService.queryBindPhoneNumber()
                if (response != null){
                    bindPhoneNumber.value = response.msg
                }
            }catch (e: Exception){
                LogUtils.e(e.toString())
            }
        }
    }

    val opt = mutableStateOf("")

    val bindPhoneNumberState = mutableStateOf(false)

    /**
     * Any response sets the state, to true only on a success code; an exception is logged and
     * leaves the previous state.
     */
    fun bingPhoneNumber(phoneNumber: String, code: String) {
        viewModelScope.launch {
            try {
                val response: BaseResponse = apiService.bingPhoneNumber(phoneNumber, code)
                bindPhoneNumberState.value = response.code == ResponseCode.SUCCESS.code
            }catch (e: Exception){
                LogUtils.e(e.toString())
            }
        }
    }

    val isFirstInstall = mutableStateOf(false)

    /**
     * The stored "firstInstall" key defaults to true, so a fresh install reads true until
     * installed() writes false.
     */
    fun isFirstInstall() {
        try {
            viewModelScope.launch {
                isFirstInstall.value = SPStaticUtils.getBoolean("firstInstall", true)
            }
        }catch (e: Exception){
            LogUtils.e(e.toString())
        }
    }

    fun installed() {
        SPStaticUtils.put("firstInstall", false)
    }

    val invitationCode = mutableStateOf("")

    val hasBindingInfo = mutableStateOf(false)

    /**
     * On success this calls onSuccess, marks binding info as present, stores the invitation code
     * and asks ExamModel to look up the user who owns that code.
     */
    fun getBindingInfo(onSuccess: (BindingInfo)->Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.getBindingInfo()
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                    hasBindingInfo.value = true
                    invitationCode.value = response.data.code
                    ExamModel.getUserByInvitationCode(response.data.code)
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    /**
     * Tells the server the binding record with this id has been used; only a debug log shows the
     * result.
     */
    fun consumeBindingData(id: Long) {
        viewModelScope.launch {
            try {
                val response: BaseResponse = apiService.consumeBindingData(id)
                if (response.code == ResponseCode.SUCCESS.code) {
                    LogUtils.d("已消费")
                }
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
        }
    }

    val myInviter = mutableStateOf(LineUser())

    /**
     * The response data is cast to a nullable LineUser; if it is null, neither callback runs and
     * myInviter keeps its value. An exception also runs no callback. logout resets myInviter to an
     * empty LineUser.
     */
    fun myUplineRequest(userId: Long, onSuccess: (LineUser) -> Unit = {}, onFailure: ()->Unit = {}){
        viewModelScope.launch {
            try {
                val response = apiService.upLine(userId)
                if (response.code == ResponseCode.SUCCESS.code){
                    val lineUser = response.data as LineUser?
                    if (lineUser != null){
                        myInviter.value = lineUser
                        onSuccess(lineUser)
                    }
                }else{
                    onFailure()
                }
            }catch (e : Exception){
                LogUtils.d("")
            }
        }
    }
}
