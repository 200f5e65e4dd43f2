/*
 * Singleton view model for the feedback screen: it holds the feedback form in uiFeedBack and a
 * success flag that the screen observes. Each picked image file is inserted into the form's image
 * list, decoded into a bitmap for display, and passed to KnowledgeModel.uploadImage, whose
 * callback stores the returned URL and marks the entry complete. feedback() converts the form with
 * toFeedback and sets the success flag only when the response code is the success code.
 * feedbackList requests one page of the user's feedback.
 */
package com.ralmetor.wangfou.viewModel

import android.graphics.BitmapFactory

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.launch

import java.io.File
import unnamed.HandleImageState
import unnamed.PageInfo
import unnamed.ResponseCode
import unnamed.UIFeedBack
import unnamed.UploadImageData

object FeedBackModel : BaseViewModel() {

    val uiFeedBack: MutableState<UIFeedBack> = mutableStateOf(UIFeedBack())

    /*反馈成功*/
    val feedBackSuccess: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Each file gets its own coroutine. If a file fails to read or decode, only that coroutine
     * stops, and its entry stays in the list with the add URL.
     */
    fun feedbackHandleImage(files: List<File>) {
        files.forEach {
            viewModelScope.launch {
                try {
                    val uploadImageData =
                        UploadImageData(mutableStateOf("https://assets.example/add.png"))
                    // Insert before the last entry, which is the "add" placeholder
                    val index = uiFeedBack.value.images.size - 1
                    // With images [add], index is 0 and the new entry goes in front of add. With
                    // an empty list, index is -1 and the entry goes in at position 0.
                    if (index >= 0) {
                        uiFeedBack.value.images.add(index, uploadImageData)
                    } else {
                        uiFeedBack.value.images.add(0, uploadImageData)
                    }
                    // An undecodable file throws in byteArrayToImageBitmap, and the empty catch
                    // below absorbs it.
                    val imageBitmap = byteArrayToImageBitmap(it.readBytes())
                    uploadImageData.imageBitmap.value = imageBitmap
                    // Shown from its bitmap while uploading; the uploaded URL replaces the add URL,
                    // so toFeedback sends it.
                    uploadImageData.handleImageState.value = HandleImageState.Uploading
                    // The callback runs only when the upload response carries the success code, so
                    // a failed upload leaves this entry in the Uploading state.
                    KnowledgeModel.uploadImage(it) { url ->
                        uploadImageData.imageUrl.value = url
                        uploadImageData.handleImageState.value = HandleImageState.UploadComplete
                    }
                } catch (_: Exception) {

                }
            }
        }

    }

    // 从 ByteArray 创建 ImageBitmap
    fun byteArrayToImageBitmap(byteArray: ByteArray): ImageBitmap {
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and the !! then
        // throws a NullPointerException to the caller.
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        return bitmap!!.asImageBitmap()
    }

    fun feedback() {
        viewModelScope.launch {
            try {
                val feedback = uiFeedBack.value.toFeedback()
                val response = apiService.feedback(feedback)
                // Nothing in this object sets the flag back to false, so it stays true after the
                // first successful submission.
                if (response.code==ResponseCode.SUCCESS.code){
                    feedBackSuccess.value=true
                }
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }

    fun feedbackList(pageInfo: PageInfo){
        viewModelScope.launch {
            try {
                apiService.myFeedbackList(pageInfo.pageNum,pageInfo.pageSize)
            } catch (e: Exception) {
                LogUtils.d(e.toString())
            }
        }
    }
}
